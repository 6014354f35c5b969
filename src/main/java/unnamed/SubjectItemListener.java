/*
 * Turns a tap on a subject row into the subject detail screen: the row's index is looked up in the
 * activity's subject list, and that subject's id goes to SubjectDetailActivity as the "subject_id"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.view.module.shop.subject.SubjectActivity;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailActivity;

/**
 * Opens the tapped subject's detail. The row reports its index as the item.
 */
public class SubjectItemListener implements ItemClickListener {
    final SubjectActivity activity;

    public SubjectItemListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object position, int adapterPosition) {
        Intent intent = new Intent(activity, SubjectDetailActivity.class);
        // position must be an Integer index into the current items, or the cast or the list lookup
        // throws.
        intent.putExtra("subject_id", SubjectActivity.getSubjectModel(activity).getItems().get((Integer) position).id);
        activity.startActivity(intent);
    }
}
