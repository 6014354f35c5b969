/*
 * Shows two order rows, reservations and experiences, and puts a count in each row's title. The
 * first counts come from the hosting activity's intent extras when the content view is built.
 * Tapping a row opens that row's screen and sets needsRefresh, so a later onResume asks
 * StatisticsApi for fresh counts through a MyOrderCountCallback that holds this fragment. The
 * static getters and setCountTitle give code outside the class access to the private rows and to
 * the title formatting.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceManagementFragment;
import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;
import com.zenravio.yizhong.view.widget.BaseItemLayout;

import unnamed.ActivityNavigator;
import unnamed.NetworkUtil;
import unnamed.MyOrderCountCallback;
import unnamed.StatisticsApi;
import unnamed.UserManager;

/**
 * ================================================
 * ClassName：MyOrderFragment
 * <p>
 * PS：我的订单Fragment
 * ================================================
 */
@SuppressLint("InflateParams")
public class MyOrderFragment extends BaseTitleFragment implements View.OnClickListener {

    //预约管理
    private BaseItemLayout reserveItem;
    //体验管理
    private BaseItemLayout experienceItem;

    //返回页面时是否需要刷新数量
    private boolean needsRefresh = false;

    /**
     * 获取预约管理
     *
     * @param t
     * @return
     */
    public static BaseItemLayout getReserveItem(MyOrderFragment t) {
        return t.reserveItem;
    }

    /**
     * Static bridge to the private setItemTitle. Here i is the count and reserveManagementTitle is
     * the string resource id of whichever row is passed, so it works for either row.
     */
    public static void setCountTitle(MyOrderFragment myRecyclerAdapter, BaseItemLayout itemLayout, int i, int reserveManagementTitle) {
        myRecyclerAdapter.setItemTitle(itemLayout, i, reserveManagementTitle);
    }

    private void setItemTitle(BaseItemLayout item, int count, int titleId) {
        // The shown count is capped at 99 and marked with "+". For a title T, a count of 5 gives
        // "T(5)", 150 gives "T(99+)", and 0 or a negative count shows T alone.
        int Maxcount = 99;
        String title = NetworkUtil.getContext().getResources().getString(titleId);
        if (count > 0) {
            // The inner count > 0 test always holds inside this branch. Only the cap and the
            // suffix depend on count.
            String str = String.format("%1$s(%2$d%3$s)", title, count > 0 ? (count > Maxcount ? Maxcount : count) : 0, count > Maxcount ? "+" : "");
            item.getTvTitle().setText(str);
        } else {
            item.getTvTitle().setText(title);
        }
    }

    /**
     * 获取体验管理
     *
     * @param t
     * @return
     */
    public static BaseItemLayout getExperienceItem(MyOrderFragment t) {
        return t.experienceItem;
    }

    /**
     * 初始控价
     *
     * @param view
     */
    private void initViews(View view) {
        ((TextView) getTitleBar().titleView).setText(R.string.my_order);
        reserveItem = (BaseItemLayout) view.findViewById(R.id.person_item_reserve_management);
        experienceItem = (BaseItemLayout) view.findViewById(R.id.person_item_experience_management);

    }

    /**
     * +#绑定事件#
     */
    private void bindListeners() {
        getTitleBar().leftView.setOnClickListener(this);
        reserveItem.setOnClickListener(this);
        experienceItem.setOnClickListener(this);
    }

    /**
     * 加载 预约管理 体验管理 数量
     */
    private void loadCounts() {
        // The counts are read from the activity's launch intent. A missing extra defaults to 0,
        // which leaves that row's title with no number.
        Intent intent = getActivity().getIntent();
        setItemTitle(reserveItem, intent.getIntExtra("reserve_count", 0), R.string.reserve_management_title);
        setItemTitle(experienceItem, intent.getIntExtra("order_count", 0), R.string.experience_management_title);

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order, null);
        // initViews must run first because bindListeners and loadCounts both use the rows it looks
        // up.
        initViews(view);
        bindListeners();
        loadCounts();
        return view;
    }

    /**
     * 刷新订单数量
     */
    public void refreshOrderCount() {
        // Each call sends a new request. The callback gets this fragment so it can write the
        // result back.
        StatisticsApi statisticsApi = new StatisticsApi();
        statisticsApi.request(new MyOrderCountCallback(this));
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
                getActivity().finish();
                break;
            //预约管理，现为web页
            case R.id.person_item_reserve_management:
                // The uid is added after "&" as one more query parameter on the reservation page
                // URL.
                StringBuilder sb = new StringBuilder();
                sb.append(NetworkUtil.reservePage.url);
                sb.append("&uid=");
                sb.append(UserManager.getInstance().getUser().uid);
                Intent intent = new Intent(getActivity(), ReserveManagementWebActivity.class);
                intent.putExtra("web_url", sb.toString());
                intent.putExtra("web_title", getActivity().getResources().getString(R.string.reserve_management_title));
                startActivity(intent);

                // The flag is set when leaving for the reservation page so the counts are fetched
                // again on return.
                needsRefresh = true;

                break;
            //体验管理
            case R.id.person_item_experience_management:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, ExperienceManagementFragment.class, null);

                needsRefresh = true;

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh is never reset, so once either row has been opened, every later resume
        // refetches the counts.
        if (needsRefresh) {
            refreshOrderCount();
        }
    }

}
