/*
 * Turns an item click into a call to ContentEditActivity.applyRecord, passing along the activity
 * and intent given at creation. The clicked item must be a Record, because it is cast without a
 * check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditActivity;

public final class ContentEditActivityItemActionListener implements ItemClickListener {
  private final ContentEditActivity activity;
  private final Intent intent;

  private ContentEditActivityItemActionListener(ContentEditActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  /**
   * The constructor is private, so this static factory is the only way to build an instance.
   */
  public static ItemClickListener create(ContentEditActivity activity, Intent intent) {
    return new ContentEditActivityItemActionListener(activity, intent);
  }

  @Override public void onItemClick(View view, Object o, int position) {
    ContentEditActivity.applyRecord(activity, intent, view, (Record) o, position);
  }
}
