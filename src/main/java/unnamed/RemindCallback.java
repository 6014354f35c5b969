/*
 * Receives which reminder button was pressed; RemindCallbackAdapter calls it before dismissing the
 * dialog.
 */
package unnamed;

public interface RemindCallback {

	void onConfirm();

	void onCancel();
	
}
