/*
 * Shows a practice's detail page through the WebActivity base and adds a share button and a buy
 * button for it. onCreate reads the practice that PracticeFragment put in PracticeCache, finishing
 * if there is none, and builds the share data from it. onResume sets the buy button from the
 * practice's type and status. The share button follows the network state. Static helpers give
 * other classes the share data, a login check, the page start time and the check of whether a
 * purchase may start.
 */
package com.zenravio.yizhong.view.module.practice;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.web.WebActivity;

import unnamed.UserManager;
import unnamed.PracticeCache;
import unnamed.BuyButtonClickListener;
import unnamed.CloseClickListener;
import unnamed.ShareClickListener;
import unnamed.ActivityNavigator;
import unnamed.MessageUtils;
import unnamed.Logger;
import unnamed.NetworkUtil;

/**
 * 体验详情
 */
public class PracticeWebActivity extends WebActivity {

    /**
     * Uptime in ms, set through setPageStartTime; hasStayedLongEnough measures from it.
     */
    private long pageStartTime = 0;
    /**
     * Set only by updateBuyButton: true for status 0, false for 1 and 2, unchanged for any other
     * status.
     */
    private boolean purchasable = false;

    private View rightHeadView;

    private ShareBean shareBean;
    private TextView buyKindText;
    private Practice practice;


    private void initWebView() {
        practice = PracticeCache.getCachedPractice();
        // Without a cached practice nothing on this page can be built, so the activity closes
        // before touching any view.
        if (null == practice) {
            Logger.log(TAG, "请先通过PracticeDetailManager.setData()传入数据");
            finish();
            return;
        }

        shareBean = new ShareBean();
        shareBean.setTitle(practice.name);
        shareBean.setDesc(practice.address);
        shareBean.setContentUrl(practice.shareUrl);
        // The image is optional; without one the share data carries no image path.
        if (practice.image != null) {
            shareBean.setImagePath(practice.image.url);
        }


        buyKindText = (TextView) findViewById(R.id.tv_buy_kind);
        buyKindText.setOnClickListener(new BuyButtonClickListener(this));

    }

    private void updateBuyButton() {
        // Only type 1 practices get the button; every other type hides it.
        if (!isPurchasableType()) {
            buyKindText.setVisibility(View.GONE);
            return;
        }
        buyKindText.setVisibility(View.VISIBLE);
        // Defaults for an unknown status: gray background with the can-buy text, while purchasable
        // keeps its previous value.
        int colorResId = R.color.nc3_gray_alpha_90;
        int statusResId = R.string.practice_can_buy;
        // Status 0 can be bought, 1 is sold out and 2 has ended its sale; only 0 gets the
        // coffee-yellow background.
        switch (practice.status) {
            case 0:
                colorResId = R.color.nc8_coffeeyellow_alpha_90;
                statusResId = R.string.practice_can_buy;
                purchasable = true;
                break;
            case 1:
                statusResId = R.string.practice_sell_out;
                purchasable = false;
                break;
            case 2:
                statusResId = R.string.practice_purchase_end;
                purchasable = false;
                break;
            default:
                break;
        }
        buyKindText.setBackgroundColor(this.getResources().getColor(colorResId));
        buyKindText.setText(this.getResources().getString(statusResId));
    }

    private boolean hasStayedLongEnough() {
        // Example: a page start at 10,000 ms and now 10,700 give 700 > 600, which is true only
        // while purchasable is set.
        long stayTime = SystemClock.uptimeMillis() - pageStartTime;
        return stayTime > 600 && purchasable;
    }

    /**
     * Returns true when logged in; otherwise it shows a toast, opens LoginFragment inside
     * BaseSwitchActivity and returns false so the caller stops.
     */
    private boolean ensureLoggedIn() {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (loggedIn) {
            return true;
        } else {//跳转到登录
            MessageUtils.showCenterToastRes(this, R.string.please_login_first);
            ActivityNavigator.startActivityWithFragment(this,
                    BaseSwitchActivity.class, LoginFragment.class, null);
            return false;
        }
    }

    private boolean isPurchasableType() {
        return practice.type == 1;
    }

    /**
     * rightHeadView is found in initTitleBar, so this method and onNetStateChanged need that to
     * have run first.
     */
    private void updateRightHeadVisibility() {
        if (!NetworkUtil.isNetworkAvailable()) {
            rightHeadView.setVisibility(View.GONE);
        } else {
            rightHeadView.setVisibility(View.VISIBLE);
        }
    }

    public PracticeWebActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_practie_webview;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Each time the page reports a title the buy button is hidden; updateBuyButton on the next
        // resume shows it again for type 1 practices.
        buyKindText.setVisibility(View.GONE);
    }

    @Override
    protected void initTitleBar(String title) {
        View leftHeadView = findViewById(R.id.head_left);
        // The right header view carries the ShareClickListener and is hidden while no network is
        // available.
        rightHeadView = findViewById(R.id.head_right);
        updateRightHeadVisibility();

        leftHeadView.setOnClickListener(new CloseClickListener(this));
        rightHeadView.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onNetStateChanged(boolean netState) {
        rightHeadView.setVisibility(netState ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume calls updateBuyButton, which needs both practice and
        // buyKindText.
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, not only at creation, so the button matches the practice's
        // status at that moment.
        updateBuyButton();
    }

    public static boolean isEligibleForPrompt(PracticeWebActivity activity) {
        return activity.hasStayedLongEnough();
    }

    public static boolean checkLoggedIn(PracticeWebActivity activity) {
        return activity.ensureLoggedIn();
    }

    public static void setPageStartTime(PracticeWebActivity activity, long pageStartTime) {
        activity.pageStartTime = pageStartTime;
    }

    public static ShareBean getShareBean(PracticeWebActivity activity) {
        return activity.shareBean;
    }
}
