/*
 * Decides whether to offer a city switch once the list of cities arrives, matching the located
 * name against each city by prefix. A match with a different id prompts a switch to that city, and
 * a match with the current id does nothing. No match prompts with the reset-only flag and no city.
 * An empty list, a null list or an error ends with at most a log line.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.main.MainActivity;

import java.util.List;

public class NearbyCityCallback implements ApiCallback<List<City>> {
    final MainActivity activity;
    final String cityName;
    final City currentCity;

    public NearbyCityCallback(MainActivity activity, String cityName, City currentCity) {
        this.activity = activity;
        this.cityName = cityName;
        this.currentCity = currentCity;
    }

    @Override
    public void onError(String e) {
        // 获取城市列表失败
        Logger.log(MainActivity.getTag(activity), "获取城市列表失败");
    }

    @Override
    public void onSuccess(List<City> citys) {
        if (citys == null || citys.size() < 1) return;
        // 百度城市是否是资源城市
        for (City city : citys) {
            if (cityName.startsWith(city.name)) {
                if (city.id != currentCity.id) {
                    MainActivity.promptCitySwitch(activity, cityName, false, city);
                }
                // Only the first matching city counts, and returning here also skips the no-match
                // prompt below.
                return;
            }
        }
        MainActivity.promptCitySwitch(activity, cityName, true, null);
    }
}
