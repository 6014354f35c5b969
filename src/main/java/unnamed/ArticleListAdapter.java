/*
 * Recycler adapter for articles. It inflates item_articles rows into ArticleViewHolder and fills
 * each holder from the items list kept by BaseListAdapter. Clicks are handled by the holder, which
 * reads itemClickListener and items from this adapter at click time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;

public class ArticleListAdapter extends BaseListAdapter<Article, ArticleViewHolder> {

    public void setItemClickListener(ItemClickListener<Article> listener) {
        itemClickListener = listener;
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArticleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        bindArticle(holder, position);
    }

    public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the row root's XML layout params are not
        // resolved against the parent.
        return new ArticleViewHolder(
                View.inflate(parent.getContext(), R.layout.item_articles, null),
                this);
    }

    public void bindArticle(ArticleViewHolder holder, int position) {
        // Precondition: position must lie inside items and article.guideImage must be non-null,
        // otherwise this throws.
        Article article = items.get(position);

        ImageLoader.displayImage(article.guideImage.url, holder.imageView,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);

        holder.titleView.setText(article.title);

        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // row with no introduction would keep a previous row's text.
        if (!TextUtils.isEmpty(article.introduction)){
            holder.introView.setVisibility(View.VISIBLE);
            holder.introView.setText(article.introduction);
        }else{
            holder.introView.setVisibility(View.GONE);
        }
    }
}
