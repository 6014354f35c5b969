/*
 * Counts image uploads for a comment being submitted. While submitting, each successful upload
 * advances the activity's selected position and records the key, hash and size. Once the count
 * reaches the photo count, it requests a refresh and resets the count to 0. A failure dismisses
 * any showing progress dialog, posts the error message to the UI thread and clears the submitting
 * flag.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public class CommentUploadCallback implements UploadCallback {

    final CommentActivity activity;

    public CommentUploadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    final void showUploadError() {
        if(NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterText(activity, "图片上传失败");
        }else {
            MessageUtils.showCenterToastRes(activity, R.string.not_network);
        }
    }

    @Override
    public void onUploadFailed(String key, String error) {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.runOnUiThread(UploadErrorTask.create(this));
        CommentActivity.setSubmitting(activity, false);
    }

    @Override
    public void onUploadSuccess(String key, String hash, int width, int height) {
        // Successes that arrive after submitting has been cleared, as after a failure, are
        // ignored.
        if(CommentActivity.isSubmitting(activity)) {
            CommentActivity.setSelectedPosition(activity, CommentActivity.getSelectedPosition(activity) + 1);
            CommentActivity.onImageUploaded(activity, key, hash, width, height);
            // Example: with 3 photos, the third success makes the count 3, which equals
            // getPhotoCount and triggers requestRefresh.
            if(CommentActivity.getSelectedPosition(activity) == CommentActivity.getPhotoCount(activity)) {
                CommentActivity.requestRefresh(activity);
                CommentActivity.setSelectedPosition(activity, 0);
            }
        }
    }
}
