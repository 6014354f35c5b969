/*
 * Finishes the activity hosting the given fragment when the clicked view is tapped, so that view
 * acts as a back control.
 */
package unnamed;

import android.view.View;

import android.support.v4.app.Fragment;

public class AboutBackClickListener implements View.OnClickListener {

    final Fragment fragment;

    public AboutBackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
