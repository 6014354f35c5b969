/*
 * Holds a grid cell's views and its bound position; the starting -1 matches no position, so the
 * first bind always loads.
 */
package unnamed;

import com.zenravio.yizhong.view.widget.CheckedImageView;

class GridViewHolder {
   final ImageGridAdapter adapter;
   CheckedImageView imageView;
   int position;

   GridViewHolder(ImageGridAdapter adapter) {
      this.adapter = adapter;
      this.position = -1;
   }
}
