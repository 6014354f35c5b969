/*
 * A Runnable that clears all data in the DataStore singleton, on whichever thread the caller runs
 * it.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.setting.SettingFragment;

public class SettingCacheTask implements Runnable {
   final SettingFragment fragment;
   public SettingCacheTask(SettingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      DataStore.getInstance().clearAll();
   }
}
