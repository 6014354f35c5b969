/*
 * Extends the library tag flow layout to append optional "add" and "show more" views after the
 * adapter's tags, and to collapse the layout to its first onlyShowLineCount rows.
 * setAdapter(TagHidAdapter) stores the adapter, lets the superclass build the tag views, then
 * appends the add view and then the show-more view, which is why their indices are count and count
 * + 1. onMeasure wraps children into rows much as the superclass does, recording widest row, total
 * height, row count, collapsed height and the first child to hide; in collapsed mode it hides the
 * children past the kept rows. The flag setters must run before setAdapter, which clears a flag
 * when its view is not added.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

/**
 * 隐藏显示标签流式布局
 */
public class TagHidFlowLayout extends TagFlowLayout {
    /**
     * Returned by the index getters when the matching view is not shown.
     */
    private static final int NO_FOUND = -1;
    private boolean isOnlyShowPartLine = true; // 是否只显示部分行数
    private boolean isShowMoreBtnShow = true;  //是否显示更多
    private boolean isAddBtnShow = true;    // 是否显示新增标签
    /**
     * The add view is appended only while the adapter holds fewer tags than this.
     */
    private int maxTagCount = Integer.MAX_VALUE; // 支持最多显示的标签数
    private TagHidAdapter mAdapter;
    private int onlyShowLineCount = 1;  // 默认仅显示一行，当只显示部分行时，在实现显示更多的同时也可以设置显示更少
    private int lineCount = 0; // 记录实际显示的行数
    private int width = 0;
    private int height = 0;
    /**
     * Sum of the row heights up to onlyShowLineCount, used as the collapsed height.
     */
    private int onlyShowHeight = 0;
    /**
     * Index of the first child hidden in collapsed mode.
     */
    private int startHidIndex = 0;

    public TagHidFlowLayout(Context context) {
        super(context);
    }

