/*
 * IntCallback, such as the one ChoosePhotoDialog reports to, that passes the chosen source index
 * and the allowCrop flag fixed at creation to TakePhotoActivity.launchPhotoSource.
 */
package unnamed;

import com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity;

public final class TakePhotoChoiceListener implements IntCallback {
    private final com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity activity;
    private final boolean allowCrop;

    private TakePhotoChoiceListener(TakePhotoActivity activity, boolean allowCrop) {
        this.activity = activity;
        this.allowCrop = allowCrop;
    }

    public static IntCallback create(TakePhotoActivity activity, boolean allowCrop){
        return new TakePhotoChoiceListener(activity, allowCrop);
    }

    @Override
    public void onChoice(int which) {
        // which is forwarded unchanged; from ChoosePhotoDialog, 0 means take photo and 1 means
        // album.
        com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity.launchPhotoSource(activity, allowCrop, which);
    }
}
