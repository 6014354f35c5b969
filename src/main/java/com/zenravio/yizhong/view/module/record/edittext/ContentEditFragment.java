/*
 * Lets the user edit a record's title and content, with a collapsible panel below the editors that
 * lists template records under two tabs, 1 and 2. createContentView inflates the page and the
 * template panel, initViews wires the widgets, and initData fills the editors from the launching
 * Intent and starts loading both tabs through the shared RecordCache. Load results come back
 * through the callback and listener objects, which reach this fragment's private state through the
 * static accessors and call updateRecords to refresh the single list adapter. Submitting returns
 * the edited title and content to the calling activity with RESULT_OK and closes it.
 */
package com.zenravio.yizhong.view.module.record.edittext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.view.component.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

import unnamed.ContentEditItemClickListener;
import unnamed.ContentEditLastItemListener;
import unnamed.RecordCache;
import unnamed.RecordListAdapter;
import unnamed.TemplateHandpickLoadCallback;
import unnamed.TemplateSharedLoadCallback;
import unnamed.RecordDataKey;
import unnamed.ViewUtils;

public class ContentEditFragment extends BaseTitleFragment implements View.OnClickListener {
    /**开始位置*/
    private static final int START_POS = 100;
    /**当前展开的选项卡 ：1 精选，2，共享*/
    private int currentTab = 1;
    /**加载更多的视图*/
    private View loadMoreView;
    private Context context;

    private EditText contentEdit;
    private EditText titleEdit;
    private ImageView clearTitleButton;
    private TextView contentNumberView;
    private TextView titleNumberView;
    private TextView selectItemView;
    private TextView handpickTab;
    private TextView sharedTab;
    private Drawable tabIconDrawable;
    private Drawable replaceIconDrawable;
    private View rootView;
    /**
     * True while the template panel is open; flipped by the select button and applied by
     * updateSelectButton.
     */
    private boolean expanded;
    private FrameLayout templateContainer;
    private View templateView;

    /**
     * Time of the last accepted click, in milliseconds, used by onClick to drop clicks that come
     * within 600 ms of it.
     */
    private long lastClickTime;
    private RecordCache templateManager;
    private TemplateHandpickLoadCallback handpickCallback;
    private TemplateSharedLoadCallback sharedCallback;

    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private RecordListAdapter recordAdapter;

    /**
     * Packs a tab and a list row as tab * START_POS + row; starts at 100, which is tab 1, row 0.
     * For example 205 means tab 2, row 5, so a row of 100 or more would spill into the tab digit.
     */
    private int pendingScrollPosition = START_POS;

    /**
     * These static accessors let the helper listener and callback classes, which are handed this
     * fragment, read and change its private fields and call its private methods.
     */
    public static int getCurrentTab(ContentEditFragment fragment) {
        return fragment.currentTab;
    }

    /**
     * Returns the stored position so the caller can use the value inline.
     */
    public static int setPendingScrollPosition(ContentEditFragment fragment, int position) {
        fragment.pendingScrollPosition = position;
        return position;
    }

    public static void loadTemplate(ContentEditFragment fragment, int tabIndex, boolean init) {
        fragment.loadTemplate(tabIndex, init);
    }

    public static void updateRecords(ContentEditFragment fragment, List list, int type) {
        fragment.updateAdapter(list, type);
    }

    public static RecordCache getTemplateManager(ContentEditFragment fragment) {
        return fragment.templateManager;
    }

    public static View getLoadMoreView(ContentEditFragment fragment) {
        return fragment.loadMoreView;
    }

    public static Context fetchContext(ContentEditFragment fragment) {
        return fragment.context;
    }

    public static RecordListAdapter getRecordAdapter(ContentEditFragment fragment) {
        return fragment.recordAdapter;
    }

    public static EditText getContentEdit(ContentEditFragment fragment) {
        return fragment.contentEdit;
    }

    public static EditText getTitleEdit(ContentEditFragment fragment) {
        return fragment.titleEdit;
    }

    /**
     * Tab 1 loads with the handpick callback under TEMPLATE_HANDPICK and tab 2 with the shared
     * callback under TEMPLATE_SHARED; any other index does nothing. Each callback is built on
     * first use and then reused, so later loads of the same tab report through the same object.
     */
    private void loadTemplate(int tabIndex, boolean init) {
        switch (tabIndex) {
            case 1:
                if (null == handpickCallback) {
                    this.handpickCallback = new TemplateHandpickLoadCallback(this,null);
                }
                templateManager.loadRecords(init, 1, handpickCallback, RecordDataKey.TEMPLATE_HANDPICK);
                break;
            case 2:
                if (null == sharedCallback) {
                    this.sharedCallback = new TemplateSharedLoadCallback(this,null);
                }
                templateManager.loadRecords(init, 2, sharedCallback, RecordDataKey.TEMPLATE_SHARED);
                break;
        }

    }

