/*
 * Holds the current user for the process and sends the account requests. Each request method
 * builds custom params with its own service code and sends them through one shared request
 * builder. Most of them store the response under REGISTER, and their callbacks then copy that
 * cached user into user and report to a StatusCallback; the image-code request and the phone check
 * are the exceptions. The platform stored on the user decides how refreshThirdPartyLogin logs in
 * again, and clearSession and logout both reset the user to an empty User.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenravio.yizhong.data.bean.ImgCodeImage;
import com.zenravio.yizhong.data.bean.User;

import java.util.HashMap;
import java.util.Map;

public class UserManager {
    public static final String TAG = UserManager.class.getSimpleName();

    private static UserManager instance;

    /**
     * Package-visible so that the login and register callbacks can replace it after a successful
     * request.
     */
    User user;
    /**
     * One request builder shared by every request method.
     */
    private ApiRequestBuilder network;

    private UserManager() {
        // The user saved at the last login, so a restart stays logged in.
        this.user = GpsPrefs.getUser(NetworkUtil.getContext());
        this.network = ApiClient.newRequestBuilder(this);
    }

    /**
     * Created lazily on the first call and then reused.
     */
    public static UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    /**
     * Clears the saved prefs as well as the in-memory user, unlike logout.
     */
    void clearSession(final Context context) {
        GpsPrefs.clear(context);
        this.user = new User();
    }

    /**
     * The password and profile requests share LoginCallback, which marks the user with platform 0.
     */
    private ApiCallback wrapCallback(final StatusCallback callback) {
        return new LoginCallback(this, callback);
    }

    void finishActivity(Context context) {
        if (context instanceof Activity) ((Activity) context).finish();
    }

    public void autoLogin(Context context, boolean flag) {
        // Only a user with no mobile number but a positive uid logs in again through a third
        // party; for example, uid "25" with an empty mobiNum triggers it.
        if (TextUtils.isEmpty(this.user.mobiNum) && Numbers.toInt(this.user.uid) > 0)
            this.refreshThirdPartyLogin(context, flag);
    }

    public void bindAccount(String account, String password, String code, StatusCallback callback) {
        // The password is sent as the MD5 hex of a fixed prefix followed by the password;
        // changePassword, loginByPhone and signUpByPhone derive it the same way.
        String hashed = UpYunClient.md5Hex("PASSWORD_SALT_PLACEHOLDER" + password);
        this.network.execute(this.network.createService(UserApi.class)
                .changePassword(this.network.buildCustomParams(null, "1011", false),
                        account, hashed, code), this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    public void bindPhone(String userId, StatusCallback callback) {
        // The user id is sent as a one-entry UserIdParams map, not as a positional argument.
        this.network.execute(this.network.createService(UserApi.class)
                .getCurrentUser(this.network.buildCustomParams(new UserIdParams(this, userId), "1010", false)),
                this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    public void changePassword(String phone, String password, String code, StatusCallback callback) {
        String hashed = UpYunClient.md5Hex("PASSWORD_SALT_PLACEHOLDER" + password);
        this.network.execute(this.network.createService(UserApi.class)
                .resetPassword(this.network.buildCustomParams(null, "1009", false),
                        phone, hashed, code), this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    public ImgCodeImage getCachedImgCode() {
        return (ImgCodeImage) DataStore.getInstance().get(RecordDataKey.IMG_CODE);
    }

    public User getCachedUser() {
        return (User) DataStore.getInstance().get(RecordDataKey.REGISTER);
    }

    public User getUser() {
        return this.user;
    }

    /**
     * Returns false for a null user, so callers need no null check.
     */
    public boolean isLoggedIn() {
        return this.user != null && this.user.isLogin();
    }

    public void loginByPhone(String phone, String password, StatusCallback callback) {
        String hashed = UpYunClient.md5Hex("PASSWORD_SALT_PLACEHOLDER" + password);
        this.network.execute(this.network.createService(UserApi.class)
                .loginByPassword(this.network.buildCustomParams(null, "1006", false),
                        phone, hashed), this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    /**
     * Resets only the in-memory user, while the user saved in GpsPrefs stays, so a newly built
     * instance would load it again.
     */
    public void logout() {
        this.user = new User();
    }

    public void refreshThirdPartyLogin(Context context, boolean flag) {
        if (context != null) {
            // Reads the platform stored by the last login callback: 1, 2 and 3 pick a third-party
            // login, and any other value clears the session.
            int platform = getInstance().getUser().platform;
            Platform platformType;
            if (platform == 2) {
                platformType = Platform.QQ;
            } else if (platform == 3) {
                platformType = Platform.WEIXIN;
            } else if (platform == 1) {
                platformType = Platform.SINA;
            } else {
                // With no known platform the session is dropped, and the activity is also finished
                // when flag is set.
                this.clearSession(context);
                if (flag) this.finishActivity(context);
                return;
            }
            // context must be an Activity here, because the cast throws otherwise; after a
            // successful login the listener finishes in the same way.
            ThirdPartyLogin.login(platformType, (Activity) context)
                    .setListener(new ThirdPartyLoginListener(this, context, flag));
        }
    }

    public void register(int platform, String openId, String accessToken, String unionId,
                         String extra, StatusCallback callback) {
        RegisterCallback registerCallback = new RegisterCallback(this, platform, callback);
        Map<String, String> params = new HashMap<>();
        // The platform number is sent as pf_type, and RegisterCallback later stores it on the
        // user.
        params.put("pf_type", "" + platform);
        params.put("openid", openId);
        params.put("token", extra);
        this.network.execute(this.network.createService(UserApi.class)
                .refreshUser(this.network.buildCustomParams(params, "1003", false)), registerCallback, RecordDataKey.REGISTER);
    }

    public void requestImgCode(StatusCallback callback) {
        ImgCodeCallback imgCodeCallback = new ImgCodeCallback(this, callback);
        // The response is stored under IMG_CODE, where getCachedImgCode reads it.
        this.network.execute(this.network.createService(UserApi.class)
                .getImgCode(this.network.buildCustomParams(null, "1008", false)), imgCodeCallback, RecordDataKey.IMG_CODE);
    }

    public void signUpByPhone(String phone, String password, String code, StatusCallback callback) {
        String hashed = UpYunClient.md5Hex("PASSWORD_SALT_PLACEHOLDER" + password);
        this.network.execute(this.network.createService(UserApi.class)
                .registerUser(this.network.buildCustomParams(null, "1005", false), phone, hashed, code),
                this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    public void updateProfile(User user, StatusCallback callback) {
        // Only the given user's avatar and nickname are sent.
        this.network.execute(this.network.createService(UserApi.class)
                .updateProfile(this.network.buildCustomParams(null, "1004", false), user.avatar, user.nickname),
                this.wrapCallback(callback), RecordDataKey.REGISTER);
    }

    public void verifyPhone(String phone, String code, StatusCallback callback) {
        VerifyCallback verifyCallback = new VerifyCallback(this, callback);
        // No cache key is passed, and VerifyCallback ignores the response data.
        this.network.execute(this.network.createService(UserApi.class)
                .sendValidateCode(this.network.buildCustomParams(null, "1007", false), phone, code), verifyCallback);
    }
}
