/*
 * Opens the picture grid for a tapped folder, sending the row position as the "pos" extra that the
 * grid side uses to pick the album folder, with request code 1 so the result returns to the
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.view.module.picture.ImagePickerActivity;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
   final ImageFolderListInitializer parent;

   FolderItemClickListener(ImageFolderListInitializer parent) {
      this.parent = parent;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(this.parent.fragment.getActivity(), ImagePickerActivity.class);
      intent.putExtra("pos", position);
      this.parent.fragment.startActivityForResult(intent, 1);
   }
}
