/*
 * Builds the folder list adapter only when photo loading reports done, so the adapter fetches
 * AlbumManager's folders after loading; tapping a row then opens that folder's grid.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.yizhong.view.module.picture.ImageFolderPickerFragment;

public class ImageFolderListInitializer implements PhotoLoadListener {
   final ImageFolderPickerFragment fragment;
   final ListView listView;
   public ImageFolderListInitializer(ImageFolderPickerFragment fragment, ListView listView) {
      this.fragment = fragment;
      this.listView = listView;
   }

   @Override
   public void onLoaded() {
      listView.setAdapter(new ImageFolderAdapter(fragment, fragment.getActivity()));
      listView.setOnItemClickListener(new FolderItemClickListener(this));
   }
}
