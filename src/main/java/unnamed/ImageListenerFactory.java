package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows the placeholder in the view at once, then the loaded picture, or the error picture.
 */
public class ImageListenerFactory {

    public static ImageLoadListener create(final ImageView view, int placeholderRes, final int errorRes) {
        view.setImageResource(placeholderRes);
        return new ImageLoadListener() {
            @Override
            public void onSuccess(Drawable drawable, boolean isInCache) {
                view.setImageDrawable(drawable);
            }

            @Override
            public void onFail() {
                view.setImageResource(errorRes);
            }
        };
    }
}
