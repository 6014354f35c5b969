/*
 * Handler whose message handling only defers to the default Handler behaviour.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
