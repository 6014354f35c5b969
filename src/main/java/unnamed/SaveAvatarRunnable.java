/*
 * Wraps a TakePhotoActivity together with a save outcome, so that TakePhotoActivity.onSaveFinished
 * can be handed to a thread or queue as a plain Runnable. Instances come only from create, because
 * the constructor is private.
 */
package unnamed;

/**
 * Keeps the success success and message so that onSaveFinished runs later, on whichever thread runs this
 * Runnable.
 */
public final class SaveAvatarRunnable implements Runnable {
    private final com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity;
    /**
     * Passed through unchanged with message; this class never inspects either value.
     */
    private final boolean success;
    private final String message;

    private SaveAvatarRunnable(com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity, boolean success, String message) {
        this.activity = activity;
        this.success = success;
        this.message = message;
    }

    public static Runnable create(com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity, boolean success, String message){
        return new SaveAvatarRunnable(activity, success, message);
    }

    @Override
    public void run() {
        // Everything happens at run time; nothing is done when the Runnable is created.
        com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity.onSaveFinished(activity, success, message);
    }
}
