/*
 * Takes the intent that ActivityNavigator builds for the host, so the extras reach the fragment
 * under whatever keys the navigator uses. It then builds BaseSwitchActivity from that intent and
 * checks arguments, then result delivery, then touch filtering. HostedFragment records what
 * reaches it, and the assertions read its fields.
 */
package com.zenravio.yizhong.view.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenravio.yizhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.WithBackend;
import unnamed.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fragment host: the fragment named by the caller, with the extras as its arguments, gets the
 * results of activities started for it through the host; the host drops a second touch within
 * 600 ms unless told not to.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSwitchActivityTest extends WithBackend {

    /**
     * Public and static with the implicit no-argument constructor, as Android needs in order to
     * instantiate a fragment from its class.
     */
    public static class HostedFragment extends BaseFragment {
        final List<Integer> results = new ArrayList<>();
        int touches;

        @Override
        public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(getActivity());
            // Only ACTION_DOWN events are counted, yet the expression is true for every event
            // because ++touches > 0 always holds, so the root consumes all touches.
            root.setOnTouchListener((v, e) -> e.getActionMasked() != MotionEvent.ACTION_DOWN || ++touches > 0);
            return root;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Keeps just the request code, so the list shows which results arrived and in what
            // order.
            results.add(requestCode);
        }
    }

    @Test
    public void hostsFragmentAndHandsOnResults() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("shop_id", "7");
        ActivityNavigator.startActivityWithFragment(caller, BaseSwitchActivity.class, HostedFragment.class, extras);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        BaseSwitchActivity host = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
        HostedFragment fragment = (HostedFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("7", fragment.getArguments().getString("shop_id"));

        // started by the host for the fragment (as LoginFragment does), and by the fragment itself
        host.startActivityForResult(new Intent(host, Activity.class), 1300);
        // receiveResult answers the intent just started with RESULT_OK; 1300 was started by the
        // host and 1024 by the fragment, and both must reach the fragment as [1300, 1024].
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        fragment.startActivityForResult(new Intent(host, Activity.class), 1024);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(List.of(1300, 1024), fragment.results);

        // All three downs carry the same event time and the clock is not advanced, so the second
        // lies within 600 ms of the first; it is reported as handled (true), yet touches stays 1.
        long now = SystemClock.uptimeMillis();
        host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(1, fragment.touches);
        // With the filter off, the third down, still inside the window, reaches the fragment.
        host.setInterruptFastClick(false);
        host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(2, fragment.touches);
    }
}
