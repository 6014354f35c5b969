/*
 * Shared form behind the login, phone-binding and password-reset screens. createContentView
 * inflates the subclass layout and creates the LoginPresenter. It then looks up the views, lets
 * the subclass fill the title, wires click listeners and input watchers, and fetches an image code
 * when needCode is true. Taps reach onClick, which routes to sendCode to request an SMS code or to
 * doLogin, which validates the fields and passes them to the subclass's submitLogin. Callbacks
 * built with this fragment reach its private views through the static accessors at the end, and
 * BaseTitleFragment.onDestroy calls releaseResources, which drops the presenter.
 */
package com.zenravio.yizhong.view.module.login;

import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import unnamed.BitmapUtils;
import unnamed.GetCodeCallback;
import unnamed.LoginCloseClickListener;
import unnamed.LoginCodeCallbackAdapter;
import unnamed.LoginInputWatcher;
import unnamed.LoginPresenter;
import unnamed.MessageUtils;
import unnamed.UserManager;

/**
 * 登录、绑定手机、忘记密码 界面
 *
 */
public abstract class BaseLoginFragment extends BaseTitleFragment implements View.OnClickListener {

    /**
     * Created in createContentView and set to null in releaseResources. Subclasses call it from
     * submitLogin.
     */
    protected LoginPresenter presenter;

    /**
     * Root inflated from getLayoutId; every view below is looked up inside it.
     */
    private View loginView;

    /**
     * codeEdit holds the SMS code and imgCodeEdit the picture code. doLogin reads codeEdit;
     * sendCode reads imgCodeEdit.
     */
    private EditText phoneEdit, codeEdit, imgCodeEdit;//手机号，验证码,图片验证码
    /**
     * While it is selected, sendCode ignores taps; setClickListeners starts it disabled.
     */
    private Button codeButton;
    private ImageView imgCodeImage;
    private TextView imgCodeText;
    /**
     * Disabled while the refresh animation spins and enabled again by stopRefreshAnimation.
     */
    private ImageView imgCodeRefreshButton;

    private EditText pwdEdit;// 密码
    /**
     * Its selected state means the password is currently shown as plain text.
     */
    protected View passwordEyeButton;// 密码可见

    /**
     * Public so subclasses can change it; ForgetPwdFragment hides it.
     */
    public Button loginButton;// 登录按钮

    protected View phoneClearButton, pwdClearButton, codeClearButton;
    private View imgCodeClearButton;

    //刷新图形验证码动画
    private RotateAnimation imgCodeAnimation;

    @Override
    public View createContentView() {
        getActivity().getWindow().setSoftInputMode(243);

        // Inflated without a parent. BaseTitleFragment gives it match-parent params and adds it
        // below the title bar.
        loginView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Must exist before refreshImgCode below, which calls presenter.getImageCode.
        presenter = new LoginPresenter(getActivity());

        // findViews comes first because each later step uses the views it looks up.
        findViews();
        initTitle();

        setClickListeners();
        addTextWatchers();

        // Subclasses that need no code never request an image code on creation.
        if (needCode()) {
            refreshImgCode();
        }

        return loginView;
    }


    /**
     * 设置光标位置
     */
    private void setCursorPosition(EditText editText, int pos) {
        // Focus comes first, then the caret; callers pass the text length so the caret lands at
        // the end.
        editText.requestFocus();
        editText.setSelection(pos);
    }

    private void loadImgCode() {
        // Reads the image code already cached in UserManager. Bytes that BitmapUtils cannot decode
        // show default_fail instead.
        byte[] bytes = UserManager.getInstance().getCachedImgCode().imgBytes;
        Bitmap bitmap = BitmapUtils.decode(bytes);
        if (bitmap == null) {
            imgCodeImage.setImageResource(R.drawable.default_fail);
        } else {
            imgCodeImage.setImageBitmap(bitmap);
        }
    }

    protected abstract void setTitleViews(TextView title, TextView subTitle);

    /**
     * getTitleBar is already non-null here, because BaseTitleFragment builds the title bar before
     * calling createContentView.
     */
    private void initTitle() {
        // The bar's title and right views are cast to TextView before the subclass fills them;
        // rightView serves as the subtitle.
        TextView title = (TextView) getTitleBar().titleView;
        TextView subTitle = (TextView) getTitleBar().rightView;
        setTitleViews(title, subTitle);

        getTitleBar().leftView.setOnClickListener(new LoginCloseClickListener(this));
    }

