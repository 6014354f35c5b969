/*
 * RecyclerView adapter that puts an optional header ListItem ahead of the rows of a
 * SubjectDetailSource, shifting source positions by one while the header is set. It listens to the
 * source and answers a full change or an insertion with a full refresh of its own. setDataSource
 * must run before the list asks for counts, because getItemCount reads the source.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailViewHolder;

/**
 * A subject's detail list: the header row once the subject is known, then the data source's rows.
 * Changes of the data source show at once.
 */
public class SubjectDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private SubjectDetailSource source;
    private ListItem<ShopSubject> header;

    public void setDataSource(SubjectDetailSource source) {
        this.source = source;
        // Only onChanged and range insertions are forwarded, each as a full refresh.
        source.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setHeader(ListItem<ShopSubject> header) {
        this.header = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        // Gives 0 or 1: the offset between adapter positions and source positions.
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + source.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every source row reports type 0, so the header's type must differ from 0. Otherwise
        // onCreateViewHolder would build the header's holder for source rows as well.
        return position < headerCount() ? header.getViewType() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return header != null && viewType == header.getViewType()
                ? header.onCreateViewHolder(parent, viewType) : source.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headerCount()) {
            header.bindViewHolder(holder, position);
        } else {
            // Source positions exclude the header. With a header, adapter position 3 binds source
            // row 2. The holder must be the source's own type, or the cast throws.
            source.onBindViewHolder((SubjectDetailViewHolder) holder, position - headerCount());
        }
    }
}
