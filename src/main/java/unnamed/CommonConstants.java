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
     * A message that the shop tab shows in its list without a toast.
     */
    public static final String SILENT_MESSAGE = "没有更多内容了";
    public static final String ERROR_TEXT = "内容包含敏感词";
    private static final String SERVER_ERROR = "服务器繁忙，请稍后再试";
    private static final Map<String, String> ERRORS = new HashMap<>();

    static {
        ERRORS.put("9001", "签名校验失败");
        ERRORS.put("9002", "服务暂不可用");
        ERRORS.put("9003", "请求参数错误");
        ERRORS.put("9004", "请先登录");
        ERRORS.put("9005", "删除或者不存在");
        ERRORS.put("9101", "图片验证码错误");
        ERRORS.put("9102", "短信验证码错误或已过期");
        ERRORS.put("9103", "该手机号已注册");
        ERRORS.put("9104", "账号不存在");
        ERRORS.put("9105", "密码错误");
        ERRORS.put("9201", ERROR_TEXT);
        ERRORS.put("9301", "已是最新版本");
        ERRORS.put("9401", "活动已下架！");
        ERRORS.put("9402", "活动已结束！");
        ERRORS.put("9403", "库存不足");
        ERRORS.put("9404", "超出限购数量");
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
