package unnamed;

import android.app.Application;

/**
 * The application: sets up the context and settings that the app reaches statically.
 */
public class AppContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtil.init(this);
    }
}
