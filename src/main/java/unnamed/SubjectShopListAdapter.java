/*
 * Binds shop rows on a subject page: name, address, a summary, and a cover image. When the shop
 * has no summary, the summary falls back to the first type-1 story text. setLoadState sets the
 * header count that the holders subtract from clicked positions, and setClickListener stores the
 * Shop listener in the base adapter's listener field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.StoryItem;

import java.util.List;

/**
 * Shop rows on a subject page. Its listener receives Shop items, and SubjectShopViewHolder offsets
 * positions by headerCount.
 */
public class SubjectShopListAdapter extends BaseListAdapter<Shop, SubjectShopViewHolder> {

    /**
     * Returns the content of the first StoryItem whose type is 1, or an empty string when none
     * matches. For example, types [2, 1, 1] yield the second item's content. The list must be
     * non-null for the loop.
     */
    private String findStoryContent(List<StoryItem> story) {
        String content = "";
        for (StoryItem item : story) {
            if (item.type == 1) {
                content = item.content;
                break;
            }
        }
        return content;
    }

    public SubjectShopViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_cate, null);
        return new SubjectShopViewHolder(view, this);
    }

    /**
     * 1 once the subject header row stands above the shops (positions shift by one), 0 without it.
     */
    public void setLoadState(int state) {
        setHeaderCount(state);
    }

    @Override
    public void setClickListener(ItemClickListener<Shop> itemClickListener) {
        listener = itemClickListener;
    }

    public void bindHolder(SubjectShopViewHolder holder,int position) {
        Shop shop = items.get(position);
        holder.name.setText(shop.name);
        holder.address.setText(shop.address);
        // TextUtils.isEmpty treats null and the empty string alike, so either falls back to the
        // story text. shop.story must then be non-null.
        if (TextUtils.isEmpty(shop.summary)) {
            holder.summary.setText(findStoryContent(shop.story));
        } else {
            holder.summary.setText(shop.summary);
        }
        // shop.cover must be non-null, as its url is read directly.
        ImageLoader.displayImage(shop.cover.url, holder.cover, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
    }

    @Override
    public void onBindViewHolder(SubjectShopViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public SubjectShopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
