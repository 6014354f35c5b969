/*
 * Shows one experience order in full and lets the user expand its refund details. createLoadedView
 * inflates the page, reads orderSn from the hosting activity's intent and binds the views.
 * initViews then either shows the error page when offline or calls onRefresh, which asks
 * OrderDetailApi for the order with an OrderDetailCallback. That callback and the
 * OrderDetailHandler fill the page through the static accessors at the bottom, which hand out the
 * views, the loading pager, the stored order and the auth-code adapter. This fragment is also
 * registered as the loading pager's load listener.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.AuthCode;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.OrderInfo;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.BaseItemLayout;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import java.util.ArrayList;

import unnamed.OrderDetailApi;
import unnamed.AuthCodeAdapter;
import unnamed.OrderDetailHandler;
import unnamed.ScrollToBottomRunnable;
import unnamed.OrderDetailCallback;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;

public class ExperienceOrderDetailFragment extends BaseTitleLoadingFragment implements View.OnClickListener, OnLoadListener {

    private ScrollView scrollView;

    private ImageView tradeStatusIcon;
    private TextView tradeStatusText;
    private TextView tradeNumberText;
    private TextView authCodeText;
    private RecyclerView authCodeList;
    private ImageView experienceImage;
    private TextView experienceTitleText;
    private TextView experiencePriceText;
    private BaseItemLayout totalPriceItem;
    private BaseItemLayout numberItem;
    private BaseItemLayout payItem;
    private LinearLayout showOrHideLayout;
    private ImageView showOrHideIcon;
    private TextView drawbackText;
    private LinearLayout drawbackInfoLayout;
    private AuthCodeAdapter authCodeAdapter;

    /**
     * Order number from the host intent; every fetch in onRefresh uses it.
     */
    private String orderSn;
    private Order order;
    /**
     * Whether the refund details are shown; flipped on each tap and mirrored by the arrow
     * rotation.
     */
    private boolean expanded = false;

    /**
     * Runs scroll requests and is also handed out to the callbacks through getAuthCodeHandler.
     */
    private Handler handler = new OrderDetailHandler(ExperienceOrderDetailFragment.this);

    private void bindViews(View root) {
        ((TextView) getTitleBar().titleView).setText(R.string.experience_order_detail_title);

        scrollView = (ScrollView) root.findViewById(R.id.root);

        tradeStatusIcon = (ImageView) root.findViewById(R.id.iv_trade_status);
        tradeStatusText = (TextView) root.findViewById(R.id.tv_trade_status);
        tradeNumberText = (TextView) root.findViewById(R.id.tv_trade_number);
        authCodeText = (TextView) root.findViewById(R.id.tv_authcode);
        authCodeList = (RecyclerView) root.findViewById(R.id.recycler_validate_codes);

        experienceImage = (ImageView) root.findViewById(R.id.iv_experience_detail);
        experienceTitleText = (TextView) root.findViewById(R.id.tv_experience_detail_title);
        experiencePriceText = (TextView) root.findViewById(R.id.tv_experience_detail_price);

        totalPriceItem = (BaseItemLayout) root.findViewById(R.id.price_total);
        numberItem = (BaseItemLayout) root.findViewById(R.id.price_num);
        payItem = (BaseItemLayout) root.findViewById(R.id.price_pay);

        showOrHideLayout = (LinearLayout) root.findViewById(R.id.layout_show_or_hide);
        showOrHideIcon = (ImageView) root.findViewById(R.id.iv_trade_show_or_hide);
        drawbackText = (TextView) root.findViewById(R.id.iv_trade_drawback);
        drawbackInfoLayout = (LinearLayout) root.findViewById(R.id.drawback_info);
    }

    /**
     * Colors the title black and picks size ts2 for a title row or ts3 otherwise; the pixel size
     * is converted with ImageLoader.px2dp before it is passed on, together with isTitle.
     */
    public void setItemStyle(BaseItemLayout baseItemLayout, boolean isTitle) {
        baseItemLayout.getTvTitle().setTextColor(getResources().getColor(R.color.nc1_black));
        int textSize = isTitle ? getResources().getDimensionPixelSize(R.dimen.ts2) : getResources().getDimensionPixelSize(R.dimen.ts3);
        baseItemLayout.setHintMsgStyle(getResources().getColor(R.color.nc1_black), ImageLoader.px2dp(getActivity(), textSize), isTitle);
    }

    /**
     * True for null or for a list with no codes, so callers need no separate null check.
     */
    public boolean isEmpty(ArrayList<AuthCode> codes) {
        return !(codes != null && codes.size() > 0);
    }

    /**
     * Uses showOrHideLayout, so bindViews must already have run from createLoadedView.
     */
    @Override
    protected void setupTitleBar() {
        getLoadingPager().setLoadListener(this);
        getTitleBar().leftView.setOnClickListener(this);
        showOrHideLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Offline, the error page is shown and no request is made.
        if (!NetworkUtil.isNetworkAvailable()) {
            getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
        } else {
            onRefresh();
        }
    }

    @Override
    public View createLoadedView() {
        if (getActivity() == null) {
            return null;
        }
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_experience_order_detail, null);
        // getExtras() is read directly, so the hosting intent must carry an extras bundle holding
        // orderSn.
        orderSn = getActivity().getIntent().getExtras().getString("orderSn");
        bindViews(root);
        return root;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Posted instead of scrolled at once, so it runs after the current click has finished and the
     * shown or hidden layout has taken effect first.
     */
    public void scrollToBottom() {
        handler.post(new ScrollToBottomRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 256 is handled; the page switches to the
        // refund state locally without reloading.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // The status text is looked up in OrderInfo.TRADE_ACTION for
                    // OrderInfo.getStatus(3).
                    tradeStatusText.setText(OrderInfo.TRADE_ACTION.get(OrderInfo.getStatus(3)));
                    drawbackText.setVisibility(View.INVISIBLE);
                    tradeStatusIcon.setImageResource(R.drawable.icon_refund);
                    // Passes RESULT_OK on so whoever started this activity for a result learns of
                    // the change.
                    getActivity().setResult(Activity.RESULT_OK);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left: {
                getActivity().finish();
                break;
            }

            case R.id.layout_show_or_hide: {
                expanded = !expanded;
                // Rotates the arrow to 180 degrees when opening and back to 0 when closing, over
                // 200 ms; e.g. a second tap sets expanded false, rotates to 0 and hides the info.
                ViewCompat.animate(showOrHideIcon)
                        .rotation(expanded ? 180f : 0f).setDuration(200);
                drawbackInfoLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                scrollToBottom();
                break;
            }
        }
    }

    /**
     * The detail page loads as a single unit, so there is nothing more to fetch here.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A new API object per call; the callback gets this fragment so it can fill the views when
        // the data returns.
        OrderDetailApi orderDetailApi = new OrderDetailApi();
        orderDetailApi.fetchOrderDetail(orderSn, new OrderDetailCallback(this));
    }

    // accessors used by OrderDetailCallback and the handlers

    public static String getOrderSn(ExperienceOrderDetailFragment fragment) {
        return fragment.orderSn;
    }

    /**
     * getSuccessPager, getErrorPager and getErrorView all return the same loading pager; callers
     * pick the name for the outcome they report.
     */
    public static LoadingPager getSuccessPager(ExperienceOrderDetailFragment fragment) {
        return fragment.getLoadingPager();
    }

    public static LoadingPager getErrorPager(ExperienceOrderDetailFragment fragment) {
        return fragment.getLoadingPager();
    }

    public static LoadingPager getErrorView(ExperienceOrderDetailFragment fragment) {
        return fragment.getLoadingPager();
    }

    public static Order getOrder(ExperienceOrderDetailFragment fragment) {
        return fragment.order;
    }

    /**
     * Stores the fetched order so later handlers can read it back through getOrder.
     */
    public static void setOrder(ExperienceOrderDetailFragment fragment, Order order) {
        fragment.order = order;
    }

    public static TextView getOrderSnText(ExperienceOrderDetailFragment fragment) {
        return fragment.tradeNumberText;
    }

    public static TextView getTradeActionText(ExperienceOrderDetailFragment fragment) {
        return fragment.tradeStatusText;
    }

    public static TextView getDrawbackButton(ExperienceOrderDetailFragment fragment) {
        return fragment.drawbackText;
    }

    public static ImageView getStatusIcon(ExperienceOrderDetailFragment fragment) {
        return fragment.tradeStatusIcon;
    }

    public static RecyclerView getAuthCodeList(ExperienceOrderDetailFragment fragment) {
        return fragment.authCodeList;
    }

    public static TextView getAuthCodeHeader(ExperienceOrderDetailFragment fragment) {
        return fragment.authCodeText;
    }

    public static AuthCodeAdapter getAuthCodeAdapter(ExperienceOrderDetailFragment fragment) {
        return fragment.authCodeAdapter;
    }

    public static void setAuthCodeAdapter(ExperienceOrderDetailFragment fragment, AuthCodeAdapter adapter) {
        fragment.authCodeAdapter = adapter;
    }

    public static Handler getAuthCodeHandler(ExperienceOrderDetailFragment fragment) {
        return fragment.handler;
    }

    public static ImageView getOrderImage(ExperienceOrderDetailFragment fragment) {
        return fragment.experienceImage;
    }

    public static TextView getTitleText(ExperienceOrderDetailFragment fragment) {
        return fragment.experienceTitleText;
    }

    public static TextView getPriceText(ExperienceOrderDetailFragment fragment) {
        return fragment.experiencePriceText;
    }

    /**
     * Returns the view bound to price_total.
     */
    public static BaseItemLayout getSumPriceItem(ExperienceOrderDetailFragment fragment) {
        return fragment.totalPriceItem;
    }

    public static BaseItemLayout getNumberItem(ExperienceOrderDetailFragment fragment) {
        return fragment.numberItem;
    }

    /**
     * Returns the view bound to price_pay; the price_total view comes from getSumPriceItem.
     */
    public static BaseItemLayout getTotalPriceItem(ExperienceOrderDetailFragment fragment) {
        return fragment.payItem;
    }

    public static ScrollView getScrollView(ExperienceOrderDetailFragment fragment) {
        return fragment.scrollView;
    }
}
