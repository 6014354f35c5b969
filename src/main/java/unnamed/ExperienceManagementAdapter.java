/*
 * Lists experience orders. Whenever orders are set or appended, it may post a delayed message to
 * the supplied Handler for when an unpaid order's pay window ends. Rows are bound from each
 * order's OrderInfo, and view holders report taps through the OrderActionListener held here.
 * setHandler must be called before any batch that contains an unpaid order arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.OrderInfo;

import java.util.List;

public class ExperienceManagementAdapter extends BaseListAdapter<Order, ExperienceViewHolder> {
    /**
     * View holders call this directly on a tap, so it must be set before rows can be clicked.
     */
    public OrderActionListener listener;
    public Handler handler;
    public long userId;

    public ExperienceManagementAdapter(long userId) {
        this.userId = userId;
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ExperienceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_experience_management, null);
        return new ExperienceViewHolder(this, view, this);
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ExperienceViewHolder holder, int position) {
        OrderInfo orderInfo = items.get(position).orderInfo;
        ImageLoader.displayDefault(orderInfo.image.url, holder.image);

        holder.title.setText(orderInfo.kind.title);

        double price = orderInfo.sumPrice;
        // Whole prices drop the decimal: 12.0 shows as "¥12", while 12.5 shows as "¥12.5".
        holder.price.setText("¥" + (Math.round(price) - price == 0 ? String.valueOf((long) (price)) : String.valueOf(orderInfo.sumPrice)));

        holder.number.setText(orderInfo.num + "");
        holder.statusText.setText(OrderInfo.getStatus(orderInfo.status));
        holder.payButton.setVisibility(OrderInfo.getStatus(orderInfo.status).equals("待支付") ? View.VISIBLE : View.GONE);
        // Status 0 is the value scheduleTimeout treats as unpaid; it and status 6 hide this
        // button.
        holder.orderButton.setVisibility(orderInfo.status > 0 && orderInfo.status != 6 ? View.VISIBLE : View.GONE);
        holder.orderButton.setText(OrderInfo.getStatus(orderInfo.status).equals("已支付") ? "查看验证码" : "查看订单");
        // Paid orders show their pay time; all others show the time the order was added.
        holder.dateText.setText(OrderInfo.getStatus(orderInfo.status).equals("已支付") ? TimeUtil.formatTime(orderInfo.payTime) : TimeUtil.formatTime(orderInfo.addTime));
        // Rows in the timed-out closed state stop taking taps on the detail area.
        holder.detailLayout.setClickable(!OrderInfo.getStatus(orderInfo.status).equals("交易关闭(超时未支付)"));
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each batch is scanned on its own, so a new page schedules a timer for that page's last
     * unpaid order only.
     */
    @Override
    public void setData(List<Order> newData) {
        super.setData(newData);
        scheduleTimeout(newData);
    }

    @Override
    public void addData(List<Order> newData) {
        super.addData(newData);
        scheduleTimeout(newData);
    }

    public void scheduleTimeout(List<Order> newData) {
        // A null or empty batch schedules nothing.
        if (newData == null || newData.size() == 0) return;
        int i = newData.size() - 1;
        // search backwards for the last unpaid order and refresh once its pay time limit has passed
        while (newData.get(i).orderInfo.status != 0 && i > 0) {
            i--;
        }
        // The loop also stops at index 0 whatever that order's status is, so the status is checked
        // again here. A zero or negative limit schedules nothing.
        if (newData.get(i).orderInfo.status == 0 && newData.get(i).orderInfo.payTimeLimit > 0) {
            Message msg = Message.obtain();
            // 1 is the code RefreshHandler acts on.
            msg.what = 1;
            // The limit is treated as seconds, plus 2: a limit of 900 gives (900 + 2) * 1000 =
            // 902000 ms.
            handler.sendMessageDelayed(msg, (newData.get(i).orderInfo.payTimeLimit + 2) * 1000);
        }
    }
}
