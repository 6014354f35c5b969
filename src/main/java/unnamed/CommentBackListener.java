/*
 * Click handler that finishes the activity hosting the given CommentFragment, closing that screen.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.person.comment.CommentFragment;

public class CommentBackListener implements View.OnClickListener {

    final CommentFragment fragment;

    public CommentBackListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
