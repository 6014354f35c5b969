/*
 * Walks the ID-document list. It waits for the two seeded entries, then opens the add form from
 * the header button. It checks how the number field filters input in ID-card and passport modes,
 * and that a number which passes the filter but fails the check on save keeps the form open. It
 * then saves a valid card, delivers the form's result back to the list, and deletes the new row
 * through the confirm dialog.
 */
package com.zenravio.yizhong.view.module.practice.identification;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.host;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.PracticeTests;
import com.zenravio.yizhong.view.widget.BaseItemInput;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class IdentificationListFragmentTest extends WithBackend {

    private static EditText input(Activity activity, int id) {
        return ((BaseItemInput) activity.findViewById(id)).getEditMiddleContent();
    }

    /** The list, a new ID card through the number filter and check, then deleting it again. */
    @Test
    public void listAddAndDelete() {
        PracticeTests.login();
        Activity list = Robolectric.buildActivity(BaseSwitchActivity.class, host(IdentificationListFragment.class)).setup().get();
        RecyclerView rows = ((DRecyclerView) list.findViewById(R.id.rv_identification_list)).getRecyclerView();
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("身份证 33010619900101001X", rowText(rows, 0, R.id.tv_identification_number));

        TestAppContext.allowNavigation();
        list.findViewById(R.id.head_right).performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(BaseSwitchActivity.class, add).setup().get();
        EditText number = input(form, R.id.item_identification_number);
        input(form, R.id.item_identification_name).setText("李二");
        // In ID-card mode an entry containing letters other than X is rejected whole, so the field
        // stays empty instead of keeping the digits.
        number.setText("1101abc");
        assertEquals("", number.getText().toString());
        number.setText("110101199003");
        // Switching to passport clears what was typed, and passport mode then accepts letters such
        // as E1234.
        form.findViewById(R.id.rl_passport).performClick();
        assertEquals("", number.getText().toString());
        number.setText("E1234");
        assertEquals("E1234", number.getText().toString());
        form.findViewById(R.id.rl_idcard).performClick();
        // Back in ID-card mode, 17 digits plus X make 18 characters, so the appended 9 is expected
        // to be refused.
        number.setText("11010119900307123");
        number.append("X");
        number.append("9");
        assertEquals("11010119900307123X", number.getText().toString());
        // Ten digits get past the input filter but fail the check on save, which shows the toast
        // and leaves the form open.
        number.setText("1101011990");
        form.findViewById(R.id.tv_save_credentials).performClick();
        assertEquals("请输入正确的身份证号码", toast());
        assertFalse(form.isFinishing());
        number.setText("11010119900307123X");
        form.findViewById(R.id.tv_save_credentials).performClick();
        until(form::isFinishing);
        // The form finishes with code 256, which is then handed to the list to trigger the reload
        // to three rows.
        assertEquals(256, shadowOf(form).getResultCode());

        shadowOf(list).receiveResult(add, 256, null);
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("李二", rowText(rows, 1, R.id.tv_identification_name));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_identification_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
    }
}
