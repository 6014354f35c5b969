/*
 * Robolectric tests of the person tab, hosted in BaseSwitchActivity. One test covers the
 * signed-out state: the login button shows, and rows that need an account send the user to
 * LoginFragment. The other covers the signed-in state: the nickname, the order count in a row
 * title, and the nickname refreshing after the edit screen returns. Each test sets the user with
 * Screens.signIn before Screens.start creates the screen, because the page reads the user when it
 * starts. Clicks are checked through the "fragment" extra of the next intent the shadow activity
 * recorded.
 */
package com.zenravio.yizhong.view.module.person;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.person.EditInfo.EditInfoActivity;
import com.zenravio.yizhong.view.module.person.feedback.FeedbackFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;
import unnamed.TestAppContext;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest extends WithBackend {

    /**
     * Casts the view with this id to TextView, so a wrong id fails with a ClassCastException or
     * NullPointerException instead of returning a value.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every row reuses a layout with the same title id, so the title is looked up inside the given
     * row view rather than from the activity root.
     */
    private static String rowTitle(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_base_item_title)).getText().toString();
    }

    /** Signed out: the login button, and rows that need an account send to the login page; others open. */
    @Test
    public void signedOutGate() {
        // Screens.signIn logs out first and stores the given uid; with null, the page starts with
        // no uid, which is the signed-out case this test needs.
        Screens.signIn(null);
        Activity activity = Screens.start(PersonFragment.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_or_logout).getVisibility());
        // Signed out, the edit button is INVISIBLE rather than GONE, so it still takes its place
        // in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_user_info_edit).getVisibility());
        // Each of these three rows must show the sign-in toast and start LoginFragment instead of
        // its own screen.
        for (int row : new int[]{R.id.person_item_collect, R.id.person_item_comment, R.id.person_item_experience_management}) {
            TestAppContext.allowNavigation();
            activity.findViewById(row).performClick();
            assertEquals("请先登录", Wait.toast());
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the intent its own click started.
            assertEquals(LoginFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment"));
        }
        TestAppContext.allowNavigation();
        // Feedback needs no account, so it opens its own fragment even when signed out.
        activity.findViewById(R.id.person_item_feedback).performClick();
        TestAppContext.allowNavigation();
        assertEquals(FeedbackFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment"));
    }

    /** Signed in: nickname, the order count (2107), and the page follows a saved profile; signed out, no count is left. */
    @Test
    public void signedInCountAndProfile() {
        Screens.signIn("1");
        BaseSwitchActivity activity = Screens.start(PersonFragment.class, null);
        assertEquals("一种小编", text(activity, R.id.nick_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_user_info_edit).getVisibility());
        // The count arrives after an asynchronous load, so the test waits until the row title
        // reads 体验管理(1), meaning one order, instead of checking it once.
        until(Duration.ofMillis(10), () -> rowTitle(activity, R.id.person_item_experience_management).equals("体验管理(1)"));

        TestAppContext.allowNavigation();
        activity.findViewById(R.id.btn_user_info_edit).performClick();
        TestAppContext.allowNavigation();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The shared user is changed before the result is delivered, because the page re-reads the
        // nickname from UserManager when the edit screen returns RESULT_OK.
        UserManager.getInstance().getUser().nickname = "一种主编";
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("一种主编", text(activity, R.id.nick_name));

        // Logged out, back on the tab, which MainActivity's resume asks to fetch the count again (9004).
        UserManager.getInstance().logout();
        ((PersonFragment) activity.getSupportFragmentManager().getFragments().get(0)).fetchOrderCount();
        // After logout, fetching again must reset the title to a count of 0 rather than leave the
        // old count of 1.
        until(Duration.ofMillis(10), () -> rowTitle(activity, R.id.person_item_experience_management).equals("体验管理(0)"));
    }
}
