/*
 * Puts a loaded subject into SubjectDetailActivity's header row, creating a SubjectHeaderItem the
 * first time. It then hands the header to the detail adapter and shows the share button when there
 * is one. Errors are ignored.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailActivity;

/**
 * Puts the loaded subject in the header row and shows the share button.
 */
public class SubjectDetailCallback implements ApiCallback<ShopSubject> {
    final SubjectDetailActivity activity;

    public SubjectDetailCallback(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShopSubject subject) {
        ListItem header = SubjectDetailActivity.getHeader(activity);
        if (header == null) {
            // The header item is created only on the first load. Later loads reuse the stored item
            // and only replace its data.
            header = SubjectDetailActivity.setHeader(activity, new SubjectHeaderItem());
        }
        header.setData(subject);
        // The adapter's setHeader refreshes the whole list, so the header row appears even on the
        // first load.
        SubjectDetailActivity.getDetailAdapter(activity).setHeader(header);
        if (SubjectDetailActivity.getShareButton(activity) != null) {
            SubjectDetailActivity.getShareButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String error) {
    }
}
