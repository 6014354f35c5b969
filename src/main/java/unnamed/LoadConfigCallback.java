/*
 * Applies the main config fetched for PopupManager. It stores the config on the manager, saves the
 * pay time limit and copies three switch flags into NetworkUtil's static fields. It then shows
 * popups for the scene type that triggered the load; errors are only logged.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.MainConfig;

class LoadConfigCallback implements ApiCallback<MainConfig> {
    final PopupManager manager;
    final int sceneType;

    LoadConfigCallback(PopupManager manager, int sceneType) {
        this.manager = manager;
        this.sceneType = sceneType;
    }

    @Override
    public void onSuccess(MainConfig data) {
        manager.config = data;
        GpsPrefs.savePayTimeLimit(manager.context, data.payTimeLimit);
        NetworkUtil.appSwitch = data.appSwitch;
        NetworkUtil.reserveSwitch = data.reserveSwitch;
        NetworkUtil.reservePage = data.reservePage;
        // filterPopups must run first because it builds the sceneTypes list, which showPopup
        // requires to be non-empty.
        manager.filterPopups(data);
        manager.showPopup(sceneType);
        Logger.log("LoadMainConfig", "onSuccess");
    }

    @Override
    public void onError(String msg) {
        Logger.log("LoadMainConfig", msg);
    }
}
