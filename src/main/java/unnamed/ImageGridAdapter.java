/*
 * Binds one folder's pictures into a grid of checkable thumbnails, taking each cell's checked
 * state from the fragment's selection set. Image loads pause while the grid scrolls, based on the
 * base adapter's scrolling state. A cell's image view tag holds its running load task, or null
 * when only a placeholder is shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.picture.ImagePickerFragment;
import com.zenravio.yizhong.view.widget.CheckedImageView;

import java.io.File;

public class ImageGridAdapter extends ScrollAwareAdapter<ImageEntry> {
   final ImagePickerFragment fragment;
   private final int thumbSize;

   public ImageGridAdapter(ImagePickerFragment fragment, Context context) {
      super(context);

      this.fragment = fragment;

      // Thumbnails are squares half the screen width, for example 540 px on a screen 1080 px wide.
      thumbSize = context.getResources().getDisplayMetrics().widthPixels / 2;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      GridViewHolder holder;
      if (convertView == null) {
         holder = new GridViewHolder(this);
         convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_image_picker, null);
         holder.imageView = (CheckedImageView) convertView.findViewById(R.id.image_folder_image);
         convertView.setTag(holder);
      } else {
         holder = (GridViewHolder) convertView.getTag();
      }

      // A cell is rebound when it moves to a new position, or when its tag is null because it got
      // only a placeholder during a scroll. A cell already loaded at the same position is left
      // untouched.
      if (holder.position != position || holder.imageView.getTag() == null) {
         holder.position = position;

         if (ImagePickerFragment.getAdapter(fragment).contains(position)) {
            holder.imageView.setChecked(true);
         } else {
            holder.imageView.setChecked(false);
         }

         ImageTask task = (ImageTask) holder.imageView.getTag();
         if (task != null) {
            task.cancel();
         }
         if (this.isScrolling()) {
            holder.imageView.setImageResource(R.drawable.ic_launcher);
            // Clearing the tag makes the next bind after scrolling stops load the real image.
            holder.imageView.setTag(null);
         } else {
            task = AlbumManager.getCache().load(new File(items.get(position).path),
                    ImageListenerFactory.create(holder.imageView, R.drawable.ic_launcher, R.drawable.ic_error),
                    thumbSize, thumbSize);

            holder.imageView.setTag(task);
         }
      }
      return convertView;
   }
}
