/*
 * Form for adding a credential: a name, a number, and a choice between ID card (type 0) and
 * passport (type 1). createContentView inflates the layout, then initViews sets up the inputs and
 * their filters and watchers, bindListeners attaches the click handlers, and initWindow fixes the
 * keyboard mode and creates the request object. submit checks the network and validates the input
 * before it shows a modal progress dialog and sends the data through CredentialRequest with a
 * SaveIdentificationCallback. Helper classes get at the inputs, the save button and the current
 * type through the static accessors.
 */
package com.zenravio.yizhong.view.module.practice.identification;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.BaseItemInput;

import unnamed.ListBackListener;
import unnamed.CredentialRequest;
import unnamed.MessageUtils;
import unnamed.IdentificationNumberFilter;
import unnamed.IdentificationTextWatcher;
import unnamed.ImageLoader;
import unnamed.NameClearListener;
import unnamed.NetworkUtil;
import unnamed.NumberClearListener;
import unnamed.SaveIdentificationCallback;
import unnamed.NameInputFilter;

public class AddIdentificationFragment extends BaseTitleFragment implements View.OnClickListener {

    /**
     * Static, so it is computed once per process and shared by every instance, then handed to
     * NameInputFilter.
     */
    private static float inputWidth;//输入框宽度

    //姓名，证件号
    private BaseItemInput nameInput;
    private BaseItemInput numberInput;
    //证件类型，证件图标
    private RelativeLayout idcardLayout;
    private RelativeLayout passportLayout;
    private ImageView idcardIcon;
    private ImageView passportIcon;
    private TextView saveButton;

    /**
     * Every branch that depends on the type compares against 0. Any other value is treated like a
     * passport.
     */
    private int credentialType = 0; // 0 是身份证， 1 是护照
    private CredentialRequest submitRequest;


    /**
     * Static accessor for helper classes that need the current credential type.
     */
    public static int getCredentialType(AddIdentificationFragment fragment) {
        return fragment.credentialType;
    }

    /**
     * Choosing the type that is already selected does nothing. A real switch clears the typed
     * number, so a number entered for one type is never submitted under the other.
     */
    private void selectCredentialType(int u) {
        if (u != credentialType) {
            numberInput.getEditMiddleContent().setText("");
            credentialType = u;

            boolean i = credentialType == 0;
            idcardIcon.setSelected(i);
            passportIcon.setSelected(!i);
        }
    }

    private void initViews(ViewGroup container) {

        initTitleBar();

        nameInput = (BaseItemInput) findView(container, R.id.item_identification_name);
        numberInput = (BaseItemInput) findView(container, R.id.item_identification_number);

        idcardLayout = (RelativeLayout) findView(container, R.id.rl_idcard);
        passportLayout = (RelativeLayout) findView(container, R.id.rl_passport);
        idcardIcon = (ImageView) findView(container, R.id.iv_idcard);
        passportIcon = (ImageView) findView(container, R.id.iv_passport);
        saveButton = (TextView) findView(container, R.id.tv_save_credentials);

        // Must run before the name filter below is built, because that filter receives inputWidth.
        computeInputWidth();
        //证件号
        float d = getActivity().getResources().getDimension(R.dimen.address_margin_unit);
        // Adds vertical padding of five margin units above and below the number field.
        numberInput.getEditMiddleContent().setPadding(0, (int) (5 * d), 0, (int) (5 * d));

        //真实名字
        nameInput.getEditMiddleContent().setFilters(new InputFilter[]{new NameInputFilter(getActivity(), inputWidth)});
        nameInput.getEditMiddleContent().addTextChangedListener(new IdentificationTextWatcher(this,R.id.item_identification_name, nameInput.getRightImageView(), false));

        //选中身份证
        idcardIcon.setSelected(true);


        numberInput.getEditMiddleContent().setFilters(new InputFilter[]{new IdentificationNumberFilter(this)});
        numberInput.getEditMiddleContent().addTextChangedListener(new IdentificationTextWatcher(this, R.id.item_identification_number, numberInput.getRightImageView(), false));

        // The save button starts disabled and is not enabled anywhere in this class.
        saveButton.setEnabled(false);

        Paint paint = new Paint();
        paint.setTextSize(getActivity().getResources().getDimension(R.dimen.ts11));
        // Line height of text at the ts11 size, measured as descent minus ascent.
        float h = paint.descent()-paint.ascent();
        paint.measureText(getActivity().getResources().getString(R.string.credentials_select_suggest));

        ImageView icon = (ImageView) findView(container, R.id.iv_icon);

        // Moves the icon down so it lines up with the hint text. With a 30px line height and a
        // 24px drawable, the top padding is (30 - 24) / 1.5 = 4px.
        icon.setPadding(0, (int) ((h - icon.getDrawable().getIntrinsicHeight()) / 1.5), 0, 0);
    }

