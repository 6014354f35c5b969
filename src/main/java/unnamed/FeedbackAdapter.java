/*
 * Binds the feedback history to simple rows, each showing one entry's content text.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Feedback;
import com.zenravio.yizhong.view.module.person.FeedbackFragment;

import java.util.List;

/**
 * The feedback history, one row of text each.
 */
public class FeedbackAdapter extends BaseListAdapter<Feedback, RecyclerView.ViewHolder> {
    /**
     * Kept as passed; the binding code does not use it.
     */
    final FeedbackFragment fragment;

    public FeedbackAdapter(FeedbackFragment fragment, List<Feedback> feedbacks) {
        this.fragment = fragment;
        // The caller's list itself is held, not a copy, so later changes to that list show when
        // the adapter is told of them.
        this.items = feedbacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params on the item XML's root are not applied. The
        // anonymous subclass exists because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), R.layout.item_feedback, null)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_feedback_content)).setText(items.get(position).content);
    }
}
