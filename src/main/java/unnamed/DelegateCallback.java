/*
 * Callback contract for starting and tracking support action modes; the start hook may return
 * null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface DelegateCallback {

    @Nullable
    SupportActionMode onWindowStartingSupportActionMode(SupportActionModeCallback callback);

    void onSupportActionModeStarted(SupportActionMode mode);

    void onSupportActionModeFinished(SupportActionMode mode);

}
