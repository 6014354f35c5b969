package com.zenravio.yizhong.view.module.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseFragment;

import unnamed.HeadBar;
import unnamed.MessageUtils;

/**
 * Builds a vertical white LinearLayout: the title bar from getTitleLayoutId, then the body from
 * createContentView(); onShow runs once the body is in place.
 */
public abstract class BaseTitleFragment extends BaseFragment {
    private HeadBar titleBar;
    private LinearLayout contentLayout;

    private void setupTitleBar() {
        // Clears old children so a repeated call does not stack a second header.
        contentLayout.removeAllViews();

        titleBar = new HeadBar(this.getActivity(), contentLayout, getTitleLayoutId());
    }

    protected abstract View createContentView();

    @Override
    public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        contentLayout = new LinearLayout(this.getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The title bar is built before the body, so subclasses can use getTitleBar() there.
        setupTitleBar();

        View contentView = createContentView();
        if (null != contentView) {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            addContentView(contentView);
        }
        onShow();
        return contentLayout;
    }

    protected void addContentView(View contentView) {
        if (null != contentView) {
            // Detaches the view from any old parent first, because addView throws
            // IllegalStateException for a child that already has a parent.
            if (null != contentView.getParent()) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }

            contentLayout.addView(contentView);
        }
    }

    public abstract int getTitleLayoutId();

    /**
     * Runs after the title bar and the body are in place.
     */
    public void onShow() {
    }

    /**
     * 标题栏
     */
    public HeadBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclass resources are released before the layout is detached and the fields are nulled.
        MessageUtils.clearProgressDialog();
        releaseResources();
        // contentLayout must have been created by createContentView, or this dereference throws.
        if (null != contentLayout.getParent()) {
            ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
        }
        contentLayout = null;
        titleBar = null;
    }

    public void releaseResources() {
    }
}
