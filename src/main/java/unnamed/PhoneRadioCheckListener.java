/*
 * Keeps ShopDetailActions.selectedPhone in step with the radio button checked in the phone dialog.
 * It looks the checked id up in the stored group and uses that button's text as the number.
 */
package unnamed;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.RadioGroup;

class PhoneRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ShopDetailActions owner;
    final RadioGroup group;

    PhoneRadioCheckListener(ShopDetailActions owner, RadioGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppCompatRadioButton radioButton = (AppCompatRadioButton) this.group.findViewById(checkedId);
        owner.selectedPhone = radioButton.getText().toString();
    }
}
