package unnamed;

import android.graphics.Bitmap;

/**
 * What ShareSdk sends: a page (url) with its title, description and picture (bitmap or file path).
 * Made by ShareContentBuilder.
 */
public class ShareContent {
    Bitmap bitmap;
    String title;
    String url;
    String desc;
    String imagePath;
}
