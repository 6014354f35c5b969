/*
 * Posted with a delay of 15 seconds, it sends message 1 to the owner's handler, which turns it
 * into a timeout failure.
 */
package unnamed;

class TimeoutRunnable implements Runnable {
    final TimeoutRequest owner;

    TimeoutRunnable(TimeoutRequest timeoutRequest) {
        this.owner = timeoutRequest;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(1);
    }


}
