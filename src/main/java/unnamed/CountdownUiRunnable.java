/*
 * UI-thread half of a countdown tick. It reports the seconds left, or, once the counter has gone
 * below zero, stops the timer and resets.
 */
package unnamed;

class CountdownUiRunnable implements Runnable {
    final CountdownTask task;

    CountdownUiRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The counter is read when this runs, not when it was lowered; 0 still ticks, and -1
        // resets.
        if (task.presenter.countdown >= 0) {
            task.callback.onTick(task.presenter.countdown);
        } else {
            task.presenter.cancelCountdown();
            task.callback.onCountdownReset();
        }
    }
}
