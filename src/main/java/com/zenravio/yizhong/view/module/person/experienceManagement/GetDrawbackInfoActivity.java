/*
 * Lets the user apply for a refund on an order: it shows the order name, the refund sum and the
 * refund route, offers a list of reasons plus a free-text field, and submits the choice. initView
 * binds the views and gives the reason list its adapter and layout manager. initData reads the
 * order number from the intent and calls onRefresh, which fetches the refund info for
 * DrawbackInfoCallback to pass back through setDrawbackInfo. Submitting checks the network and
 * that a reason exists, shows a progress dialog and hands the reply to DrawbackSubmitCallback. The
 * static accessors let those callbacks and MaxLengthWatcher reach the private views.
 */
package com.zenravio.yizhong.view.module.person.experienceManagement;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.DrawbackInfo;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.DrawbackInfoApi;
import unnamed.ApplyRequestApi;
import unnamed.ReasonAdapter;
import unnamed.MaxLengthWatcher;
import unnamed.DrawbackSubmitCallback;
import unnamed.DrawbackInfoCallback;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;

public class GetDrawbackInfoActivity extends BaseToolbarActivity implements View.OnClickListener, OnLoadListener {
    private static final String TAG = GetDrawbackInfoActivity.class.getSimpleName();
    private TextView submitButton;
    private TextView orderNameText;
    private TextView sumText;
    private TextView wayOriginalText;
    private TextView reasonTitleText;
    private RecyclerView reasonList;
    private EditText reasonEditText;
    /**
     * Zero here means "no size", so applySpan adds no size span wherever this is passed.
     */
    private final int initialValue = 0;
    private String orderSn;
    private ReasonAdapter reasonAdapter;
    private DrawbackInfoApi drawbackInfoApi;

    /**
     * Wraps the string in a spannable and colors and sizes the range start..region, start included
     * and end excluded; a color or size of 0 skips that span.
     */
    private void applySpan(TextView textView, String string, int color, int textSize, int start, int region) {
        SpannableString spannableString = new SpannableString(string);
        if (color != 0) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(color)), start, region, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (textSize != 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(textSize), false), start, region, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * join picks which part is styled: true styles string1, false styles string2. Example: "Sum: "
     * (5 chars) plus "30元" (3 chars) with join false spans 5 to 8, so only the amount is colored.
     */
    private void setSpannedText(TextView view, String string1, String string2, int color, int textSize, boolean join) {
        if (join) {
            applySpan(view, string1 + string2, color, textSize, 0, string1.length());
        } else {
            applySpan(view, string1 + string2, color, textSize, string1.length(), string1.length() + string2.length());
        }
    }

    private void bindDrawbackInfo(DrawbackInfo info) {
        // All three rows pass initialValue as the size, so only the color changes.
        setSpannedText(orderNameText, getString(R.string.experience_order_name), info.orderInfo.kind.title, R.color.nc3_gray, initialValue, false);

        // The sum is shown with 元 appended and gets the same color as the refund route line.
        setSpannedText(sumText, getString(R.string.experience_order_drawback_sum), info.orderInfo.sumPrice + "元", R.color.nc8_coffeeyellow, initialValue, false);

        String message = getString(R.string.experience_order_drawback_way_original);
        // Colors the message from its fifth character to the end, leaving the first four plain.
        applySpan(wayOriginalText, message, R.color.nc8_coffeeyellow, initialValue, 4, message.length());

    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_get_drawback_info, null);
    }

    @Override
    protected void initData() {
        orderSn = getIntent().getStringExtra("drawback_order_sn");
        drawbackInfoApi = new DrawbackInfoApi();
        onRefresh();
    }

    @Override
    protected void initListener() {
        // Uses views found in initView, so initView must run before this.
        getLoadingPager().setLoadListener(this);
        submitButton.setOnClickListener(this);
        // The watcher gets the activity and reaches the edit box through getReasonEdit.
        reasonEditText.addTextChangedListener(new MaxLengthWatcher(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle(getResources().getString(R.string.experience_order_drawback_title));
    }

    @Override
    protected void initView() {
        submitButton = (TextView) findViewById(R.id.tv_submit_drawback);
        orderNameText = (TextView) findViewById(R.id.tv_drawback_order_name);
        sumText = (TextView) findViewById(R.id.tv_drawback_sum);
        wayOriginalText = (TextView) findViewById(R.id.tv_drawback_way_original);
        reasonTitleText = (TextView) findViewById(R.id.tv_drawback_reason_title);
        reasonList = (RecyclerView) findViewById(R.id.rv_drawback_reason_list);
        reasonEditText = (EditText) findViewById(R.id.et_drawback_reason_other);

        reasonAdapter = new ReasonAdapter();
        reasonList.setAdapter(reasonAdapter);

        // The adapter supplies its own layout manager for the grid of reasons.
        FullyGridLayoutManagerNew layoutManager = reasonAdapter.getLayoutManager(this);
        reasonList.setLayoutManager(layoutManager);
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_drawback:
                if (!NetworkUtil.isNetworkAvailable()) {
                    MessageUtils.showCenterToastRes(this, R.string.not_network);
                    return;
                }
                int drawbackId = reasonAdapter.getSelectedId();
                String reason = reasonEditText.getText().toString().trim();
                // A selected id of 0 means no reason was picked; the request goes on if either an
                // id is picked or the trimmed text is non-blank, so id 0 with text of only spaces
                // is refused.
                if (drawbackId == 0 && TextUtils.isEmpty(reason)) {
                    MessageUtils.showCenterText(this, "请选择或输入退款原因");
                    return;
                }

                MessageUtils.showProgressDialog(this, "正在提交退款申请", null);

                ApplyRequestApi applyRequestApi = new ApplyRequestApi();
                // orderSn, the chosen id (possibly 0) and the trimmed text are sent together; the
                // callback handles the reply.
                applyRequestApi.submitApplication(orderSn, drawbackId, reason, new DrawbackSubmitCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        drawbackInfoApi.fetchDrawbackInfo(orderSn, new DrawbackInfoCallback(this));
    }

    // accessors used by the refund callbacks and the length watcher

    public static void setDrawbackInfo(GetDrawbackInfoActivity activity, DrawbackInfo info) {
        activity.bindDrawbackInfo(info);
    }

    public static ReasonAdapter getReasonAdapter(GetDrawbackInfoActivity activity) {
        return activity.reasonAdapter;
    }

    public static RecyclerView getReasonList(GetDrawbackInfoActivity activity) {
        return activity.reasonList;
    }

    public static EditText getReasonEdit(GetDrawbackInfoActivity activity) {
        return activity.reasonEditText;
    }
}
