/*
 * Handles message 1 from TimeoutRunnable by marking its request TIME_OUT and calling onFailure
 * with a null error. Any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final TimeoutRequest owner;

    TimeoutHandler(TimeoutRequest timeoutRequest) {
        this.owner = timeoutRequest;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.status = RequestStatus.TIME_OUT;
                owner.onFailure(null);
                break;
            default:
                break;
        }
    }


}
