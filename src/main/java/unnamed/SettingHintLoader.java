/*
 * Reads the message hint title from the DataStore on the calling thread, then posts it to the UI
 * thread for display. If the fragment has no activity, the update is dropped.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.setting.SettingFragment;

public class SettingHintLoader implements Runnable {
   final SettingFragment fragment;
   public SettingHintLoader(SettingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      String to = DataStore.getInstance().getMessageHintTitle();
      if(fragment.getActivity() != null) {
         fragment.getActivity().runOnUiThread(new SettingHintUpdater(this, to));
      }
   }
}
