/*
 * Shows a personal-info menu with two rows: receiving addresses and ID-card details. Each row
 * opens its list fragment inside BaseSwitchActivity with a Bundle whose "extrance" key holds a
 * value naming this entry point. Back finishes the hosting activity.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;
import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;
import com.zenravio.yizhong.view.widget.BaseItemLayout;

import unnamed.ActivityNavigator;

/**
 * ================================================
 * ClassName：PersonInfoFragment
 * <p>
 * PS：个人信息Fragment
 * ================================================
 */
@SuppressLint("InflateParams")
public class PersonInfoFragment extends BaseTitleFragment implements View.OnClickListener {

    //收货地址
    private BaseItemLayout addressItem;
    //身份证信息
    private BaseItemLayout idcardItem;

    /**
     * 初始控价
     *
     * @param view
     */
    private void initViews(View view) {
        ((TextView) getTitleBar().titleView).setText(R.string.person_info);
        addressItem = (BaseItemLayout) view.findViewById(R.id.info_item_address);
        idcardItem = (BaseItemLayout) view.findViewById(R.id.info_item_idcard);
    }

    /**
     * +#绑定事件#
     */
    private void bindListeners() {
        getTitleBar().leftView.setOnClickListener(this);
        addressItem.setOnClickListener(this);
        idcardItem.setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        // The view is inflated without a parent, so the content view must exist before
        // bindListeners can attach handlers to the rows found in it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_info, null);
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.head_left:
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;

            //点击收货地址
            case R.id.info_item_address:
                // The "extrance" key is spelled as the receiving fragment reads it. The value
                // tells the address list that it was opened from personal info.
                Bundle bundle = new Bundle();
                bundle.putString("extrance", "extrance_person_info_address");
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, ReceiveAddressListFragment.class, bundle);
                break;

            //身份信息
            case R.id.info_item_idcard:
                // Each case gets its own Bundle. The value here marks the ID-card entry point for
                // the identification list.
                Bundle bundle1 = new Bundle();
                bundle1.putString("extrance", "extrance_person_info_idcard");
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, IdentificationListFragment.class, bundle1);
                break;
        }
    }

}
