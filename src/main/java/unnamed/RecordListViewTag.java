/*
 * Caches a record row's two text views so getView skips repeated lookups.
 */
package unnamed;

import android.widget.TextView;

class RecordListViewTag {
    TextView descView;
    TextView titleView;
    final RecordListAdapter owner;

    RecordListViewTag(RecordListAdapter owner) {
        this.owner = owner;
    }
}
