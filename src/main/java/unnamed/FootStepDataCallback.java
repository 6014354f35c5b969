package unnamed;

import com.zenravio.yizhong.view.module.person.FootStepActivity;

/**
 * Once the footsteps load, the counters in the header are read again.
 */
public final class FootStepDataCallback {

    public static Runnable create(final FootStepActivity activity) {
        return new Runnable() {
            @Override
            public void run() {
                FootStepActivity.refreshFootSteps(activity);
            }
        };
    }
}
