/*
 * Supplies the cells of a comment's image grid and sizes each from the screen width and the
 * image's own dimensions. Views are reused through a CommentImageHolder kept in the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;

class CommentImageAdapter extends BaseContextAdapter<Image> {

    public CommentImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentImageHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_img, null);
            holder = new CommentImageHolder(this);
            holder.imageView = (ImageView)convertView;

            convertView.setTag(holder);
        } else {
            holder = (CommentImageHolder) convertView.getTag();
        }

        // The context must be an Activity, or this cast throws ClassCastException.
        int[] screenSize = ImageLoader.getScreenSize((Activity) context);

        Image image = getItem(position);
        float ratio = 1.0f;
        boolean adjust = false;
        int size = screenSize[0] / 4;
        if (image.width > 0 && image.height > 0) {
            // The shorter side is scaled to a quarter of the screen width. On a 1080-pixel screen,
            // size is 270, and an 800 by 600 image gets ratio 270/600 = 0.45, giving 360 by 270.
            // Without both dimensions the cell is 270 by 270.
            ratio = size * 1.0f / (Math.min(image.width, image.height) * 1.0f);
            adjust = true;
        }
        ImageLoader.displayImage(image.url, holder.imageView,
                adjust ? (int)(image.width * ratio) : screenSize[0] / 4,
                adjust ? (int)(image.height * ratio) : screenSize[0] / 4,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);

        return convertView;
    }

}
