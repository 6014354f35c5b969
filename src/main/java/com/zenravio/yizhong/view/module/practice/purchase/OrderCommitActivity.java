/*
 * Order form for the practice held in PracticeCache: it lists the practice's kinds, preselects the
 * first one with stock, and keeps the count and total in step as the user adds or removes units.
 * Each change stays within the kind's stock and purchase limit. Committing checks network and
 * stock, then sends the kind id and count through OrderCreateApi behind a non-cancelable progress
 * dialog. Results from the payment screen either reset the form (code 4) or open the order detail
 * and close it (code 564). count, totalPrice and the button states must change together, through
 * resetQuantity, increaseCount and decreaseCount.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Kind;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.OrderCreateApi;
import unnamed.PracticeCache;
import unnamed.OrderCommitCallback;
import unnamed.KindDividerDecoration;
import unnamed.KindAdapter;
import unnamed.ActivityNavigator;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;

public class OrderCommitActivity extends BaseToolbarActivity {
    public static final String TAG = OrderCommitActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private ImageView addButton;
    private TextView countText;
    private ImageView deleteButton;
    private TextView commitButton;
    private TextView totalPriceText;
    private List<Kind> kinds;
    private KindAdapter kindAdapter;
    private int count;
    private double totalPrice;
    /**
     * Formats a price with two decimals, for example 12.5 becomes ¥12.50.
     */
    private String priceFormat = "¥%1$.2f";
    /**
     * Takes a remaining stock count; used only through getRemainFormat.
     */
    private String remainFormat = "仅剩%d个";
    private OrderCreateApi orderService;
    /**
     * Built at field initialisation with this activity, so the callback exists before any order is
     * sent.
     */
    private ApiCallback<Order> orderCallback = new OrderCommitCallback(this);

    private SpannableString applyStrikethrough(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Writes the status onto the practice PracticeCache returns; PracticeWebActivity shows status
     * 1 as sold out.
     */
    private void setPracticeStatus(int statusCode) {
        final Practice practice = PracticeCache.getCachedPractice();
        practice.status = statusCode;
    }

    /**
     * Returns the index of the first kind with stock, or -1 when every kind is sold out or the
     * list is empty.
     */
    private int findAvailableKindIndex() {
        for (int i = 0; i < kinds.size(); i++) {
            if (kinds.get(i).surplusNum > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads kinds at selectedIndex, so it needs a non-empty kinds list.
     */
    private boolean isSelectedKindAvailable() {
        Kind selectKind = kinds.get(selectedIndex);
        return selectKind.surplusNum > 0;
    }

    private void submitOrder() {
        MessageUtils.showProgressDialog(this, getResources().getString(R.string.committing_order), null);
        // The dialog cannot be dismissed while the order request runs, which keeps the user from
        // submitting twice.
        MessageUtils.setProgressDialogCancelable(false);
        Kind selectKind = kinds.get(selectedIndex);
        orderService.createOrder(selectKind.id, count, orderCallback);
    }

    private void decreaseCount() {
        // One is the minimum count; a remove tap does nothing there.
        if (count == 1) {
            return;
        }
        Kind oldKind = kinds.get(selectedIndex);
        count--;
        // totalPrice moves by one unit price per step instead of being recomputed, so it stays
        // right only if every change goes through these methods or resetQuantity. Example: three
        // units at 20.0 make 60.0, and one removal makes 40.0.
        totalPrice -= oldKind.price.current;
        addButton.setEnabled(count < oldKind.surplusNum);
        deleteButton.setEnabled(count != 1);
        refreshCountAndPrice();
    }

    private void increaseCount() {
        Kind oldKind = kinds.get(selectedIndex);
        // The purchase limit is checked first while stock remains: with stock 5, limit 2 and count
        // 2 the limit message shows and nothing changes.
        if (count < oldKind.surplusNum && count == oldKind.limitedPurchase) {
            MessageUtils.showCenterText(this, getResources().getString(R.string.buy_limited));
            return;
        }
        // When count already equals stock, for example stock 2 and limit 5 at count 2, the add
        // button is disabled instead of counting higher.
        if (count == oldKind.surplusNum) {
            addButton.setEnabled(false);
            return;
        }
        count++;
        totalPrice += oldKind.price.current;
        deleteButton.setEnabled(count > 1);
        refreshCountAndPrice();
    }

    private void refreshCountAndPrice() {
        totalPriceText.setText(String.format(priceFormat, (double) totalPrice));
        countText.setText(String.valueOf(count));
    }

    /**
     * Returns to one unit of the selected kind at its current price and re-enables both buttons;
     * also reachable from outside through resetSelectionState.
     */
    private void resetQuantity() {
        count = 1;
        Kind preKind = kinds.get(selectedIndex);
        totalPrice = preKind.price.current;
        addButton.setEnabled(true);
        deleteButton.setEnabled(true);
        refreshCountAndPrice();
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_commit, null);
    }

    @Override
    protected void initData() {
        super.initData();
        orderService = new OrderCreateApi();
        // Count starts at one, so removing is disabled until a unit is added; this relies on the
        // views found in initView.
        deleteButton.setEnabled(false);
        Practice practice = PracticeCache.getCachedPractice();
        kinds = practice.kinds;
        if (kinds != null && kinds.size() != 0) {
            // With every kind sold out the first stays selected, so the form shows it sold out.
            selectedIndex = Math.max(findAvailableKindIndex(), 0);
            resetQuantity();
        }
        // The custom manager makes the list as tall as all kinds together.
        KindGridLayoutManager layoutManager = new KindGridLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        kindAdapter = new KindAdapter(this, null);
        recyclerView.setAdapter(kindAdapter);
        KindDividerDecoration dividerDecoration = new KindDividerDecoration(this);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    protected void initListener() {
        super.initListener();
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle(getResources().getString(R.string.practice_commit_order));
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.rv_order);
        addButton = (ImageView) findViewById(R.id.iv_add_num);
        countText = (TextView) findViewById(R.id.tv_buy_num);
        deleteButton = (ImageView) findViewById(R.id.iv_delete_num);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        commitButton = (TextView) findViewById(R.id.tv_commit_order);
    }

    @Override
    public boolean isNeedLoadingPage() {
        return false;
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is what OrderPayActivity sets when the user backs out of paying; the form resets
        // to one unit and the kind list redraws.
        if (resultCode == 4) {
            resetQuantity();
            kindAdapter.notifyDataSetChanged();
        } else if (resultCode == 564) {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", data.getStringExtra("orderSn"));
            ActivityNavigator.startActivityWithFragment(this,
                    BaseSwitchActivity.class, ExperienceOrderDetailFragment.class, bundle);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On leaving, marks the cached practice sold out when no kind has stock left.
        if (findAvailableKindIndex() == -1) {//都不可买
            setPracticeStatus(1);
        }
    }

    /**
     * Index into kinds of the chosen kind; set in initData and through setSelectedIndex, and read
     * by every quantity and submit step.
     */
    private int selectedIndex;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_delete_num:
                // Add and remove are ignored while the selected kind has no stock.
                if (!isSelectedKindAvailable()) {
                    return;
                }
                decreaseCount();
                break;
            case R.id.iv_add_num:
                if (!isSelectedKindAvailable()) {
                    return;
                }
                increaseCount();
                break;
            case R.id.tv_commit_order:
                // Network is checked before stock, so a user who is offline sees the network
                // message even for a sold-out kind.
                if (!NetworkUtil.isNetworkAvailable()) {
                    MessageUtils.showCenterText(this, getResources().getString(R.string.not_network));
                    return;
                }
                if (!isSelectedKindAvailable()) {
                    MessageUtils.showCenterText(this, getResources().getString(R.string.kind_sell_out));
                    return;
                }
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors give other classes the kinds, the selection, the format strings and the
     * adapter, plus the reset, stock and status actions.
     */
    public static List<Kind> getKinds(OrderCommitActivity activity) {
        return activity.kinds;
    }

    public static int getSelectedIndex(OrderCommitActivity activity) {
        return activity.selectedIndex;
    }

    public static void setSelectedIndex(OrderCommitActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    public static String getRemainFormat(OrderCommitActivity activity) {
        return activity.remainFormat;
    }

    public static String getPriceFormat(OrderCommitActivity activity) {
        return activity.priceFormat;
    }

    public static SpannableString strikethrough(OrderCommitActivity activity, String text, int start, int end) {
        return activity.applyStrikethrough(text, start, end);
    }

    public static KindAdapter getKindAdapter(OrderCommitActivity activity) {
        return activity.kindAdapter;
    }

    public static void resetSelectionState(OrderCommitActivity activity) {
        activity.resetQuantity();
    }

    public static int getFirstAvailableIndex(OrderCommitActivity activity) {
        return activity.findAvailableKindIndex();
    }

    public static void updateStatus(OrderCommitActivity activity, int status) {
        activity.setPracticeStatus(status);
    }
}
