/*
 * Chooses an ImageView target from the requested resource class. The checks run in order, so a
 * class that matches the GifDrawable test never reaches the Drawable one. Bitmap must match
 * exactly, while the other two also accept subclasses, and any other class throws
 * IllegalArgumentException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ViewTargetFactory {
    @SuppressWarnings("unchecked")
    public <Z> Target2<Z> buildTarget(ImageView view, Class<Z> clazz) {
        if (GifDrawable.class.isAssignableFrom(clazz)) {
            return (Target2<Z>) new GifDrawableImageViewTarget(view);
        } else if (Bitmap.class.equals(clazz)) {
            return (Target2<Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (Target2<Z>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
