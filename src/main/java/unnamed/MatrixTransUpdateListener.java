/*
 * Animator update listener that passes each frame's ValueAnimator to
 * MatrixImageView.handleTransAnimation, which reads the animated value from it; instances come
 * only from create.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zenravio.yizhong.view.module.person.EditInfo.MatrixImageView;

public final class MatrixTransUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final MatrixImageView view;

    private MatrixTransUpdateListener(MatrixImageView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(MatrixImageView view){
        return new MatrixTransUpdateListener(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.handleTransAnimation(valueAnimator);
    }
}
