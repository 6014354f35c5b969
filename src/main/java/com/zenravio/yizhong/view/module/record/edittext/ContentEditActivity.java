/*
 * Edits a title and body text, with an expandable panel of template sentences in two categories,
 * cateId 1 ("handpick") and cateId 2 ("shared"). initContentView inflates the page and puts the
 * template panel in its frame. initView binds views and applies a font from assets. initData fills
 * the fields from the "edit" bundle and builds a list manager that loads Record lists through
 * RecordListApi into whichever TextTemplateAdapter is active. Tapping a template copies its title
 * and content into the fields. "完成" returns the title and text as "title" and "desc" extras with
 * RESULT_OK.
 */
package com.zenravio.yizhong.view.module.record.edittext;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.BaseListManager;
import unnamed.ContentEditActivityItemActionListener;
import unnamed.ContentEditActivityItemListener;
import unnamed.ListManagerBuilder;
import unnamed.RecordListApi;
import unnamed.TextTemplateAdapter;
import unnamed.ViewUtils;

/**
 * 文字编辑页面
 */
public class ContentEditActivity extends BaseToolbarActivity implements View.OnClickListener {

    private View contentView;
    private TextView titleNumberText, contentNumberText;
    private EditText contentEditText, titleEditText;
    private ImageView clearTitleButton;
    private TextView selectItemText, handpickText, sharedText;
    private DRecyclerView recyclerView;
    /**
     * The two adapters share one list manager; switchTemplate swaps which one it fills.
     */
    private TextTemplateAdapter handpickList = new TextTemplateAdapter();
    private TextTemplateAdapter sharedList = new TextTemplateAdapter();
    private BaseListManager<Record> adapter;
    /**
     * Its cateId picks the category that the next refresh fetches.
     */
    private RecordListApi templateAdapter;
    private FrameLayout templateContainer;
    private View templateView;
    /**
     * 1 or 2; it is set by the tabs and reset to 1 whenever the panel opens.
     */
    private int templateType = 1;
    /**
     * Panel state, flipped by tv_select_item; it starts false, so the first toggleTemplateArea
     * call shows the collapsed state.
     */
    private boolean expanded;
    private long lastClickTime;
    /**
     * Only the first switch to category 2 triggers a fetch; category 1 is fetched once in
     * initData.
     */
    private boolean needRefresh = true;

    /**
     * Loaded lazily once, with bounds set, and reused by toggleTemplateArea and switchTemplate.
     */
    private Drawable tabDrawable, replaceDrawable;

    // 供列表项点击回调调用
    public static void applyRecord(ContentEditActivity activity, Intent record, View view, Record result, int position) {
        activity.applyRecord(record, view, result, position);
    }

    public static void fillFields(ContentEditActivity activity, Intent record, View view, Record result, int position) {
        activity.fillFields(record, view, result, position);
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        contentView = LayoutInflater.from(this).inflate(R.layout.fragment_text_edit_page, null);
        templateContainer = (FrameLayout) contentView.findViewById(R.id.fl_text_template);
        // The template panel is inflated separately, so initView looks up its views in
        // templateView rather than contentView.
        templateView = LayoutInflater.from(this).inflate(R.layout.text_template, null);
        templateContainer.addView(templateView);
        Log.i("up", "initContentView");
        return contentView;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("edit");
            if (bundle != null) {
                // The text comes from "editor" and the title from "editor_title"; the fields were
                // assigned in initView, so this relies on initView having run first.
                String text = bundle.getString("editor");
                String title = bundle.getString("editor_title");
                contentEditText.setText(text);
                titleEditText.setText(title);
            }
        }

