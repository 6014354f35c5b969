/*
 * Handles the reply to publishing a comment. Success dismisses the progress dialog, confirms and
 * finishes the activity. Failure shows a message, dismisses the dialog and clears the submitting
 * flag.
 */
package unnamed;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public class CommentPublishCallback implements ApiCallback<Object> {
    final CommentActivity activity;

    public CommentPublishCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.progressDialog.dismiss();
        MessageUtils.showCenterText(activity, "评论发布成功!");
        activity.finish();
    }

    @Override
    public void onError(String error) {
        // Only the sensitive-words error and CommonConstants.ERROR_TEXT are shown as received. Any
        // other text is replaced by a generic failure message.
        if(error.equals("内容包含敏感词") || error.equals(CommonConstants.ERROR_TEXT))
            error = error;
        else
            error = "评论发布失败";
        MessageUtils.showCenterText(activity,error);
        activity.progressDialog.dismiss();
        CommentActivity.setSubmitting(activity, false);
    }
}
