/*
 * Backs a ListView with a list of records set by setRecords, showing each as a title and
 * description row; a null list counts as zero rows. The last row reports view type 0 and every
 * other row type 1. getView reinflates any recycled view whose tag marks a footer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Record;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
    private Context context;
    private List<Record> records;
    public final int VIEW_TYPE_LAST = 0;
    public final int VIEW_TYPE_ITEM = 1;

    public RecordListAdapter(Context c) {
        context = c;
    }

    public int getItemType(int position) {
        return VIEW_TYPE_ITEM;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: with 5 records, position 4 gets VIEW_TYPE_LAST and positions 0 to 3 get
     * VIEW_TYPE_ITEM from getItemType.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getCount() - 1 ? VIEW_TYPE_LAST : getItemType(position);
    }

    /**
     * BaseAdapter reports one type by default, so this returns 2, covering types 0 and 1 as
     * ListView expects.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Record record = records.get(position);
        RecordListViewTag tag;

        if (convertView == null || convertView.getTag() instanceof RecordListFooterTag) {
            convertView = View.inflate(context, R.layout.item_text_template, null);
            tag = new RecordListViewTag(this);
            tag.descView = (TextView) convertView.findViewById(R.id.tv_template_desc);
            tag.titleView = (TextView) convertView.findViewById(R.id.tv_template_title);
            convertView.setTag(tag);
        } else {
            tag = (RecordListViewTag) convertView.getTag();
        }
        // Concatenating with an empty string turns a null field into the text null.
        tag.descView.setText(record.content + "");
        tag.titleView.setText(record.title + "");
        return convertView;
    }
}
