package unnamed;

import com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity;

public final class TakePhotoUploadCallback implements StatusCallback {
    private final com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity;

    private TakePhotoUploadCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public static StatusCallback create(TakePhotoActivity activity){
        return new TakePhotoUploadCallback(activity);
    }
    @Override
    public void onResult(boolean success, String message) {
        // The success flag and message go straight to the activity, on whichever thread invokes this
        // callback.
        com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity.postSaveResult(activity, success, message);
    }
}
