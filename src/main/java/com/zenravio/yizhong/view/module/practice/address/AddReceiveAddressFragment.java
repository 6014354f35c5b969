/*
 * Form for adding a delivery address: name, phone, a region chosen in a picker, and a detail line.
 * Values are gathered in addressParams, which starts with every key present and is passed whole to
 * AddressRequest.submit. Listener classes get the inputs and this map through the static
 * accessors, and call refreshSaveButton so the save button is enabled only once no value in the
 * map is empty. createContentView runs initViews before bindListeners because the listeners attach
 * to views found there. On save, the fields are checked locally, then a non-cancelable progress
 * dialog is shown and the request is sent.
 */
package com.zenravio.yizhong.view.module.practice.address;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.BaseItemInput;

import java.util.HashMap;
import java.util.Map;

import unnamed.AddressRequest;
import unnamed.AddressSubmitCallback;
import unnamed.AddressTextWatcher;
import unnamed.ImageLoader;
import unnamed.LengthLimitFilter;
import unnamed.NameClearListener;
import unnamed.NameInputFilter;
import unnamed.ListBackListener;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;
import unnamed.PhoneClearListener;
import unnamed.RegionConfirmListener;
import unnamed.RegionDataManager;
import unnamed.RegionPicker;
import unnamed.RegionSelectListener;
import unnamed.UserManager;

public class AddReceiveAddressFragment extends BaseTitleFragment implements View.OnClickListener {

    /** 姓名输入框 */
    private BaseItemInput nameItem;
    /** 手机号输入框 */
    private BaseItemInput phoneItem;
    /** 选择省份城市 */
    private TextView provCityView;
    /** 输入详细地址 */
    private EditText detailAddressEdit;
    /** 保存地址 */
    private TextView saveButton;
    /** 请求数据 */
    private AddressRequest addressRequest;
    /** 收货地址参数 */
    private Map<String, String> addressParams;
    /** 输入框的宽度 */
    private static float inputWidth;

    /** 供监听类访问姓名输入框 */
    public static BaseItemInput getNameItem(AddReceiveAddressFragment fragment) {
        return fragment.nameItem;
    }

    /** 供监听类访问收货地址参数 */
    public static Map<String, String> getAddressParams(AddReceiveAddressFragment fragment) {
        return fragment.addressParams;
    }

    /** 供监听类访问手机号输入框 */
    public static BaseItemInput getPhoneItem(AddReceiveAddressFragment fragment) {
        return fragment.phoneItem;
    }

    /** 供监听类访问省份城市控件 */
    public static TextView getProvCityView(AddReceiveAddressFragment fragment) {
        return fragment.provCityView;
    }

    /** 供监听类刷新保存按钮状态 */
    public static void refreshSaveButton(AddReceiveAddressFragment fragment) {
        fragment.updateSaveButtonState();
    }

    @Override
    public View createContentView() {
        final ViewGroup view = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_add_receive_address, null);
        initViews(view);
        bindListeners();
        initData();
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {
        // do nothing
    }

    private void initViews(ViewGroup view) {
        initTitleBar();
        nameItem = (BaseItemInput) findView(view, R.id.item_user_name);
        phoneItem = (BaseItemInput) findView(view, R.id.item_user_phone);
        provCityView = (TextView) findView(view, R.id.tv_prov_city_prop);
        detailAddressEdit = (EditText) findView(view, R.id.et_detail_address);
        saveButton = (TextView) findView(view, R.id.tv_save_user_address);

        //根据屏幕宽度对姓名最多可输入字数
        computeInputWidth();
        //姓名设置最大可输入字数与单行显示
        nameItem.getEditMiddleContent().setSingleLine();
        // The name filter receives the pixel width computed just above, so the number of name
        // characters allowed depends on the screen width rather than a fixed count.
        nameItem.getEditMiddleContent().setFilters(new InputFilter[]{new NameInputFilter(getActivity(),inputWidth)});
        //设置手机号只能输入数字
        phoneItem.getEditMiddleContent().setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone at 11 characters, the exact length submitAddress requires.
        phoneItem.getEditMiddleContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //设置详细地址的最大可输出字数
        detailAddressEdit.setFilters(new InputFilter[]{new LengthLimitFilter(50)});

        // Starts disabled because initData fills the name, region and detail values with empty
        // strings.
        saveButton.setEnabled(false);
    }

    private void initTitleBar() {
        final TextView txtView = (TextView)getTitleBar().titleView;
        txtView.setText(R.string.title_activity_add_receive_address);
        getTitleBar().leftView.setOnClickListener(new ListBackListener(this));
    }

