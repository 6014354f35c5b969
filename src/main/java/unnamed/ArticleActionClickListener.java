/*
 * Forwards clicks on its view to ArticleDetailActivity.handleBackClick, passing along the activity
 * captured at creation.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;

public final class ArticleActionClickListener implements View.OnClickListener {
    private final ArticleDetailActivity activity;

    private ArticleActionClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, since the constructor is private; the listener keeps the
     * activity referenced for as long as the view holds it.
     */
    public static View.OnClickListener create(ArticleDetailActivity activity) {
        return new ArticleActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        ArticleDetailActivity.handleBackClick(activity, view);
    }
}
