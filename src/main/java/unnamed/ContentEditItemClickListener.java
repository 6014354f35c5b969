/*
 * Fills the fragment's title and content edits from the tapped template record. It also saves a
 * pending scroll position built from the current tab and the tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditFragment;

import java.util.List;

public class ContentEditItemClickListener implements AdapterView.OnItemClickListener {

  final ContentEditFragment fragment;

  private ContentEditItemClickListener(ContentEditFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only the fragment is kept; the listener argument is not stored.
   */
  public ContentEditItemClickListener(ContentEditFragment fragment, ContentEditLastItemListener listener) {
    this(fragment);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    List<Record> data = ContentEditFragment.getRecordAdapter(this.fragment).getRecords();
    // Tab and row are combined as tab * 100 + position, so tab 2, row 5 gives 205. This is saved
    // even when the record list is null.
    ContentEditFragment.setPendingScrollPosition(this.fragment, ContentEditFragment.getCurrentTab(this.fragment) * 100
            + position);
    // 点击表示使用模板吧
    if (data != null) {
      // List positions count the list's header rows before the records.
      Record record = data.get(position - ((ListView) adapterView).getHeaderViewsCount());
      // Concatenating with "" yields a String, so a null field shows as the text "null".
      ContentEditFragment.getContentEdit(this.fragment).setText(record.content + "");
      ContentEditFragment.getTitleEdit(this.fragment).setText(record.title + "");
    }
  }
}
