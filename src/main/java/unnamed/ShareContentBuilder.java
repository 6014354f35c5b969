/*
 * Used as a call chain on one builder, which holds a single content object until init replaces it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Builds a ShareContent: init() starts a new one, each setter fills one part, build() hands it out.
 */
public class ShareContentBuilder {
    private ShareContent content;

    public ShareContentBuilder init() {
        // init must come first, since the setters on a new builder would write to a null content.
        // Calling init again starts a new object and leaves objects already built untouched.
        content = new ShareContent();
        return this;
    }

    public ShareContentBuilder setBitmap(Bitmap bitmap) {
        content.bitmap = bitmap;
        return this;
    }

    public ShareContentBuilder setTitle(String title) {
        content.title = title;
        return this;
    }

    public ShareContentBuilder setUrl(String url) {
        content.url = url;
        return this;
    }

    public ShareContentBuilder setDesc(String desc) {
        content.desc = desc;
        return this;
    }

    public ShareContentBuilder setImagePath(String imagePath) {
        content.imagePath = imagePath;
        return this;
    }

    public ShareContent build() {
        return content;
    }
}
