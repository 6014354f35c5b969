/*
 * Saves a push message locally once the server call it was given to succeeds: onSuccess logs and
 * stores message in preferences, and errors are ignored, so on failure nothing is saved.
 */
package unnamed;

import android.content.Context;

import com.zenravio.yizhong.receiver.GexinReceiver;

public class PushCallback implements ApiCallback<Object> {
    final GexinReceiver receiver;
    final Context context;
    final String message;

    public PushCallback(GexinReceiver receiver, Context context, String message) {
        this.receiver = receiver;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onSuccess(Object Obj) {
        Logger.info("推送", "发送成功");
        GpsPrefs.savePushMessage(context, message);
    }

    @Override
    public void onError(String reson) {

    }
}
