// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import org.junit.BeforeClass;

/**
 * Base class for tests that run the app against the backend stand-in: extend it (and keep your
 * own {@code @RunWith(RobolectricTestRunner.class)}). Its static initializer starts the JVM's
 * one server on free ports and sets {@code yizhong.server}, {@code yizhong.upyun.host} and the
 * trust-store properties before any app class loads; the {@code @BeforeClass} hook makes
 * Robolectric initialize this class before it sets up the application. Then use
 * {@link #SERVER}, {@link Backend#lastSmsCode}, {@link Backend#captchaCode} and
 * {@link Backend#markOrderPaid}.
 */
public abstract class WithBackend {
    /** Base URL of the running stand-in, ending with "/". */
    protected static final String SERVER = Backend.startForTests();

    @BeforeClass
    public static void startBackend() {
        Backend.startForTests();
    }
}
