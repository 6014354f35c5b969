/*
 * Click listener that carries a LaunchActivity and one SplashImage. On click, it hands both, plus
 * the clicked view, to LaunchActivity.callOpenSplashAction.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.SplashImage;
import com.zenravio.yizhong.view.module.launch.LaunchActivity;

public final class SplashClickListener implements View.OnClickListener {
    private final LaunchActivity activity;
    private final SplashImage image;

    private SplashClickListener(LaunchActivity activity, SplashImage image) {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Instances come only from this factory, which returns the plain interface type.
     */
    public static View.OnClickListener create(LaunchActivity activity, SplashImage image) {
        return new SplashClickListener(activity, image);
    }

    @Override
    public void onClick(View view) {
       LaunchActivity.callOpenSplashAction(this.activity, this.image, view);
    }
}
