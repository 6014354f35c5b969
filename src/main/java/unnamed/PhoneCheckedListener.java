package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.AddressViewHolder;

/**
 * The checked number of the newer shop detail's phone dialog is the one to call.
 */
public class PhoneCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AddressViewHolder holder;
    final RadioGroup group;

    public PhoneCheckedListener(AddressViewHolder holder, RadioGroup group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        AddressViewHolder.setSelectedPhone(holder, button.getText().toString());
    }
}
