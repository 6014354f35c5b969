/*
 * Runs on the handler's thread: what 1 passes a payment result to the payer, and what 2 shows
 * msg.obj in a short toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PayHandler extends Handler{
	
	AlipayPayer payer;
	
	PayHandler(AlipayPayer payer){
		this.payer = payer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			payer.handleResult(msg);
			break;
		case 2:
			Toast.makeText(payer.activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
