/*
 * Inflates an optional header layout, appends it to the given root view and exposes its left,
 * right and title views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;

public class HeadBar {
    public View leftView;
    public View rightView;
    public View titleView;
    public View headView;

    public HeadBar(Context context, ViewGroup activityRootView, int resId) {
        // With resId 0 nothing is inflated and every field stays null, so callers must check
        // before use.
        if (resId != 0) {
            headView = LayoutInflater.from(context).inflate(resId, null);
            // Inflating with a null root drops the XML's own layout params, so full width and
            // content height are set here explicitly.
            ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            activityRootView.addView(headView, localLayoutParams);
            leftView = headView.findViewById(R.id.head_left);
            rightView = headView.findViewById(R.id.head_right);
            titleView = headView.findViewById(R.id.head_title);
        }
    }
}
