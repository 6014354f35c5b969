/*
 * Tells the refund reason adapter of the callback's activity that its data changed.
 * DrawbackInfoCallback posts it 200 ms after setting reasons.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.experienceManagement.GetDrawbackInfoActivity;

class NotifyAdapterRunnable implements Runnable {

    final DrawbackInfoCallback callback;

    NotifyAdapterRunnable(DrawbackInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GetDrawbackInfoActivity.getReasonAdapter(callback.activity).notifyDataSetChanged();
    }
}
