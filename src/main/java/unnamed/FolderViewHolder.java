/*
 * Holds a folder row's views in the row's tag; the image view's own tag carries its thumbnail load
 * task.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
   final ImageFolderAdapter adapter;
   ImageView imageView;
   TextView nameView;

   FolderViewHolder(ImageFolderAdapter adapter) {
      this.adapter = adapter;
   }
}
