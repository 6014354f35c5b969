/*
 * Result callback for a payment step: success, or failure with a message.
 */
package unnamed;

public interface PayCallback {
	
	/**
	 * 处理成功
	 */
	void onSuccess();
	
	/**
	 * 处理失败
	 */
	void onFailure(String msg);
}
