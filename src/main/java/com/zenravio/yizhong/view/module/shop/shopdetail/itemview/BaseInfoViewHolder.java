/*
 * Shows the shop name and star-level grid, and handles the "want to eat" and "eaten" buttons. bind
 * stores the detail that onClick later reads. The want button opens WantActivity when the shop has
 * dishes and otherwise shares the shop. The eaten button opens comment writing for logged-in users
 * and the login screen for others.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.shop.wantoreaten.EatentActivity;
import com.zenravio.yizhong.view.module.shop.wantoreaten.WantActivity;

import unnamed.UserManager;
import unnamed.StarLevelAdapter;
import unnamed.ActivityNavigator;
import unnamed.ShareHelper;
import unnamed.BaseViewHolder;

public class BaseInfoViewHolder extends BaseViewHolder<ShopDetail> implements View.OnClickListener {

    private TextView wantEatView;
    private TextView eatenView;
    private TextView nameText;

    private GridView rankGrid;

    private StarLevelAdapter starAdapter;
    /**
     * This holds the last bound detail. onClick depends on it, so a click before the first bind
     * would find it null.
     */
    private ShopDetail shopDetailInfo;

    public BaseInfoViewHolder(View itemView) {
        super(itemView);
        wantEatView = (TextView) findView(R.id.tv_want_eat);
        eatenView = (TextView) findView(R.id.tv_eated);
        nameText = (TextView) findView(R.id.tv_shop_name);
        rankGrid = (GridView) findView(R.id.gv_ranks);

        starAdapter = new StarLevelAdapter();
        rankGrid.setAdapter(starAdapter);

        eatenView.setOnClickListener(this);
        wantEatView.setOnClickListener(this);
    }

    @Override
    public void bind(ShopDetail data, int position) {
        shopDetailInfo = data;
        nameText.setText(data.name);
        // Star levels are loaded only while the adapter is empty. After that, rebinding this
        // holder keeps the first detail's star levels.
        if (starAdapter.getCount() < 1) {
            starAdapter.setData(data.starLevels);

        }
    }


    @Override
    public void onClick(View v) {
        final Context context = itemView.getContext();

        switch (v.getId()) {
            case R.id.tv_want_eat:
                // 商家推荐菜的展示
                if (shopDetailInfo.dishes != null && shopDetailInfo.dishes.size() > 0) {
                    Bundle bundle = new Bundle();

                    bundle.putInt("shop_id", shopDetailInfo.id);
                    ActivityNavigator.startActivityWithBundle(context,
                            WantActivity.class,
                            bundle);
                } else {
                    //跳转到分享
                    ShareBean bean = new ShareBean();
                    bean.setTitle(shopDetailInfo.name);
                    // This branch needs headImage to be non-null; the description comes from the first story item, if any.
                    if (shopDetailInfo.storyItems != null && shopDetailInfo.storyItems.size() > 0) {
                        bean.setDesc(shopDetailInfo.storyItems.get(0).content);
                    }
                    bean.setImagePath(shopDetailInfo.headImage.url);
                    // The share flow uses the shop's share URL as the content link, with the name
                    // as title and the head image as picture.
                    bean.setContentUrl(shopDetailInfo.shareUrl);
                    ShareHelper helper = new ShareHelper(context);
                    helper.share(bean);
                }
                break;

            case R.id.tv_eated:
                // Comment writing receives the shop id under "extra_id_for_comment". Logged-out
                // users are sent to login instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, EatentActivity.class);
                    intent.putExtra("extra_id_for_comment", shopDetailInfo.id);
                    context.startActivity(intent);
                } else {
                    ActivityNavigator.startActivityWithFragment(context,
                            BaseSwitchActivity.class,
                            LoginFragment.class, null);
                }
                break;

            default:
                break;
        }
    }
}
