package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;

/**
 * Keeps the form's parameter of one field (name, phone or full_add by the field's view id) in
 * step with its text, shows the field's clear icon while it has text, and refreshes Save.
 */
public class AddressTextWatcher implements TextWatcher {
    private final AddReceiveAddressFragment fragment;
    private final String key;
    private final ImageView clearIcon;

    public AddressTextWatcher(AddReceiveAddressFragment fragment, int viewId, ImageView clearIcon, boolean unused) {
        this.fragment = fragment;
        this.clearIcon = clearIcon;
        key = viewId == R.id.item_user_name ? "name" : viewId == R.id.item_user_phone ? "phone" : "full_add";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AddReceiveAddressFragment.getAddressParams(fragment).put(key, s.toString().trim());
        if (clearIcon != null) {
            clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        AddReceiveAddressFragment.refreshSaveButton(fragment);
    }
}
