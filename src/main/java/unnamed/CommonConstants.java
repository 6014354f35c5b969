package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own error texts. A failed answer shows the text of its code, not the server's msg.
 */
public class CommonConstants {
    public static final String NETWORK_ERROR = "网络连接超时，请检查网络";
    public static final String NO_NETWORK_MESSAGE = "网络不可用，请检查网络设置";
    /**
     * The end of a list: shown in the list, without a toast.
     */
    public static final String SILENT_MESSAGE = "没有更多内容了";
    public static final String ERROR_TEXT = "内容包含敏感词";
    private static final String SERVER_ERROR = "服务器繁忙，请稍后再试";
    private static final Map<String, String> ERRORS = new HashMap<>();

    static {
        ERRORS.put("1001", "请求参数错误");
        ERRORS.put("1002", "签名校验失败");
        ERRORS.put("1003", "手机号或密码错误");
        ERRORS.put("1004", "该手机号已注册");
        ERRORS.put("1005", "短信验证码错误");
        ERRORS.put("1006", "图片验证码错误");
        ERRORS.put("1007", ERROR_TEXT);
        ERRORS.put("1008", "请先登录");
        ERRORS.put("1009", SILENT_MESSAGE);
    }

    public static String getErrorMessage(String code) {
        String message = ERRORS.get(code);
        return message == null ? SERVER_ERROR : message;
    }

    /**
     * The legacy requests show the server's own msg.
     */
    public static String buildErrorMessage(String url, String code, String msg) {
        Logger.error("CommonConstants", url + " code:" + code + " msg:" + msg);
        return msg;
    }
}
