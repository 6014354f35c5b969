/*
 * Recycler adapter for the city choice list. Each row inflates item_city_choice into a
 * CityViewHolder that shows the city's name, and the framework's create and bind calls forward to
 * the base class's item hooks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;

public class CityChooseAdapter extends BaseListAdapter<City, CityViewHolder> {

    public CityViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_choice, null);
        return new CityViewHolder(view, this);
    }

    public void bindItemHolder(CityViewHolder holder, int pos) {
        // The position comes from the framework and indexes the base class's items list directly.
        City category = (City) items.get(pos);
        holder.titleView.setText(category.name);
    }

    public void onBindViewHolder(CityViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public CityViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
