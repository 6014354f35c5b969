/*
 * A prompt callback in which confirming does nothing and cancelling refreshes the third-party
 * login for the fragment's activity, passing true.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class SettingLogoutCallback implements RemindCallback {
   final Fragment fragment;
   public SettingLogoutCallback(Fragment fragment) {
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
