/*
 * Shows the result of a location request in one TextView: the city, latitude and longitude as
 * "city:lat,lng" on success, or the error text unchanged on failure.
 */
package unnamed;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zenravio.yizhong.view.module.person.LocationTestFragment;

public class LocationTestCallback implements LocationCallback {

    final LocationTestFragment fragment;
    final TextView resultView;

    public LocationTestCallback(LocationTestFragment fragment, TextView resultView) {
        this.fragment = fragment;
        this.resultView = resultView;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation, String cityCode) {
        // Concatenation prints the doubles in Java's default form, and a null city appears as
        // "null".
        resultView.setText(bdLocation.getCity() + ":" + bdLocation.getLatitude() + "," + bdLocation.getLongitude());
    }

    @Override
    public void onLocationError(String error) {
        resultView.setText(error);
    }
}
