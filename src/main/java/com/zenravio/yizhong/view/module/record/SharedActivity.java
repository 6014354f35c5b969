/*
 * Shows a preview of a saved image and lets the user share a ShareBean through ShareHelper to the
 * WX_SESSION or WX_TIMELINE channel. initData reads the bean and an image file path from the
 * "edit" bundle of the launching intent. It then hands the file to the shared image loader with a
 * callback that reaches the preview through getPreviewImage. The toolbar arrow, the head_left
 * button and the back key all set RESULT_OK before leaving, and the "首页" menu item calls
 * AppNavigator.goHome.
 */
package com.zenravio.yizhong.view.module.record;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import java.io.File;

import unnamed.AppNavigator;
import unnamed.DataStore;
import unnamed.ShareChannel;
import unnamed.ShareHelper;
import unnamed.SharedActivityImageCallback;

/**
 * 分享页面
 */
public class SharedActivity extends BaseToolbarActivity {

    private ShareHelper shareHelper;
    private View contentView;
    /**
     * Null when the bundle has no "shareBean"; both share clicks are then ignored.
     */
    private ShareBean shareBean;
    private ImageView previewImage;

    private View shareToWeixinFriendView;
    private View shareToCircleView;

    // 供图片加载回调访问预览图
    public static ImageView getPreviewImage(SharedActivity activity) {
        return activity.previewImage;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        // The share buttons and preview are looked up here because initListener and the image
        // callback use these fields later.
        contentView = LayoutInflater.from(this).inflate(R.layout.fragment_share, null);
        shareToWeixinFriendView = contentView.findViewById(R.id.share_to_weixin_friend);
        shareToCircleView = contentView.findViewById(R.id.share_to_circle);
        previewImage = (ImageView) contentView.findViewById(R.id.iv_preview);
        return contentView;
    }

    @Override
    protected void initData() {
        shareHelper = new ShareHelper(this);
        // The "edit" bundle and its "path" entry are expected; the path must name a local file,
        // since it is wrapped with Uri.fromFile.
        Bundle bundle = getIntent().getBundleExtra("edit");
        shareBean = (ShareBean) bundle.getSerializable("shareBean");
        String path = bundle.getString("path");
        // Decoding is requested at 512 by 512, and SharedActivityImageCallback receives the result
        // with this activity.
        DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new SharedActivityImageCallback(this), 512, 512, 1);
    }

    @Override
    protected void initListener() {
        // Both buttons route to this activity's onClick, which dispatches by view id.
        shareToWeixinFriendView.setOnClickListener(this);
        shareToCircleView.setOnClickListener(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setLogo(R.drawable.icon_head_title);
        // The header's back arrow leaves with RESULT_OK, like the back key.
        toolbar.setNavigationOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onClick(View view) {
        // The base handling runs before this class's switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.share_to_weixin_friend:
                if (shareBean != null) {
                    shareHelper.shareTo(shareBean, ShareChannel.WX_SESSION, true);
                }
                break;
            case R.id.share_to_circle:
                if (shareBean != null) {
                    shareHelper.shareTo(shareBean, ShareChannel.WX_TIMELINE, true);
                }
                break;
            // The head_left button ends the screen the same way as the toolbar arrow.
            case R.id.head_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_menu_first:
                // Opens MainActivity without finishing this screen.
                AppNavigator.getInstance().goHome();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here; returning super's value leaves the actual back handling to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.action_inbox);

        // A fresh menu_right view is inflated on every call and becomes the action view of the
        // action_inbox item.
        View menuRoot = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView firstRight = (TextView) findView(menuRoot, R.id.tv_menu_first);
        firstRight.setText("首页");
        menuItem.setActionView(menuRoot);
        firstRight.setOnClickListener(this);
        // The icon is hidden so that only the "首页" text shows.
        findView(menuRoot, R.id.iv_menu_first).setVisibility(View.GONE);
        return super.onPrepareOptionsMenu(menu);
    }
}
