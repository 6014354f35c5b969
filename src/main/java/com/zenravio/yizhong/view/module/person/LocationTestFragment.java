/*
 * Test screen that starts location updates from the shared LocationHelper when its view is built
 * and passes each result to LocationTestCallback, which gets the screen's text view. The title is
 * set to a fixed string, and releaseResources stops the updates.
 */
package com.zenravio.yizhong.view.module.person;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;

import unnamed.LocationHelper;
import unnamed.LocationTestCallback;

/**
 * 地理位置测试页
 */
public class LocationTestFragment extends BaseTitleFragment {
    private LocationHelper locationManager;

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_location_test, null);
        TextView title = (TextView) getTitleBar().headView.findViewById(R.id.head_title);
        title.setText("定位测试");
        TextView tvLocation = (TextView) contentView.findViewById(R.id.tv_text);
        locationManager = LocationHelper.getInstance();
        locationManager.startLocation(new LocationTestCallback(this, tvLocation));
        return contentView;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {
        // locationManager is assigned only in createContentView, which has to run before this.
        locationManager.stopLocation();
    }
}
