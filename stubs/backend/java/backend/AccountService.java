// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;

/**
 * Accounts (table "users": uid, mobile, password = the hash the app sends, nickname, avatar,
 * wskey, and pf_type/openid for third-party accounts). Users are answered as {uid, mobile,
 * nickname, avatar, wskey, is_need_bind} (is_need_bind true while there is no mobile).
 * <ul>
 * <li>1003 third-party login: pf_type (1 Sina, 2 QQ, 3 WeChat), openid, token (the nickname the
 * app sends): finds or creates the account.</li>
 * <li>1004 profile: form icon, nickname, for uid.</li>
 * <li>1005 register: form mobile, password, validate_code (the SMS code).</li>
 * <li>1006 login: form mobile, password.</li>
 * <li>1007 send SMS code: form mobile, img_code (the captcha of device_id); the code is printed
 * to the server's log (and read by tests through {@link Backend#lastSmsCode}).</li>
 * <li>1008 captcha: {img: PNG bytes} with a new 4-digit code for device_id.</li>
 * <li>1009 reset password: form mobile, password, validate_code.</li>
 * <li>1010 read user: user_id.</li>
 * <li>1011 bind mobile: form mobile, password, validate_code, to uid.</li>
 * </ul>
 */
final class AccountService implements Service {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("1003", this::thirdParty);
        routes.put("1004", this::profile);
        routes.put("1005", this::register);
        routes.put("1006", this::login);
        routes.put("1007", this::sendSmsCode);
        routes.put("1008", this::captcha);
        routes.put("1009", this::resetPassword);
        routes.put("1010", this::readUser);
        routes.put("1011", this::bindMobile);
    }

    /** What the app reads of a user. */
    static JsonObject view(JsonObject user) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"uid", "mobile", "nickname", "avatar", "wskey"}) {
            view.addProperty(key, Store.str(user, key));
        }
        view.addProperty("is_need_bind", Store.str(user, "mobile").isEmpty());
        return view;
    }

    private JsonObject newUser(ApiRequest request, String mobile, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(request.store.nextId("users", "uid")));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", request.backend.files.url + "img/avatar.png");
        user.addProperty("wskey", ApiHandler.md5(user.get("uid").getAsString() + random.nextLong()));
        request.store.table("users").add(user);
        return user;
    }

    private static String mobile(ApiRequest request) {
        String mobile = request.required("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(ApiError.BAD_PARAMETER, "手机号格式错误");
        return mobile;
    }

    /** Checks and uses up the SMS code sent to the mobile. */
    private static void useSmsCode(ApiRequest request, String mobile) {
        String code = request.required("validate_code");
        if (!code.equals(request.store.smsCodes.get(mobile))) {
            throw new ApiError(ApiError.WRONG_SMS_CODE, "验证码错误");
        }
        request.store.smsCodes.remove(mobile);
    }

    private Object thirdParty(ApiRequest request) {
        int platform = request.integer("pf_type", 0);
        if (platform < 1 || platform > 3) throw new ApiError(ApiError.BAD_PARAMETER, "参数错误 pf_type");
        String openId = request.required("openid");
        for (JsonObject user : request.store.all("users", "openid", openId)) {
            if (Store.num(user, "pf_type") == platform) return view(user);
        }
        String nickname = request.str("token");
        JsonObject user = newUser(request, "", nickname == null || nickname.isEmpty() ? "用户" + openId : nickname);
        user.addProperty("pf_type", platform);
        user.addProperty("openid", openId);
        return view(user);
    }

    private Object profile(ApiRequest request) {
        JsonObject user = request.user();
        String icon = request.str("icon"), nickname = request.str("nickname");
        if (icon != null && !icon.isEmpty()) user.addProperty("avatar", icon);
        if (nickname != null && !nickname.trim().isEmpty()) user.addProperty("nickname", nickname.trim());
        return view(user);
    }

    private Object register(ApiRequest request) {
        String mobile = mobile(request);
        String password = request.required("password");
        if (request.store.find("users", "mobile", mobile) != null) {
            throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已注册");
        }
        useSmsCode(request, mobile);
        JsonObject user = newUser(request, mobile, "用户" + mobile.substring(7));
        user.addProperty("password", password);
        return view(user);
    }

    private Object login(ApiRequest request) {
        JsonObject user = request.store.find("users", "mobile", mobile(request));
        if (user == null) throw new ApiError(ApiError.NO_ACCOUNT, "账号不存在");
        if (!request.required("password").equals(Store.str(user, "password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
        return view(user);
    }

    private Object sendSmsCode(ApiRequest request) {
        String mobile = mobile(request);
        String imgCode = request.required("img_code");
        String device = String.valueOf(request.deviceId());
        if (!imgCode.equalsIgnoreCase(request.store.captchas.get(device))) {
            throw new ApiError(ApiError.WRONG_CAPTCHA, "图形验证码错误");
        }
        request.store.captchas.remove(device);
        String code = String.format("%06d", random.nextInt(1000000));
        request.store.smsCodes.put(mobile, code);
        Backend.log("SMS to " + mobile + ": 验证码 " + code);
        return null;
    }

    private Object captcha(ApiRequest request) {
        String code = String.format("%04d", random.nextInt(10000));
        request.store.captchas.put(String.valueOf(request.deviceId()), code);
        Backend.log("captcha for device " + request.deviceId() + ": " + code);
        try {
            return Collections.singletonMap("img", FileStore.captcha(code, random));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object resetPassword(ApiRequest request) {
        String mobile = mobile(request);
        String password = request.required("password");
        JsonObject user = request.store.find("users", "mobile", mobile);
        if (user == null) throw new ApiError(ApiError.NO_ACCOUNT, "账号不存在");
        useSmsCode(request, mobile);
        user.addProperty("password", password);
        return view(user);
    }

    private Object readUser(ApiRequest request) {
        String uid = request.str("user_id");
        JsonObject user = uid == null || uid.isEmpty() ? request.user() : request.store.find("users", "uid", uid);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        return view(user);
    }

    private Object bindMobile(ApiRequest request) {
        JsonObject user = request.user();
        String mobile = mobile(request);
        String password = request.required("password");
        JsonObject holder = request.store.find("users", "mobile", mobile);
        if (holder != null && holder != user) throw new ApiError(ApiError.MOBILE_TAKEN, "该手机号已绑定其他账号");
        useSmsCode(request, mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        return view(user);
    }
}
