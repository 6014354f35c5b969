/*
 * Click handler that finishes the activity hosting the given CollectFragment, closing that screen.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.person.collect.CollectFragment;

public class CollectBackListener implements View.OnClickListener {

    final CollectFragment fragment;

    public CollectBackListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
