/*
 * The timer is posted in the constructor, so the timeout counts from object creation. status
 * starts as SUCCESS and becomes TIME_OUT only through TimeoutHandler.
 */
package unnamed;

import android.os.Handler;

// Reports a timeout through onFailure unless cancelled within 15 seconds
public abstract class TimeoutRequest  implements TaskListener{

    Handler handler = null;
    private final Runnable timeoutTask = new TimeoutRunnable(this);
    public RequestStatus status;

    public TimeoutRequest() {
        status = RequestStatus.SUCCESS;
        // A Handler created with no arguments binds to the current thread's Looper, so these
        // objects must be built on a thread that has one.
        handler = new TimeoutHandler(this);
        handler.postDelayed(timeoutTask, 15000);

    }

    public void  cancelTimeout(){
        handler.removeCallbacks(timeoutTask);

    }

    @Override
    public abstract void onFailure(TaskError error);
}
