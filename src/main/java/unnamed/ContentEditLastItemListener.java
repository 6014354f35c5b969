/*
 * When the list's last item comes into view, loads the next page of templates: the handpicked set
 * for tab 1 and the shared set for tab 2. Other tab values do nothing. If the template manager is
 * missing or reports no more for that key, it hides the load-more footer and shows a load-end
 * toast instead.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditFragment;
import com.zenravio.yizhong.view.widget.pullToRefresh.PullToRefreshBase;

public class ContentEditLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

  final ContentEditFragment fragment;

  public ContentEditLastItemListener(ContentEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLastItemVisible() {

    switch (ContentEditFragment.getCurrentTab(this.fragment)) {
      case 1:
        // The manager is checked for null first, so hasMore is never called on a missing manager.
        if (ContentEditFragment.getTemplateManager(this.fragment) != null && ContentEditFragment.getTemplateManager(this.fragment).hasMore(RecordDataKey.TEMPLATE_HANDPICK)) {
          ContentEditFragment.loadTemplate(this.fragment, 1, false);
        } else {
          ContentEditFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
          MessageUtils.showCenterToastRes(ContentEditFragment.fetchContext(this.fragment), R.string.load_end);
        }

        break;
      case 2:
        if (ContentEditFragment.getTemplateManager(this.fragment) != null && ContentEditFragment.getTemplateManager(this.fragment).hasMore(RecordDataKey.TEMPLATE_SHARED)) {
          ContentEditFragment.loadTemplate(this.fragment, 2, false);
        } else {
          ContentEditFragment.getLoadMoreView(this.fragment).setVisibility(View.GONE);
          // The toast is skipped when the fragment no longer has a context.
          if (ContentEditFragment.fetchContext(this.fragment) != null) {
            MessageUtils.showCenterToastRes(ContentEditFragment.fetchContext(this.fragment), R.string.load_end);
          }
        }
        break;
    }
  }
}
