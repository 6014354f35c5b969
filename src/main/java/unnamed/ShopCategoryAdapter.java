/*
 * Binds shop categories into grid cells that each show a name and an icon image. One two-column
 * layout manager is created lazily and kept. View holders call refreshLayout when a cell's
 * measured height changes, so that manager measures again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

public class ShopCategoryAdapter extends BaseListAdapter<ShopCate, ShopCategoryViewHolder> {
    private FullyGridLayoutManagerNew layoutManager;

    /**
     * getLayoutManager must have run first, since only it creates the manager.
     */
    final void refreshLayout() {
        layoutManager.requestMeasure();
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    public ShopCategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopCategoryViewHolder(View.inflate(parent.getContext(), R.layout.item_shop_category, null), this);
    }

    public FullyGridLayoutManagerNew getLayoutManager(Context context) {
        // The first caller's context creates the manager; later calls get the same instance
        // whatever context they pass.
        if (layoutManager == null) {
            layoutManager = new FullyGridLayoutManagerNew(context, 2, this);
        }
        return layoutManager;
    }

    public void bindHolder(ShopCategoryViewHolder holder, int position) {
        ShopCate cate = items.get(position);
        holder.nameView.setText(cate.title);
        ImageLoader.displayImage(cate.icon.url, holder.imageView, R.drawable.default_shop, R.drawable.bg_default_yizhong_600_400);
    }

}
