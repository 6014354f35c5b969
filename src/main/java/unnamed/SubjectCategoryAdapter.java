/*
 * Lists ShopSubject entries as rows with a title, an icon and a bottom line. Holders record row
 * height in itemHeight and report clicks, with the ShopSubject, to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopSubject;

public class SubjectCategoryAdapter extends BaseListAdapter<ShopSubject, SubjectViewHolder> {
    public SubjectCategoryAdapter() {
    }

    public SubjectViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_category, null), this);
    }

    public void bindHolder(SubjectViewHolder holder, int position) {
        ShopSubject data = items.get(position);
        holder.name.setText(data.title);
        ImageLoader.displayImage(data.icon.url, holder.image, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
        // Only the last row shows its bottom line. For 3 items, positions 0 and 1 hide it
        // (INVISIBLE keeps its space) and position 2 shows it. Both branches set visibility
        // because holders are reused for other positions.
        if (position != items.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
