/*
 * Starts the required-info form with no intent and so no purchase in progress. It expects the
 * title, an empty field list, a commit that ends in the "activity taken down" toast, and a back
 * press that finishes the screen.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.practice.PracticeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class AdditionActivityTest extends WithBackend {

    /** Started directly: no purchase in progress, so no fields, and committing finds no kind on sale. */
    @Test
    public void runsWithoutAPurchase() {
        PracticeTests.login();
        AdditionActivity form = Robolectric.buildActivity(AdditionActivity.class).setup().get();
        assertEquals("必填资料", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        form.findViewById(R.id.tv_commit_order).performClick();
        // The commit's answer arrives asynchronously, so until keeps polling until the toast reads
        // 活动已下架！.
        until(() -> "活动已下架！".equals(toast()));
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }
}
