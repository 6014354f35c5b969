/*
 * Handles the statistics reply for PersonFragment by storing the order count in the fragment and
 * rewriting the experience item's title as the title string followed by the count in brackets.
 * Both success and error end in updateTitle.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Statistics;
import com.zenravio.yizhong.view.module.person.PersonFragment;

public class OrderCountCallback implements ApiCallback<Statistics> {

    final PersonFragment fragment;

    public OrderCountCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    private void updateTitle() {
        // For example, a title of "Experience" and a count of 3 give "Experience(3)".
        String title = String.format("%1$s(%2$d)", NetworkUtil.getContext().getResources()
                .getString(R.string.experience_management_title), PersonFragment.getOrderCount(fragment));
        // If the item or its title view is null, the title stays as it was.
        if (PersonFragment.getExperienceItem(fragment) != null) {
            if (PersonFragment.getExperienceItem(fragment).getTvTitle() != null) {
                PersonFragment.getExperienceItem(fragment).getTvTitle().setText(title);
            }
        }
    }
    @Override
    public void onSuccess(Statistics data) {
        // Counts below 1, negative ones included, are stored as 0.
        PersonFragment.setOrderCount(fragment, data.orderCount < 1 ? 0 : data.orderCount);
        updateTitle();
    }

    @Override
    public void onError(String message) {
        // A failed fetch (9004 once logged out) leaves no count: the title shows 0, not the count
        // an earlier answer, perhaps of another account, left.
        PersonFragment.setOrderCount(fragment, 0);
        updateTitle();
    }
}
