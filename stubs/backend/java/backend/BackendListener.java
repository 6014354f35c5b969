// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in before the first test of the run (surefire's {@code listener} property), so
 * the app's settings point at it whichever test first loads an app class.
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.startForTests();
    }
}
