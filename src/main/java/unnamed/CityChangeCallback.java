/*
 * Confirm handler for a city-switch prompt on the main screen. It either sends the user to city
 * choice, or saves the offered city, shows its name and refreshes the visible page. Cancel does
 * nothing.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.view.module.main.MainActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

public class CityChangeCallback implements RemindCallback {
    final MainActivity activity;
    final boolean resetOnly;
    final City city;

    public CityChangeCallback(MainActivity activity, boolean resetOnly, City city) {
        this.activity = activity;
        this.resetOnly = resetOnly;
        this.city = city;
    }

    @Override
    public void onConfirm() {
        // NearbyCityCallback passes true with a null city when no listed city matches, so the city
        // field is read only in the else branch.
        if (resetOnly) {
            MainActivity.startCityChoose(activity);
        } else {
            CityRepository.getInstance().saveCity(activity, city);
            MainActivity.getCityView(activity).setText(CityRepository.getInstance().getCity().name);
            // Only the fragment at the pager's current index is refreshed, and only when it
            // implements OnLoadListener.
            Fragment fragment = MainActivity.getPagerAdapter(activity).getItem(MainActivity.getViewPager(activity).getCurrentItem());
            if (fragment instanceof OnLoadListener) {
                ((OnLoadListener) fragment).onRefresh();
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
