/*
 * Supplies a new stateless ItemClickListener for Message rows that hands the clicked view, message
 * and position straight to MessageActivity.openMessage.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Message;
import com.zenravio.yizhong.view.module.person.MessageActivity;

/**
 * The message list's click listener: the message's action is routed.
 */
public final class MessageListenerFactory {

    public static ItemClickListener<Message> create() {
        return new ItemClickListener<Message>() {
            @Override
            public void onItemClick(View view, Message message, int position) {
                MessageActivity.openMessage(view, message, position);
            }
        };
    }
}
