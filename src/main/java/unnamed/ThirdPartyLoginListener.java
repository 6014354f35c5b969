/*
 * Reacts to a third-party login result. On success with a context, it clears the manager's session
 * and, when finish is set, finishes the activity; a failure or a null context does nothing.
 */
package unnamed;

import android.content.Context;

class ThirdPartyLoginListener implements LoginResultListener {
    final UserManager manager;
    final Context context;
    final boolean finish;

    ThirdPartyLoginListener(UserManager manager, Context context, boolean finish) {
        this.manager = manager;
        this.context = context;
        this.finish = finish;
    }

    @Override
    public void onLoginResult(boolean success, String message) {
        if (this.context != null && success) {
            this.manager.clearSession(this.context);
            if (this.finish) this.manager.finishActivity(this.context);
        }
    }
}
