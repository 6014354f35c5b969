/*
 * Carries out the click actions of a shop detail page. Actions go to ActionRouter, and comment
 * images open the image pager. The location opens route planning only when the network is up. The
 * phone entry shows a call dialog whose number is kept in selectedPhone. The more-comments entry
 * either opens the full list with the comments as JSON, or, when there are none, opens the comment
 * editor, sending a logged-out user to login instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.map.RoutePlanActivity;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;
import com.zenravio.yizhong.view.module.shop.detail.CommentListActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 处理店铺详情页点击的一些行为
 * <p/>
 */
public class ShopDetailActions implements ShopDetailListener {

    final Activity activity;
    /**
     * Source of the current shop in onMoreCommentsClick, so getShop() must return a loaded shop by
     * then.
     */
    final ShopDetailAdapter adapter;

    public ShopDetailActions(ShopDetailActivity activity) {
        // Reads the activity's adapter at construction, so that adapter must already exist.
        this(activity, ShopDetailActivity.getShopAdapter(activity));
    }

    /**
     * For a shop page other than ShopDetailActivity (ShopDetailActivityOld) with its list adapter.
     */
    public ShopDetailActions(Activity activity, ShopDetailAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onActionClick(Action action) {
        ActionRouter.handleAction(activity, action);
    }

    @Override
    public void onCommentItemClick(ShopComment shopComment, AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(ShopDetailActions.this.activity, ViewPagerActivity.class);
        intent.putExtra("image_list_key", (Serializable) shopComment.images);
        // i is the clicked position in the adapter view and becomes the pager's start page.
        intent.putExtra("image_cur_position_key", i);
        activity.startActivity(intent);
    }

    /**
     * Number that PhoneCallAction dials. It is set while the dialog is built and updated by
     * PhoneRadioCheckListener.
     */
    String selectedPhone;

    @Override
    public void onLocationClick(String shopName, String coordinate) {
        if(!NetworkUtil.isNetworkAvailable())
            MessageUtils.showCenterToastRes(activity, R.string.not_network);
        else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_name", shopName);
            bundle.putString("shop_coordinate", coordinate);
            ActivityNavigator.startActivityWithBundle(activity, RoutePlanActivity.class, bundle);
        }
    }

    @Override
    public void onPhoneClick(List<String> mobiles) {
        //点击电话号码，弹出拨打tel intent
        RemindInfo remindInfo = new RemindInfo();
        // A null or empty list shows and dials a fixed fallback number.
        if(mobiles == null || mobiles.size() < 1)
            selectedPhone = remindInfo.message = "0000-0000000";
        else if(mobiles.size() == 1){
            remindInfo.message = mobiles.get(0);
            selectedPhone = remindInfo.message;

    }else{
        // Two or more numbers get one radio button each, in a centered layout.
        remindInfo.title = "请选择号码";
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout rootL = new LinearLayout(activity);
        rootL.setLayoutParams(layoutParams);
        rootL.setGravity(Gravity.CENTER);
        RadioGroup radioGroup = new RadioGroup(activity);
        radioGroup.setPadding(0, ImageLoader.dp2px(activity, 10), 0, 0);
        for(String s: mobiles){
            AppCompatRadioButton rb = new AppCompatRadioButton(activity);
            rb.setText(s);
            radioGroup.addView(rb);
        }
            ((AppCompatRadioButton)radioGroup.getChildAt(0)).setChecked(true);
            selectedPhone = mobiles.get(0);
            radioGroup.setOnCheckedChangeListener(new PhoneRadioCheckListener(this, radioGroup));
            rootL.addView(radioGroup);
            remindInfo.customView = rootL;
        }
        remindInfo.confirmText = activity.getString(R.string.dialog_call_btn);
        remindInfo.cancelText = activity.getString(R.string.str_cancel);
        MessageUtils.showRemindDialog(activity, remindInfo, new PhoneCallAction(this));
    }

    @Override
    public void onMoreCommentsClick(boolean hasComments) {
        //显示全部店铺评论列表或者跳转到写评论页面
        if(hasComments) {
            Intent intent = new Intent(activity, CommentListActivity.class);
            // The token gives Gson the full List<ShopComment> type. CommentListActivity receives
            // the comments as a JSON string, together with the shop id.
            String comments = new Gson().toJson(adapter.getShop().comments, new ShopCommentsTypeToken(this).getType());
            intent.putExtra("shop_comments", comments);
            intent.putExtra("shop_id", adapter.getShop().id);
            activity.startActivity(intent);
        }else {
            // Writing a comment needs a login. A logged-out user is sent to LoginFragment, and
            // this call does not open the editor.
            if(!UserManager.getInstance().isLoggedIn()) {
                ActivityNavigator.startActivityWithFragment(activity, BaseSwitchActivity.class, LoginFragment.class, null);
                return;
            }
            Intent intent = new Intent(activity, CommentActivity.class);
            intent.putExtra("shop_id", adapter.getShop().id);
            activity.startActivity(intent);
        }
    }
}
