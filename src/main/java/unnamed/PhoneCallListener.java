/*
 * Confirming the dialog builds a tel: URI from the number currently selected in the holder and
 * starts the call; cancelling does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.AddressViewHolder;

/**
 * The phone dialog's call button dials the chosen number (ACTION_CALL).
 */
public class PhoneCallListener implements RemindCallback {
    final AddressViewHolder holder;
    final Context context;

    public PhoneCallListener(AddressViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // The number is read when the button is confirmed, so the latest radio choice wins;
        // ACTION_CALL needs the CALL_PHONE permission.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AddressViewHolder.getSelectedPhone(holder))));
    }

    @Override
    public void onCancel() {
    }
}
