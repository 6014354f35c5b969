/*
 * Tests LocationHelper's shared instance, the coordinate text it keeps for other screens and its
 * GPS prompt, under Robolectric. The fix is driven by the yizhong.location.* system properties,
 * and a callback's result only arrives once the main looper is idled. The first test shows that
 * one start at a time is served and that a failed fix leaves the last coordinate in place. The
 * second test pins the "lng,lat" format and its parse back to a LatLng. The third test walks the
 * GPS-off dialog through GpsPrefs until the prompt shrinks to a toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest extends WithBackend {

    /**
     * Stopping matters because the instance is shared across tests: a helper left locating would
     * ignore the next test's start, as the late callback here shows.
     */
    @After
    public void tearDown() {
        LocationHelper.getInstance().stopLocation();
        System.clearProperty("yizhong.location.lng");
        System.clearProperty("yizhong.location.lat");
        System.clearProperty("yizhong.location.city");
    }

    /** Records what a screen's callback gets. */
    static class Recorder implements LocationCallback {
        /**
         * Holds entries in arrival order, so toString gives the "[a, b]" text the asserts compare.
         */
        final List<String> got = new ArrayList<String>();

        @Override
        public void onLocationReceived(BDLocation location, String des) {
            // A fix is recorded as the city, a space and the description.
            got.add(location.getCity() + " " + des);
        }

        @Override
        public void onLocationError(String error) {
            // An error is recorded as its text alone, with no city.
            got.add(error);
        }
    }

    @Test
    public void startDeliversTheFixAndKeepsTheCoordinateOtherScreensRead() {
        System.setProperty("yizhong.location.lng", "121.4737");
        System.setProperty("yizhong.location.lat", "31.2304");
        System.setProperty("yizhong.location.city", "上海市");
        LocationHelper helper = LocationHelper.getInstance();
        Recorder screen = new Recorder();
        Recorder late = new Recorder();
        helper.startLocation(screen);
        // A second start while locating is ignored: its callback gets nothing.
        helper.startLocation(late);
        // Until the main looper is idled, neither recorder has received anything.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[上海市 GPS定位成功]", screen.got.toString());
        assertTrue(late.got.isEmpty());
        // The stored text is longitude first, taken from the lng and lat properties.
        assertEquals("121.4737,31.2304", helper.getCoordinateString());
        // LatLng takes latitude first, so parseLatLng swaps the two parts of the string.
        assertEquals(new LatLng(31.2304, 121.4737), CoordinateUtils.parseLatLng(helper.getCoordinateString()));

        // No fix: the error reaches the callback and the last coordinate stays.
        helper.stopLocation();
        // An empty longitude gives no fix, which turns the start into an error.
        System.setProperty("yizhong.location.lng", "");
        Recorder again = new Recorder();
        helper.startLocation(again);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[定位失败，请开启网络或GPS定位，并授权]", again.got.toString());
        // The failed attempt does not overwrite the coordinate from the earlier fix.
        assertEquals("121.4737,31.2304", helper.getCoordinateString());
    }

    @Test
    public void coordinateStringsAreLngCommaLatAndZeroMeansNone() {
        assertEquals("116.4,39.9", LocationHelper.formatCoordinates(116.4, 39.9));
        // A zero in either position gives an empty string instead of a half-valid pair.
        assertEquals("", LocationHelper.formatCoordinates(0, 39.9));
        assertEquals("", LocationHelper.formatCoordinates(116.4, 0));
        assertEquals(new LatLng(39.9, 116.4), CoordinateUtils.parseLatLng("116.4,39.9"));
        // Both empty and null text parse to null rather than a zero point.
        assertNull(CoordinateUtils.parseLatLng(""));
        assertNull(CoordinateUtils.parseLatLng(null));
    }

    @Test
    public void gpsOffShowsTheDialogUntilDontShowAgainIsTicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("shop_name", "知味小馆").putExtra("shop_coordinate", "120.1635,30.2535");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off on the shadow LocationManager, checkGpsEnabled takes the prompt path.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        // Confirm without the box: the location settings open and the dialog comes again.
        LocationHelper.getInstance().checkGpsEnabled(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_remind_confirm).performClick();
        // Confirming opens the system location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // With the box unticked, the prompt stays on, so the next check shows a dialog again.
        assertTrue(GpsPrefs.isGpsPromptEnabled(activity));

        // Tick "don't show again" and cancel: from then on only a text prompt appears.
        LocationHelper.getInstance().checkGpsEnabled(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        // Each check builds a new dialog instead of reshowing the first one.
        assertFalse(second == dialog);
        ((CheckBox) second.findViewById(R.id.checkBox_un_show_after)).setChecked(true);
        second.findViewById(R.id.dialog_remind_cancle).performClick();
        // Cancelling with the box ticked still turns the stored prompt flag off.
        assertFalse(GpsPrefs.isGpsPromptEnabled(activity));

        LocationHelper.getInstance().checkGpsEnabled(activity);
        // No further dialog is created once the flag is off.
        assertSame(second, ShadowDialog.getLatestDialog());
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom layout, so its text is read from the toast_text view.
        assertEquals("请打开GPS开关，即可获得精准定位服务",
                ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
