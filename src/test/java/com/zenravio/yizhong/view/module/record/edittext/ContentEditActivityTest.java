package com.zenravio.yizhong.view.module.record.edittext;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;

/**
 * The text editor: the texts handed in, the template panel with its two categories (srv 2005,
 * paged), a template picked into the fields, and the texts handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentEditActivityTest extends WithBackend {

    @Test
    public void picksATemplateIntoTheTexts() {
        Bundle edit = new Bundle();
        edit.putString("editor", "旧的内容");
        edit.putString("editor_title", "旧标题");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentEditActivity.class).putExtra("edit", edit);
        ContentEditActivity activity = Robolectric.buildActivity(ContentEditActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.et_title);
        TextView content = activity.findViewById(R.id.et_content);
        assertEquals("旧标题", title.getText().toString());
        assertEquals("旧的内容", content.getText().toString());

        // The panel opens on the handpicked texts: a first page of 20, then the rest on scrolling.
        TextView select = activity.findViewById(R.id.tv_select_item);
        assertEquals("选择佳句", select.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fl_text_template).getVisibility());
        tap(select);
        assertEquals("收起佳句", select.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_text_template).getVisibility());
        RecyclerView list = ((DRecyclerView) activity.findViewById(R.id.rv_template_content)).getRecyclerView();
        until(() -> list.getAdapter().getItemCount() == 20 + 1);
        list.scrollBy(0, 100000);
        until(() -> list.getAdapter().getItemCount() == 22 + 1);

        // The shared texts load when their tab is first shown; tapping one fills both fields.
        tap(activity.findViewById(R.id.tv_tepmlate_shared));
        until(() -> list.getAdapter().getItemCount() == 1 + 1);
        list.scrollToPosition(0);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("美食", title.getText().toString());
        assertEquals("唯有美食不可辜负。", content.getText().toString());

        // "完成" hands the texts back.
        activity.invalidateOptionsMenu();
        shadowOf(activity.getMainLooper()).idle();
        tap(activity.findViewById(R.id.tv_menu_first));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("美食", shadowOf(activity).getResultIntent().getStringExtra("title"));
        assertEquals("唯有美食不可辜负。", shadowOf(activity).getResultIntent().getStringExtra("desc"));

        // The title's clear button empties it.
        tap(activity.findViewById(R.id.iv_clear_title));
        assertEquals("", title.getText().toString());
    }
}
