/*
 * Animator update listener that, on each frame, passes the animator and a fixed point to
 * MatrixImageView.handleRotateAnimation. Instances come only from create.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class MatrixRotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final com.zenravio.yizhong.view.module.person.EditInfo.MatrixImageView view;
    /**
     * Captured once at creation, so every frame of one animation uses the same point.
     */
    private final PointF point;

    private MatrixRotateUpdateListener(com.zenravio.yizhong.view.module.person.EditInfo.MatrixImageView view, PointF point) {
        this.view = view;
        this.point = point;
    }

    public static ValueAnimator.AnimatorUpdateListener create(com.zenravio.yizhong.view.module.person.EditInfo.MatrixImageView view, PointF point){
        return new MatrixRotateUpdateListener(view, point);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.handleRotateAnimation(point, valueAnimator);
    }
}
