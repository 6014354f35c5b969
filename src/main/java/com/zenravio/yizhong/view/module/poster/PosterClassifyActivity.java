/*
 * Shows a paged row of three fixed template covers, each with a title and an indicator dot, and
 * opens an editor for the tapped cover. initData builds the cover ImageViews and the dots in
 * matching order and starts a category request. initListener hands page changes, item taps and the
 * select point's first layout to helper listener classes. Those classes read and write this
 * activity's state only through the static accessors at the bottom. Cover 0 opens the HTML editor;
 * any other cover opens PosterEditActivity with a category id taken from the loaded categories
 * when present.
 */
package com.zenravio.yizhong.view.module.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.RecordCategory;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.record.HtmlEditActivity;
import com.zenravio.yizhong.view.widget.HorizontalScrollLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataStore;
import unnamed.ImageLoader;
import unnamed.PosterClassifyDataCallback;
import unnamed.PosterClassifyImageCallback;
import unnamed.PosterClassifyItemClickListener;
import unnamed.PosterClassifyLayoutListener;
import unnamed.PosterClassifyPageListener;
import unnamed.RecordCategoryApi;

/**
 * @desc模板分类列表
 */
public class PosterClassifyActivity extends BaseToolbarActivity implements View.OnClickListener {


	private TextView titleText;
	private LinearLayout indicatorLayout;			//焦点图下方小圆点的容器
	private HorizontalScrollLayout coverLayout;
	private View selectPoint;
	private int currentPage;
	private List<ImageView> coverViews;
	private String[] titles;
	/**
	 * Null until setCategories is called; while it is null, onItemClicked sends plain index ids
	 * instead of category ids.
	 */
	private List<RecordCategory> categories;
	private long lastClickTime;			//用来防止短时间的多次调转
	/**
	 * Stays 0 until a helper class stores a value through setIndicatorStep.
	 */
	private int indicatorStep;			//相邻两个小圆点的间距

	@Override
	public View initContentView(final LayoutInflater inflater) {
		final View view = inflater.inflate(R.layout.fragment_template_classify, null);
		titleText = findView(view, R.id.tv_theme_name);			//当前可见Item的标题
		indicatorLayout = findView(view, R.id.ll_indicator);			//焦点图下方小圆点的容器
		coverLayout = findView(view, R.id.hsl_template_cover);
		selectPoint = findView(view, R.id.select_point);
		return view;
	}

	@Override
	protected void initData() {
		// 请求模版列表
		loadCategories();

		coverViews = new ArrayList<>();
		// coverIds and titles are parallel arrays: page i of the scroll layout, titles[i] and dot
		// i all refer to the same cover, so both arrays must keep the same length.
		final int[] coverIds = {R.drawable.yz_stand,R.drawable.yz_01002,R.drawable.yz01004};
		titles = new String[] {	"锦书至","记良言", "诉美物"};
		// Shows the first title before any page change is reported.
		titleText.setText(titles[0]);
		for (int i = 0; i < coverIds.length; i++) {
			final ImageView iv = new ImageView(this);
			iv.setImageResource(coverIds[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			coverViews.add(iv);
			coverLayout.addView(iv);

			final View view = new View(this);
			view.setBackgroundResource(R.drawable.focus);

			// Each dot is 6dp square. The 18 spacing is in pixels, not dp: every dot except the
			// first gets it as a left margin, and the first gets it as left padding instead.
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImageLoader.dp2px(this, 6), ImageLoader.dp2px(this, 6));
			if (i != 0) {
				params.leftMargin = 18;
			} else {
				view.setPadding(18,0,0,0);
			}
			view.setLayoutParams(params);
			indicatorLayout.addView(view);
		}
	}

	@Override
	protected void initListener() {
		coverLayout.setPageChangedListener(new PosterClassifyPageListener(this));
		coverLayout.setOnPageItemClickListener(PosterClassifyItemClickListener.create(this));	//设置页面点击事件
		selectPoint.getViewTreeObserver().addOnGlobalLayoutListener(new PosterClassifyLayoutListener(this));
	}

	@Override
	protected void initToolbar(final Toolbar toolbar) {
		super.initToolbar(toolbar);
		setLogo(R.drawable.icon_head_title);
	}

	@Override
	protected void initView() {
		final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "default_text_font.TTF");
		titleText.setTypeface(typeface);
	}

	@Override
	public boolean isNeedSlidingFinishView() {
		return true;
	}

