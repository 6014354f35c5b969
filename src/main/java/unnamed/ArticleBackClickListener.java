/*
 * Click listener for the article's back button; it finishes the host activity, so the fragment
 * must still be attached when clicked.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.detail.ArticleDetailFragment;

/**
 * Closes the screen holding the article fragment.
 */
public class ArticleBackClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    public ArticleBackClickListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
