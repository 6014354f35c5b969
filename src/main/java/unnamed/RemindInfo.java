/*
 * Plain holder for what a RemindDialog shows; a null field leaves that part out.
 */
package unnamed;

import android.view.View;

public class RemindInfo {

	public View customView;
	public String title;

	/** 消息内容 */
	public String message;
	/** 确认 */
	public String confirmText;
	/** 取消 */
	public String cancelText;
}
