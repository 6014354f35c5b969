/*
 * Holds one process-wide stack of activities. Callers push activities and remove them from any
 * position; this class never pops the stack or reads it.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面管理堆栈
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
