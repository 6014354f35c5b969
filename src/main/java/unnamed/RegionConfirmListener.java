/*
 * Handles the region dialog's confirm button for AddReceiveAddressFragment. It reads the three
 * names from the array that RegionSelectListener fills while the wheels move.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;

import java.util.Map;

/**
 * Confirming the picker puts the picked region into the form (province, city, proper) and shows
 * it.
 */
public class RegionConfirmListener implements DialogInterface.OnClickListener {
    private final AddReceiveAddressFragment fragment;
    private final String[] selected;

    public RegionConfirmListener(AddReceiveAddressFragment fragment, String[] selected) {
        this.fragment = fragment;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null province means no selection has been reported yet, so confirming leaves the form
        // as it was.
        if (selected[0] == null) {
            return;
        }
        Map<String, String> params = AddReceiveAddressFragment.getAddressParams(fragment);
        params.put("province", selected[0]);
        params.put("city", selected[1]);
        params.put("proper", selected[2]);
        // The names are joined with single spaces, and city or district may be empty strings, so a
        // province with no cities shows as the name followed by two spaces.
        AddReceiveAddressFragment.getProvCityView(fragment).setText(selected[0] + " " + selected[1] + " " + selected[2]);
        AddReceiveAddressFragment.refreshSaveButton(fragment);
    }
}
