/*
 * Holds a scene cell's image and title. A click passes the ShopScene at the current adapter
 * position to the adapter's listener. Before each draw, the root's measured height goes into
 * adapter.itemHeight, one value shared by every cell of that adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class SceneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    HWRadioImageView image;
    TextView name;
    private SceneCategoryAdapter adapter;

    public SceneViewHolder(View root, SceneCategoryAdapter adapter) {
        super(root);
        image = (HWRadioImageView) root.findViewById(R.id.riv_scene_image);
        name = (TextView) root.findViewById(R.id.tv_scene_name);
        this.adapter = adapter;
        root.setOnClickListener(this);
        root.getViewTreeObserver().addOnPreDrawListener(ScenePreDrawListener.create(this, root));
    }

    final boolean measureHeight(View v) {
        // Uses the measured height, where FilterOptionViewHolder uses getHeight. Each cell
        // overwrites the same shared value.
        adapter.itemHeight = v.getMeasuredHeight();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && adapter.listener != null) {
            int idx = getAdapterPosition();
            if (idx == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.listener.onItemClick(itemView, adapter.items.get(idx), idx);
        }
    }
}
