/*
 * Forwards the end of a comment publish request to PublishCommentActivity's static handlers. It
 * passes along the activity given at construction and, on error, the error text.
 */
package unnamed;

import com.zenravio.yizhong.view.module.shop.comment.PublishCommentActivity;

/**
 * How PublishCommentActivity's publish request ended.
 */
public class PublishCommentCallback implements ApiCallback<Object> {
    final PublishCommentActivity activity;

    public PublishCommentCallback(PublishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        PublishCommentActivity.onPublishSuccess(activity);
    }

    @Override
    public void onError(String error) {
        PublishCommentActivity.onPublishError(activity, error);
    }
}
