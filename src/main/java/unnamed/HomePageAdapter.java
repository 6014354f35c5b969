/*
 * Renders a fixed three-row home page. Each row is a section with a title bar and a nested grid
 * list. The nested lists reuse section adapters taken from the map by fixed keys, so the keys
 * built by ShopPresenter.initAdapters must match these lookups. createHolder and bindHolder share
 * one flag per section that stops a nested list from collecting more than one divider decoration,
 * and a newly created holder clears its section's flag. setHeader stores the subject image and
 * title that are read when row 1 is bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

import java.util.Map;

public class HomePageAdapter extends RecyclerView.Adapter<HomeSubjectViewHolder> {

    private Map<String, BaseListAdapter> adapters;
    private String headerImageUrl;
    private String headerTitle;
    /**
     * True once the shop-category row's nested list has its divider decoration; a row-0 holder
     * being created sets it back to false.
     */
    private boolean shopCategoryDecorated;
    private boolean sceneDecorated;

    public HomePageAdapter(Map<String, BaseListAdapter> adapters) {
        this.adapters = adapters;
    }

    @Override
    public HomeSubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(HomeSubjectViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public HomeSubjectViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A new section 0 or 2 holder has a nested list without the decoration yet.
            shopCategoryDecorated = false;
        } else if (viewType == 2) {
            sceneDecorated = false;
        }
        return new HomeSubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page, null));
    }

    public void bindHolder(HomeSubjectViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Holders are recycled, and rows 0 and 1 may hide the title bar, so it is shown again
        // before the section decides.
        if (holder.titleBar.getVisibility() == View.GONE) {
            holder.titleBar.setVisibility(View.VISIBLE);
        }
        Context context = holder.itemView.getContext();
        switch (viewType) {
            // Subject row: with a header image URL, the image loads with the default placeholder
            // and the stored title is shown; without one, only the fixed icon is set.
            case 1:
                if (!TextUtils.isEmpty(headerImageUrl)) {
                    ImageLoader.displayImage(headerImageUrl, holder.iconView, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
                    holder.titleText.setText(headerTitle);
                } else {
                    holder.iconView.setImageResource(R.drawable.icon_tea);
                }
                SubjectCategoryAdapter adapter = (SubjectCategoryAdapter) this.adapters.get("SubjectCategory");
                // An empty or missing subject list hides the whole title bar for this row.
                if (adapter.getItems() == null || adapter.getItems().size() < 1) {
                    holder.titleBar.setVisibility(View.GONE);
                }
                holder.contentList.setAdapter(adapter);
                FullyGridLayoutManagerNew gridLayoutManager = new FullyGridLayoutManagerNew(context, 1, adapter);
                holder.contentList.setLayoutManager(gridLayoutManager);
                break;
            // The shop-category row has no title bar and uses the adapter's cached two-column
            // layout manager. The later getLayoutManager call therefore returns the same instance
            // that receives the divider sizes here.
            case 0:
                holder.titleBar.setVisibility(View.GONE);
                ShopCategoryAdapter shopCategoryAdapter = (ShopCategoryAdapter) this.adapters.get("ShopCategory");
                holder.contentList.setAdapter(shopCategoryAdapter);
                FullyGridLayoutManagerNew layoutManager = shopCategoryAdapter.getLayoutManager(context);
                GridDividerDecoration decoration = new GridDividerDecoration(context, 5, 10, 5, 0);
                int space = decoration.getSpacing();
                // The multipliers 10 and 0 repeat the decoration's second and fourth constructor
                // arguments, so change them together; with a spacing of 3 this passes 30 and 0.
                layoutManager.setDividerHeight(10 * space, 0 * space);
                // RecyclerView keeps every added decoration, so adding one on each bind would
                // stack duplicates, each applying its offsets again.
                if (!shopCategoryDecorated) {
                    holder.contentList.addItemDecoration(decoration);
                    shopCategoryDecorated = true;
                }

                holder.contentList.setLayoutManager(shopCategoryAdapter.getLayoutManager(context));
                break;
            // The scene row builds a fresh three-column layout manager on each bind. Its divider
            // sizes are 6 and 15 times the spacing, matching the decoration's second and fourth
            // arguments.
            case 2:
                SceneCategoryAdapter sceneCategoryAdapter = (SceneCategoryAdapter) this.adapters.get("ShopScene");
                holder.contentList.setAdapter(sceneCategoryAdapter);
                holder.iconView.setImageResource(R.drawable.icon_scene01);
                holder.titleText.setText("场景");
                FullyGridLayoutManagerNew sceneLayoutManager = new FullyGridLayoutManagerNew(context, 3, sceneCategoryAdapter);
                GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(context, 8, 6, 8, 15);
                int sceneSpace = gridDividerDecoration.getSpacing();
                sceneLayoutManager.setDividerHeight(6 * sceneSpace, 15 * sceneSpace);
                holder.contentList.setLayoutManager(sceneLayoutManager);
                if (!sceneDecorated) {
                    holder.contentList.addItemDecoration(gridDividerDecoration);
                    sceneDecorated = true;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Positions 0, 1 and 2 map to view types 0, 1 and 2, so each section gets its own holder pool;
     * any position from 3 up would map to type 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= 3 ? 2 : position;
    }

    public void setHeader(String url, String title) {
        headerImageUrl = url;
        headerTitle = title;
    }
}
