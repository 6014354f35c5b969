/*
 * Attached to one input field, it shows or hides that field's clear icon on each change. It also
 * works out Save's state from both the name and number inputs, so either field's watcher keeps the
 * button up to date.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;

/**
 * Shows the field's clear icon while it has text, and enables Save while name and number both
 * have text.
 */
public class IdentificationTextWatcher implements TextWatcher {
    private final AddIdentificationFragment fragment;
    private final ImageView clearIcon;

    public IdentificationTextWatcher(AddIdentificationFragment fragment, int viewId, ImageView clearIcon, boolean unused) {
        this.fragment = fragment;
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE lets the icon's space collapse while the field is empty.
        clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // Both fields are read each time, not only this one, so emptying either one disables Save.
        AddIdentificationFragment.getSaveButton(fragment).setEnabled(
                AddIdentificationFragment.getNameInput(fragment).getEditMiddleContent().length() > 0
                        && AddIdentificationFragment.getNumberInput(fragment).getEditMiddleContent().length() > 0);
    }
}
