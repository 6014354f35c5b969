/*
 * Receives the feedback history request. Success switches the fragment's loading pager to its
 * content and passes the list on. An error shows its message on the pager's error page.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Feedback;
import com.zenravio.yizhong.view.module.person.FeedbackFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;

import java.util.List;

/**
 * Shows the loaded feedback history, or the error page.
 */
public class FeedbackLoadCallback implements ApiCallback<List<Feedback>> {
    final FeedbackFragment fragment;

    public FeedbackLoadCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Feedback> feedbacks) {
        // The pager is switched to its success state before the list is handed over.
        fragment.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        FeedbackFragment.dispatchFeedbacks(fragment, feedbacks);
    }

    @Override
    public void onError(String message) {
        // The text is set before the error state, so the error page opens with this message.
        fragment.getLoadingPager().setErrorText(message);
        fragment.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
    }
}
