/*
 * Shows the About screen: a title bar headed "关于我们" and an image in the content view.
 * createContentView switches off fast-click interruption on the host activity, cancels any pending
 * toast, inflates the layout and binds the title bar's left and right views to
 * AboutBackClickListener and AboutRightClickListener. clickCount and timestamp are read and
 * written only through the static accessors, by code holding this fragment.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;

import unnamed.AboutBackClickListener;
import unnamed.AboutRightClickListener;
import unnamed.ImageLoader;
import unnamed.MessageUtils;

/**
 * 关于我们页面
 */
public class AboutFragment extends BaseTitleFragment {

    private View contentView;

    /**
     * This counter and the time value below are kept for code outside the class; inside it only
     * the accessors touch them.
     */
    private int clickCount;
    private long timestamp;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    /**
     * Casts the host to BaseActivity, so this fragment must be shown in a BaseActivity. Fast-click
     * interruption is switched off there before any view is built.
     */
    @Override
    @SuppressLint("InflateParams")
    public View createContentView() {
        ((BaseActivity) getActivity()).setInterruptFastClick(false);
        MessageUtils.cancelToast();
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_about, null);
        ImageView aboutImageView = (ImageView) contentView.findViewById(R.id.iv_about);
        ImageLoader.loadDrawable(R.drawable.icon_about, aboutImageView);
        // The title text lives in the title bar's head view from layout_base_header, not in the
        // content layout.
        TextView tvTitle = (TextView) getTitleBar().headView.findViewById(R.id.head_title);
        tvTitle.setText("关于我们");
        bindClicks();
        initExtras();

        return contentView;
    }

    private void initExtras() {
    }

    private void bindClicks() {
        getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
        getTitleBar().rightView.setOnClickListener(new AboutRightClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShow() {

    }

    // accessors

    public static int getClickCount(AboutFragment fragment) {
        return fragment.clickCount;
    }

    public static int setClickCount(AboutFragment fragment, int clickCount) {
        fragment.clickCount = clickCount;
        return clickCount;
    }

    public static long setTimestamp(AboutFragment fragment, long timestamp) {
        fragment.timestamp = timestamp;
        return timestamp;
    }

    public static long getTimestamp(AboutFragment fragment) {
        return fragment.timestamp;
    }

    /**
     * Post-increment: it returns the count before adding one, so with clickCount 2 it returns 2
     * and leaves 3.
     */
    public static int incrementClickCount(AboutFragment fragment) {
        return fragment.clickCount++;
    }
}
