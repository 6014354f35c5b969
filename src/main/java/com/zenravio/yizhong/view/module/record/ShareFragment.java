/*
 * Shows a preview of a saved poster with buttons that share it to two channels. createContentView
 * finds the views, then initShareData reads the "edit" bundle from the host activity's intent,
 * using the same "path" and "shareBean" keys that HtmlEditActivity writes. The path is loaded at
 * 512 by 512 through a ShareFragmentImageCallback, which is given the fragment and can reach the
 * preview through the static accessor. Clicks are debounced to one per 600 ms.
 */
package com.zenravio.yizhong.view.module.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.component.BaseTitleFragment;

import java.io.File;

import unnamed.ShareFragmentImageCallback;
import unnamed.DataStore;
import unnamed.ShareHelper;
import unnamed.AppNavigator;
import unnamed.ShareChannel;

@SuppressLint("InflateParams")
public class ShareFragment extends BaseTitleFragment implements View.OnClickListener {

    private Context context;
    private View contentView;

    private View weixinFriendButton;
    private View circleButton;

    private ImageView previewImage;

    private ShareBean shareBean;

    private ShareHelper shareHelper;

    private long lastClickTime;

    public static ImageView getPreviewImage(ShareFragment fragment) {
        return fragment.previewImage;
    }

    private void bindListeners() {
        weixinFriendButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
    }

    /**
     * Expects the host intent to carry the "edit" bundle. ShareHelper is bound to the host
     * activity and is used by the share buttons.
     */
    private void initShareData() {
        shareHelper = new ShareHelper(getActivity());
        Bundle bundle = getActivity().getIntent().getBundleExtra("edit");
        shareBean = (ShareBean) bundle.getSerializable("shareBean");
        final String path = bundle.getString("path");
        DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new ShareFragmentImageCallback(this), 512, 512, 1);
    }

    @Override
    public View createContentView() {
        context = getActivity();
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_share,null);
        weixinFriendButton = contentView.findViewById(R.id.share_to_weixin_friend);
        circleButton = contentView.findViewById(R.id.share_to_circle);

        previewImage = (ImageView)contentView.findViewById(R.id.iv_preview);

        // bindListeners has to run after the buttons are found above, since it sets their
        // listeners.
        initShareData();
        bindListeners();

        return contentView;
    }

    @Override
    public void initTitle() {}

    @Override
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();
        // Clicks within 600 ms of the last accepted click are ignored.
        if (currentClickTime - lastClickTime >= 600L) {
            lastClickTime = currentClickTime;
            switch (view.getId()) {
                case R.id.head_left:
                    // Returns RESULT_OK to whatever started the host activity for a result, then
                    // finishes it.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                case R.id.head_right:
                    AppNavigator.getInstance().goHome();
                    break;
                case R.id.share_to_weixin_friend:
                    // Sharing is skipped when the bundle held no ShareBean; the bean and the true
                    // flag go to ShareHelper for the chosen channel.
                    if (shareBean != null) {
                        shareHelper.shareTo(shareBean, ShareChannel.WX_SESSION, true);
                    }
                    break;
                case R.id.share_to_circle:
                    if (shareBean != null) {
                        shareHelper.shareTo(shareBean, ShareChannel.WX_TIMELINE, true);
                    }
                    break;
            }
        }
    }
}