	@Override
	public void onClick(final View v) {
		final long now = System.currentTimeMillis();
		// Taps within 600 ms of the last accepted one are dropped, and only accepted taps move
		// lastClickTime. Taps at 0, 400 and 700 ms act on 0 and 700.
		if (now - lastClickTime >= 600) {		//防止快速多次点击
			lastClickTime = now;
			switch (v.getId()) {
				case R.id.head_left:
					finish();
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Composes a cover onto a mutable RGB_565 copy of the list background. The drawable is
	 * rasterised at its intrinsic size, then scaled and moved into a 358 by 634 box at offset 21,4
	 * of a 410 by 660 reference frame stretched to the background's real size. For an 820 by 1320
	 * background both ratios are 2, so a 179 by 317 cover scales by 4 in each axis and lands at
	 * 42,8.
	 */
	private Bitmap buildCoverBitmap(final Drawable coverDrawable) {
		// The copy with isMutable true is what lets the Canvas below draw into the decoded
		// background.
		final Bitmap bulider = BitmapFactory.decodeResource(getResources(), R.drawable.bg_list01).copy(Bitmap.Config.RGB_565, true);
		final Bitmap coverBitmap = Bitmap.createBitmap(coverDrawable.getIntrinsicWidth(), coverDrawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
		final Canvas coverCanvas = new Canvas(coverBitmap);
		coverDrawable.setBounds(0, 0, coverDrawable.getIntrinsicWidth(), coverDrawable.getIntrinsicHeight());
		coverDrawable.draw(coverCanvas);

		final Canvas canvas = new Canvas(bulider);

		final Matrix matrix = new Matrix();
		final float stretchRatioX = bulider.getWidth() * 1.0F / 410;
		final float stretchRatioY = bulider.getHeight() * 1.0F / 660;
		final float scaleX = 358 * stretchRatioX / coverDrawable.getIntrinsicWidth();
		final float scaleY = 634 * stretchRatioY / coverDrawable.getIntrinsicHeight();
		matrix.setScale(scaleX, scaleY);
		final float transX = stretchRatioX * 21;
		final float transY = stretchRatioY * 4;
		// postTranslate applies after the scale, so the offset is in background pixels rather than
		// cover pixels.
		matrix.postTranslate(transX, transY);

		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(coverBitmap, matrix, paint);

		return bulider;
	}

	private void loadCategories() {
		final RecordCategoryApi api = new RecordCategoryApi();
		api.loadFirstPage(new PosterClassifyDataCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("PosterClassifyActivity","onResume");
		// Redraws the visible page each time the activity comes back to the foreground.
		coverLayout.invalidateCurrentPage();
	}

	private void onItemClicked(final int position, final View view) {
		// Position 0 is the HTML editor, and position n above 0 maps to categories[n-1]. For
		// example, position 2 with three loaded categories sends categories.get(1).id. When
		// categories is null or has fewer than n entries, n-1 itself is sent as cateId.
		if (position == 0) {
			startActivity(new Intent(this, HtmlEditActivity.class));
		} else {
			final Intent intent = new Intent(this, PosterEditActivity.class);
			if (categories != null && categories.size() >= position) {
				intent.putExtra("cateId", categories.get(position - 1).id);
			} else {
				intent.putExtra("cateId", position - 1);
			}
			startActivity(intent);
		}
	}

	private void loadCover(final String coverUrl, final ImageView imageView) {
		// Null or empty URLs are skipped without touching the ImageView.
		if (!TextUtils.isEmpty(coverUrl)) {
			DataStore.getInstance().getImageLoader()
					.loadImage(coverUrl, new PosterClassifyImageCallback(this, imageView));
		}
	}

	// accessors used by the listener and callback classes
	public static void setCategories(final PosterClassifyActivity activity, final List<RecordCategory> categories) {
		activity.categories = categories;
	}

	public static List<RecordCategory> getCategories(final PosterClassifyActivity activity) {
		return activity.categories;
	}

	public static List<ImageView> getGuideImageViews(final PosterClassifyActivity activity) {
		return activity.coverViews;
	}

	public static void loadGuideImage(final PosterClassifyActivity activity, final String coverUrl, final ImageView imageView) {
		activity.loadCover(coverUrl, imageView);
	}

	public static Bitmap drawableToBitmap(final PosterClassifyActivity activity, final Drawable coverDrawable) {
		return activity.buildCoverBitmap(coverDrawable);
	}

	public static HorizontalScrollLayout getScrollLayout(final PosterClassifyActivity activity) {
		return activity.coverLayout;
	}

	public static void onPageItemClick(final PosterClassifyActivity activity, final int position, final View view) {
		activity.onItemClicked(position, view);
	}

	public static View getIndicatorView(final PosterClassifyActivity activity) {
		return activity.selectPoint;
	}

	public static LinearLayout getTabContainer(final PosterClassifyActivity activity) {
		return activity.indicatorLayout;
	}

	public static String[] getTitles(final PosterClassifyActivity activity) {
		return activity.titles;
	}

	public static TextView getTitleView(final PosterClassifyActivity activity) {
		return activity.titleText;
	}

	public static int getIndicatorStep(final PosterClassifyActivity activity) {
		return activity.indicatorStep;
	}

	public static void setIndicatorStep(final PosterClassifyActivity activity, final int step) {
		activity.indicatorStep = step;
	}
}
