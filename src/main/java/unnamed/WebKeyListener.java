/*
 * Turns the back key into web history navigation while the web view can go back, and otherwise
 * lets the key through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zenravio.yizhong.view.module.web.WebActivity;

public class WebKeyListener implements View.OnKeyListener {
    /**
     * Set after a back press has become goBack. The next event that does not match, normally the
     * back key's ACTION_UP, is then also swallowed and the flag reset.
     */
    boolean consumedBack;
    final WebActivity activity;

    public WebKeyListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a key-down of back with history to return to is handled here; otherwise back
        // reaches the activity as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && WebActivity.getWebView(this.activity).canGoBack()) {
            WebActivity.getWebView(this.activity).goBack();
            this.consumedBack = true;
            return true;
        } else {
            if (this.consumedBack) {
                this.consumedBack = false;
                return true;
            }
            return false;
        }
    }
}
