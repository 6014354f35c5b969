/*
 * Builds an alert dialog holding three NumberPicker wheels side by side and keeps them cascading.
 * The chosen province decides the city list, and the chosen city decides the district list, with
 * all names taken from RegionDataManager. If the region data has not arrived when show runs, the
 * picker registers itself so RegionDataManager calls fill later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zenravio.yizhong.R;

import java.util.List;

/**
 * A dialog with three wheels: province, city, district. Each change reports the three names to
 * the select listener; the confirm button goes to the confirm listener.
 */
public class RegionPicker implements NumberPicker.OnValueChangeListener {
    private final Activity activity;
    private final RegionSelectListener selectListener;
    private final NumberPicker provinceView;
    private final NumberPicker cityView;
    private final NumberPicker districtView;

    private RegionPicker(Activity activity, RegionSelectListener selectListener) {
        this.activity = activity;
        this.selectListener = selectListener;
        provinceView = new NumberPicker(activity);
        cityView = new NumberPicker(activity);
        districtView = new NumberPicker(activity);
    }

    public static RegionPicker create(Activity activity, RegionSelectListener selectListener) {
        return new RegionPicker(activity, selectListener);
    }

    public void show(DialogInterface.OnClickListener confirmListener) {
        LinearLayout layout = new LinearLayout(activity);
        // Each wheel gets zero width and weight 1, so the three split the dialog's width equally.
        for (NumberPicker view : new NumberPicker[]{provinceView, cityView, districtView}) {
            view.setOnValueChangedListener(this);
            layout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(activity).setTitle(R.string.address_region).setView(layout)
                .setPositiveButton(R.string.str_confirm, confirmListener)
                .setNegativeButton(R.string.str_cancel, null).show();
        if (RegionDataManager.getInstance().getProvinces() != null) {
            fill();
        } else {
            RegionDataManager.getInstance().setPicker(this);
        }
    }

    void fill() {
        List<RegionDataManager.Province> provinces = RegionDataManager.getInstance().getProvinces();
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).name;
        }
        setValues(provinceView, names);
        // Reporting a province change makes the cascade run: the city and district wheels are
        // rebuilt and their first entries are sent to the select listener.
        onValueChange(provinceView, 0, 0);
    }

    private static void setValues(NumberPicker view, String[] values) {
        // Clearing the displayed values first keeps a shorter old array from being indexed past
        // its end while the range changes.
        view.setDisplayedValues(null);
        view.setMinValue(0);
        // An empty list still needs one slot, so the range becomes 0 to 0 and shows a blank entry;
        // five names give the range 0 to 4.
        view.setMaxValue(Math.max(values.length - 1, 0));
        view.setDisplayedValues(values.length > 0 ? values : new String[]{""});
        view.setValue(0);
    }

    @Override
    public void onValueChange(NumberPicker view, int oldValue, int newValue) {
        // The province always comes from the province wheel, whichever wheel moved.
        RegionDataManager.Province province = RegionDataManager.getInstance().getProvinces().get(provinceView.getValue());
        if (view == provinceView) {
            String[] cities = new String[province.cities.size()];
            for (int i = 0; i < cities.length; i++) {
                cities[i] = province.cities.get(i).name;
            }
            setValues(cityView, cities);
        }
        RegionDataManager.City city = province.cities.isEmpty() ? null : province.cities.get(cityView.getValue());
        // A province or city change rebuilds the districts; moving the district wheel only changes
        // the reported district.
        if (view != districtView) {
            setValues(districtView, city == null ? new String[0] : city.districts.toArray(new String[0]));
        }
        // Missing cities or districts are reported as empty strings rather than null.
        selectListener.onSelected(province.name, city == null ? "" : city.name,
                city == null || city.districts.isEmpty() ? "" : city.districts.get(districtView.getValue()));
    }
}
