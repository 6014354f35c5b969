/*
 * Collects the extra data a purchase needs in a one-column list built from the shared PurchaseInfo
 * and shown by AdditionAdapter: delivery address, one identity slot per unit and free-text fields.
 * Row clicks go to FieldClickListener, and setEditTarget records which field, identity slot and
 * row a picker result belongs to. onActivityResult stores the picked address or identity into that
 * field and redraws one row. The static bridges at the bottom give the listener classes access to
 * validation, the order callback, buyCount and PurchaseInfo. After any pick, back asks for
 * confirmation before leaving.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.AdditionalFieldDownload;
import com.zenravio.yizhong.data.bean.Address;
import com.zenravio.yizhong.data.bean.Identification;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.IdentificationStore;
import unnamed.PurchaseInfo;
import unnamed.AddressStore;
import unnamed.AdditionOrderListener;
import unnamed.CommitClickListener;
import unnamed.ValueChangeListener;
import unnamed.FieldClickListener;
import unnamed.BackConfirmListener;
import unnamed.AdditionAdapter;
import unnamed.FieldClickHandler;
import unnamed.ValueChangeHandler;
import unnamed.MessageUtils;
import unnamed.RemindInfo;
import unnamed.IdListFormatter;

public class AdditionActivity extends BaseToolbarActivity {
    private RecyclerView recyclerView;
    private TextView commitButton;
    private AdditionAdapter adapter;
    private PurchaseInfo purchaseInfo;
    private ValueChangeHandler valueListener;
    private FieldClickHandler clickListener;
    /**
     * Index into purchaseInfo.getFields() of the field a picker was opened for; while it is -1,
     * onActivityResult ignores RESULT_OK results.
     */
    private int editIndex = -1;
    /**
     * Slot inside an identity field's list that a picked identification replaces.
     */
    private int identityIndex = -1;
    /**
     * Adapter row to redraw after a pick; it is kept separately from the field index.
     */
    private int changedPosition = -1;
    /**
     * Quantity set from outside through setBuyCount; it is multiplied by the unit count when
     * reporting all_buy_num.
     */
    private int buyCount = 0;
    /**
     * Set once a picked address or identity has been stored; it makes onBackPressed ask before
     * leaving.
     */
    private boolean changed = false;
    private ApiCallback<Order> orderListener = new AdditionOrderListener(this);

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_addition, null);
    }

    @Override
    protected void initData() {
        purchaseInfo = PurchaseInfo.getInstance();
        // The adapter gets valueListener and clickListener as they are at this moment; both are
        // assigned in initListener, so they are non-null here only if initListener has already
        // run.
        adapter = new AdditionAdapter(purchaseInfo.getAdditionals(), purchaseInfo.getUnitCount(), valueListener);
        adapter.setFieldClickHandler(clickListener);
        adapter.setFields(purchaseInfo.getFields());
        recyclerView.setAdapter(adapter);
        // A one-column vertical grid, so each field fills a full-width row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initListener() {
        commitButton.setOnClickListener(new CommitClickListener(this));
        valueListener = new ValueChangeListener(this);
        clickListener = new FieldClickListener(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle("必填资料");
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        commitButton = (TextView) findViewById(R.id.tv_commit_order);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are applied only after setEditTarget has recorded which field they belong
        // to.
        if (resultCode == Activity.RESULT_OK && editIndex != -1) {
            switch (requestCode) {
                // Address picker: the returned index (0 if absent) selects an AddressStore entry,
                // which becomes the field's data; validateFields later turns it into the address
                // id.
                case 343:
                    int index = data.getIntExtra("result_address_index", 0);
                    AdditionalFieldDownload field = (AdditionalFieldDownload) purchaseInfo.getFields().get(editIndex);
                    field.data = AddressStore.getInstance().get(index);
                    adapter.notifyItemChanged(changedPosition);
                    changed = true;
                    break;
                // Identity picker: the picked identification replaces the slot at identityIndex,
                // so the list size and the order of the other slots stay the same.
                case 344:
                    index = data.getIntExtra("result_idcard_index", 0);
                    Identification identification = (Identification) IdentificationStore.getInstance().get(index);
                    field = (AdditionalFieldDownload) purchaseInfo.getFields().get(editIndex);
                    List<Identification> list = (List<Identification>) field.data;
                    list.remove(identityIndex);
                    list.add(identityIndex, identification);
                    adapter.notifyItemChanged(changedPosition);
                    changed = true;
                    break;

            }
        } else if (resultCode == 4) {
            if (data == null) {
                data = new Intent();
            }
            // Result code 4 reports the total quantity back, e.g. unit count 2 and buyCount 3 give
            // all_buy_num 6, but this screen stays open; an empty result gets a fresh Intent so
            // the extra can be attached.
            data.putExtra("all_buy_num", purchaseInfo.getUnitCount() * buyCount);
            setResult(352, data);
        } else if (resultCode == 564) {
            // Result code 564 passes the same total on as 353 and also closes this screen.
            data.putExtra("all_buy_num", purchaseInfo.getUnitCount() * buyCount);
            setResult(353, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is needed only after a pick changed a field; BackConfirmListener handles
        // the user's answer.
        if (changed) {
            RemindInfo config = new RemindInfo();
            config.message = "返回后填写的内容将被清空，确定返回吗？";
            config.confirmText = getResources().getString(R.string.str_confirm);
            config.cancelText = getResources().getString(R.string.str_cancel);
            MessageUtils.showRemindDialog(this, config, new BackConfirmListener(this));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检查各字段是否已填写并写入提交值, 未填写时直接toast提示
     *
     * @return 全部字段有效时返回true
     */
    private boolean validateFields() {
        boolean valid = false;
        String msg = "";
        // Fields are checked in list order, and the first incomplete one ends the walk. When false
        // is returned, the values of earlier fields have already been written.
        for (AdditionalFieldDownload item : purchaseInfo.getFields()) {
            switch (item.type) {
                case 2: // 收货地址
                    // An address field is complete once a picker stored an Address; its id becomes
                    // the submitted value as text.
                    if (item.data == null) {
                        msg = getResources().getString(R.string.choose_address);
                    } else {
                        Address add = (Address) item.data;
                        item.value = "" + add.id;
                    }
                    break;
                case 3: // 身份证
                    List<Identification> identificationList = (List<Identification>) item.data;
                    List<Integer> numbers = new ArrayList<>();
                    // Every identity slot must hold a real identification. A slot still carrying
                    // DEFAULT_ID stops the loop and reports its 1-based number, e.g. the second
                    // slot gives 2. The joined id list is written only when the last slot is
                    // reached, so an empty list gets neither a value nor a message.
                    for (int i = 0; i < identificationList.size(); i++) {
                        Identification one = identificationList.get(i);
                        if (one.id == Identification.DEFAULT_ID) {
                            msg = String.format(getResources().getString(R.string.input_identity), i + 1);
                            break;
                        }
                        numbers.add(one.id);
                        if (i == identificationList.size() - 1) {
                            IdListFormatter idstring = new IdListFormatter();
                            item.value = idstring.format(numbers);
                        }
                    }
                    break;
                case 4: // 自定义字段
                    // Custom fields never produce a message; blank input just clears the value.
                    if (item.data != null && !TextUtils.isEmpty((String) item.data)) {
                        item.value = (String) item.data;
                    } else {
                        item.value = null;
                    }
                    break;
            }

            // msg is not reset between fields, so once it is set the method returns at this check.
            if (!TextUtils.isEmpty(msg)) {
                MessageUtils.showCenterText(this, msg);
                return valid;
            }
        }
        valid = true;
        return valid;
    }

    @Override
    protected String onSetPageName() {
        return "必填信息页";
    }

    /**
     * Static bridges let the separate listener classes reach this activity's private members.
     */
    public static boolean validate(AdditionActivity activity) {
        return activity.validateFields();
    }

    public static ApiCallback<Order> getOrderListener(AdditionActivity activity) {
        return activity.orderListener;
    }

    public static void setBuyCount(AdditionActivity activity, int buyCount) {
        activity.buyCount = buyCount;
    }

    /**
     * Remembers which field (and identity slot) a picker was opened for, and the row to redraw.
     */
    public static void setEditTarget(AdditionActivity activity, int editIndex, int identityIndex, int position) {
        activity.editIndex = editIndex;
        activity.identityIndex = identityIndex;
        activity.changedPosition = position;
    }

    public static PurchaseInfo getPurchaseInfo(AdditionActivity activity) {
        return activity.purchaseInfo;
    }
}
