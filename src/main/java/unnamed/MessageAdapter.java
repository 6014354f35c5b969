/*
 * Inflates one item_message layout per holder and, on bind, fills the title, content and time
 * views from the message at that position; the holder is an empty anonymous subclass because
 * RecyclerView.ViewHolder is abstract.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Message;

/**
 * Messages, each with its title, text and date; a tap goes to the click listener.
 */
public class MessageAdapter extends BaseListAdapter<Message, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied.
        return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), R.layout.item_message, null)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The message is captured final for the click listener; createTime is multiplied by 1000L
        // before formatting, and the long literal keeps a product like 1500000000 × 1000 from
        // overflowing int.
        final Message message = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_message_title)).setText(message.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_message_content)).setText(message.content);
        ((TextView) holder.itemView.findViewById(R.id.tv_message_time)).setText(TimeUtil.formatTime(message.createTime * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing.
                if (listener != null) {
                    // The position is read at tap time, so it reflects moves made after binding.
                    listener.onItemClick(v, message, holder.getAdapterPosition());
                }
            }
        });
    }
}
