package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zenravio.yizhong.view.component.BaseWebActivity;

/**
 * The back key on the page goes to the activity's goBack: history first, then finish.
 */
public class BackKeyListener implements View.OnKeyListener {
    final BaseWebActivity activity;

    public BackKeyListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.goBack();
        }
        return true;
    }
}
