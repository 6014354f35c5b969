/*
 * Sets up the picture grid once photo loading is done. The folder index comes from the "pos"
 * intent extra, defaulting to 0, and that folder's images become the fragment's list. A new
 * selection set is made before the adapter, because binding a cell checks it. The adapter also
 * acts as the grid's scroll listener, which is how it knows when to hold back loads.
 */
package unnamed;

import android.widget.GridView;

import com.zenravio.yizhong.view.module.picture.ImagePickerFragment;

public class ImagePickerInitializer implements PhotoLoadListener {
   final ImagePickerFragment fragment;
   final GridView gridView;
   public ImagePickerInitializer(ImagePickerFragment fragment, GridView gridView) {
      this.fragment = fragment;
      this.gridView = gridView;
   }

   @Override
   public void onLoaded() {
      int pos = fragment.getActivity().getIntent().getIntExtra("pos", 0);
      ImagePickerFragment.setImages(fragment, AlbumManager.getInstance().getFolder(pos).getImages());
      ImagePickerFragment.setAdapter(fragment, new IntChain());
      ImagePickerFragment.setPresenter(fragment, new ImageGridAdapter(fragment, fragment.getActivity()));
      ImagePickerFragment.getPresenter(fragment).setItems(ImagePickerFragment.getImages(fragment));
      this.gridView.setAdapter(ImagePickerFragment.getPresenter(fragment));
      this.gridView.setOnScrollListener(ImagePickerFragment.getPresenter(fragment));
      this.gridView.setOnItemClickListener(new ImagePickerItemClickListener(this));
   }
}
