/*
 * Hosts four bottom tabs (shop, practice, article list, person) in a ViewPager, under a toolbar
 * that shows the current city and a map shortcut. onCreate finds the views, checks GPS and shows
 * popup 1, and starts the location request once per process. It then checks for updates, refreshes
 * the logged-in user, and builds the pages and then the toolbar, in that order. Any push extra is
 * routed through ActionRouter last. Choosing a city goes through CityChooseActivity and comes back
 * in onActivityResult, which relabels the toolbar and refreshes the visible page. The static
 * accessors at the end let helper classes such as MainLocationListener, MainPageChangeListener and
 * the city callbacks read and change this activity's private state.
 */
package com.zenravio.yizhong.view.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.module.life.ArticleListFragment;
import com.zenravio.yizhong.view.module.map.PracticesMapActivity;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;
import com.zenravio.yizhong.view.module.person.PersonFragment;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;
import com.zenravio.yizhong.view.module.shop.ShopFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionRouter;
import unnamed.ActivityDataCallback;
import unnamed.ActivityNavigator;
import unnamed.CityChangeCallback;
import unnamed.CityRepository;
import unnamed.FragmentListAdapter;
import unnamed.GpsPrefs;
import unnamed.LocationHelper;
import unnamed.MainLocationListener;
import unnamed.MainPageChangeListener;
import unnamed.MessageUtils;
import unnamed.NearbyCityCallback;
import unnamed.NetworkUtil;
import unnamed.PopupManager;
import unnamed.RemindInfo;
import unnamed.UpdateChecker;
import unnamed.UserManager;