    public static BaseItemInput getNameInput(AddIdentificationFragment fragment) {
        return fragment.nameInput;
    }

    public static BaseItemInput getNumberInput(AddIdentificationFragment fragment) {
        return fragment.numberInput;
    }

    private void initTitleBar() {
        ((TextView) getTitleBar().titleView).setText(R.string.title_activity_add_credentials);
        getTitleBar().leftView.setOnClickListener(new ListBackListener(this));
    }

    public static TextView getSaveButton(AddIdentificationFragment fragment) {
        return fragment.saveButton;
    }

    /**
     * 绑定清除按钮、证件类型和保存按钮的点击事件
     */
    private void bindListeners() {
        nameInput.getRightImageView().setOnClickListener(new NameClearListener(this));
        numberInput.getRightImageView().setOnClickListener(new NumberClearListener(this));
        idcardLayout.setOnClickListener(this);
        passportLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void initWindow(){
        // Keeps the soft keyboard hidden when the screen opens and resizes the layout when the
        // keyboard does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // submitRequest exists only after this step, which createContentView runs before the view
        // is returned and can be clicked.
        submitRequest = new CredentialRequest();
    }

    @Override
    public View createContentView() {
        ViewGroup Container = (ViewGroup) View.inflate(getActivity(),R.layout.fragment_add_identification, null);
        initViews(Container);
        bindListeners();
        initWindow();
        return Container;
    }

    /**
     * A width already above 0 is reused. Otherwise it is the screen width minus the
     * selected-choice icon width, minus the width of "身份证" at ts3, minus 71 margin units.
     */
    private void computeInputWidth() {
        if (inputWidth > 0) {
            return;
        }
        Activity c = getActivity();
        Drawable icon = c.getResources().getDrawable(R.drawable.btn_choice_selcected);
        int[] screenSize = ImageLoader.getScreenSize(c);
        Rect m = ImageLoader.getTextBounds("身份证", c.getResources().getDimension(R.dimen.ts3));
        inputWidth = screenSize[0] - icon.getIntrinsicWidth() - m.width() - c.getResources().getDimension(R.dimen.address_margin_unit) * 71;
    }

    /**
     * Runs the checks in order: network, then name, then ID card format. The first failure shows a
     * toast and returns without sending anything.
     */
    private void submit(){
        if(!NetworkUtil.isNetworkAvailable()){
            MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
            return;
        }

        String name = nameInput.getEditMiddleContent().getText().toString();
        // Only the number is trimmed. The name is sent exactly as typed.
        String number = numberInput.getEditMiddleContent().getText().toString().trim();

        // Rejects names that are made up only of digits and spaces, such as "12 3". An empty name
        // does not match the pattern (it needs at least one character) and so passes this check.
        if(name.matches("[0-9 ]+")){
            MessageUtils.showCenterToastRes(getActivity(), R.string.add_input_correct_name);
            return;
        }

        // An ID card number must be exactly 18 characters: 17 digits followed by a digit or X/x.
        // Passport numbers get no format check here.
        if (credentialType == 0 && !number.matches("[0-9]{17}[0-9Xx]")) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.please_input_right_idcard);
            return;
        }

        SaveIdentificationCallback callback = new SaveIdentificationCallback(this);
        MessageUtils
                .showProgressDialog(getActivity(), getResources()
                        .getString(R.string.save_new_credentials), null);
        // Makes the dialog non-cancelable so it stays up until the callback handles the result.
        MessageUtils.setProgressDialogCancelable(false);
        submitRequest.saveCredential(callback,0,name,credentialType,number,0);

    }


    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save_credentials:
              submit();
                break;
            case R.id.rl_idcard:
                selectCredentialType(0);
                break;
            case R.id.rl_passport:
                selectCredentialType(1);
                break;
        }
    }


}
