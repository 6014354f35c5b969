/*
 * Carries work back to the poster editing activity by message code. One code starts the progress
 * circle animation, one sets the circle's scale and progress from a Float, and one finishes a
 * save. Any other code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.poster.PosterEditActivity;
import com.zenravio.yizhong.view.module.record.SharedActivity;

public class PosterEditHandler extends Handler {
   final PosterEditActivity activity;

   /**
    * The implicit no-argument Handler constructor binds to the Looper of the thread that creates
    * it, so this must be built on a thread that has one.
    */
   public PosterEditHandler(PosterEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         // Tries loading the first template again, once the parse under way has finished.
         case 10000:
            PosterEditActivity.startCircleAnimation(activity);
            break;
         case 10001:
            Float scale = (Float) msg.obj;
            PosterEditActivity.getProgressCircle(activity).setCircleScale(scale);
            PosterEditActivity.getProgressCircle(activity).setProgress(scale);
            break;
         case 10002:
            // After a save, the path is shown to the user and sent with a share bean in the "edit"
            // bundle to the share screen. The file is then scanned into the media store, and only
            // after that are the save dialog and the saving flag cleared.
            String path = (String) msg.obj;
            MessageUtils.showCenterText(activity, "保存在" + path);

            ShareBean bean = new ShareBean();
            bean.setImagePath(path);
            bean.setContentUrl("http://poster.example/");

            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putSerializable("shareBean", bean);

            Intent intent = new Intent(activity,SharedActivity.class);
            intent.putExtra("edit", bundle);
            activity.startActivity(intent);

            ViewUtils.scanMediaFile(activity, path);
            PosterEditActivity.getSaveDialog(activity).dismiss();
            PosterEditActivity.setSaving(activity, false);
            break;
      }
   }
}
