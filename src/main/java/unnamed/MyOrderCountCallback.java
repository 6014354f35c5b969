/*
 * When the statistics call succeeds, writes the reserve count into the reserve row's title and the
 * order count into the experience row's title, each with its own string resource; an error changes
 * no title.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Statistics;
import com.zenravio.yizhong.view.module.person.MyOrderFragment;

/**
 * Puts the reservation and order counts into the titles of the my-orders rows.
 */
public class MyOrderCountCallback implements ApiCallback<Statistics> {
    final MyOrderFragment fragment;

    public MyOrderCountCallback(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Statistics data) {
        MyOrderFragment.setCountTitle(fragment, MyOrderFragment.getReserveItem(fragment), data.reserveCount, R.string.reserve_management_title);
        MyOrderFragment.setCountTitle(fragment, MyOrderFragment.getExperienceItem(fragment), data.orderCount, R.string.experience_management_title);
    }

    @Override
    public void onError(String message) {
    }
}
