/*
 * A static factory hands out the listener while the constructor stays private; each click passes
 * the view to WantActivity's back handler.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.wantoreaten.WantActivity;

/**
 * The want page's cancel button leaves it.
 */
public final class MenuClickFactory implements View.OnClickListener {
    private final WantActivity activity;

    private MenuClickFactory(WantActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WantActivity activity) {
        return new MenuClickFactory(activity);
    }

    @Override
    public void onClick(View v) {
        WantActivity.handleBackClick(activity, v);
    }
}
