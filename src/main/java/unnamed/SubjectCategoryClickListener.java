/*
 * Click handler that calls SubjectCategoryActivity.shareSubject with the activity and the clicked
 * view. It keeps only the activity reference given at creation.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;

public final class SubjectCategoryClickListener implements View.OnClickListener {
    private final SubjectCategoryActivity activity;

    private SubjectCategoryClickListener(SubjectCategoryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SubjectCategoryActivity activity) {
        return new SubjectCategoryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        SubjectCategoryActivity.shareSubject(activity, view);
    }
}