    private void findViews() {

        phoneEdit = (EditText) loginView.findViewById(R.id.login_phone_edit);
        codeEdit = (EditText) loginView.findViewById(R.id.login_code_edit);
        imgCodeEdit = (EditText) loginView.findViewById(R.id.login_img_code_edit);
        codeButton = (Button) loginView.findViewById(R.id.login_code_btn);
        imgCodeImage = (ImageView) loginView.findViewById(R.id.login_img_code_iv);
        imgCodeText = (TextView) loginView.findViewById(R.id.login_img_code_tv);
        imgCodeRefreshButton = (ImageView) loginView.findViewById(R.id.login_img_code_refresh);

        pwdEdit = (EditText) loginView.findViewById(R.id.login_pwd_edit);
        passwordEyeButton = loginView.findViewById(R.id.login_pwd_eye);
        loginButton = (Button) loginView.findViewById(R.id.login_btn);

        phoneClearButton = loginView.findViewById(R.id.login_phone_clear);
        imgCodeClearButton = loginView.findViewById(R.id.login_img_code_clear);
        pwdClearButton = loginView.findViewById(R.id.login_pwd_clear);
        codeClearButton = loginView.findViewById(R.id.login_code_clear);
    }

    /**
     * 登录页面布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否需要验证码
     */
    public abstract boolean needCode();

    /**
     * 初始化点击事件
     */
    private void setClickListeners() {
        codeButton.setOnClickListener(this);
        passwordEyeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        phoneClearButton.setOnClickListener(this);
        pwdClearButton.setOnClickListener(this);
        codeClearButton.setOnClickListener(this);
        imgCodeClearButton.setOnClickListener(this);
        imgCodeRefreshButton.setOnClickListener(this);

        // Both start disabled, and no code in this class enables them again; that is left to the
        // watchers and callbacks built with this fragment.
        loginButton.setEnabled(false);
        codeButton.setEnabled(false);
    }

