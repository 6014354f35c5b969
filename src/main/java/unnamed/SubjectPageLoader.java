/*
 * SubjectShopLoader for one subject id. Its subject callback is the one the activity supplies
 * through SubjectCategoryActivity.getSubjectLoader.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;

public class SubjectPageLoader extends SubjectShopLoader {
    final SubjectCategoryActivity activity;

    public SubjectPageLoader(SubjectCategoryActivity activity, int subjectId) {
        super(subjectId);
        this.activity = activity;
    }

    @Override
    public ApiCallback<ShopSubject> createSubjectCallback() {
        return SubjectCategoryActivity.getSubjectLoader(activity);
    }
}
