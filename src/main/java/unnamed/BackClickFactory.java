/*
 * Click listener for the eaten page that hands the click and its view to the activity's static
 * handleBackClick.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.wantoreaten.EatentActivity;

/**
 * The eaten page's cancel button leaves it.
 */
public final class BackClickFactory implements View.OnClickListener {
    private final EatentActivity activity;

    /**
     * Private, so instances come only from create, which returns the plain listener type.
     */
    private BackClickFactory(EatentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EatentActivity activity) {
        return new BackClickFactory(activity);
    }

    @Override
    public void onClick(View v) {
        EatentActivity.handleBackClick(activity, v);
    }
}
