/*
 * Handler for EditPhotoActivity that treats each message's obj as a file path. It asks ViewUtils
 * to scan the file as media, logs the path, then has the activity load the photo.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity;

public class EditPhotoHandler extends Handler {
    final EditPhotoActivity activity;

    public EditPhotoHandler(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is handled this way, whatever its what code. An obj that is not a String
        // throws ClassCastException.
        String path = (String) msg.obj;
        ViewUtils.scanMediaFile(activity, path);
        Log.i("path", path);
        com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity.loadPhoto(activity, path);
    }
}
