package unnamed;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's Application for tests (robolectric.properties): before each test it forgets the last
 * screen start, so ActivityNavigator's 1100 ms guard against double taps doesn't drop a test's
 * first start because another test started a screen just before.
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        allowNavigation();
    }

    /** Forgets the last screen start, so the next one is not dropped (tests call it between starts too). */
    public static void allowNavigation() {
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
