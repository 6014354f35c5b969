/*
 * Callbacks for one update check: onStart first, then either the update info or an error message.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.UpdateInfo;

public interface UpdateListener {
    void onStart();
    void onUpdateAvailable(UpdateInfo info);
    void onError(String message);
}
