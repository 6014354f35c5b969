/*
 * Runs the after-meal comment form, which takes a mood from three buttons, a share platform from
 * three buttons, comment text, images and tags. EatentPresenter holds the form's state and does
 * the submit. initData sends the six buttons' clicks to onClick, builds the presenter from the
 * image list, edit text and flow layout, passes it the id from the intent, sets up the buttons and
 * starts it. The toolbar gets a cancel text whose listener comes from BackClickFactory. The menu's
 * action view is a confirm text whose click submits through the presenter.
 */
package com.zenravio.yizhong.view.module.shop.wantoreaten;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.TagHidFlowLayout;

import unnamed.EatentPresenter;
import unnamed.BackClickFactory;
import unnamed.Platform;

/**
 * 吃后感提交页面
 */
public class EatentActivity extends BaseToolbarActivity {

    /**
     * Created in initData; onActivityResult and onClick both call it, so they rely on initData
     * having run.
     */
    private EatentPresenter presenter;

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_eaten, null);
    }

    @Override
    protected void initData() {
        View happyView = findViewById(R.id.ll_happy_btn);
        View nothingView = findViewById(R.id.ll_nothing_btn);
        View sadView = findViewById(R.id.ll_sad_btn);
        View pyqView = findViewById(R.id.rl_pyq_btn);
        View weiboView = findViewById(R.id.rl_wb_btn);
        View wxView = findViewById(R.id.rl_wx_btn);

        // All six buttons go to onClick, which maps each id to a mood index or a platform and
        // index.
        happyView.setOnClickListener(this);
        nothingView.setOnClickListener(this);
        sadView.setOnClickListener(this);
        pyqView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        wxView.setOnClickListener(this);

        //初始化presenter
        presenter = new EatentPresenter(this,
                  (RecyclerView) findView(R.id.recycler_comment_img),
                  (EditText) findView(R.id.et_edit_comment),
                  (TagHidFlowLayout) findView(R.id.flowlayout));

        // Defaults to 0 when extra_id_for_comment is missing.
        int orderId = getIntent().getIntExtra("extra_id_for_comment", 0);
        presenter.setCommentId(orderId);
        // WX_TIMELINE with index 0 is the same pair onClick sends for the first button,
        // rl_pyq_btn.
        presenter.initPlatformButtons(false, Platform.WX_TIMELINE, 0, new View[]{pyqView, weiboView, wxView});
        // Mood starts at -1, outside the 0 to 2 range that onClick sends.
        presenter.initMoodButtons(false, -1, new View[]{happyView, nothingView, sadView});
        // start is called last, after the id and both button groups are set.
        presenter.start();
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        // menu_right is inflated only to take its tv_menu_first view; removeAllViews detaches it
        // from that row, since addView throws IllegalStateException for a view that already has a
        // parent.
        LinearLayout menu = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView commit = (TextView) findView(menu, R.id.tv_menu_first);
        commit.setVisibility(View.VISIBLE);
        menu.removeAllViews();
        if (null != toolbar) {
            toolbar.addView(commit, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This text acts as cancel, while the one set in onPrepareOptionsMenu acts as confirm.
        commit.setText(R.string.dialog_exit_cancle);
        commit.setOnClickListener(BackClickFactory.create(this));
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu can run more than once, and each run inflates a new confirm view
        // and sets it as the action view.
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        LinearLayout menuLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView commit = (TextView) findView(menuLayout, R.id.tv_menu_first);
        commit.setVisibility(View.VISIBLE);
        // Same detach step as in initToolbar, needed before the view can become the item's action
        // view.
        menuLayout.removeAllViews();
        LinearLayout.LayoutParams commitLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        commitLp.setMargins(0, 0, 0, 0);
        commit.setLayoutParams(commitLp);
        menuItem.setActionView(commit);
        commit.setText(R.string.dialog_exit_confirm);
        // The confirm view's id is tv_menu_first, which onClick maps to presenter.submit.
        commit.setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the presenter, whatever the requestCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Mood indexes are happy 0, nothing 1 and sad 2; platforms are paired with indexes 0, 1
        // and 2 in button order.
        case R.id.ll_happy_btn:
            selectMood(0);
            break;
        case R.id.ll_nothing_btn:
            selectMood(1);
            break;
        case R.id.ll_sad_btn:
            selectMood(2);
            break;
        case R.id.rl_pyq_btn:
            shareTo(Platform.WX_TIMELINE, 0);
            break;
        case R.id.rl_wb_btn:
            shareTo(Platform.SINA, 1);
            break;
        case R.id.rl_wx_btn:
            shareTo(Platform.WX_SESSION, 2);
            break;
        case R.id.tv_menu_first:
            presenter.submit();
            break;
        }
    }

    private void selectMood(int mood) {
        presenter.selectMood(mood);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void shareTo(Platform target, int index) {
        presenter.selectPlatform(target, index);
    }

    /**
     * Static bridge to the private onBackClick, so code outside the class can trigger a back
     * press.
     */
    public static void handleBackClick(EatentActivity activity, View v) {
        activity.onBackClick(v);
    }

}
