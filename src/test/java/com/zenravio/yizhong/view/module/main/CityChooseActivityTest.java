/*
 * Robolectric test of the city picker: the activity starts offline so it opens on its error page,
 * then the network comes back, the error page is clicked to retry and a city is picked from the
 * grid the backend fills. The pick is checked in three places: the activity result extra, the
 * CityRepository singleton and the city stored in GpsPrefs.
 */
package com.zenravio.yizhong.view.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.WithBackend;
import unnamed.CityRepository;
import unnamed.GpsPrefs;

@RunWith(RobolectricTestRunner.class)
public class CityChooseActivityTest extends WithBackend {

    @Test
    public void offlineErrorRetriesIntoTheGridAndAPickIsSavedAndReturned() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later; setting null makes the
        // activity see no connection at start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        assertEquals("城市选择", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View error = activity.findViewById(R.id.loading_page_error_msg);
        RecyclerView grid = activity.findViewById(R.id.recycler_city);
        // The error message sits inside a parent view, and that parent is the view that is shown
        // and that takes the retry click.
        assertEquals(View.VISIBLE, ((View) error.getParent()).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // retry from the error page once online: loading, then the grid of the backend's cities
        shadowOf(cm).setActiveNetworkInfo(online);
        ((View) error.getParent()).performClick();
        // More than one child is needed because the second cell is the one tapped.
        Wait.until(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 1);
        assertEquals(View.GONE, ((View) error.getParent()).getVisibility());
        TextView second = (TextView) grid.getChildAt(1);
        // The text of the second cell is remembered as the name the pick must return and save.
        String name = second.getText().toString();

        // A tap while the grid is refilled, before its next layout, picks nothing.
        grid.getAdapter().notifyDataSetChanged();
        second.performClick();
        assertFalse(activity.isFinishing());
        // Once no layout is pending, the refill is complete and the same view's click counts
        // again.
        Wait.until(() -> !grid.isLayoutRequested());

        second.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The picker finishes with RESULT_OK and the picked name in the city extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(name, shadow.getResultIntent().getStringExtra("city"));
        assertEquals(name, CityRepository.getInstance().getCity().name);
        assertEquals(name, GpsPrefs.getCity(activity).name);
    }
}
