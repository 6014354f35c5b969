/*
 * Adapter for a row of template thumbnails in which one item is marked selected with even padding
 * and a drawn stroke, while the rest get doubled top padding and no stroke. bindItem styles each
 * row from selectedPosition and keeps a direct reference to the selected image view. selectView
 * and sortByTag restyle that view in place before changing the selection, and sortByTag reorders
 * the list by sortTag while carrying the selection along.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.TemplateResourceInfo;
import com.zenravio.yizhong.view.widget.FitScaleImageView;

import java.util.List;

public class TemplateIndicatorAdapter extends BaseListAdapter<TemplateResourceInfo, TemplateViewHolder> {

    private int padding;

    public int selectedPosition = 0;

    /** Position of the template the poster shows now; the editor keeps it. */
    public int currentPosition = 0;

    /**
     * True once selectedView has been taken from a bound row. sortByTag resets it, so the next
     * bind of the selected row captures the new view.
     */
    private boolean initialized;

    public FitScaleImageView selectedView;

    private OnTemplateClickListener clickListener;

    public TemplateIndicatorAdapter(Context context, List<TemplateResourceInfo> items) {
        this.items = items;
        padding = ImageLoader.dp2px(context, 1);
    }


    private void bindImage(FitScaleImageView imageView, TemplateResourceInfo resourceInfo) {
        // A from value of 0 means a bundled drawable id; any other value loads the url through
        // ImageLoader.
        if (resourceInfo.from == 0) {
            imageView.setImageResource(resourceInfo.id);
        } else {
            ImageLoader.displayImage(resourceInfo.url, imageView, R.drawable.launch, R.drawable.launch);
        }
    }

    public TemplateViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Inflating with a null parent means layout attributes on the layout's root view are not
        // applied.
        FitScaleImageView view = (FitScaleImageView) View.inflate(context, R.layout.item_template_indicator, null);
        return new TemplateViewHolder(this, view, this);
    }

    public void setItemPadding(int padding) {
        this.padding = padding;
    }

    public void setItemClickListener(OnTemplateClickListener listener) {
        this.clickListener = listener;
    }

    public void bindItem(TemplateViewHolder holder, int position) {
        bindImage(holder.image, items.get(position));
        // A null listener leaves whatever listener the recycled holder already had.
        if (clickListener != null) {
            holder.setClickListener(clickListener);
        }
        if (!initialized && selectedPosition == position) {
            selectedView = holder.image;
            selectedView.setPadding(padding, padding, padding, padding);
            initialized = true;
        }
        // Styling is reapplied on every bind because recycled views keep the previous row's
        // padding and stroke. With padding 3 px, an unselected row gets 3, 6, 3, 3 and the
        // selected one gets 3 on each side.
        if (selectedPosition != position) {
            holder.image.setPadding(padding, padding * 2, padding, padding);
            holder.image.isDrawStroke(false);
        } else {
            holder.image.setPadding(padding, padding, padding, padding);
            holder.image.isDrawStroke(true);
        }
        holder.setTagVisible(items.get(position).isNeedDownload);
    }

    /**
     * 选中相应的项
     */
    public void selectView(View view) {
        // The view's tag is its TemplateViewHolder, set when the holder was built. selectedView
        // must already be set by bindItem, since the old selection is restyled first.
        selectedPosition = ((TemplateViewHolder) view.getTag()).getAdapterPosition();
        selectedView.setPadding(padding, padding * 2, padding, 0);
        selectedView.isDrawStroke(false);

        selectedView = (FitScaleImageView) view;
        selectedView.setPadding(padding, padding, padding, padding);
        selectedView.isDrawStroke(true);
    }

    public void showTagIfNeeded(View view, int position) {
        TemplateResourceInfo resource = items.get(position);
        // Only hides the tag, and only for non-bundled items that no longer need a download; it
        // never shows the tag.
        if (resource.from == 1) {
            if (!resource.isNeedDownload) {
                if(view instanceof FitScaleImageView){
                    Logger.debug("yizhong","FitScaleImageView");
                    ((FitScaleImageView) view).isShowTag(false);
                }

            }
        }
    }


    /**
     * 根据sortTag排序
     */
    public boolean sortByTag(int id) {
        selectedView.setPadding(padding, padding * 2, padding, 0);
        selectedView.isDrawStroke(false);
        // The tag of the current selection is read before sorting, so the selection can follow its
        // item to the new index.
        int selectTag = items.get(selectedPosition).sortTag;
        if (items != null && items.size() > 1) {
            TemplateResourceInfo[] array = new TemplateResourceInfo[items.size()];
            array = items.toArray(array);
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // Bubble sort into descending sortTag order. Swapping only on a strict less-than
                // keeps items with equal tags in their original order, so tags 2, 5, 5, 1 become
                // 5, 5, 2, 1.
                for (int j = 0; j < count - i - 1; j++) {
                    if (array[j].sortTag < array[j + 1].sortTag) {
                        TemplateResourceInfo resourceInfo = array[j];
                        array[j] = array[j + 1];
                        array[j + 1] = resourceInfo;
                    }
                }
            }
            // The same list instance is refilled, so a list passed to the constructor is reordered
            // too.
            items.clear();
            for (int i = 0; i < array.length; i++) {
                items.add(array[i]);
                // When several items share the tag, the last match wins. In the example above,
                // selected tag 2 moves the selection from 0 to 2. A tag of 0 or less leaves
                // selectedPosition unchanged here.
                if (selectTag > 0 && array[i].sortTag == selectTag) {
                    selectedPosition = i;
                }
            }
        }
        if (id <= 0) {
            selectedPosition = 0;
        }
        initialized = false;
        Logger.debug("yizhong", "notify" + selectedPosition);
        notifyDataSetChanged();
        // True when id equals the tag of the item that was selected before the sort.
        return id == selectTag;
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
