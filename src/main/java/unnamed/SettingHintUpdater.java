/*
 * Runs on the UI thread to put the loaded hint title on the settings fragment's clear-cache item;
 * it keeps the loader in order to reach that fragment.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.setting.SettingFragment;

class SettingHintUpdater implements Runnable {
   final SettingHintLoader loader;
   final String text;
   SettingHintUpdater(SettingHintLoader loader, String text) {
      this.loader = loader;
      this.text = text;
   }

   @Override
   public void run() {
      SettingFragment.getClearCacheItem(loader.fragment).setMessageHintTitle(text);
   }
}
