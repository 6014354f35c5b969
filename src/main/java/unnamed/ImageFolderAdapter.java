/*
 * Lists album folders as rows, each showing a name, an image count and a thumbnail of the folder's
 * first image. The folder list is fetched from AlbumManager once, at construction. Rows are
 * recycled through a FolderViewHolder kept in the view tag. Each thumbnail's load task is kept in
 * the image view's tag so that a reused row can cancel it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.picture.ImageFolderPickerFragment;

import java.io.File;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {
   final ImageFolderPickerFragment fragment;
   private final List<ImageFolder> folders;
   private final int thumbSize;

   public ImageFolderAdapter(ImageFolderPickerFragment fragment, Context context) {
      this.folders = AlbumManager.getInstance().getFolders();
      this.fragment = fragment;

      Resources res = fragment.getResources();
      // Thumbnails load as squares of this pixel size.
      this.thumbSize = res.getDimensionPixelSize(R.dimen.item_image_picker_image_width);
   }

   @Override
   public int getCount() {
      return folders.size();
   }

   @Override
   public Object getItem(int position) {
      // getItem hands back the boxed position rather than the ImageFolder.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      FolderViewHolder holder;
      if (convertView == null) {
         holder = new FolderViewHolder(this);
         convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_image_folder_picker, null);
         holder.imageView = (ImageView) convertView.findViewById(R.id.image_folder_image);
         holder.nameView = (TextView) convertView.findViewById(R.id.image_folder_name);
         convertView.setTag(holder);
      } else {
         holder = (FolderViewHolder) convertView.getTag();
      }

      ImageFolder folder = folders.get(position);
      holder.nameView.setText(folder.getName() + " (" + folder.getImages().size() + ")");

      // Every folder needs at least one image, since get(0) throws on an empty list.
      String path = ((ImageEntry) folder.getImages().get(0)).path;
      ImageTask task = (ImageTask) holder.imageView.getTag();
      // A recycled row may still be loading the thumbnail of its old folder; cancelling that load
      // keeps a late result from replacing this row's image.
      if (task != null) {
         task.cancel();
      }
      task = AlbumManager.getCache().load(new File(path),
              ImageListenerFactory.create(holder.imageView, R.drawable.ic_launcher, R.drawable.ic_error),
              thumbSize, thumbSize);
      holder.imageView.setTag(task);
      return convertView;
   }
}
