package unnamed;

import com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity;

/**
 * A title bar action that routes to the activity's back handling. Instances come only from create.
 */
public final class TitleBarActionRunner implements TitleBarAction {
    private final com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity activity;

    private TitleBarActionRunner(com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    public static TitleBarAction create(BaseTitleBarActivity activity){
        return new TitleBarActionRunner(activity);
    }

    @Override
    public void onTitleBarAction() {
        com.zenravio.yizhong.view.module.person.EditInfo.BaseTitleBarActivity.handleBack(activity);
    }
}
