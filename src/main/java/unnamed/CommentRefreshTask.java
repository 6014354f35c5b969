package unnamed;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

/**
 * A Runnable that has the activity publish the comment whenever it is run.
 */
public final class CommentRefreshTask implements Runnable {

    private final CommentActivity activity;

    private CommentRefreshTask(CommentActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CommentActivity activity) {
        return new CommentRefreshTask(activity);
    }
    @Override
    public void run() {
        CommentActivity.submitComment(activity);
    }
}
