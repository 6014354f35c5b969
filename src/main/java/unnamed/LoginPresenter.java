/*
 * Runs the login screens' requests. Phone login, registration, password change, mobile binding and
 * the QQ, WEIXIN and SINA logins go through UserManager or ThirdPartyLogin, guarded by a loading
 * flag and a progress dialog. SMS code requests drive a per-second Timer countdown whose ticks
 * reach the UI thread through CountdownTask and CountdownUiRunnable. Callbacks read context and
 * api back from here. context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.User;

import java.util.Timer;
import java.util.TimerTask;

public class LoginPresenter {
    Context context;
    UserManager api;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the SMS countdown. It is written by sendSmsCode and the Timer thread and
     * read on the UI thread.
     */
    int countdown;

    /**
     * True from showLoading until the dialog's dismiss listener clears it; while it is true,
     * checkNetworkAndLock refuses new requests.
     */
    boolean loading = false;

    public LoginPresenter(Context context) {
        this.context = context;
        api = UserManager.getInstance();
    }

    void saveUser(User user) {
        GpsPrefs.saveUser(context, user);
    }

    /**
     * Order matters: the user is saved and the result is set before finish, so the caller receives
     * result 1299 with result_key_is_success.
     */
    void finishLoginWithResult(User user, int successResId) {
        saveUser(user);
        MessageUtils.showCenterToastRes(context, successResId);
        setResultSuccess();
        ((Activity) context).finish();
    }

    private void doThirdPartyLogin(final Platform thirdPartyType) {
        if (checkNetworkAndLock()) {
            // For WEIXIN, the loading dialog is closed after 2000 through a Handler on the calling
            // thread's looper, whether or not the login has answered.
            ThirdPartyLogin.getInstance(thirdPartyType, (Activity) context).login(new ThirdPartyLoginCallback(this, thirdPartyType));

            if (thirdPartyType == Platform.WEIXIN) {// 微信登录时延时关闭加载框
                new Handler().postDelayed(new LoginLoadingHideRunnable(this), 2000);
            }
        }
    }

    private void startCountdown(final CodeCountdownCallback listener) {
        // A cancelled Timer cannot be reused, so a new one is made each time. The task is only
        // created here; sendSmsCode schedules it.
        cancelCountdown();
        timer = new Timer();
        timerTask = new CountdownTask(this, listener);
    }

    /**
     * 检查网络连接与是否已锁定加载：网络不连接则提醒并返回false，
     * 已锁定则直接返回false，否则锁定加载并返回true
     */
    private boolean checkNetworkAndLock() {
        // The flag is tested before the network, so repeat taps while loading do nothing and show
        // no toast.
        if (loading) return false;
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(context, R.string.not_network);
            return false;
        } else {
            showLoading();
            return true;
        }
    }

    final void showLoading() {
        MessageUtils.showProgressDialogRes(context, R.string.login_loading, new LoadingDismissListener(this));
        loading = true;
    }

    final void hideLoading() {
        MessageUtils.dismissProgressDialog();
    }

    private void setResultSuccess() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_key_is_success", true);
        ((Activity) context).setResult(1299, resultIntent);

    }

    public void loginByQq() {
        doThirdPartyLogin(Platform.QQ);
    }

    public void getImageCode(final CodeCountdownCallback countdownListener) {
        api.requestImgCode(new GetImageCodeCallback(this, countdownListener));
    }

    public void login(String phone, String pwd) {
        if (checkNetworkAndLock()) {
            api.loginByPhone(phone, pwd, new LoginResultHandler(this, R.string.login_success, R.string.login_fail));
        }
    }

    public void sendSmsCode(String phone, String imgCode, final CodeCountdownCallback listener) {
        // Trace: the counter starts at 60, and the first tick runs at once, lowering it to 59,
        // then one tick per second follows. onTick(0) comes on the 60th tick, and the 61st reaches
        // -1 and resets. This path does not go through checkNetworkAndLock, so no loading dialog
        // is shown.
        countdown = 60;
        startCountdown(listener);
        timer.schedule(timerTask, 0, 1000);
        api.verifyPhone(phone, imgCode, new SmsCodeCallback(this, listener));
    }

    public void register(String phone, String pwd, String code) {
        if (checkNetworkAndLock()) {
            api.signUpByPhone(phone, pwd, code, new LoginResultHandler(this, R.string.register_success, R.string.register_fail));
        }
    }

    public void loginByWeixin() {
        doThirdPartyLogin(Platform.WEIXIN);
    }

    public void changePassword(String phone, String pwd, String code) {
        if (checkNetworkAndLock()) {
            api.changePassword(phone, pwd, code, new LoginResultHandler(this, R.string.change_pwd_success, R.string.change_pwd_fail));
        }
    }

    public void loginBySina() {
        doThirdPartyLogin(Platform.SINA);
    }

    public void bindMobile(String phone, String pwd, String code) {
        if (checkNetworkAndLock()) {
            api.bindAccount(phone, pwd, code, new LoginResultHandler(this, R.string.bind_success, R.string.bind_fail));
        }
    }

    /**
     * 取消倒计时：非重置，倒计时将从头开始
     */
    public void cancelCountdown() {
        // Does nothing when no countdown is running; after it, the next sendSmsCode starts again
        // from 60.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
