/*
 * Robolectric tests of the main screen: the bottom tabs and title, the double-back exit, the
 * startup popups and push routing, the city location offer and the picker result, the map button
 * on each tab, and the profile refresh on the person tab. freshProcess resets state that lasts for
 * the whole process, so every test starts as a first run. Dialogs are found through ShadowDialog
 * by their remind-title view. Activity results reach the screen either through receiveResult or
 * through a reflective call to onActivityResult.
 */
package com.zenravio.yizhong.view.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.map.PracticesMapActivity;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.WithBackend;
import unnamed.CityRepository;
import unnamed.GpsPrefs;
import unnamed.LocationHelper;
import unnamed.PopupManager;
import unnamed.TestAppContext;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithBackend {

    @Before
    public void freshProcess() {
        // what a new process starts with: location once per process and not running, no popup config yet
        LocationHelper.getInstance().stopLocation();
        ReflectionHelpers.setStaticField(MainActivity.class, "isFirstRun", true);
        ReflectionHelpers.setStaticField(PopupManager.class, "instance", null);
        // Saving an empty City replaces any city an earlier test stored.
        CityRepository.getInstance().saveCity(RuntimeEnvironment.getApplication(), new City());
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Collects the text of the remind-title view of every dialog shown so far that is still
     * showing; dialogs without that view, or already dismissed, are skipped.
     */
    private static List<String> dialogTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.dialog_remind_title);
            if (dialog.isShowing() && title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Sends a full back press at a chosen uptime: key down at time, key up 50 ms later. Explicit
     * times let the test space presses apart without waiting on the clock.
     */
    private static void back(Activity activity, long time) {
        activity.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(time, time + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    @Test
    public void tabsTitlesCityLabelMapIconAndDoubleBackToExit() {
        MainActivity main = start(new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_bottom);
        ViewPager pager = main.findViewById(R.id.vp_container);
        TextView title = main.findViewById(R.id.tv_title);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一种", title.getText().toString());

        // The title follows the page. Page 2 hides the city label and map icon as INVISIBLE, so
        // they keep their space; page 3 keeps page 2's title and hides v_line; page 1 shows both
        // again.
        pager.setCurrentItem(2);
        assertEquals("好物", title.getText().toString());
        assertEquals(View.INVISIBLE, MainActivity.getCityView(main).getVisibility());
        assertEquals(View.INVISIBLE, MainActivity.getAddressIcon(main).getVisibility());
        pager.setCurrentItem(3);
        assertEquals("好物", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.v_line).getVisibility());
        pager.setCurrentItem(1);
        assertEquals("体验", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_line).getVisibility());
        assertEquals(View.VISIBLE, MainActivity.getCityView(main).getVisibility());

        Wait.until(() -> CityRepository.getInstance().getCity().name == null);
        // Times start 100000 ms past the current uptime. The first press only shows the exit
        // toast. The second, 2500 ms later, does not finish. The third, 1500 ms after the second
        // and 4000 after the first, does, so the window runs from the previous press.
        long now = SystemClock.uptimeMillis() + 100000;
        back(main, now);
        assertEquals("再次点击退出程序", Wait.toast());
        assertFalse(main.isFinishing());
        back(main, now + 2500);
        assertFalse(main.isFinishing());
        back(main, now + 4000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startupShowsTheServersPopupAndTheUpdateRefreshesTheUserAndRoutesThePendingPush() {
        // A uid is set so the startup update has a user to refresh; its stored nickname is checked
        // further down.
        UserManager.getInstance().getUser().uid = "1";
        Push push = new Push();
        push.title = "活动";
        push.action = new Action();
        push.action.type = 1;
        push.action.info = SERVER + "files/html/share.html";
        // The push is a type-1 action with a page on SERVER; passed in the push_info_tag extra, it
        // opens WebActivity with the push title as the web title.
        MainActivity main = start(new Intent().putExtra("push_info_tag", push));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("web_title"));

        // popups: only the scene-1 popup inside its time window, once; and the newer version
        Wait.until(() -> dialogTitles().contains("欢迎来到一种") && dialogTitles().contains("发现新版本 1.1"));
        assertFalse(dialogTitles().contains("春节活动"));
        assertFalse(dialogTitles().contains("新体验上线"));
        // The shown popup id is recorded in GpsPrefs as the text [1].
        assertEquals("[1]", GpsPrefs.getShownPopupIds(main));
        // The user refresh counts as done once GpsPrefs holds the server's nickname.
        Wait.until(() -> "一种小编".equals(GpsPrefs.getUser(main).nickname));
        UserManager.getInstance().logout();
        // After logout, asking the locator to show popup 1 again adds no dialog; counting every
        // shown dialog would catch one even if it closed at once.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity.getCityLocator(main).showPopup(1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void locatedCityIsOfferedSavedAndShownAndThePickerResultRelabels() {
        MainActivity main = start(new Intent());
        Wait.until(() -> dialogTitles().contains("城市定位"));
        // The location offer is found by its title; if several match, the last one shown wins.
        Dialog offer = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.dialog_remind_title);
            if (title != null && "城市定位".equals(title.getText().toString())) offer = dialog;
        }
        assertEquals("您当前城市为杭州市", ((TextView) offer.findViewById(R.id.dialog_remind_content_string)).getText().toString());
        // Confirming saves the located city in the repository and in GpsPrefs and puts it on the
        // city label.
        offer.findViewById(R.id.dialog_remind_confirm).performClick();
        assertEquals("杭州市", CityRepository.getInstance().getCity().name);
        assertEquals("杭州市", GpsPrefs.getCity(main).name);
        assertEquals("杭州市", MainActivity.getCityView(main).getText().toString());

        MainActivity.getCityView(main).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result goes back through receiveResult, and the label takes the name from
        // the city extra.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "上海市"));
        assertEquals("上海市", MainActivity.getCityView(main).getText().toString());
    }

    @Test
    public void mapButtonOpensTheMapOfTheTabAndNeedsTheNetwork() {
        MainActivity main = start(new Intent());
        // One map button serves the tabs: on page 0 it opens the shops map, and on page 1 the
        // practices map.
        View map = MainActivity.getAddressIcon(main);
        assertNotNull(map);
        map.performClick();
        assertEquals(ShopsMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) main.findViewById(R.id.vp_container)).setCurrentItem(1);
        // lastClickTime is reset and navigation allowed again, so the second click is not dropped
        // as a quick repeat.
        ReflectionHelpers.setField(main, "lastClickTime", 0L);
        TestAppContext.allowNavigation();
        map.performClick();
        assertEquals(PracticesMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no network the click shows the not_network toast and starts nothing; the network is
        // restored before the asserts so the code after them runs online.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReflectionHelpers.setField(main, "lastClickTime", 0L);
        map.performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals(main.getString(R.string.not_network), Wait.toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEditedProfileIsHandedToThePersonTabOnlyWhileItShows() {
        // The user is given a uid and a nickname so the person tab has a profile to show.
        UserManager.getInstance().getUser().uid = "1";
        UserManager.getInstance().getUser().nickname = "一种小编";
        MainActivity main = start(new Intent());
        ViewPager pager = main.findViewById(R.id.vp_container);
        pager.setCurrentItem(3);
        Wait.until(() -> main.findViewById(R.id.nick_name) != null);
        TextView nick = main.findViewById(R.id.nick_name);
        Wait.until(() -> "一种小编".equals(nick.getText().toString()));

        // The nickname is changed in memory, then result 513 is delivered twice: with page 2
        // showing, the label keeps the old name; with page 3 showing, it takes the new one.
        UserManager.getInstance().getUser().nickname = "小编";
        pager.setCurrentItem(2);
        result(main, 513);
        assertEquals("一种小编", nick.getText().toString());
        pager.setCurrentItem(3);
        result(main, 513);
        assertEquals("小编", nick.getText().toString());
        UserManager.getInstance().logout();
    }

    private static void result(MainActivity main, int requestCode) {
        // onActivityResult is called directly by reflection with RESULT_OK and an empty intent,
        // because this test started no activity that could carry request code 513.
        ReflectionHelpers.callInstanceMethod(main, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
    }
}