    /**
     * The adapter is built and attached on the first call only; later calls swap in the new list
     * and redraw. A type other than 1 or 2 keeps the old records but still redraws.
     */
    private void updateAdapter(List<Record> list, int type) {
        if (recordAdapter == null) {
            recordAdapter = new RecordListAdapter(context);
            listView.setAdapter(recordAdapter);
        }
        switch (type) {
            case 1:
                recordAdapter.setRecords(list);
                break;
            case 2:
                recordAdapter.setRecords(list);
                break;
        }
        recordAdapter.notifyDataSetChanged();
        // 百位为选项卡，余数为列表中的位置
        if (pendingScrollPosition / START_POS == currentTab) {
            listView.smoothScrollToPosition(pendingScrollPosition - START_POS * (pendingScrollPosition / START_POS));
            recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs rootView, templateView, loadMoreView and context, so createContentView must set them
     * before calling this.
     */
    private void initViews() {
        contentNumberView = (TextView) rootView.findViewById(R.id.tv_content_text_number);
        titleNumberView = (TextView) rootView.findViewById(R.id.tv_title_number);
        contentEdit = (EditText) rootView.findViewById(R.id.et_content);
        titleEdit = (EditText) rootView.findViewById(R.id.et_title);
        clearTitleButton = (ImageView) rootView.findViewById(R.id.iv_clear_title);
        selectItemView = (TextView) rootView.findViewById(R.id.tv_select_item);
        handpickTab = (TextView) templateView.findViewById(R.id.tv_template_handpick);
        sharedTab = (TextView) templateView.findViewById(R.id.tv_tepmlate_shared);
        // The list of this version, with the load-more row at its end, in place of the recycler.
        templateView.findViewById(R.id.rv_template_content).setVisibility(View.GONE);
        pullRefreshList = (PullToRefreshListView) templateView.findViewById(R.id.lv_template_content);
        pullRefreshList.setVisibility(View.VISIBLE);
        listView = pullRefreshList.getRefreshableView();
        // The footer goes on before updateAdapter sets any adapter, which older ListView versions
        // require; false keeps the load-more row from being selectable.
        listView.addFooterView(loadMoreView, null, false);


        clearTitleButton.setOnClickListener(this);
        selectItemView.setOnClickListener(this);
        handpickTab.setOnClickListener(this);
        sharedTab.setOnClickListener(this);

        // One asset font is applied to the editors, the select button and both tab labels.
        AssetManager  mgr = context.getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "default_text_font.TTF");
        contentEdit.setTypeface(tf);
        titleEdit.setTypeface(tf);
        selectItemView.setTypeface(tf);
        handpickTab.setTypeface(tf);
        sharedTab.setTypeface(tf);

        contentNumberView.setVisibility(View.GONE);
        titleNumberView.setVisibility(View.GONE);
    }

    /**
     * Runs after initViews because it writes into the editors and sets listeners on the list and
     * its pull-to-refresh wrapper.
     */
    private void initData() {
        Intent intent  = getActivity().getIntent();
        // The "edit" bundle is optional; without it both editors start empty.
        if(intent != null) {
            Bundle bundle = intent.getBundleExtra("edit");
            if(bundle != null) {
                String desc = bundle.getString("editor");
                String title = bundle.getString("editor_title");
                contentEdit.setText(desc);
                titleEdit.setText(title);
            }
        }
        this.templateManager = RecordCache.getInstance();
        // Both tabs start loading at once, so switching tabs can show cached records without
        // waiting.
        loadTemplate(1, true);
        loadTemplate(2, true);

        ContentEditItemClickListener listener = new ContentEditItemClickListener(this,null);
        listView.setOnItemClickListener(listener);

        ContentEditLastItemListener lastItemListener = new ContentEditLastItemListener(this);
        pullRefreshList.setOnLastItemVisibleListener(lastItemListener);

        ViewUtils.requestViewFocus(contentNumberView);
        // At this point expanded is still false, so the panel starts hidden with the collapsed
        // label and icons.
        updateSelectButton();
    }

    /**提交结果*/
    private void submitResult() {
        Intent answerIntent = new Intent();
        String content = contentEdit.getText().toString();
        String title = titleEdit.getText().toString();
        // replaceAll removes every ASCII space, inner ones too: "a b c" is returned as "abc".
        content = content.replaceAll(" ", "");
        title = title.replaceAll(" ", "");
        answerIntent.putExtra("title",title);
        answerIntent.putExtra("desc", content);
        getActivity().setResult(Activity.RESULT_OK, answerIntent);
        getActivity().finish();
    }

    /**
     * The two tab drawables are loaded and sized once, then reused by this method and updateTabs.
     * Every call hides the keyboard before showing or hiding the panel.
     */
    private void updateSelectButton() {
        if (tabIconDrawable == null || replaceIconDrawable == null) {
            tabIconDrawable = context.getResources().getDrawable(R.drawable.icon_tab);
            replaceIconDrawable = context.getResources().getDrawable(R.drawable.replace);
            tabIconDrawable.setBounds(0, 0, tabIconDrawable.getMinimumWidth(), tabIconDrawable.getMinimumHeight());
            replaceIconDrawable.setBounds(0, 0, replaceIconDrawable.getMinimumWidth(), replaceIconDrawable.getMinimumHeight());
        }

        Drawable icon;
        Drawable left;

        ViewUtils.hideKeyboard(rootView, context);

        if (expanded) {
            icon = context.getResources().getDrawable(R.drawable.icon_up_arrow);
            left = replaceIconDrawable;
            selectItemView.setText("收起佳句");
            templateContainer.setVisibility(View.VISIBLE);
            // Opening the panel always resets it to tab 1 and reloads the list from that tab's
            // cache.
            currentTab = 1;
            updateTabs();
        } else {
            icon = context.getResources().getDrawable(R.drawable.icon_down_arrow);
            left = tabIconDrawable;
            selectItemView.setText("选择佳句");
            // INVISIBLE rather than GONE keeps the panel's space in the layout while it is closed.
            templateContainer.setVisibility(View.INVISIBLE);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is sized
        // to its minimum size first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        selectItemView.setCompoundDrawables(left, null, icon, null);
        selectItemView.invalidate();
    }

    /**
     * The active tab label gets the tab icon and the other gets the replace icon, then the list is
     * refilled from that tab's cached records; updateAdapter may also apply a pending scroll.
     */
    private void updateTabs() {
        if(tabIconDrawable == null || replaceIconDrawable == null) {
            tabIconDrawable = context.getResources().getDrawable(R.drawable.icon_tab);
            replaceIconDrawable = context.getResources().getDrawable(R.drawable.replace);
            tabIconDrawable.setBounds(0, 0, tabIconDrawable.getMinimumWidth(), tabIconDrawable.getMinimumHeight());
            replaceIconDrawable.setBounds(0, 0, replaceIconDrawable.getMinimumWidth(), replaceIconDrawable.getMinimumHeight());
        }

        switch (currentTab) {
            case 1:
                handpickTab.setCompoundDrawables(tabIconDrawable, null, null, null);
                sharedTab.setCompoundDrawables(replaceIconDrawable, null, null, null);
                this.updateAdapter(templateManager.getCachedRecords(RecordDataKey.TEMPLATE_HANDPICK), 1);
                handpickTab.invalidate();
                break;
            case 2:
                handpickTab.setCompoundDrawables(replaceIconDrawable, null, null, null);
                sharedTab.setCompoundDrawables(tabIconDrawable, null, null, null);
                this.updateAdapter(templateManager.getCachedRecords(RecordDataKey.TEMPLATE_SHARED), 2);
                sharedTab.invalidate();
                break;
        }
    }

    @Override
    public View createContentView() {
        context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_text_edit_page,null);
        templateContainer = (FrameLayout) rootView.findViewById(R.id.fl_text_template);
        templateView = LayoutInflater.from(context).inflate(R.layout.text_template, null);
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_load_more, null);

        templateContainer.addView(templateView);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onClick(View v) {
        // Any two clicks less than 600 ms apart, even on different views, keep only the first:
        // clicks at 1000 and 1500 ms leave lastClickTime at 1000 and ignore the second.
        final long now = System.currentTimeMillis();
        if (now - lastClickTime < 600) {
            return;
        }
        lastClickTime = now;

        switch (v.getId()) {
            // 点击布局，编辑框获取焦点并弹出键盘
            case R.id.rl_etit_area:
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                ViewUtils.showKeyboard(contentEdit, context);
                break;
            // 提交内容
            case R.id.head_right:
                submitResult();
                break;
            // 返回
            case R.id.head_left:
                getActivity().finish();
                break;

            case R.id.tv_select_item:
                // Each accepted press toggles the panel; updateSelectButton then changes the
                // label, the icons and the panel's visibility to match.
                expanded = !expanded;
                updateSelectButton();
                break;

            case R.id.tv_template_handpick:
                currentTab = 1;
                updateTabs();
                break;

            case R.id.tv_tepmlate_shared:
                currentTab = 2;
                updateTabs();
                break;

            case R.id.iv_clear_title:
                // Only the title editor is cleared; the content stays.
                titleEdit.setText("");
                break;
            default:
                break;
        }
    }
}
