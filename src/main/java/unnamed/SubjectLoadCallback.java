/*
 * Handles a loaded subject. A null subject sets the activity adapter's load state to 0. Otherwise
 * the activity adds the subject header, the state becomes 1, and the share button is shown if it
 * exists.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;

public class SubjectLoadCallback implements ApiCallback<ShopSubject>{
    final SubjectCategoryActivity activity;

    public SubjectLoadCallback(SubjectCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShopSubject data) {
        if (data == null) {
            SubjectCategoryActivity.getAdapter(activity).setLoadState(0);
        } else {
            SubjectCategoryActivity.addHeader(activity, data);
            SubjectCategoryActivity.getAdapter(activity).setLoadState(1);
            if (SubjectCategoryActivity.getShareButton(activity) != null) {
                SubjectCategoryActivity.getShareButton(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
