package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

/**
 * Measures its own item height before each draw so the adapter can size the list to fit.
 */
public class AuthCodeViewHolder extends RecyclerView.ViewHolder {

    TextView codeText, statusText;
    View divider;
    final AuthCodeAdapter adapter;
    private AuthCodeAdapter parentAdapter;

    public AuthCodeViewHolder(AuthCodeAdapter adapter, View itemView, AuthCodeAdapter parentAdapter) {
        super(itemView);
        this.adapter = adapter;
        codeText = (TextView) itemView.findViewById(R.id.tv_auth_code);
        statusText = (TextView) itemView.findViewById(R.id.tv_auth_status);
        divider = itemView.findViewById(R.id.divider);
        this.parentAdapter = parentAdapter;
        itemView.getViewTreeObserver().addOnPreDrawListener(MeasureHeightListener.create(this, itemView));
    }

    final boolean measureHeight(View view) {
        // Stores the height on the adapter, then re-measures so the list resizes to fit; only a row
        // taller than any before asks, or rows of other heights would lay the list out on every draw.
        if (view.getMeasuredHeight() > parentAdapter.itemHeight) {
            parentAdapter.itemHeight = view.getMeasuredHeight();
            parentAdapter.requestMeasure();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
