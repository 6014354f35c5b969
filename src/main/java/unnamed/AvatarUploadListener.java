/*
 * Receives avatar-upload results for a TakePhotoActivity and moves each result onto the UI thread
 * through runOnUiThread. Success wraps the returned path in AvatarSaveRunnable and failure wraps
 * nothing but this listener in AvatarDismissRunnable. Those runnables call back into saveAvatar or
 * showUploadFailure, which touch the activity's dialog and views.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity;

public class AvatarUploadListener implements UploadCallback {
    final TakePhotoActivity activity;
    final User user;

    public AvatarUploadListener(TakePhotoActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    final void showUploadFailure() {
        activity.loadingDialog.dismiss();
        MessageUtils.showCenterText(activity, "上传用户头像失败");
    }

    void saveAvatar(User user, String avatarUrl) {
        // The passed User is changed in place before submission, so the caller's object already
        // holds the new URL.
        user.avatar = avatarUrl;
        com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity.submitUserInfo(activity, user);
    }

    @Override
    public void onUploadSuccess(final String path, String session, int height, int width) {
        // The upload callback may arrive off the UI thread, so the save is posted rather than run
        // here.
        activity.runOnUiThread(AvatarSaveRunnable.create(this, user, path));
    }

    @Override
    public void onUploadFailed(String session, String message) {
        activity.runOnUiThread(AvatarDismissRunnable.create(this));
    }
}
