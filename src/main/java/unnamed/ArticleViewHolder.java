/*
 * Holds one article row's image, title and introduction views. It turns a click anywhere on the
 * row into the adapter's item click, looking up the item at click time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ArticleListAdapter adapter;
    HWRadioImageView imageView;
    TextView titleView;
    TextView introView;

    ArticleViewHolder(View itemView, ArticleListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        imageView = (HWRadioImageView) itemView.findViewById(R.id.item_article_img);
        titleView = (TextView) itemView.findViewById(R.id.tv_article_title);
        introView = (TextView) itemView.findViewById(R.id.tv_article_introduction);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than bind time, so a row that has moved
        // reports its current item. NO_POSITION, returned while the adapter is mid-update, skips
        // the click.
        int position = getAdapterPosition();
        if (adapter != null && adapter.itemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(position), position);
        }
    }
}
