/*
 * Grid layout manager that works out its own measured size from the items, so a RecyclerView can
 * wrap its content. onMeasure saves the incoming specs and calls measureWidthHeight, which
 * measures one item per view type through measureScrapChild, caches that size by type, and sums
 * sizes down the row starts and across the first row. requestMeasure offers a second path that
 * takes per-type heights from the adapter's getTypeSizes map plus dividers and measures no views.
 * Both paths read the MultiTypeAdapter supplied through a constructor or setAdapter.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MultiTypeAdapter;

public class DiffTypeMeasureGridLayoutManager extends GridLayoutManager {

  private static final String TAG = DiffTypeMeasureGridLayoutManager.class.getSimpleName();

  private int[] mMeasuredDimension = new int[2];
  /**
   * Size per view type, rebuilt on every measure pass so that each type is measured at most once
   * per pass.
   */
  private Map<Integer, int[]> itemTypeWidthHeight;

  private MultiTypeAdapter adapter;
  /**
   * Specs from the latest onMeasure, reused by measureScrapChild and requestMeasure; 0 before the
   * first pass.
   */
  private int widthSpec, heightSpec;

  private int dividerTop, dividerBottom;

  public DiffTypeMeasureGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public DiffTypeMeasureGridLayoutManager(Context context, int spanCount, MultiTypeAdapter adapter) {
    this(context, spanCount);
    this.adapter = adapter;
  }

  public DiffTypeMeasureGridLayoutManager(Context context, int spanCount, int orientation,
      boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  public DiffTypeMeasureGridLayoutManager(Context context, int spanCount, int orientation,
      MultiTypeAdapter adapter) {
    this(context, spanCount, orientation, false);
    this.adapter = adapter;
  }

  /**
   * A type missing from the map counts as size 0.
   */
  private Integer getInteger(Map<Integer, Integer> map, int type) {
    Integer res = map.get(type);
    return res == null ? 0 : res;
  }

  /**
   * Cross-axis size of one cell. Example: 1080 px with spanCount 4 gives 270 px for span size 1,
   * or 540 px for span size 2, minus the margins. A span size larger than spanCount gives more
   * than the full size.
   */
  private int getTempSpec(int position, int heightMode, int heightSize, int margin) {
    int tempSpanCount = getSpanCount();
    int spanSize = 1;
    if (getSpanSizeLookup() != null) {
      spanSize = getSpanSizeLookup().getSpanSize(position);
    }
    return View.MeasureSpec.makeMeasureSpec(heightSize * spanSize / tempSpanCount - margin,
        heightMode);
  }

  /**
   * Measures the item at position the way the grid would size it and writes width and height,
   * margins included, into measuredDimension. With one span it uses the full spec minus margins;
   * otherwise the cross axis gets a span share from getTempSpec. An exception is printed and
   * leaves the array unchanged, which for a fresh array means 0×0 is cached for that type.
   */
  private void measureScrapChild(RecyclerView.Recycler recycler, int position,
      int[] measuredDimension) {
    if (position < 0 && position >= getItemCount()) {
      return;
    }
    try {
      View view;
      view = recycler.getViewForPosition(position);
      if (view != null) {
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

        //得到横向的mode和空间大小
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);

        //得到垂直的mode和空间大小
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        //进行子View的测量        
        int childWidthSpec = widthSpec;
        int childHeightSpec = heightSpec;

        if (getSpanCount() <= 0 || getSpanCount() == 1) {
          if (p.leftMargin != 0 || p.rightMargin != 0) {
            childWidthSpec =
                View.MeasureSpec.makeMeasureSpec(widthSize - (p.leftMargin + p.rightMargin), widthMode);
          }
          if (p.bottomMargin != 0 || p.topMargin != 0) {
            childHeightSpec =
                View.MeasureSpec.makeMeasureSpec(heightSize - (p.bottomMargin + p.topMargin),
                    heightMode);
          }
        } else {
          if (getOrientation() == HORIZONTAL) {
            childHeightSpec = getTempSpec(position, heightMode, heightSize,
                p.bottomMargin + p.topMargin);
          } else {
            childWidthSpec = getTempSpec(position, widthMode, widthSize,
                p.leftMargin + p.rightMargin);
          }
        }
        view.measure(
            ViewGroup.getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight(), p.width),
            ViewGroup.getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(), p.height));
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 根据子View的宽和高（包含margin）计算并设置测量尺寸
   */
  private void measureWidthHeight(RecyclerView.Recycler recycler, int widthMode, int heightMode,
      int widthSize, int heightSize) {
    int width = 0;
    int height = 0;
    int count = getItemCount();
    int spanCount = getSpanCount();
    itemTypeWidthHeight = new HashMap<>();
    int type;
    for (int i = 0; i < count; i++) {



      type = adapter.getItemViewType(i);

      // Items of the same view type reuse one cached size instead of being measured.
      if (itemTypeWidthHeight.containsKey(type)) {
        mMeasuredDimension = itemTypeWidthHeight.get(type);
      } else {
        mMeasuredDimension = new int[2];
        measureScrapChild(recycler, i, mMeasuredDimension);//得到子View的宽和高，这里的width和height是包含了margin的宽和高
        itemTypeWidthHeight.put(type, mMeasuredDimension);
      }

      // Widths add once per column start and heights across the first column; the vertical branch
      // mirrors this with the axes swapped.
      if (getOrientation() == HORIZONTAL) {
        // 判断哪个宽应该相加、
        if (adapter.hasHeader && spanCount != 1) {
          // A header shifts the rows by one: with spanCount 3, row starts are items 0, 1, 4 and 7,
          // and the cross sum covers items 1 to 3. Without a header, rows start at 0, 3 and 6, and
          // items 0 to 2 form the first row. With spanCount 1, every item starts a row.
          if(i == 0 || i % spanCount == 1){
            width += mMeasuredDimension[0];
          }
        } else {
          if (i % spanCount == 0) {
            width += mMeasuredDimension[0];
          }
        }
        //判断哪个高应该相加
        if(adapter.hasHeader){
          if( i > 0 && i <= spanCount){
            height += mMeasuredDimension[1];
          }
        }else{
          if( i < spanCount){
            height += mMeasuredDimension[1];
          }
        }
      } else {
        //判断哪个高应该相加
        if (adapter.hasHeader && spanCount != 1) {
          if(i == 0 || i % spanCount == 1){
            height += mMeasuredDimension[1];
          }
        } else {
          if (i % spanCount == 0) {
            height += mMeasuredDimension[1];
          }
        }
        //判断哪个宽应该相加
        if(adapter.hasHeader){
          if( i > 0 && i <= spanCount){
            width += mMeasuredDimension[0];
          }
        }else{
          if( i < spanCount){
            width += mMeasuredDimension[0];
          }
        }
      }
    }
    // EXACTLY raises the result to at least the parent size; AT_MOST and UNSPECIFIED keep the
    // summed size even when it exceeds the limit.
    switch (widthMode) {
      case View.MeasureSpec.EXACTLY: {
        width = (width >= widthSize ? width : widthSize);
        break;
      }
      case View.MeasureSpec.AT_MOST:
      case View.MeasureSpec.UNSPECIFIED:
        break;
    }
    switch (heightMode) {
      case View.MeasureSpec.EXACTLY:
        height = height >= heightSize ? height : heightSize;
        break;
      case View.MeasureSpec.AT_MOST:
      case View.MeasureSpec.UNSPECIFIED:
        break;
    }
    setMeasuredDimension(width, height);
  }


  /**
   * In vertical mode, adds for each row the type size of the row's first data item plus both
   * dividers, then the header and footer sizes. Example: 7 data items with spanCount 3 start rows
   * at 0, 3 and 6; with each type at 100 px and dividers of 5 and 5, that is 3 × 110 = 330 px
   * before header and footer. Any other orientation gets height 0.
   */
  private void setMasuredDimension(int widthMeasureSpec) {
    int dividerHeight = dividerTop + dividerBottom;
    int heightMeasure = 0;
    int widthMeasure = 0;
    int size = View.MeasureSpec.getSize(widthMeasureSpec);
    Map typeSizes = adapter.getTypeSizes();

    int itemCount = adapter.getItemCount() - (adapter.hasHeader ? 1 : 0) - (adapter.hasFooter
        ? 1 : 0);
    int rows = itemCount / getSpanCount();
    if (itemCount % getSpanCount() > 0) {
      rows++;
    }

    List list = adapter.getDataList();

    if (getOrientation() == VERTICAL) {
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          if (i % getSpanCount() == 0) {
            // Data index i is adapter position i+1 when a header occupies position 0.
            int type = adapter.getItemViewType(i + (adapter.hasHeader ? 1 : 0));
            heightMeasure += getInteger(typeSizes, type) + dividerHeight;
          }
        }
      }
      // 17: header 类型，18: footer 类型
      heightMeasure += ((adapter.hasHeader ? getInteger(typeSizes, 17) : 0)
          + (adapter.hasFooter ? getInteger(typeSizes, 18) : 0));
      widthMeasure = size;
    } else {
      //非纵向不考虑
      heightMeasure = 0;
      widthMeasure = size;
      heightMeasure = heightMeasure * getSpanCount();
    }
    setMeasuredDimension(widthMeasure, heightMeasure);
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    this.widthSpec = widthSpec;
    this.heightSpec = heightSpec;

    // A failed pass is retried once, outside the try, so a second exception propagates to the
    // caller.
    try {
      measureWidthHeight(recycler, widthMode, heightMode, widthSize, heightSize);
    } catch (Exception e) {
      measureWidthHeight(recycler, widthMode, heightMode, widthSize, heightSize);
    }

  }

  /**
   * Uses the width spec from the last onMeasure, and does nothing until the adapter provides a
   * type size map.
   */
  public void requestMeasure() {
    if (adapter != null && adapter.getTypeSizes() != null) {
      setMasuredDimension(widthSpec);
    }
  }

  public void setAdapter(MultiTypeAdapter adapter) {
    this.adapter = adapter;
  }

  public void setDividerHeight(int dividerTop, int dividerBottom) {
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }
}
