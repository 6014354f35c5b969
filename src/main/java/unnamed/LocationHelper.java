/*
 * Wraps one Baidu LocationClient for the app. The lazily created instance registers a
 * LocationListenerImpl, which writes each fix's city, longitude, latitude and time back into this
 * object's package fields and forwards the fix to the current LocationCallback. startLocation sets
 * that callback and starts the client only if it is not already running; stopLocation stops the
 * client and clears the callback. checkGpsEnabled is separate: it warns when the GPS provider is
 * off, with either a short text or a dialog.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenravio.yizhong.R;

public class LocationHelper {

    static final String TAG = LocationHelper.class.getSimpleName();

    /**
     * Created lazily by getInstance and reused from then on; nothing in this class clears it.
     */
    private static LocationHelper instance;

    /**
     * Zero means no fix has arrived yet; formatCoordinates treats a zero longitude or latitude as
     * missing.
     */
    double longitude = 0;
    double latitude = 0;
    String city;

    private int scanSpan = 5000;
    /**
     * Time of the last successful fix, taken from TimeUtil.currentTime by the listener.
     */
    long time;

    private LocationClient locationClient;
    private LocationListenerImpl locationListener;

    private LocationHelper(){

        locationClient = new LocationClient(NetworkUtil.getContext());
        locationListener = new LocationListenerImpl(this);

        // The listener is registered before the options are set and before any start, so it is in
        // place for the first fix.
        locationClient.registerLocationListener(locationListener);
        initOption();
    }

    public static LocationHelper getInstance(){
        if(instance == null){
            instance = new LocationHelper();
        }

        return instance;
    }

    /**
     * Returns "longitude,latitude" only when both are non-zero, else an empty string; for example
     * 116.4 and 39.9 give "116.4,39.9", while 0 and 39.9 give "".
     */
    public static String formatCoordinates(double longitude, double latitude){
        if(longitude != 0 && latitude != 0){
            return longitude+ "," + latitude;
        }

        return "" ;
    }


    /**
     * Requests high-accuracy, repeated fixes every scanSpan in the bd09ll coordinate system, along
     * with address, description and nearby POIs; if applying the options throws, the error is only
     * printed.
     */
    private void initOption(){

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        try {
            locationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * If the client is already running, the call is only logged and the new callback is dropped,
     * so the earlier callback keeps receiving fixes; call stopLocation first to switch callbacks.
     */
    public void startLocation(LocationCallback callback){
        if(locationClient.isStarted()){
            Logger.log(TAG, "isStarted!");
        }else {
            locationListener.setCallback(callback);
            locationClient.start();
        }
    }

    /**
     * Does nothing while the GPS provider is on. When it is off and GpsPrefs says the prompt is
     * disabled, only a centred hint asking to turn on GPS is shown; otherwise a reminder dialog
     * with a custom layout and a check box appears, and its listener saves the box's state on
     * either button.
     */
    public void checkGpsEnabled(final Context context){
        LocationManager locationManager = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
        boolean gpsPro = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(gpsPro == false) {
            if(GpsPrefs.isGpsPromptEnabled(context) == false) {
                MessageUtils.showCenterText(context,"请打开GPS开关，即可获得精准定位服务");
            }else {
                RemindInfo hintInfo = new RemindInfo();
                View view = LayoutInflater.from(context).inflate(R.layout.layout_gps_dialog,null);
                CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBox_un_show_after);
                hintInfo.customView = view;
                hintInfo.cancelText = "取消";
                hintInfo.confirmText = "确定";

                MessageUtils.showRemindDialog(context,hintInfo,new GpsSettingsDialogListener(this,context,checkBox));
            }
        }
    }

    /**
     * After the callback is cleared, late fixes still update the stored fields but are only
     * logged, not delivered.
     */
    public void stopLocation(){
        locationClient.stop();
        locationListener.setCallback(null);
    }

    public double getLongitude(){
        return longitude;
    }

    public double getLatitude(){
        return latitude;
    }

    /**
     * Empty until a fix with non-zero coordinates has arrived.
     */
    public String getCoordinateString(){
        return formatCoordinates(this.longitude,this.latitude);
    }

    public long getTime() {
        return time;
    }
}
