/*
 * Confirm handler for the phone dialog of ShopDetailActions. It reads owner.selectedPhone only
 * when confirmed, so the latest radio choice is dialed with an ACTION_CALL tel: intent. Cancel
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

class PhoneCallAction implements RemindCallback {
    final ShopDetailActions owner;

	PhoneCallAction(ShopDetailActions owner) {
        this.owner = owner;
    }

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ owner.selectedPhone));
		owner.activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}
}
