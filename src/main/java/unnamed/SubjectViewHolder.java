/*
 * Holds a subject row's image, title and bottom line. A click passes the ShopSubject at the
 * current adapter position to the adapter's listener. Before each draw, the root's measured height
 * is stored in the adapter's shared itemHeight.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    HWRadioImageView image;
    View bottomLine;
    TextView name;
    private SubjectCategoryAdapter adapter;

    public SubjectViewHolder(View root, SubjectCategoryAdapter adapter) {
        super(root);
        image = (HWRadioImageView) root.findViewById(R.id.riv_category_img);
        name = (TextView) root.findViewById(R.id.tv_cate_desc);
        bottomLine = root.findViewById(R.id.v_bottom_line);
        this.adapter = adapter;
        root.setOnClickListener(this);
        root.getViewTreeObserver().addOnPreDrawListener(SubjectPreDrawListener.create(this, root));
    }

    final boolean measureHeight(View v) {
        // Each row overwrites the same adapter-wide value, so the last row measured sets it.
        adapter.itemHeight = v.getMeasuredHeight();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && adapter.listener != null) {
            int idx = getAdapterPosition();
            // Drops clicks that come while the holder has no adapter position.
            if (idx == RecyclerView.NO_POSITION) return;
            adapter.listener.onItemClick(itemView, adapter.items.get(idx), idx);
        }
    }
}
