/*
 * Writes each text change straight into the matching field of the activity's purchase info, so the
 * form's fields hold what was typed.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.AdditionalFieldDownload;
import com.zenravio.yizhong.view.module.practice.purchase.AdditionActivity;

/**
 * Keeps a text field's typed value as its data.
 */
public class ValueChangeListener implements ValueChangeHandler {
    private final AdditionActivity activity;

    public ValueChangeListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(int fieldIndex, String value) {
        // fieldIndex indexes getFields(); an index out of range throws IndexOutOfBoundsException.
        AdditionalFieldDownload field = AdditionActivity.getPurchaseInfo(activity).getFields().get(fieldIndex);
        field.data = value;
    }
}
