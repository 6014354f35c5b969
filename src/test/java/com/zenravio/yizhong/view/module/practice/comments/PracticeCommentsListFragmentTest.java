/*
 * Opens the comments list fragment directly, with the comment count and practice id as intent
 * extras. It checks that the title shows the count it was given and that practice 1's seeded
 * comments load into the rows.
 */
package com.zenravio.yizhong.view.module.practice.comments;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.host;
import static com.zenravio.yizhong.view.module.practice.PracticeTests.rowText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class PracticeCommentsListFragmentTest extends WithBackend {

    /** Started directly with a practice id and count: the count in the title, the comments below. */
    @Test
    public void showsThePracticesComments() {
        Activity activity = Robolectric.buildActivity(BaseSwitchActivity.class, host(PracticeCommentsListFragment.class)
                .putExtra("comments_count_key", 2).putExtra("practice_id_key", 1)).setup().get();
        // The title reflects the count extra and is asserted right after setup, without waiting
        // for the comments to load.
        assertEquals("共有2条评论", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        RecyclerView rows = ((DRecyclerView) activity.findViewById(R.id.drecycler_view)).getRecyclerView();
        // The test waits for three adapter items while the count extra is 2; positions include
        // headers, so position 0 carries an author name and position 1 a comment body.
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("西湖吃货", rowText(rows, 0, R.id.tv_author_name));
        assertEquals("带孩子去的，儿童票很划算。", rowText(rows, 1, R.id.tv_comment_content));
    }
}
