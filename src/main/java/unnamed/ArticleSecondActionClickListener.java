/*
 * Forwards clicks to ArticleDetailActivity.handleShareClick, with the activity captured at
 * creation and the clicked view.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;

public final class ArticleSecondActionClickListener implements View.OnClickListener {
    private final ArticleDetailActivity activity;

    private ArticleSecondActionClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one; the private constructor keeps callers on this factory.
     */
    public static View.OnClickListener create(ArticleDetailActivity activity) {
        return new ArticleSecondActionClickListener(activity);
    }

    @Override
    public void onClick(View shareBox) {
        ArticleDetailActivity.handleShareClick(activity, shareBox);
    }
}
