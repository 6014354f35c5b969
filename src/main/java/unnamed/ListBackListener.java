package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The title bar's back button: closes the host activity.
 */
public class ListBackListener implements View.OnClickListener {
    private final Fragment fragment;

    public ListBackListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
