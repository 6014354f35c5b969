/*
 * Fills the shop detail address section and handles its two click targets. bind writes the
 * address, opening hours, average price and phone list, and keeps the shop name and coordinate.
 * Clicking the address opens route planning when the network is available. Clicking the phone row
 * opens a call dialog. The chosen number lives in selectedPhone, which the radio-change and call
 * listeners read and write through the static accessors.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.map.RoutePlanActivity;

import java.util.Collections;
import java.util.List;

import unnamed.NetworkUtil;
import unnamed.PhoneCheckedListener;
import unnamed.PhoneCallListener;
import unnamed.ActivityNavigator;
import unnamed.MessageUtils;
import unnamed.RemindInfo;
import unnamed.ImageLoader;
import unnamed.BaseViewHolder;

/**   商家详情页面的地址信息
 */
public class AddressViewHolder extends BaseViewHolder<ShopDetail> implements View.OnClickListener {

    private TextView addressText;
    private TextView openingTimeText;
    private TextView phoneText;
    private TextView priceText;

    public AddressViewHolder(View itemView) {
        super(itemView);

        addressText= (TextView) findView(R.id.tv_shop_address);
        openingTimeText = (TextView) findView(R.id.tv_opening_time);
        phoneText = (TextView) findView(R.id.tv_phone_number);
        priceText = (TextView) findView(R.id.tv_average_price);

        // Both clickable rows route to this holder's onClick, which tells them apart by view id.
        findView(R.id.rl_address_info_item).setOnClickListener(this);
        findView(R.id.ll_phone_number_item).setOnClickListener(this);
    }
    private List<String> phones;
    private String selectedPhone;

    // 供号码选择和拨号回调读写当前选中的号码
    public static String getSelectedPhone(AddressViewHolder holder) {
        return holder.selectedPhone;
    }

    public static String setSelectedPhone(AddressViewHolder holder, String phone) {
        holder.selectedPhone = phone;
        return phone;
    }

    // 点击拨打电话的展示
    private void showPhoneDialog() {
        Context context = itemView.getContext();
        RemindInfo config = new RemindInfo();
        // The dialog has three cases. With no phones it uses a fixed number literal as the
        // message. With one phone that number is the message. With two or more it shows a titled
        // radio list with the first number preselected.
        if (phones == null || phones.size() < 1) {
            selectedPhone = "000-0000000";
            config.message = selectedPhone;
        } else if (phones.size() == 1) {
            selectedPhone = phones.get(0);
            config.message = selectedPhone;
        } else {
            config.title = "请选择号码";

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout holder = new LinearLayout(context);
            holder.setLayoutParams(params);
            holder.setGravity(Gravity.CENTER);

            RadioGroup group = new RadioGroup(context);
            group.setPadding(0, ImageLoader.dp2px(context, 10),0,0);
            for (String item : phones) {
                AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
                radioButton.setText(item);

                group.addView(radioButton);
            }
            // This branch runs only with at least two phones, so child 0 exists. Checking it keeps
            // the visible selection in step with selectedPhone, which is set just below.
            AppCompatRadioButton checkedButton = (AppCompatRadioButton) group.getChildAt(0);

            checkedButton.setChecked(true);
            selectedPhone = phones.get(0);

            // The listener gets both the holder and the group, so it can map the checked button
            // back to a number and store it in selectedPhone.
            group.setOnCheckedChangeListener(new PhoneCheckedListener(this, group));

            holder.addView(group);

            config.customView = holder;
        }

        config.confirmText = context.getString(R.string.dialog_call_btn);
        config.cancelText = context.getString(R.string.str_cancel);
        // The call listener receives this holder, which exposes the current choice through
        // getSelectedPhone.
        MessageUtils.showRemindDialog(context, config, new PhoneCallListener(this, context));
    }

    private String shopName;
    private String coordinate;

    public void openRoutePlan() {
        Context context = itemView.getContext();
        // Without a network only a toast is shown, and route planning is not opened.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(context, R.string.not_network);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_name", shopName);
            bundle.putString("shop_coordinate", coordinate);
            ActivityNavigator.startActivityWithBundle(context, RoutePlanActivity.class, bundle);
        }
    }

    // 数据的绑定及展示
    @Override
    public void bind(ShopDetail data, int position) {

        // A null detail returns early and leaves the previous values in every view.
        if (data == null) {
            return;
        }

        this.shopName = data.name;
        this.coordinate = data.coordinate;

        addressText.setText(data.address);
        openingTimeText.setText(data.openingTime);

        // For example, consumePerPerson 60 shows "人均: ¥60".
        priceText.setText("人均: ¥" + data.consumePerPerson);


        // A null phone list becomes an empty list, so both the loop below and showPhoneDialog can
        // use phones without a null check.
        phones = data.phone == null ? Collections.<String>emptyList() : data.phone;

        if (phones.size() > 0) {
            // The numbers are joined with commas and the trailing comma is dropped. For example,
            // ["123","456"] becomes "123,456," and then "123,456".
            StringBuffer sb = new StringBuffer();

            for (String phone : phones) {
                sb.append(phone).append(",");
            }

            String numbers = sb.toString();
            phoneText.setText("电话: " + numbers.substring(0, numbers.length() - 1));
        } else {
            findView(R.id.ll_phone_number_item).setVisibility(View.GONE);
        }

    }

    // 点击地址打开路线规划，点击电话弹出拨号
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address_info_item:
                openRoutePlan();
                break;

            case R.id.ll_phone_number_item:
                showPhoneDialog();
                break;

            default:
                break;
        }


    }
}
