/*
 * Finishes the picker with the chosen pictures. Each selected position is looked up in the
 * fragment's image list and turned into a file Uri, in the order the selection set returns them,
 * and the list goes back as the "uris" extra with RESULT_OK. With nothing selected, the result is
 * still RESULT_OK with an empty list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenravio.yizhong.view.module.picture.ImagePickerFragment;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerDoneListener implements View.OnClickListener {
   final ImagePickerFragment fragment;
   public ImagePickerDoneListener(ImagePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {

      ArrayList<Uri> uris = new ArrayList<Uri>();
      int positions[] = ImagePickerFragment.getAdapter(fragment).toArray();
      for (int i = 0; i < positions.length; i++) {
         uris.add(Uri.fromFile(new File(((ImageEntry) ImagePickerFragment.getImages(fragment).get(positions[i])).path)));
      }

      Intent intent = new Intent();
      intent.putParcelableArrayListExtra("uris", uris);

      fragment.getActivity().setResult(Activity.RESULT_OK, intent);
      fragment.getActivity().finish();
   }
}
