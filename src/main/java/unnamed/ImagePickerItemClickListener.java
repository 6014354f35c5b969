package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid taps take no action here. The checked state is read from the fragment's selection set.
 */
class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
   final ImagePickerInitializer parent;

   ImagePickerItemClickListener(ImagePickerInitializer parent) {
      this.parent = parent;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
   }
}
