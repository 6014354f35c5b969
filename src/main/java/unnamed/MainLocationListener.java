/*
 * Handles location results on the main screen. It offers the located city when it differs from the
 * stored one, and sends a new user to manual city choice when no city can be found. In every
 * outcome the new-user flag ends cleared. Location updates are stopped after a named city or an
 * error, but not when a fix lacks a city name.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.main.MainActivity;

public class MainLocationListener implements LocationCallback {
    final MainActivity activity;

    public MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location, String prompt) {
        final String cityName = location.getCity();
        // 百度定位未获取到城市
        if (TextUtils.isEmpty(cityName)) {
            // With no city name, only a new user is routed to city choice; anyone else keeps the
            // current city and sees no prompt.
            if (MainActivity.getNewUser(activity)) {
                MainActivity.startCityChoose(activity);
                MainActivity.setNewUser(activity, false);
            }
            return;
        }

        MessageUtils.showToast(activity, prompt, -2);
        City capdiem = CityRepository.getInstance().getCity();
        // Matching is by prefix, so a located "Shanghai City" counts as the saved "Shanghai" and
        // nothing is saved. With no city chosen yet (no name) the located one is always offered.
        if (TextUtils.isEmpty(capdiem.name) || !cityName.startsWith(capdiem.name)) {
            MainActivity.saveCity(activity, cityName, capdiem);
        }
        LocationHelper.getInstance().stopLocation();
        if (MainActivity.getNewUser(activity)) {
            MainActivity.setNewUser(activity, false);
        }
    }

    @Override
    public void onLocationError(String prompt) {
        MessageUtils.showCenterText(activity, prompt);
        LocationHelper.getInstance().stopLocation();
        // 百度定位失败
        Logger.log(MainActivity.getTag(activity), "定位失败");

        // As with a fix that has no city name, only a new user is sent to city choice after a
        // failure.
        if (MainActivity.getNewUser(activity)) {
            MainActivity.startCityChoose(activity);
            MainActivity.setNewUser(activity, false);
        }
    }
}
