// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

/**
 * A non-1000 answer: the envelope carries {@link #code} and the message. The codes the stand-in
 * uses (the app's CommonConstants.getErrorMessage maps them to its texts):
 * <pre>
 * 9001 bad signature            9002 unknown srv               9003 missing or bad parameter
 * 9004 not logged in (uid)      9005 not found                 9009 server error
 * 9101 wrong captcha            9102 wrong or expired SMS code 9103 mobile already registered/bound
 * 9104 no such account          9105 wrong password
 * 9201 content has a sensitive word (comment publishing)
 * 9301 no new version (srv 1001)
 * 9401 experience off sale      9402 experience ended          9403 not enough stock
 * 9404 over the purchase limit  (srv 2101)
 * </pre>
 * Later areas add their codes here (9401.. orders/experiences, 95xx person, 96xx records).
 */
public class ApiError extends RuntimeException {
    public static final String BAD_SIGNATURE = "9001";
    public static final String UNKNOWN_SERVICE = "9002";
    public static final String BAD_PARAMETER = "9003";
    public static final String NOT_LOGGED_IN = "9004";
    public static final String NOT_FOUND = "9005";
    public static final String SERVER_ERROR = "9009";
    public static final String WRONG_CAPTCHA = "9101";
    public static final String WRONG_SMS_CODE = "9102";
    public static final String MOBILE_TAKEN = "9103";
    public static final String NO_ACCOUNT = "9104";
    public static final String WRONG_PASSWORD = "9105";
    public static final String SENSITIVE_WORD = "9201";
    public static final String NO_NEW_VERSION = "9301";
    public static final String EXPERIENCE_GONE = "9401";
    public static final String EXPERIENCE_ENDED = "9402";
    public static final String SOLD_OUT = "9403";
    public static final String OVER_LIMIT = "9404";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