    private void bindListeners() {
        provCityView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameItem.getRightImageView().setOnClickListener(new NameClearListener(this));
        phoneItem.getRightImageView().setOnClickListener(new PhoneClearListener(this));
        // Each watcher gets the id of its field and that field's clear icon. The detail field has
        // no clear icon, so it passes null.
        nameItem.getEditMiddleContent().addTextChangedListener(new AddressTextWatcher(this, nameItem.getId(), nameItem.getRightImageView(), false));
        phoneItem.getEditMiddleContent().addTextChangedListener(new AddressTextWatcher(this, phoneItem.getId(), phoneItem.getRightImageView(), false));
        detailAddressEdit.addTextChangedListener(new AddressTextWatcher(this, detailAddressEdit.getId(), null, false));
    }

    private void initData() {
        // The mode is set on the host activity's window, so the window resizes for the keyboard
        // and the keyboard stays hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addressRequest = new AddressRequest();
        addressParams = new HashMap<String, String>();
        //默认地址Id为0
        addressParams.put("add_id", "0");
        //姓名
        addressParams.put("name", "");
        //电话
        addressParams.put("phone", "");
        //省份
        addressParams.put("province", "");
        //城市
        addressParams.put("city", "");
        //区
        addressParams.put("proper", "");
        //详细情况
        addressParams.put("full_add", "");
        //类型
        addressParams.put("type", "0");

        //初始化手机号码
        String phoneNumber = UserManager.getInstance().getUser().mobiNum;
        // When the user still needs to bind a phone, both the map entry and the field are left
        // empty, which keeps the save button disabled.
        addressParams.put("phone", UserManager.getInstance().getUser().isNeedBind() ? "" : phoneNumber);
        phoneItem.getEditMiddleContent().setText(UserManager.getInstance().getUser().isNeedBind() ? "" : phoneNumber);
    }

    private void computeInputWidth() {
        // inputWidth is static, so it is measured once and reused by later instances. A result of
        // zero or less is measured again next time.
        if(inputWidth > 0) {
            return;
        }
        Drawable drawable =  getActivity().getResources().getDrawable(R.drawable.btn_choice_selcected);
        int[] screenWidth = ImageLoader.getScreenSize(getActivity());

        Rect bounds = ImageLoader.getTextBounds("150608605680", getActivity().getResources().getDimension(R.dimen.ts3));

        // Subtracts the choice icon's width, the width of a fixed sample string at size ts3, and
        // 71 margin units from the screen width. For example, 1080 − 60 − 300 − 71×3 = 507 px.
        inputWidth = screenWidth[0] - drawable.getIntrinsicWidth() - bounds.width() - 71 * getActivity().getResources().getDimension(R.dimen.address_margin_unit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prov_city_prop:
                showRegionPicker();
                break;
            case R.id.tv_save_user_address:
                submitAddress();
                break;
            default:
                break;
        }
    }

    private void showRegionPicker() {
        // The same three-slot array goes to both the select listener and the confirm listener, so
        // selections made in the picker are visible when the user confirms.
        final String[] selectedIds = new String[3];
        // Region data is loaded before the picker is created.
        RegionDataManager.getInstance().loadRegions();
        RegionSelectListener selectListener = new RegionSelectListener(this, selectedIds) ;
        RegionPicker picker = RegionPicker.create(getActivity(), selectListener);
        picker.show(new RegionConfirmListener(this,selectedIds));
    }

    private void updateSaveButtonState() {
        // Enabled only when no value equals the empty string. Right after initData, name,
        // province, city, proper and full_add are all "", so the button stays off until each has
        // been filled.
        saveButton.setEnabled(!addressParams.containsValue(""));
    }

    private void submitAddress() {
        // The offline check comes before the fields are read, so a failed attempt leaves
        // addressParams unchanged.
        if(!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
            return;
        }
        // The name is stored exactly as typed, while phone and detail are trimmed.
        addressParams.put("name",nameItem.getEditMiddleContent().getText().toString());
        addressParams.put("phone", phoneItem.getEditMiddleContent().getText().toString().trim());
        addressParams.put("full_add", detailAddressEdit.getText().toString().trim());


        // The whole name must not consist only of digits and spaces. For example, "12 3" is
        // rejected, while "Li 3" passes.
        if (addressParams.get("name").matches("[0-9 ]+")) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.add_input_correct_name);
            return;
        } else if (!addressParams.get("phone").matches("^1[0-9]+")
                || addressParams.get("phone").length() != 11) {
            // Reached when the phone does not start with 1 followed only by digits, or is not 11
            // characters long. For example, "13800138000" passes, while "23800138000" and
            // "1380013800" fail.
            MessageUtils.showCenterToastRes(getActivity(), R.string.add_input_correct_phone);
            return;
        }
        AddressSubmitCallback submitCallback = new AddressSubmitCallback(this);
        MessageUtils.showProgressDialog(getActivity(), getResources().getString(R.string.save_new_addressing), null);
        // Set after showing, so the user cannot dismiss the dialog while the request is pending.
        MessageUtils.setProgressDialogCancelable(false);
        addressRequest.submit(submitCallback, addressParams);
    }
}
