/*
 * Starts an Alipay payment on a new thread and maps its result status to callback calls. One
 * shared instance serves all callers. pay runs PayRunnable, which posts the raw result to handler.
 * PayHandler then calls handleResult on the handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 支付客户端调用支付宝，通过handler处理结果
 *
 */
public class AlipayPayer extends AbstractPayer<String> {

    private static AlipayPayer instance;

    private static final String TAG = AlipayPayer.class.getSimpleName();

    /**
     * Created along with the instance, so it binds to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper.
     */
    Handler handler = new PayHandler(this);

    private AlipayPayer(Activity activity) {
        super(activity);
    }

    public static synchronized AlipayPayer getInstance(Activity activity) {
        if (instance == null) {
            instance = new AlipayPayer(activity);
        } else {
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * 支付请求接口，在新线程中异步调用
     */
    @Override
    public void pay(String orderInfo) {
        // Null or empty order info is dropped without any callback.
        if (!TextUtils.isEmpty(orderInfo)) {
            Runnable payRunnable = new PayRunnable(this, orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 异步通知处理
     */
    void handleResult(Message msg) {
        if (callback == null) {
            throw new RuntimeException(activity.getString(StringResources.listener_null));
        }

        // 获取resultStatus的值，判断是否支付成功
        String resultInfo = (String) msg.obj;
        String resultStatus = new AlipayResultParser(resultInfo).getResultStatus();

        // Only status 9000 counts as success; 8000, 6002 and unrecognized codes each get their own
        // failure text, and 6001 sends the user_cancel string.
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.onSuccess();
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                callback.onFailure("支付宝支付结果确认中" + resultStatus);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                callback.onFailure(activity.getString(StringResources.user_cancel));
            }else if (TextUtils.equals(resultStatus, "6002")) {
            	callback.onFailure("支付宝网络连接出错");
            } else {
                callback.onFailure("支付宝支付失败" + resultStatus);
            }
        }
    }

}
