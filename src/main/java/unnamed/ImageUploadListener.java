/*
 * Receives per-photo upload results for the comment screen. Successes count only while the
 * activity is submitting. Each success raises the shared index and records the photo, and when the
 * index reaches the image count the comment is submitted and the index goes back to 0. A failure
 * closes the progress dialog, shows a message on the UI thread and clears the submitting flag.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.comment.PublishCommentActivity;

/**
 * Counts PublishCommentActivity's uploaded photos and has it publish once all are up; a failed
 * upload ends the submit so the user can try again.
 */
public class ImageUploadListener implements UploadCallback {

    final PublishCommentActivity activity;

    public ImageUploadListener(PublishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFailed(String key, String error) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // The callbacks may run off the main thread, so the message is posted with runOnUiThread.
        activity.runOnUiThread(() -> {
            // With a network, the text says the picture upload failed; without one, the no-network
            // message is shown.
            if (NetworkUtil.isNetworkAvailable()) {
                MessageUtils.showCenterText(activity, "图片上传失败");
            } else {
                MessageUtils.showCenterToastRes(activity, R.string.not_network);
            }
        });
        PublishCommentActivity.setSubmitting(activity, false);
    }

    @Override
    public void onUploadSuccess(String url, String path, int width, int height) {
        // Once a failure has cleared the flag, later successes are ignored.
        if (PublishCommentActivity.isSubmitting(activity)) {
            PublishCommentActivity.setSelectedIndex(activity, PublishCommentActivity.getSelectedIndex(activity) + 1);
            PublishCommentActivity.onImageUploaded(activity, url, path, width, height);
            if (PublishCommentActivity.getSelectedIndex(activity) == PublishCommentActivity.getImageCount(activity)) {
                PublishCommentActivity.submitComment(activity);
                // Reset so that the next submit counts from zero.
                PublishCommentActivity.setSelectedIndex(activity, 0);
            }
        }
    }
}
