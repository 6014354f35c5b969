/*
 * Runs on a worker thread, calls PayTask.pay synchronously, and posts the result string as a
 * what-1 message to the payer's handler.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable{
	
	AlipayPayer payer;
	
	String orderInfo;
	
	PayRunnable(AlipayPayer payer, String orderInfo) {
		this.payer = payer;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(payer.activity);
		String result = payTask.pay(orderInfo);
		Message msg = new Message();
		// 1：支付结果
		msg.what = 1;
		msg.obj = result;
		payer.handler.sendMessage(msg);		
	}
	
}