    /**
     * 登录
     */
    public void doLogin() {
        String phone = phoneEdit.getText().toString();
        // Despite its name, this is the text of codeEdit, and submitLogin receives it as imgCode.
        String imgCode = codeEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();

        boolean cancel = false;
        EditText focusView = null;

        // Checks run password, then code, then phone, and each failing check shows its own toast.
        // Each failure overwrites focusView, so the last failing field gets the cursor. With an
        // empty phone and a bad password, two toasts appear and the cursor moves to the end of
        // phoneEdit.
        if (needPassword()) {
            if (TextUtils.isEmpty(pwd)) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_pwd_null);
                cancel = true;
                focusView = pwdEdit;
            } else if (!pwd.matches(getString(R.string.login_pwd_rule))) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_pwd_rule);
                cancel = true;
                focusView = pwdEdit;
            }
        }

        if (needCode()) {
            if (TextUtils.isEmpty(imgCode)) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_code_null);
                cancel = true;
                focusView = codeEdit;
            } else if (!imgCode.matches(getString(R.string.login_code_rule))) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_code_rule);
                cancel = true;
                focusView = codeEdit;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_phone_null);
            cancel = true;
            focusView = phoneEdit;
        } else if (!phone.matches(getString(R.string.login_phone_rule))) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_phone_or_pwd_rule);
            cancel = true;
            focusView = phoneEdit;
        }

        // submitLogin runs only when every check has passed.
        if (cancel) {
            setCursorPosition(focusView, focusView.getText().toString().length());
        } else {
            submitLogin(phone, imgCode, pwd);
        }
    }

    protected abstract void submitLogin(String phone, String imgCode, String pwd); // 提交登录请求

    /**
     * 是否需要密码
     */
    public boolean needPassword() {
        // Subclasses can override this to skip the password checks in doLogin.
        return true;
    }

    public void startRefreshAnimation() {
        // Built once and reused on later refreshes.
        if (imgCodeAnimation == null) {
            // One full turn around the view's centre (0.5 of its width and height) every 500 ms at
            // constant speed, repeating until cleared.
            imgCodeAnimation = new RotateAnimation(0,
                    360,
                    Animation.RELATIVE_TO_SELF,
                    0.5F,
                    Animation.RELATIVE_TO_SELF,
                    0.5F);
            imgCodeAnimation.setDuration(500);
            imgCodeAnimation.setInterpolator(new LinearInterpolator());
            imgCodeAnimation.setRepeatCount(Animation.INFINITE);
            imgCodeAnimation.setRepeatMode(0);
        }
        imgCodeRefreshButton.startAnimation(imgCodeAnimation);
        // While disabled, the refresh button ignores taps, so no second request starts during the
        // spin.
        imgCodeRefreshButton.setEnabled(false);
    }

    public void stopRefreshAnimation() {
        imgCodeRefreshButton.clearAnimation();
        imgCodeRefreshButton.setEnabled(true);
    }


    private void refreshImgCode() {
        // A detached fragment skips the request entirely, and the spinner is not started.
        if (getActivity() != null) {
            startRefreshAnimation();

            // The loading placeholder replaces the old code until the new one is loaded.
            imgCodeImage.setImageResource(R.drawable.default_loading);
            presenter.getImageCode(new LoginCodeCallbackAdapter(this));

        }
    }

    private void togglePasswordVisibility() {
        // The eye's selected state decides the direction: selected means the text is visible now,
        // so this branch hides it.
        if (passwordEyeButton.isSelected()) {
            passwordEyeButton.setSelected(false);
            // 设置EditText的密码为隐藏的
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // setInputType can reset the caret, so it is moved back to the end after each switch.
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
        } else {
            passwordEyeButton.setSelected(true);
            // 设置EditText的密码为可见的
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
        }
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void releaseResources() {
        // After this, presenter is null, so sendCode and doLogin must not run once the fragment is
        // destroyed.
        presenter.cancelCountdown();
        presenter = null;
    }

    private void addTextWatchers() {
        // Each watcher pairs one field with its clear button and an error string. The phone field
        // uses the not-a-number message; the other three share one message.
        LoginInputWatcher phoneWatcher = new LoginInputWatcher(this, phoneEdit, phoneClearButton, R.string.login_edit_err_not_num);
        LoginInputWatcher codeWatcher = new LoginInputWatcher(this, codeEdit, codeClearButton, R.string.login_edit_err_chanese);
        LoginInputWatcher imgCodeWatcher = new LoginInputWatcher(this, imgCodeEdit, imgCodeClearButton, R.string.login_edit_err_chanese);
        LoginInputWatcher pwdWatcher = new LoginInputWatcher(this, pwdEdit, pwdClearButton, R.string.login_edit_err_chanese);

        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        imgCodeEdit.addTextChangedListener(imgCodeWatcher);
        pwdEdit.addTextChangedListener(pwdWatcher);

        // The same watcher also serves as the focus listener, so one instance tracks both typing
        // and focus for its field.
        phoneEdit.setOnFocusChangeListener(phoneWatcher);
        codeEdit.setOnFocusChangeListener(codeWatcher);
        imgCodeEdit.setOnFocusChangeListener(imgCodeWatcher);
        pwdEdit.setOnFocusChangeListener(pwdWatcher);
    }

    @Override
    public void onClick(View v) {
        // Subclasses override onClick and call this first, so ids not listed here fall to default
        // and are left to them.
        switch (v.getId()) {
            case R.id.login_phone_clear:
                phoneEdit.setText(null);
                break;
            case R.id.login_img_code_clear:
                imgCodeEdit.setText(null);
                break;
            case R.id.login_img_code_refresh:
                refreshImgCode();
                break;
            case R.id.login_code_clear:
                codeEdit.setText(null);
                break;
            case R.id.login_code_btn:
                sendCode();
                break;
            case R.id.login_pwd_clear:
                pwdEdit.setText(null);
                break;
            case R.id.login_pwd_eye:
                togglePasswordVisibility(); //切换可见
                break;
            case R.id.login_btn:
                doLogin();
                break;

            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // While the code button is selected, the tap is ignored entirely, with no toast.
        if (!codeButton.isSelected()) {
            boolean cancel = false;
            EditText focusView = null;
            String phone = phoneEdit.getText().toString();
            String imgCode = imgCodeEdit.getText().toString();

            // Same pattern as doLogin: the image code is checked before the phone, so a phone
            // error takes the cursor when both fail.
            if (TextUtils.isEmpty(imgCode)) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_code_null);
                cancel = true;
                focusView = imgCodeEdit;
            } else if (!imgCode.matches(getString(R.string.login_img_code_rule))) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_img_code_rule);
                cancel = true;
                focusView = imgCodeEdit;
            }

            if (TextUtils.isEmpty(phone)) {
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_phone_null);
                cancel = true;
                focusView = phoneEdit;
            } else if (!phone.matches(getString(R.string.login_phone_rule))) {
                // The phone message here differs from the one doLogin shows for the same rule.
                MessageUtils.showCenterToastRes(getActivity(), R.string.login_edit_err_phone_rule);
                cancel = true;
                focusView = phoneEdit;
            }

            if (cancel) {
                setCursorPosition(focusView, focusView.getText().toString().length());
            } else {
                // The typed picture code is sent together with the phone number; GetCodeCallback
                // receives the result.
                presenter.sendSmsCode(phone, imgCode, new GetCodeCallback(this));
            }

        }
    }

    /**
     * These accessors hand out the fragment's live views to the helper objects built with it.
     */
    public static EditText getPhoneEdit(BaseLoginFragment fragment) {
        return fragment.phoneEdit;
    }

    public static EditText getCodeEdit(BaseLoginFragment fragment) {
        return fragment.codeEdit;
    }

    public static EditText getImgCodeEdit(BaseLoginFragment fragment) {
        return fragment.imgCodeEdit;
    }

    public static EditText getPwdEdit(BaseLoginFragment fragment) {
        return fragment.pwdEdit;
    }

    public static Button getCodeButton(BaseLoginFragment fragment) {
        return fragment.codeButton;
    }

    public static ImageView getImgCodeImage(BaseLoginFragment fragment) {
        return fragment.imgCodeImage;
    }

    public static void callLoadImgCode(BaseLoginFragment fragment) {
        fragment.loadImgCode();
    }

    public static void callSetCursorPosition(BaseLoginFragment fragment, EditText editText, int pos) {
        fragment.setCursorPosition(editText, pos);
    }

    public static void callRefreshImgCode(BaseLoginFragment fragment) {
        fragment.refreshImgCode();
    }
}
