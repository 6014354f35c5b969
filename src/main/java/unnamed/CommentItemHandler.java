/*
 * Forwards each bound practice-comment row, with its comment and position, to
 * PracticeCommentsListFragment.bindComment.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.PracticeComment;
import com.zenravio.yizhong.view.module.practice.comments.PracticeCommentsListFragment;

/**
 * Hands each bound comment row to the screen's bindComment.
 */
public class CommentItemHandler {

    public static CommentItemHandler create() {
        return new CommentItemHandler();
    }

    /**
     * Package-private; CommentsAdapter calls it after it has set the author and text.
     */
    void handle(View view, PracticeComment comment, int position) {
        PracticeCommentsListFragment.bindComment(view, comment, position);
    }
}
