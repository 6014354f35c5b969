/*
 * One tick of the SMS code countdown, run on the Timer thread. It lowers the presenter's shared
 * counter and hands the UI work to CountdownUiRunnable.
 */
package unnamed;

import android.app.Activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LoginPresenter presenter;
    final CodeCountdownCallback callback;

    CountdownTask(LoginPresenter presenter, CodeCountdownCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The counter is lowered here, off the UI thread; presenter.context must be an Activity
        // for the runOnUiThread post that follows.
        presenter.countdown--;
        ((Activity) presenter.context).runOnUiThread(new CountdownUiRunnable(this));
    }
}
