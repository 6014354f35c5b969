/*
 * Handles the update check result: a success stores the UpdateInfo on AppUpdater, where
 * isApkDownloaded reads it, then tells the listener; an error goes only to the listener; a null
 * listener is allowed.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.UpdateInfo;

class UpdateCheckCallback implements ApiCallback<UpdateInfo>{
    final UpdateListener listener;
    final AppUpdater owner;

    UpdateCheckCallback(AppUpdater owner, UpdateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(UpdateInfo updateInfo) {
        owner.updateInfo = updateInfo;
        if (listener != null) listener.onUpdateAvailable(updateInfo);
    }

    @Override
    public void onError(String msg) {
        if (listener != null) listener.onError(msg);
    }
}
