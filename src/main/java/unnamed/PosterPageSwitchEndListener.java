/*
 * Animator listener for the poster page switch that acts only when an animation ends and the menu
 * is expanded. It then shows the toolbar and makes the control view visible if it was invisible or
 * gone. Start, repeat and cancel do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public class PosterPageSwitchEndListener implements Animator.AnimatorListener {
	final PosterEditActivity activity;
	public PosterPageSwitchEndListener(PosterEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (PosterEditActivity.isMenuExpanded(activity)) {
            PosterEditActivity.getToolbarView(activity).setVisibility(View.VISIBLE);
            if (PosterEditActivity.getControlView(activity).getVisibility() == View.INVISIBLE || PosterEditActivity.getControlView(activity).getVisibility() == View.GONE) {
            	PosterEditActivity.getControlView(activity).setVisibility(View.VISIBLE);
            }
        }
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
