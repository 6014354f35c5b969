/*
 * Changes no behaviour of the edit web view: progress updates go straight to the base class.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenravio.yizhong.view.module.record.EditFragment;

/**
 * WebChromeClient主要帮助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
 *
 */
public class EditWebChromeClient extends WebChromeClient {

    final EditFragment fragment;
    private EditWebChromeClient(EditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the fragment is kept; the handler argument is not stored.
     */
    public EditWebChromeClient(EditFragment fragment, EditFragmentHandler handler) {
        this(fragment);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
