/*
 * Integer choice callback that forwards the selected index to CommentActivity.onPhotoSourceChosen
 * for the activity it was created with.
 */
package unnamed;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public final class CommentIntHandler implements IntCallback {

    private final CommentActivity activity;

    private CommentIntHandler(CommentActivity activity) {
        this.activity = activity;
    }

    public static IntCallback create(CommentActivity activity) {
        return new CommentIntHandler(activity);
    }
    @Override
    public void onChoice(int selectedIndex) {
        CommentActivity.onPhotoSourceChosen(activity, selectedIndex);
    }
}
