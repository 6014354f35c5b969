/*
 * Shows the first-launch guide as a pager of full-screen images with a circle indicator. onCreate
 * builds the pager, adapter and indicator first, then the page listener and the image views that
 * the static accessors at the end expose to code holding this activity. When the user first
 * reaches the last guide image, onPageSelected posts a GuideFinishRunnable 500 ms later.
 * finishGuide closes the activity with guide_anim_out as both transitions. The back key is
 * swallowed, and the time between onResume and onPause is sent as an analytics event.
 */
package com.zenravio.yizhong.view.module.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.widget.CircleFlowIndicator;
import com.zenravio.yizhong.view.widget.viewpager.GuideViewPager;
import com.umeng.analytics.MobclickAgent;

import unnamed.GuideClickListener;
import unnamed.GuideFinishRunnable;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.TimeUtil;

/**
 * 应用首次启动时显示向导信息的页面
 */

public class GuideActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private GuideViewPager viewPager;
    private CircleFlowIndicator indicator;
    private int[] guideImageResIds = {R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide04};
    /**
     * Holds five views for four images; the extra slot at index 4 is the one tagged 256 in
     * initListeners.
     */
    private ImageView[] guideImageViews = new ImageView[guideImageResIds.length + 1];
    private boolean firstTime = true;
    private int startTime;

    /**
     * 初始化View
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        viewPager = (GuideViewPager) findViewById(R.id.vpf_first_guide);
        indicator = (CircleFlowIndicator) findViewById(R.id.cfi_first_launch_indicator);

        // The child count is 5 - 1 = 4, the number of guide images, so the extra fifth view is not
        // counted.
        viewPager.setChildCount(guideImageViews.length - 1);
        viewPager.setAdapter(new GuidePagerAdapter(GuideActivity.this));
        indicator.setViewFlow(viewPager);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

        // Fills all five slots, including the extra one past the last image.
        for (int i = 0; i < guideImageResIds.length + 1; i++) {
            guideImageViews[i] = new ImageView(this);
            guideImageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        guideImageViews[guideImageResIds.length].setTag(256);
        // Index 5 - 2 = 3 is the last guide image, and it is the only view given the click
        // listener.
        guideImageViews[guideImageViews.length - 2].setOnClickListener(new GuideClickListener(this));
    }

    private void onPageSelected(int position) {
        if (firstTime) {
            // Index 3 is the last guide image. firstTime makes the delayed finish post at most
            // once, even if that page is selected again.
            if (position == guideImageViews.length - 2) { // 滑动至最后一页
                firstTime = false;
                rootLayout.postDelayed(new GuideFinishRunnable(this), 500);
            }
        }
    }

    private void finishGuide() {
        finish();
        overridePendingTransition(R.anim.guide_anim_out, R.anim.guide_anim_out);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key without calling super, so back does nothing on this
        // screen; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The event value is the difference between two readings of TimeUtil.currentTime(), each
        // cast to int. startTime is set in onResume, so it always precedes this.
        MobclickAgent.onEvent(this, "guide_map_click", "" + ((int) TimeUtil.currentTime() - startTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = (int) TimeUtil.currentTime();
    }

    // accessors

    public static void dispatchPageSelected(GuideActivity activity, int position) {
        // Static bridges that let code holding a GuideActivity reach its private methods and
        // fields.
        activity.onPageSelected(position);
    }

    public static void finishGuideExternal(GuideActivity activity) {
        activity.finishGuide();
    }

    // getters

    public static int[] getGuideImageResIds(GuideActivity activity) {
        return activity.guideImageResIds;
    }

    public static ImageView[] getGuideImageViews(GuideActivity activity) {
        return activity.guideImageViews;
    }

    public static CircleFlowIndicator getIndicator(GuideActivity activity) {
        return activity.indicator;
    }

    public static RelativeLayout getRootLayout(GuideActivity activity) {
        return activity.rootLayout;
    }
}
