package unnamed;

import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;

/**
 * Writes the picked province, city and district into the slots the confirm listener reads.
 */
public class RegionSelectListener {
    private final String[] selected;

    public RegionSelectListener(AddReceiveAddressFragment fragment, String[] selected) {
        this.selected = selected;
    }

    void onSelected(String province, String city, String district) {
        selected[0] = province;
        selected[1] = city;
        selected[2] = district;
    }
}
