package unnamed;

/**
 * Keeps the flag and path so that notifySaveFinished2 runs later, on whichever thread runs this
 * Runnable.
 */
public final class SaveAvatarRunnable implements Runnable {
    private final com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity;
    private final boolean flag;
    private final String path;

    private SaveAvatarRunnable(com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity, boolean flag, String path) {
        this.activity = activity;
        this.flag = flag;
        this.path = path;
    }

    public static Runnable create(com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity, boolean flag, String path){
        return new SaveAvatarRunnable(activity, flag, path);
    }

    @Override
    public void run() {
        com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity.notifySaveFinished2(activity, flag, path);
    }
}