@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private final String tag                    = MainActivity.class.getSimpleName();
    /**
     * Request code for CityChooseActivity. onActivityResult uses it as a case label, so it must
     * stay a compile-time constant.
     */
    private final int    cityRequestCode        = 1;
    /**
     * Time of the last accepted click, which onClick uses to drop taps that come within 600 ms.
     */
    private long         lastClickTime;
    /**
     * Down time of the last back press that only showed the exit toast; 0 means there has been
     * none yet.
     */
    private long         lastBackPressTime      = 0;
    /**
     * This field is boxed, so it must be assigned before showFirstRunGuide or getNewUser unboxes
     * it, or a NullPointerException follows.
     */
    private Boolean      newUser;

    /**
     * The field is static, so it survives recreation of this activity in the same process. As a
     * result, showFirstRunGuide starts its location request once per process.
     */
    private static boolean isFirstRun           = true;

    private TabLayout          tabLayout;
    private ViewPager          viewPager;
    private FragmentListAdapter pagerAdapter;
    private Toolbar            toolbar;
    private TextView           cityView;
    private ImageView          addressIcon;
    private View               dividerLine;

    /**
     * Icons and titles are indexed by tab position. They need at least as many entries as
     * initPages adds pages, or the loop that calls setupTabView goes out of bounds.
     */
    private int[]       tabIcons    = new int[]{R.drawable.btn_shop_selector, R.drawable.btn_experience, R.drawable.btn_gift_selector, R.drawable.btn_mine_selector};
    private String[]    tabTitles   = new String[]{"好店", "体验", "好物", "我的"};

    /**
     * 已切换的城市地址是否检查过一遍
     */
    private boolean             cityChecked;
    private PopupManager        cityLocator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_main);

        // The push is read first but acted on only after the pages and toolbar exist.
        Push serializablePush = (Push) getIntent().getSerializableExtra("push_info_tag");

        tabLayout = (TabLayout) findView(R.id.tab_bottom);
        viewPager = new ViewPager(this);
        viewPager = (ViewPager) findView(R.id.vp_container);
        toolbar = (Toolbar) findView(R.id.toolbar);
        dividerLine = findView(R.id.v_line);

        LocationHelper.getInstance().checkGpsEnabled(this);
        initLocator();

        // This must be set before showFirstRunGuide reads it.
        newUser = GpsPrefs.isNewUser(this);
        showFirstRunGuide();

        checkAppUpdate();

        refreshUserInfo();
        // Pages are built before setupToolbar, and both rely on the views found above.
        initPages();

        setupToolbar(toolbar);

        // A push without an action is ignored.
        if (serializablePush != null && serializablePush.action != null) {
            ActionRouter.handlePush(this, serializablePush);
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The built-in title is hidden; showTitle writes the title into tv_title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        cityView = (TextView) View.inflate(this, R.layout.item_address, null);
        cityView.setOnClickListener(this);
        if (toolbar != null) {
            // The city label is inserted as the toolbar's first child. With no toolbar, the label
            // is still created and filled but never added.
            toolbar.addView(cityView, 0);
        }
        cityView.setText(CityRepository.getInstance().getCity().name);
        showTitle("一种");

    }

    private void showFirstRunGuide() {
        if (isFirstRun) {
            if (newUser) {
                GpsPrefs.setNewUser(this, false);
            }
            isFirstRun = false;
            LocationHelper.getInstance().startLocation(new MainLocationListener(this));
        }
    }

    private void initLocator() {
        cityLocator = PopupManager.getInstance(this);
        cityLocator.loadShownIds();
        cityLocator.showPopup(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled city choice leaves the label and
        // pages unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case cityRequestCode:
                        if (data != null) {
                            CharSequence cityName = data.getCharSequenceExtra("city");
                            cityView.setText(cityName);
                            // Only the visible page is refreshed, and only if it implements
                            // OnLoadListener.
                            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());

                            if (fragment instanceof OnLoadListener) {
                                ((OnLoadListener) fragment).onRefresh();
                            }
                        }
                        break;
                    // Request 513 is forwarded to the person page only while that page is visible;
                    // otherwise the result is dropped.
                    case 513: {
                        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                        if (fragment instanceof PersonFragment) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Debounce example: a click at 1000 ms, after one accepted at 600 ms, is 400 ms later and
        // is ignored. An ignored click does not move lastClickTime.
        if (clickTime - lastClickTime < 600) {
            return;
        }
        lastClickTime = clickTime;

        switch (v.getId()) {
            case R.id.tv_city:
                startCityChoose();
                break;
            case R.id.iv_menu_second:
                if (!NetworkUtil.isNetworkAvailable()) {
                    MessageUtils.showCenterToastRes(this, R.string.not_network);
                } else {
                    // The map follows the visible tab: page 0 opens the shops map and any other
                    // page opens the practices map.
                    if (viewPager.getCurrentItem() == 0) {
                        ActivityNavigator.startActivityWithBundle(this, ShopsMapActivity.class, null);
                    } else {
                        ActivityNavigator.startActivityWithBundle(this, PracticesMapActivity.class, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startCityChoose() {
        Intent intent = new Intent(this, CityChooseActivity.class);
        startActivityForResult(intent, cityRequestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        long currentTime = event.getDownTime();
        // Back presses more than 2000 ms apart only show the toast. With lastBackPressTime at 0, a
        // press at 5000 is consumed; a second press at 6500 is 1500 ms later and goes to the
        // default handling. All other keys go straight to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (currentTime - lastBackPressTime) > 2000) {
            result = true;
            lastBackPressTime = currentTime;
            MessageUtils.showToast(this, "再次点击退出程序", -2);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        LayoutInflater inflater = LayoutInflater.from(this);
        // A new action view is inflated on every prepare, so addressIcon always points at the most
        // recent one.
        View actionView = inflater.inflate(R.layout.menu_right, null);

        findView(actionView, R.id.tv_menu_first).setVisibility(View.GONE);

        findView(actionView, R.id.iv_menu_first).setVisibility(View.GONE);

        addressIcon = (ImageView) findView(actionView, R.id.iv_menu_second);
        addressIcon.setImageResource(R.drawable.btn_address_60x56);

        if (menuItem != null) {
            // If the menu has no inbox item, the icon is still wired and shown but is not attached
            // to the menu.
            menuItem.setActionView(actionView);
        }
        addressIcon.setOnClickListener(this);

        setAddressIconVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    private void setAddressIconVisible(boolean isShow) {
        addressIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showTitle(final String title) {
        TextView textTitle = (TextView) findView(R.id.tv_title);
        textTitle.setText(title);
        findView(R.id.iv_logo).setVisibility(View.GONE);
    }

    /**
     * 按当前页切换标题，“我的”页不切换
     */
    private void updateTitle(int position) {
        // Position 0 shows the app name instead of its tab title, and positions 1 and 2 show their
        // tab titles (2 gives 好物). Position 3 keeps whatever title was last shown.
        if (position != 3) {
            showTitle(position == 0 ? "一种" : tabTitles[position]);
        }
    }

    private void saveCity(final String cityName, final City city) {
        // Loads the first page of cities and hands the located name and city to
        // NearbyCityCallback, which acts on the result.
        CityRepository.getInstance().loadFirstPage(new NearbyCityCallback(this, cityName, city));
    }

    /**
     * 询问是否切换到定位到的城市
     */
    private void showCitySwitchDialog(String cityName, boolean needChange, City city) {
        RemindInfo remindInfo = new RemindInfo();
        remindInfo.title = "城市定位";
        remindInfo.message = "您当前城市为" + cityName;
        remindInfo.confirmText = "切换";
        remindInfo.cancelText = "取消";
        // CityChangeCallback handles the user's choice and receives needChange and the located
        // city.
        MessageUtils.showRemindDialog(this, remindInfo, new CityChangeCallback(this, needChange, city));
    }

    private void initPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new ShopFragment());
        pages.add(new PracticeFragment());
        pages.add(ArticleListFragment.newInstance(true));
        pages.add(new PersonFragment());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs four times
        // and gives each tab a custom view.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            setupTabView(tab, tabIcons[i], tabTitles[i]);
        }
        tabLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    private void setupTabView(TabLayout.Tab tab, int imgId, String tabName) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);

        ImageView icon = (ImageView) findView(view, R.id.iv_icon);
        icon.setImageResource(imgId);

        TextView name = (TextView) findView(view, R.id.tv_name);
        name.setText(tabName);

        tab.setCustomView(view);

        // The first tab's view is marked selected from the start, because the pager opens on page
        // 0.
        if(tabName.equals(tabTitles[0])) {
            view.setSelected(true);
        }
    }

    private void refreshUserInfo() {
        UserManager userManager = UserManager.getInstance();
        // Skipped when nobody is logged in; otherwise bindPhone is called with the stored user's
        // uid.
        if (userManager.isLoggedIn()) {
            userManager.bindPhone(userManager.getUser().uid, new ActivityDataCallback(this, userManager));
        }
    }

    private void checkAppUpdate() {
        // The update check is skipped when there is no network connection.
        if (NetworkUtil.isNetworkAvailable()) {//Load upgrade information
            UpdateChecker updateChecker = new UpdateChecker();
            updateChecker.checkUpdate(this, true);
        }
    }

    /**
     * 进入我的页，需要刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        int currentPosition = viewPager.getCurrentItem();
        // Index 3 is the person page, following the order in initPages.
        if (currentPosition == 3) {
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof PersonFragment) {
                ((PersonFragment) fragment).fetchOrderCount();
            }
        }
    }

    /**
     * Static accessors for the helper classes built with this activity.
     */
    public static boolean getNewUser(MainActivity a) {
        // Unboxes newUser, which onCreate assigns; a call made before that would throw.
        return a.newUser;
    }

    public static void setNewUser(MainActivity a, boolean newUser) {
        a.newUser = newUser;
    }

    public static void startCityChoose(MainActivity a) {
        a.startCityChoose();
    }

    /**
     * tag is the simple class name of this activity.
     */
    public static String getTag(MainActivity a) {
        return a.tag;
    }

    public static void saveCity(MainActivity a, String cityName, City city) {
        a.saveCity(cityName, city);
    }

    /**
     * Lets callbacks show the city-switch dialog for a located city.
     */
    public static void promptCitySwitch(MainActivity a, String cityName, boolean needChange, City city) {
        a.showCitySwitchDialog(cityName, needChange, city);
    }

    /**
     * cityChecked starts false and changes only through setCityChecked.
     */
    public static boolean isCityChecked(MainActivity a) {
        return a.cityChecked;
    }

    public static void setCityChecked(MainActivity a, boolean cityChecked) {
        a.cityChecked = cityChecked;
    }

    public static Toolbar getToolbar(MainActivity a) {
        return a.toolbar;
    }

    public static View getDividerLine(MainActivity a) {
        return a.dividerLine;
    }

    public static TextView getCityView(MainActivity a) {
        return a.cityView;
    }

    /**
     * Null until initPages has run inside onCreate.
     */
    public static FragmentListAdapter getPagerAdapter(MainActivity a) {
        return a.pagerAdapter;
    }

    public static ViewPager getViewPager(MainActivity a) {
        return a.viewPager;
    }

    public static PopupManager getCityLocator(MainActivity a) {
        return a.cityLocator;
    }

    public static void updateTitle(MainActivity a, int position) {
        a.updateTitle(position);
    }

    /**
     * Null until the options menu has been prepared, and replaced on every call to
     * onPrepareOptionsMenu.
     */
    public static ImageView getAddressIcon(MainActivity a) {
        return a.addressIcon;
    }

    public static TabLayout getTabLayout(MainActivity a) {
        return a.tabLayout;
    }
}
