/*
 * Refreshes tab 2 of the content edit fragment after a page of shared templates loads; on error it
 * hides the load-more footer.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditFragment;

import java.util.List;

public class TemplateSharedLoadCallback implements ApiCallback<List<Record>> {

  final ContentEditFragment fragment;

  private TemplateSharedLoadCallback(ContentEditFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only the fragment is kept; the listener argument is not stored.
   */
  public TemplateSharedLoadCallback(ContentEditFragment fragment, ContentEditLastItemListener listener) {
    this(fragment);
  }

  @Override
  public void onSuccess(List<Record> records) {
    if (this.fragment.getActivity() != null) {
      // The list shown is read again from the manager's cache under TEMPLATE_SHARED rather than
      // taken from the records argument. A detached fragment is skipped.
      ContentEditFragment.updateRecords(this.fragment, ContentEditFragment.getTemplateManager(this.fragment).getCachedRecords(RecordDataKey.TEMPLATE_SHARED), 2);
    }
  }

  @Override
  public void onError(String string) {
    ContentEditFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
  }
}
