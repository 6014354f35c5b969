package unnamed;

import android.app.Activity;

import com.zenravio.yizhong.view.module.practice.comments.PracticeCommentsListFragment;

/**
 * The comments adapter of a practice comments screen.
 */
public class CommentsAdapterFactory extends CommentsAdapter {
    public CommentsAdapterFactory(PracticeCommentsListFragment fragment, Activity activity) {
        super(activity);
    }
}
