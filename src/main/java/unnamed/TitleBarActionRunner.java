/*
 * TitleBarListener that sends back clicks to BaseTitleBarActivity.handleBack for the activity
 * given at creation. create is the only way to build one, since the constructor is private.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity;

public final class TitleBarActionRunner implements TitleBarListener {
    private final com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity activity;

    private TitleBarActionRunner(com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    public static TitleBarListener create(BaseTitleBarActivity activity){
        return new TitleBarActionRunner(activity);
    }

    @Override
    public void onBackClick() {
        com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity.handleBack(activity);
    }
}
