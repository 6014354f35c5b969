/*
 * Opens a debug info dialog on the About screen after a run of rapid taps. Each click updates a
 * tap counter and a timestamp that are stored on the AboutFragment. Once the counter reaches 8,
 * the next click builds and shows the dialog, and the dialog's confirm button is wired to a
 * listener that copies that same text.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.person.setting.AboutFragment;

public class DebugInfoClickListener implements View.OnClickListener {
   final AboutFragment fragment;
   public DebugInfoClickListener(AboutFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // A tap within 500 ms of the previous one raises the count, and a slower tap resets it to 0.
      // Starting from 0, one tap plus eight quick ones reach 8, so the tenth tap opens the dialog.
      // Once the count is at 8, that opening tap is not timed at all.
      if (AboutFragment.getClickCount(fragment) < 8) {
         if ((TimeUtil.now() - AboutFragment.getLastClickTime(fragment)) < DateUtils.SECOND_IN_MILLIS / 2) {
            AboutFragment.incrementClickCount(fragment);
         } else {
            AboutFragment.setClickCount(fragment, 0);
         }

         AboutFragment.setLastClickTime(fragment, TimeUtil.now());
      } else {
         showDebugInfo(fragment.getActivity());

         AboutFragment.setClickCount(fragment, 0);
      }
   }

   /**
    * The debug info dialog; its confirm copies the text to the clipboard.
    */
   static void showDebugInfo(Activity activity) {
      RemindInfo dialog = new RemindInfo();
      dialog.message = new StringBuilder().append("VERSION:").append(NetworkUtil.VERSION).append("\n")
         .append("GTID:").append(GpsPrefs.getCachedClientId(activity)).append("\n")
         .append("CHANNEL:").append(NetworkUtil.CHANNEL).append("\n")
         .append("DEBUG:").append(false).append("   ")
         .append("TRACE:").append(false).append("   ")
         .append("PROGUARD:").append(!UserManager.TAG.equals("UserManager")).append("\n")
         .append("SERVER_HOST:\n").append(NetworkUtil.BASE_URL).append("\n").toString();
      dialog.confirmText = "确定格式化";
      dialog.cancelText = activity.getResources().getString(R.string.str_cancel);
      MessageUtils.showRemindDialog(activity, dialog, new DebugInfoDialogListener(activity, dialog));
   }
}
