package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.picture.ImagePickerFragment;
import com.zenravio.yizhong.view.widget.CheckedImageView;

/**
 * A grid tap checks or unchecks the picture in the fragment's selection set, which the grid reads
 * its checked state from.
 */
class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
   final ImagePickerInitializer parent;

   ImagePickerItemClickListener(ImagePickerInitializer parent) {
      this.parent = parent;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      IntChain selection = ImagePickerFragment.getAdapter(this.parent.fragment);
      boolean checked = !selection.contains(position);
      if (checked) {
         selection.add(position);
      } else {
         selection.remove(position);
      }
      ((CheckedImageView) view.findViewById(R.id.image_folder_image)).setChecked(checked);
   }
}