    public TagHidFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHidFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the view in a TagView like the library's own children, so the TagView cast in
     * onMeasure holds; sharing parent state passes the wrapper's pressed or checked state to the
     * inner view. Without params it gets margins of 5 on each side, passed through dip2px.
     */
    private void addTagView(View addTagView) {
        TagView tagView = new TagView(getContext());
        addTagView.setDuplicateParentStateEnabled(true);
        if (addTagView.getLayoutParams() != null) {
            tagView.setLayoutParams(addTagView.getLayoutParams());
        } else {
            MarginLayoutParams lp = new MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5));
            tagView.setLayoutParams(lp);
        }
        tagView.addView(addTagView);
        addView(tagView);
    }

    /**
     * Called when a row closes, with i the index of the child that starts the next row or of the
     * last child. Example: onlyShowLineCount 1 and child 4 wrapping gives startHidIndex 3, so the
     * last tag of the kept row is hidden as well.
     */
    private void recordData(int i, int childWidthRecord, int maxChildHeightRecord) {
        width = Math.max(childWidthRecord, width);
        height += maxChildHeightRecord;
        lineCount++;
        if (lineCount <= onlyShowLineCount) {
            onlyShowHeight = height;
            startHidIndex = i - 1;
        }
    }

    public int getAddBtnIndex() {
        // The add view is appended right after the adapter's tags, so its index equals the tag
        // count.
        return isAddBtnShow ? mAdapter.getCount() : NO_FOUND;
    }

    public int getMaxTagCount() {
        return maxTagCount;
    }

    public int getOnlyShowLineCount() {
        return onlyShowLineCount;
    }


    public int getShowMoreBtnIndex() {
        // The show-more view follows the add view when that is present.
        return isShowMoreBtnShow ? (isAddBtnShow ? mAdapter.getCount() + 1 : mAdapter.getCount()) : NO_FOUND;
    }


    public boolean isAddBtnShow() {
        return isAddBtnShow;
    }


    public boolean isOnlyShowPartLine() {
        return isOnlyShowPartLine;
    }

    public boolean isShowMoreBtnShow() {
        return isShowMoreBtnShow;
    }

    @Override
    public void onChanged() {
        getSelectedList().clear();
        // mAdapter's declared type makes this call the TagHidAdapter overload, so the extra views
        // are appended again, but only for flags still true.
        setAdapter(mAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父控件传进来的宽度和高度以及对应宽度的mode
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an adapter the size comes from the values left by the previous pass, 0 at first,
        // plus padding.
        if (mAdapter == null) {
            //如果没有适配器则全部都不显示
            setMeasuredDimension(mWidthMode != MeasureSpec.EXACTLY ? width + getPaddingLeft() + getPaddingRight() : sizeWidth,
                    mHeightMode == MeasureSpec.EXACTLY ? sizeHeight : onlyShowHeight + getPaddingTop() + getPaddingBottom());
        } else {
            width = 0;
            height = 0;
            int childCount = getChildCount();
            int childWidthRecord = 0;
            int maxChildHeightRecord = 0;
            for (int i = 0; i < childCount; i++) {
                TagView childAt = ((TagView) getChildAt(i));
                // A tag whose inner view is GONE hides its wrapper too, so it takes no row space.
                if (childAt.getTagView().getVisibility() == GONE) {
                    childAt.setVisibility(GONE);
                }
                if (childAt.getVisibility() == GONE) {
                    // A GONE last child still closes the open row.
                    if (i == childCount - 1) {
                        recordData(i, childWidthRecord, maxChildHeightRecord);
                    }
                    continue;
                }
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                //获取布局参数
                LayoutParams lp = childAt.getLayoutParams();
                //获取宽度
                int childWidth = childAt.getMeasuredWidth() + ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
                //获取高度
                int childHeight = childAt.getMeasuredHeight() + ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin;
                // Rows wrap against the width inside the padding, e.g. spec 360 with 10 on each
                // side leaves 340.
                if (childWidthRecord + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                    recordData(i, childWidthRecord, maxChildHeightRecord);
                    childWidthRecord = childWidth;
                    maxChildHeightRecord = childHeight;
                } else {
                    childWidthRecord += childWidth;
                    maxChildHeightRecord = Math.max(maxChildHeightRecord, childHeight);
                }
                if (i == childCount - 1) {
                    recordData(i, childWidthRecord, maxChildHeightRecord);
                }
            }

            // When every row fits within the allowed count the show-more view is hidden and its
            // flag cleared, so later passes skip it until the flag is set and setAdapter runs
            // again.
            if (lineCount <= onlyShowLineCount && isShowMoreBtnShow) {
                getChildAt(getShowMoreBtnIndex()).setVisibility(View.GONE);
                isShowMoreBtnShow = false;
            }
            if (isOnlyShowPartLine && isShowMoreBtnShow) {
                // Stops before the last child, which is the show-more view because it was appended
                // last.
                for (int i = startHidIndex; i < getChildCount() - 1; i++) {
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
            // Collapsed mode sizes the height to the kept rows only; otherwise all rows count.
            if (isOnlyShowPartLine) {
                setMeasuredDimension(mWidthMode != MeasureSpec.EXACTLY ? width + getPaddingLeft() + getPaddingRight() : sizeWidth,
                        mHeightMode != MeasureSpec.EXACTLY ? onlyShowHeight + getPaddingTop() + getPaddingBottom() : sizeHeight);
            } else {
                setMeasuredDimension(mWidthMode == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                        mHeightMode == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
            }
        }
    }

    /**
     * 适合没有add和show more item的适配器可用
     */
    @Override
    @Deprecated
    public void setAdapter(TagAdapter adapter) {
        // A plain TagAdapter turns off all three extras; mAdapter is not changed, so onMeasure
        // keeps the state of any earlier TagHidAdapter.
        super.setAdapter(adapter);
        isShowMoreBtnShow = false;
        isAddBtnShow = false;
        isOnlyShowPartLine = false;
    }

    public void setAdapter(final TagHidAdapter adapter) {
        mAdapter = adapter;
        // The superclass builds the tag views first so the extra views land after them.
        super.setAdapter(adapter);
        View realAddTagView = adapter.getAddTagView();
        // The add view is appended only when enabled, under maxTagCount, and supplied VISIBLE;
        // otherwise the flag is cleared.
        if (isAddBtnShow && adapter.getCount() < maxTagCount && realAddTagView != null && realAddTagView.getVisibility() == VISIBLE) {
            addTagView(realAddTagView);
        } else {
            isAddBtnShow = false;
        }
        View realShowMoreTagView = adapter.getShowMoreTagView();
        if (isShowMoreBtnShow && realShowMoreTagView != null && realShowMoreTagView.getVisibility() == VISIBLE) {
            addTagView(realShowMoreTagView);
        } else {
            isShowMoreBtnShow = false;
        }
        invalidate();
    }

    public void setIsAddBtnShow(boolean isAddTagClick) {
        // Takes effect at the next setAdapter, which is where the add view is appended.
        this.isAddBtnShow = isAddTagClick;
    }

    public void setIsOnlyShowPartLine(boolean isOnlyShowPartLine) {
        this.isOnlyShowPartLine = isOnlyShowPartLine;
    }

    public void setIsShowMoreBtnShow(boolean isShowMoreBtnShow) {
        this.isShowMoreBtnShow = isShowMoreBtnShow;
    }

    public void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }

    public void setOnlyShowLineCount(int onlyShowLineCount) {
        // Read only in onMeasure and recordData, so a new value needs a new measure pass.
        this.onlyShowLineCount = onlyShowLineCount;
    }

    /**
     * Subclasses supply the extra views; returning null or a view that is not VISIBLE turns that
     * extra off.
     */
    public static abstract class TagHidAdapter<T> extends TagAdapter<T> {
        public TagHidAdapter(List<T> datas) {
            super(datas);
        }

        public TagHidAdapter(T[] datas) {
            super(datas);
        }

        public abstract View getAddTagView();

        public abstract View getShowMoreTagView();
    }
}