        templateAdapter = new RecordListApi();
        templateType = 1;
        // The builder uses recyclerView from initView as the refresh view, with handpickList as
        // the initial adapter.
        adapter = new ListManagerBuilder<Record>(this)
                .setRefreshView(recyclerView).setLoadingPager(getLoadingPager())
                .setAdapter(handpickList).setApi(templateAdapter)
                .setFooterText("-THE END-").build();
        // The cateId is set before onRefresh so that the first load fetches category 1.
        templateAdapter.setCateId(templateType);
        adapter.onRefresh();
        // Each listener gets the launch intent, and fillFields and applyRecord do nothing when it
        // is null.
        handpickList.setItemClickListener(ContentEditActivityItemListener.create(this, intent));
        sharedList.setItemClickListener(ContentEditActivityItemActionListener.create(this, intent));
        ViewUtils.requestViewFocus(contentNumberText);
        // With expanded false, this hides the panel and sets the collapsed label and icons.
        toggleTemplateArea();
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setLogo(R.drawable.icon_head_title);
    }

    @Override
    protected void initView() {
        contentNumberText = (TextView) contentView.findViewById(R.id.tv_content_text_number);
        titleNumberText = (TextView) contentView.findViewById(R.id.tv_title_number);
        contentEditText = (EditText) contentView.findViewById(R.id.et_content);
        titleEditText = (EditText) contentView.findViewById(R.id.et_title);
        clearTitleButton = (ImageView) contentView.findViewById(R.id.iv_clear_title);

        selectItemText = (TextView) contentView.findViewById(R.id.tv_select_item);

        recyclerView = (DRecyclerView) templateView.findViewById(R.id.rv_template_content);
        // Pull-to-refresh is off; loading happens only through the explicit onRefresh calls.
        recyclerView.setRefreshEnabled(false);
        handpickText = (TextView) templateView.findViewById(R.id.tv_template_handpick);
        sharedText = (TextView) templateView.findViewById(R.id.tv_tepmlate_shared);

        clearTitleButton.setOnClickListener(this);
        selectItemText.setOnClickListener(this);
        handpickText.setOnClickListener(this);
        sharedText.setOnClickListener(this);

        // The font asset must exist under this exact name, because createFromAsset fails when it
        // is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "default_text_font.TTF");
        contentEditText.setTypeface(typeface);
        titleEditText.setTypeface(typeface);
        selectItemText.setTypeface(typeface);
        handpickText.setTypeface(typeface);
        sharedText.setTypeface(typeface);

        // Both counters start hidden and are not shown anywhere in this class.
        contentNumberText.setVisibility(View.GONE);
        titleNumberText.setVisibility(View.GONE);
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 600 ms of the last accepted one are ignored, including template tab taps.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 600L) {
            return;
        } else {
            lastClickTime = curTime;
        }

        switch (view.getId()) {
            case R.id.iv_clear_title:
                titleEditText.setText("");
                break;
            case R.id.rl_etit_area:
                // The field is made focusable before showKeyboard so that it can take input.
                contentEditText.setFocusable(true);
                contentEditText.setFocusableInTouchMode(true);
                ViewUtils.showKeyboard(contentEditText, this);
                break;
            case R.id.tv_menu_first: {
                submitContent();
                break;
            }
            case R.id.tv_select_item:
                // The flag flips first, so toggleTemplateArea draws the new state.
                expanded = !expanded;
                toggleTemplateArea();
                break;
            case R.id.tv_template_handpick:
                templateType = 1;
                switchTemplate();
                break;
            case R.id.tv_tepmlate_shared:
                templateType = 2;
                switchTemplate();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.action_inbox);

        View menuRoot = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView firstRight = (TextView) findView(menuRoot, R.id.tv_menu_first);
        firstRight.setText("完成");
        firstRight.setOnClickListener(this);
        menuItem.setActionView(menuRoot);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each call hides the keyboard. Expanding shows the panel and forces category 1 through
     * switchTemplate. Collapsing makes the panel INVISIBLE, which keeps its layout space. The
     * arrow drawable is loaded fresh on each call.
     */
    private void toggleTemplateArea() {
        if (tabDrawable == null || replaceDrawable == null) {
            tabDrawable = getResources().getDrawable(R.drawable.icon_tab);
            replaceDrawable = getResources().getDrawable(R.drawable.replace);
            tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(), tabDrawable.getMinimumHeight());
            replaceDrawable.setBounds(0, 0, replaceDrawable.getMinimumWidth(), replaceDrawable.getMinimumHeight());
        }

        ViewUtils.hideKeyboard(contentView, this);
        Drawable drawableRight;
        Drawable drawableLeft;
        if (expanded) {
            drawableRight = getResources().getDrawable(R.drawable.icon_up_arrow);
            drawableLeft = replaceDrawable;
            selectItemText.setText("收起佳句");
            templateContainer.setVisibility(View.VISIBLE);
            templateType = 1;
            switchTemplate();
        } else {
            drawableRight = getResources().getDrawable(R.drawable.icon_down_arrow);
            drawableLeft = tabDrawable;
            selectItemText.setText("选择佳句");
            templateContainer.setVisibility(View.INVISIBLE);
        }
        // setCompoundDrawables draws using the drawables' bounds, so the bounds must be set before
        // the call.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        selectItemText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        selectItemText.invalidate();
    }

    /**
     * Marks the active tab with tabDrawable and the other with replaceDrawable, then points the
     * list manager at the chosen adapter. The cateId is updated first, so any refresh fetches the
     * selected category.
     */
    private void switchTemplate() {
        if (tabDrawable == null || replaceDrawable == null) {
            tabDrawable = getResources().getDrawable(R.drawable.icon_tab);
            replaceDrawable = getResources().getDrawable(R.drawable.replace);
            tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(), tabDrawable.getMinimumHeight());
            replaceDrawable.setBounds(0, 0, replaceDrawable.getMinimumWidth(), replaceDrawable.getMinimumHeight());
        }
        templateAdapter.setCateId(templateType);
        switch (templateType) {
            case 1:
                handpickText.setCompoundDrawables(tabDrawable, null, null, null);
                sharedText.setCompoundDrawables(replaceDrawable, null, null, null);
                // Category 1 is not refreshed here and shows whatever initData's first load put in
                // handpickList.
                adapter.setAdapter(handpickList);
                handpickList.notifyDataSetChanged();
                handpickText.invalidate();
                break;
            case 2:
                handpickText.setCompoundDrawables(replaceDrawable, null, null, null);
                sharedText.setCompoundDrawables(tabDrawable, null, null, null);
                adapter.setAdapter(sharedList);
                sharedList.notifyDataSetChanged();
                sharedText.invalidate();
                // The first tap on "shared" refreshes and clears the flag; going back to
                // "handpick" and returning to "shared" shows the earlier data without a new fetch.
                if (needRefresh) {
                    adapter.onRefresh();
                    needRefresh = false;
                }
                break;
        }
    }

    /**
     * Same body as applyRecord. A null record does nothing, and string concatenation shows a null
     * content or title as the text "null".
     */
    private void fillFields(Intent record, View view, Record result, int position) {
        if (record != null) {
            contentEditText.setText("" + result.content);
            titleEditText.setText("" + result.title);
        }
    }

    private void applyRecord(Intent record, View view, Record result, int position) {
        if (record != null) {
            contentEditText.setText("" + result.content);
            titleEditText.setText("" + result.title);
        }
    }

    /**
     * The text is read as typed and sent as "title" and "desc" extras; the screen then closes with
     * RESULT_OK.
     */
    private void submitContent() {
        Intent intent = new Intent();
        String content = contentEditText.getText().toString();
        String title = titleEditText.getText().toString();
        content.replaceAll(" ", "");
        title.replaceAll(" ", "");
        intent.putExtra("title", title);
        intent.putExtra("desc", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
