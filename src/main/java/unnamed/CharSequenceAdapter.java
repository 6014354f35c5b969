/*
 * An ArrayAdapter of char sequences whose item id is its position, reported as stable, so the item
 * at position 3 has id 3.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

class CharSequenceAdapter extends ArrayAdapter<CharSequence> {
    public CharSequenceAdapter(Context context, int layout, int textViewResourceId, CharSequence[] items) {
        super(context, layout, textViewResourceId, items);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
