/*
 * Handles the buttons of the GPS reminder dialog that LocationHelper.checkGpsEnabled builds.
 * Either button first disables future prompts in GpsPrefs if the dialog's check box is ticked.
 * Confirm then opens the system location settings screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.zenravio.yizhong.view.component.BaseActivity;

class GpsSettingsDialogListener implements RemindCallback {
    final LocationHelper location;
    final Context context;
    final CheckBox checkBox;

    GpsSettingsDialogListener(LocationHelper location, Context context, CheckBox checkBox) {
        this.location = location;
        this.context = context;
        this.checkBox = checkBox;
    }

    @Override
    public void onConfirm() {
        persistNoPrompt();

        // The context is cast to BaseActivity, so this listener only works when built with such an
        // activity.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ((BaseActivity)context).startActivityForResult(intent, 0);
    }

    @Override
    public void onCancel() {
        persistNoPrompt();
    }

    public void persistNoPrompt(){
        if(checkBox.isChecked()){
            GpsPrefs.setGpsPromptEnabled(context, false);
        }
    }
}
