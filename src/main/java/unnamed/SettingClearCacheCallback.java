/*
 * Confirming the clear-cache prompt calls the settings fragment's performClearCache; cancelling
 * the prompt does nothing.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.setting.SettingFragment;

public class SettingClearCacheCallback implements RemindCallback {
   final SettingFragment fragment;
   public SettingClearCacheCallback(SettingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onConfirm() {
      SettingFragment.performClearCache(fragment);
   }

   @Override
   public void onCancel() {

   }
}
