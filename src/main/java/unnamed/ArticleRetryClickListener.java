/*
 * Retry button for the article screen. With no network it only shows a toast; otherwise it
 * restores the share button, hides the no-network view and reloads the article by its stored id.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;

public class ArticleRetryClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    public ArticleRetryClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views stay unchanged while offline, so the no-network view remains up for another try.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(activity, R.string.not_network);
        } else {
            ArticleDetailActivity.getShareButton(activity).setVisibility(View.VISIBLE);
            ArticleDetailActivity.getNoNetView(activity).setVisibility(View.GONE);
            ArticleDetailActivity.callLoadArticle(activity, ArticleDetailActivity.getArticleId(activity));
        }
    }
}
