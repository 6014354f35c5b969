package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder that binds one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);

    /**
     * Unchecked cast: a wrong V fails with ClassCastException where the caller assigns the result.
     */
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
