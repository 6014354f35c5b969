/*
 * Binds records into text rows showing title and content, and lets callers set a Record-typed
 * click listener that the view holders call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Record;

public class TextTemplateAdapter extends BaseListAdapter<Record, TextTemplateViewHolder> {
    @Override
    public TextTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TextTemplateViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    public TextTemplateViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TextTemplateViewHolder(View.inflate(parent.getContext(), R.layout.item_text_template, null), this);
    }

    /**
     * Positions map straight to items with no header offset, matching the holder's click lookup.
     */
    public void bindHolder(TextTemplateViewHolder holder, int position) {
        Record record = items.get(position);
        holder.titleView.setText(record.title);
        holder.descView.setText(record.content);
    }

    /**
     * Stored in the shared field the holder reads on each click; a null listener makes clicks do
     * nothing.
     */
    public void setItemClickListener(ItemClickListener<Record> l) {
        itemClickListener = l;
    }
}
