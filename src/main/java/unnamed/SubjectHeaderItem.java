/*
 * Supplies the header row of a subject's detail list. setData stores the subject,
 * onCreateViewHolder inflates the header layout into a SubjectDetailHeaderViewHolder, and
 * bindViewHolder hands the stored subject to that holder, so setData must come before binding or
 * the holder gets null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailHeaderViewHolder;

/**
 * The header row of a subject's detail: poster, title and description.
 */
public class SubjectHeaderItem implements ListItem<ShopSubject> {
    private ShopSubject subject;

    @Override
    public int getViewType() {
        // The same view type for every header row, whatever subject it shows.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectDetailHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_header, parent, false));
    }

    @Override
    public <VH extends BaseViewHolder<ShopSubject>> void bindViewHolder(VH holder, int position) {
        holder.bind(subject, position);
    }

    @Override
    public void setData(ShopSubject data) {
        subject = data;
    }
}
