/*
 * Walks the delivery address list hosted in BaseSwitchActivity. After login it waits for the two
 * seeded addresses and opens the add form through the header button. It fills the form, picks a
 * region from the picker dialog and saves. It then hands the form's result back to the list and
 * deletes the new row through the confirm dialog. The list and the form are separate activities,
 * so the form's intent is taken from the list's started-for-result record and its result is
 * delivered by hand.
 */
package com.zenravio.yizhong.view.module.practice.address;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.host;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.PracticeTests;
import com.zenravio.yizhong.view.widget.BaseItemInput;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressListFragmentTest extends WithBackend {

    /**
     * The field ids point at the BaseItemInput composite, so this reaches through to its inner
     * text box.
     */
    private static EditText input(Activity activity, int id) {
        return ((BaseItemInput) activity.findViewById(id)).getEditMiddleContent();
    }

    /**
     * Collects NumberPickers depth-first in child order, so index 2 in the result is the third
     * wheel met in the dialog's view tree.
     */
    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The list, a new address with its region picked, then deleting it again. */
    @Test
    public void listAddAndDelete() throws Exception {
        PracticeTests.login();
        Activity list = Robolectric.buildActivity(BaseSwitchActivity.class, host(ReceiveAddressListFragment.class)).setup().get();
        RecyclerView rows = ((DRecyclerView) list.findViewById(R.id.rv_address_list)).getRecyclerView();
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("王小一", rowText(rows, 0, R.id.tv_address_name));
        assertEquals("浙江省杭州市西湖区文三路 100 号", rowText(rows, 0, R.id.tv_address_detail));

        TestAppContext.allowNavigation();
        list.findViewById(R.id.head_right).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(BaseSwitchActivity.class, add).setup().get();
        TextView save = (TextView) form.findViewById(R.id.tv_save_user_address);
        assertEquals("13800000001", input(form, R.id.item_user_phone).getText().toString());
        input(form, R.id.item_user_name).setText("李二");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("南山路 1 号");
        // Name and detail are filled but no region is chosen yet, so save is expected to stay
        // disabled.
        assertFalse(save.isEnabled());
        form.findViewById(R.id.tv_prov_city_prop).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker district = wheels(picker.getWindow().getDecorView()).get(2);
        // The district wheel fills in asynchronously; confirming without turning any wheel is
        // expected to yield 浙江省 杭州市 西湖区 and to enable save.
        until(() -> district.getDisplayedValues() != null);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(save::isEnabled);
        assertEquals("浙江省 杭州市 西湖区", ((TextView) form.findViewById(R.id.tv_prov_city_prop)).getText().toString());
        save.performClick();
        until(form::isFinishing);
        // The form must finish with code 257, and the same code is passed back to the list below.
        assertEquals(257, shadowOf(form).getResultCode());

        // Delivering the result makes the list reload, giving three rows with the new address at
        // position 1.
        shadowOf(list).receiveResult(add, 257, null);
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("李二", rowText(rows, 1, R.id.tv_address_name));

        // Deleting goes through the row's delete button and then the reminder dialog's confirm
        // button, after which the list returns to two rows.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_address_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
    }
}
