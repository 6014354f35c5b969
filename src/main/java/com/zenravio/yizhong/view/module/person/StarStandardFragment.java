/*
 * Shows the star-standard picture, loaded from a drawable through ImageLoader with a Picasso
 * Callback. A progress dialog is shown before inflation and dismissed from the callback. The
 * header title comes from a string resource, and back is handled by an AboutBackClickListener that
 * is given this fragment.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;

import unnamed.AboutBackClickListener;
import unnamed.ImageLoader;
import unnamed.MessageUtils;

public class StarStandardFragment extends BaseTitleFragment {

    /**
     * +#绑定事件#
     */
    private void bindListeners() {
        // Back is handled by AboutBackClickListener, which is given this fragment.
        getTitleBar().leftView.setOnClickListener(new AboutBackClickListener(this));
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView() {
        // The dialog goes up before the picture load starts, with a null title and message, and
        // stays until one of the callbacks below runs.
        MessageUtils.showProgressDialog(getActivity(), null, null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_start_standard, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_standard);
        // The loading indicator goes once the picture is set, or has failed to load.
        ImageLoader.loadDrawable(R.drawable.icon_pxbz, imageView, new Callback() {
            @Override
            public void onSuccess() {
                MessageUtils.dismissProgressDialog();
            }

            @Override
            public void onError() {
                MessageUtils.dismissProgressDialog();
            }
        });
        ((TextView) getTitleBar().headView.findViewById(R.id.head_title)).setText(getActivity().getResources().getString(R.string.star_standard_title));

        bindListeners();
        initExtras();

        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {
        
    }

    /**
     * 初始化参数
     */
    private void initExtras() {
    }
}
