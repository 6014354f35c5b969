package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailViewHolder;

/**
 * The rows of a subject's detail (shops or experiences) as the list loader fills them; a row's
 * detail button goes to the listener with the row's index.
 */
public class SubjectDetailSource extends BaseListAdapter<ItemType, SubjectDetailViewHolder> {

    public void setListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public SubjectDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_cate, parent, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(SubjectDetailViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }
}
