package unnamed;

import com.zenravio.yizhong.view.module.person.setting.SettingFragment;

/**
 * Confirm does nothing here. Only the cancel path calls refreshThirdPartyLogin.
 */
public class SettingLogoutCallback implements RemindCallback {
   final SettingFragment fragment;
   public SettingLogoutCallback(SettingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onConfirm() {
   }

   @Override
   public void onCancel() {
      UserManager.getInstance().refreshThirdPartyLogin(fragment.getActivity(), true);
   }
}
