/*
 * Handles the poster category list from an API call: it stores the categories on the activity,
 * then loads each category's guide image into the matching guide view. Errors are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zenravio.yizhong.data.bean.RecordCategory;
import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;

import java.util.List;

public class PosterClassifyDataCallback implements ApiCallback<List<RecordCategory>> {
   final PosterClassifyActivity activity;
   public PosterClassifyDataCallback(PosterClassifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String message) {

   }

   @Override
   public void onSuccess(List<RecordCategory> data) {
      PosterClassifyActivity.setCategories(activity, data);
      int length = PosterClassifyActivity.getCategories(activity).size();
      // Nothing loads when the list is empty or has no cover left for each category.
      if (length > 0 && length < PosterClassifyActivity.getGuideImageViews(activity).size()) {
         for (int i = 0; i < length; i++) {
            // Category i fills guide view i + 1, so view 0 is never set here. With 3 categories
            // and 4 views, views 1 to 3 load, and a category with no guide image leaves its view
            // as it is.
            String guideImage = ((RecordCategory) PosterClassifyActivity.getCategories(activity).get(i)).guideImage;
            if (!TextUtils.isEmpty(guideImage)) {
               PosterClassifyActivity.loadGuideImage(activity, guideImage, (ImageView) PosterClassifyActivity.getGuideImageViews(activity).get(i + 1));
            }
         }
      }
   }
}
