/*
 * Fills ExperienceOrderDetailFragment when the order detail request answers. On success it marks
 * the pager loaded and stores the order. It then sets the order number, trade action, refund
 * button, status icon, auth code list, image, title and the three price rows. On error it shows
 * the message on the error view. Each success builds a fresh AuthCodeAdapter, and the fragment's
 * handler resets its data from the stored order 200 ms later.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.OrderInfo;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

public class OrderDetailCallback implements ApiCallback<Order> {

    final ExperienceOrderDetailFragment fragment;

    public OrderDetailCallback(ExperienceOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Order order) {
        ExperienceOrderDetailFragment.getSuccessPager(fragment).setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        // Stored on the fragment so OrderDetailHandler can read the auth codes from it later.
        ExperienceOrderDetailFragment.setOrder(fragment, order);
        ExperienceOrderDetailFragment.getOrderSnText(fragment).setText(order.orderSn);
        ExperienceOrderDetailFragment.getTradeActionText(fragment).setText(OrderInfo.TRADE_ACTION.get(OrderInfo.getStatus(order.orderInfo.status)));
        // Refund is offered only for status 1 with kind.isRefund equal to 1. Every other case
        // hides the button but keeps its space, since it uses INVISIBLE rather than GONE.
        ExperienceOrderDetailFragment.getDrawbackButton(fragment).setVisibility(order.orderInfo.status == 1 ? (order.orderInfo.kind.isRefund == 1 ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE);
        ExperienceOrderDetailFragment.getDrawbackButton(fragment).setOnClickListener(new DrawbackClickListener(this));
        // A rejected review gets the close icon, both refund states get the refund icon, and any
        // other status gets the tick.
        if (OrderInfo.getStatus(order.orderInfo.status).equals("审核未通过")) {
            ExperienceOrderDetailFragment.getStatusIcon(fragment).setImageResource(R.drawable.icon_close);
        } else if (OrderInfo.getStatus(order.orderInfo.status).equals("退款中") || OrderInfo.getStatus(order.orderInfo.status).equals("退款审核中")) {
            ExperienceOrderDetailFragment.getStatusIcon(fragment).setImageResource(R.drawable.icon_refund);
        } else {
            ExperienceOrderDetailFragment.getStatusIcon(fragment).setImageResource(R.drawable.icon_tick);
        }
        // The list and its header go away together when the order has no auth codes.
        ExperienceOrderDetailFragment.getAuthCodeList(fragment).setVisibility(fragment.isEmpty(order.orderInfo.authCodes) ? View.GONE : View.VISIBLE);
        ExperienceOrderDetailFragment.getAuthCodeHeader(fragment).setVisibility(fragment.isEmpty(order.orderInfo.authCodes) ? View.GONE : View.VISIBLE);
        ExperienceOrderDetailFragment.setAuthCodeAdapter(fragment, new AuthCodeAdapter(order.orderInfo.authCodes));
        // The layout manager is created before the adapter is attached, because rows call
        // requestMeasure on it once they draw.
        FullyGridLayoutManagerNew layoutManager = ExperienceOrderDetailFragment.getAuthCodeAdapter(fragment).getLayoutManager(fragment.getActivity());
        ExperienceOrderDetailFragment.getAuthCodeList(fragment).setAdapter(ExperienceOrderDetailFragment.getAuthCodeAdapter(fragment));
        ExperienceOrderDetailFragment.getAuthCodeList(fragment).addItemDecoration(new DividerItemDecoration(fragment.getActivity()));
        ExperienceOrderDetailFragment.getAuthCodeList(fragment).setLayoutManager(layoutManager);
        // OrderDetailHandler ignores the message code and, after this delay, gives the adapter the
        // stored order's auth codes again.
        ExperienceOrderDetailFragment.getAuthCodeHandler(fragment).sendEmptyMessageDelayed(0, 200);
        ExperienceOrderDetailFragment.getAuthCodeAdapter(fragment).notifyDataSetChanged();

        ImageLoader.displayDefault(order.orderInfo.image.url, ExperienceOrderDetailFragment.getOrderImage(fragment));
        ExperienceOrderDetailFragment.getTitleText(fragment).setText(order.orderInfo.kind.title);

        double originPrice = order.orderInfo.price;
        // Whole unit prices drop the decimal: 30.0 shows as "¥30", while 30.5 shows as "¥30.5".
        ExperienceOrderDetailFragment.getPriceText(fragment).setText("¥" + (Math.round(originPrice) - originPrice == 0 ? String.valueOf((long) (originPrice)) : String.valueOf(order.orderInfo.price)));

        // The sum price is concatenated as a raw double, so 30.0 shows as "¥30.0", unlike the unit
        // price above.
        ExperienceOrderDetailFragment.getSumPriceItem(fragment).setMessageHintTitle("¥" + order.orderInfo.sumPrice);
        fragment.setItemStyle(ExperienceOrderDetailFragment.getSumPriceItem(fragment), false);
        ExperienceOrderDetailFragment.getSumPriceItem(fragment).setLineMargin(30, 0, 30, 0);

        ExperienceOrderDetailFragment.getNumberItem(fragment).setMessageHintTitle(order.orderInfo.num + "");
        fragment.setItemStyle(ExperienceOrderDetailFragment.getNumberItem(fragment), false);
        ExperienceOrderDetailFragment.getNumberItem(fragment).setLineMargin(30, 0, 30, 0);

        // Shows the same sumPrice as the sum row; of these three rows it alone gets the style flag
        // true.
        ExperienceOrderDetailFragment.getTotalPriceItem(fragment).setMessageHintTitle("¥" + order.orderInfo.sumPrice);
        fragment.setItemStyle(ExperienceOrderDetailFragment.getTotalPriceItem(fragment), true);
    }

    @Override
    public void onError(String msg) {
        // The error pager is set before the message goes on the error view.
        ExperienceOrderDetailFragment.getErrorPager(fragment).setLoadingResult(LoadingPager.LoadResult.ERROR);
        ExperienceOrderDetailFragment.getErrorView(fragment).setErrorText(msg);
    }
}
