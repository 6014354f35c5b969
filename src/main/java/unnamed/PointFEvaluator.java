/*
 * Linear TypeEvaluator for PointF animations that interpolates x and y independently between the
 * start and end points.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.zenravio.yizhong.view.module.person.EditInfo.MatrixImageView;

public class PointFEvaluator implements TypeEvaluator {
    final MatrixImageView view;

    public PointFEvaluator(MatrixImageView view) {
        this.view = view;
    }

    @Override
    public Object evaluate(float value, Object startValue, Object endValue) {
        PointF startPointF = (PointF) startValue;
        PointF endPointF = (PointF) endValue;

        // Each coordinate is start plus fraction times the distance. For example, start (0,0), end
        // (10,20) and value 0.5 give (5,10). A new PointF is returned on every call.
        return new PointF(
                startPointF.x + (value * (endPointF.x - startPointF.x)),
                startPointF.y + (value * (endPointF.y - startPointF.y)));
    }
}
