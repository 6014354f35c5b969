package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.subject.SubjectViewHolder;

/**
 * The subjects of the subject list and their rows; a row tap goes to the item click listener with
 * the row's index.
 */
public class SubjectModel extends BaseListAdapter<ShopSubject, SubjectViewHolder> {

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list, parent, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }
}
