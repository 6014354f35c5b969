/*
 * Binds story items (text paragraphs, titles and images) into one shared row layout, hiding the
 * views a row does not need. Besides working as a list adapter of its own, it supplies
 * createStoryHolder and bindStoryHolder to the shop detail adapter, which places these rows after
 * its header row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.StoryItem;

public class ShopStoryAdapter extends BaseListAdapter<StoryItem, StoryViewHolder> {
    private static final String TAG = ShopStoryAdapter.class.getSimpleName();

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so the values 1, 2 and 3 used below come
        // straight from the data.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        bindStoryHolder(holder, position);
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoryViewHolder holder = createStoryHolder(parent, viewType);
        return holder;
    }

    public StoryViewHolder createStoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_story, null);
        StoryViewHolder holder = new StoryViewHolder(view);
        return holder;
    }

    // position is offset by one for the header row of the shop detail list
    public void bindStoryHolder(StoryViewHolder holder, int position) {
        // Both lookups use position - 1, so list position 1 binds story item 0.
        final int type = getItemViewType(position - 1);
        final StoryItem item = items.get(position - 1);
        // Exactly one view stays visible for types 1 to 3. Any other type hides all three and sets
        // no content.
        holder.contentText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.image.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.titleText.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 1: // text
                holder.contentText.setText(item.content);
                break;
            case 2: // title
                holder.titleText.setText(item.title);
                break;
            case 3: // image
                ImageLoader.displayImage(item.image.url, holder.image, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
                // The ratio is width over height as a float, e.g. 600 by 400 gives 1.5. A height
                // of 0 falls back to 1.0 instead of dividing by zero.
                holder.image.setRadio(item.image.height == 0 ? 1.0F : (float) item.image.width / item.image.height);
                break;
        }
    }
}
