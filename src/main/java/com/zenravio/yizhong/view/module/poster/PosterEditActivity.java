/*
 * Lets the user fill a poster template with a picked or captured photo and edited text, switch
 * templates from a horizontal strip, download templates not stored yet, and save the poster as an
 * image. Two PosterLayout views take turns as the visible page, chosen by backSide, and slide
 * sideways during page switches. Parsing, downloading, animation and saving report back through
 * helper listener, callback and handler classes. Those classes use the static accessors at the
 * bottom to read and change this activity's fields. The loading and saving flags stop a second
 * template parse or save from starting while one is running.
 */
package com.zenravio.yizhong.view.module.poster;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.TemplateResourceInfo;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditActivity;
import com.zenravio.yizhong.view.widget.CircularProgressDrawable;
import com.zenravio.yizhong.view.widget.MatrixImageView;
import com.zenravio.yizhong.view.widget.TextViewVertical;
import com.zenravio.yizhong.view.widget.poster.PosterLayout;
import com.zenravio.yizhong.view.widget.poster.TemplateParser;

import java.io.File;
import java.util.List;

import unnamed.CaptureUriProvider;
import unnamed.DividerDecoration;
import unnamed.TaskExecutor;
import unnamed.ProgressTask;
import unnamed.FileDownloadTask;
import unnamed.FileUtils;
import unnamed.GpsPrefs;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.PhotoChoiceDialog;
import unnamed.PhotoChooserImpl;
import unnamed.PracticeKindSelection;
import unnamed.PosterEditAnimatorListener;
import unnamed.PosterPageSwitchEndListener;
import unnamed.PosterEditBitmapCallback;
import unnamed.PosterEditChildClickListener;
import unnamed.PosterEditHandler;
import unnamed.PosterEditItemClickListener;
import unnamed.PosterEditLayoutAnimListener;
import unnamed.PosterEditParseListener;
import unnamed.PosterEditProgressListener;
import unnamed.PosterEditRunnable;
import unnamed.PosterEditSaveCallback;
import unnamed.ShareHelper;
import unnamed.TemplateDownloadCallback;
import unnamed.TemplateIndicatorAdapter;
import unnamed.TemplateResourceProvider;
import unnamed.ViewCaptureUtils;
import unnamed.ViewUtils;

public class PosterEditActivity extends BaseToolbarActivity {
	private final static String TAG = PosterEditActivity.class.getSimpleName();
	private View contentView;
	private RelativeLayout listWrap;
	private TextView menuTextView;
	private ImageView toggleImage;
	private RecyclerView recyclerView;
	private RelativeLayout unloadBgLayout;
	private TemplateIndicatorAdapter templateAdapter;
	/**
	 * Cached height of listWrap, read on the first toggle tap; 0 means it has not been measured
	 * yet.
	 */
	private int toggleHeight;
	/**
	 * True while the template strip is shown; it flips on every toggle tap.
	 */
	private boolean listExpanded = true;
	private TemplateParser templateParser;
	private PosterLayout posterLayout, posterLayoutBack;
	private int screenWidth;
	private boolean backSide = true;
	private String desc = "", title = "";
	private ProgressDialog progressDialog;
	private int switchOffset;
	private Bitmap editBitmap;
	/**
	 * Created for the first template that needs a download and then reused; parseTemplate
	 * overwrites its fields for each such template.
	 */
	private PracticeKindSelection downloadSelection;
	/**
	 * Set through setParsing. While it is true, template taps are ignored and loadFirstTemplate
	 * keeps waiting.
	 */
	private boolean loading;
	private boolean edited;
	private int cateId;
	private PhotoChoiceDialog photoChoiceDialog;		//用于选择从相机或者相册获取图片的dialogFragment
	/**
	 * Set by capturePhoto before the camera starts and read when request 1 returns. Being static,
	 * it is shared by every instance of this activity.
	 */
	private static String captureFilePath = "";
	private boolean saving = false;
	private boolean needDownload = false;
	private ImageView download;
	private CircularProgressDrawable progressDrawable;
	private ImageView downloadProgress;
	private boolean downloading;
	private ProgressBar progressBar;
	/**
	 * Relative to external storage; parseTemplate and the download selection build paths under it,
	 * and onDestroy builds the same path by hand.
	 */
	private String templateDir = "yizhong" + File.separator + "template";
	private int currentIndex;
	/**
	 * This class sends it three message codes: 10000 (delayed, from loadFirstTemplate while a
	 * parse runs), 10001 (a Float download fraction) and 10002 (the saved image path).
	 */
	private Handler handler = new PosterEditHandler(this);

	@Override
	public View initContentView(final LayoutInflater inflater) {
		// posterLayout is looked up again in initView; every other view is only found there.
		contentView = inflater.inflate(R.layout.fragment_template_edit, null);
		posterLayout = (PosterLayout) contentView.findViewById(R.id.pl_poster);
		contentView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		return contentView;
	}

	@Override
	protected void initData() {
		// initData reads posterLayoutBack, recyclerView and cateId, which initView assigns, so
		// initView must already have run.
		screenWidth = ImageLoader.getScreenSize(this)[0];
		// The back layout starts one screen width to the right, off screen, matching the initial
		// backSide of true.
		ViewCompat.setTranslationX(posterLayoutBack, screenWidth);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		final List<TemplateResourceInfo> infoList = TemplateResourceProvider.getInstance().getTemplates(cateId);
		templateAdapter = new TemplateIndicatorAdapter(this, infoList);
		templateAdapter.setItemPadding(ImageLoader.dp2px(this, 1));
		templateAdapter.setItemClickListener(PosterEditItemClickListener.create(this));
		recyclerView.setAdapter(templateAdapter);
		recyclerView.addItemDecoration(new DividerDecoration(this));
		templateParser = new TemplateParser(this);
		templateParser.setDataParseListener(new PosterEditParseListener(this));
		// Parses the category's first template right away; infoList must hold at least one entry
		// or get(0) throws.
		templateParser.parseDate(infoList.get(0).zipName, true, true);
		final PosterLayout.ChildOnClickListener listener = PosterEditChildClickListener.create(this);
		posterLayout.setChildOnClickListener(listener);
		// Both layouts share one child listener, so taps reach onChildClick whichever side is
		// showing.
		posterLayoutBack.setChildOnClickListener(listener);
	}

	@Override
	protected void initListener() {
		// Both views route to this activity's onClick.
		download.setOnClickListener(this);
		toggleImage.setOnClickListener(this);
	}

	@Override
	protected void initToolbar(final Toolbar toolbar) {
		super.initToolbar(toolbar);
		setLogo(R.drawable.icon_head_title);
	}

	@Override
	protected void initView() {
		//从categoryActivity传递过来的模板分类id
		cateId = getIntent().getIntExtra("cateId", 0);

		Log.i(TAG, "cateId:" + cateId);

		listWrap = (RelativeLayout) findView(contentView, R.id.rl_list_wrap);
		toggleImage = (ImageView) findView(contentView, R.id.iv_toggle);
		posterLayout = (PosterLayout) findView(contentView, R.id.pl_poster);
		posterLayoutBack = (PosterLayout) findView(contentView, R.id.pl_poster_back);
		recyclerView = (RecyclerView) findView(contentView, R.id.rv_scroll);

		unloadBgLayout = (RelativeLayout) findView(contentView, R.id.rl_unload_bg);
		download = (ImageView) findView(contentView, R.id.iv_download);
		downloadProgress = (ImageView) findView(contentView, R.id.iv_download_progress);
		progressBar = (ProgressBar) findView(contentView, R.id.pb_progress);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A cancelled or failed result is ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Request 0 comes from ContentEditActivity. The returned title and desc replace the
			// texts of the layout current at return time, title first, and mark the poster edited.
			case 0:
				final Bundle extras = data.getExtras();
				if (extras != null) {
					desc = extras.getString("desc");
					title = extras.getString("title");
					getCurrentLayout().setTexts(new String[]{title, desc});
					edited = true;
				}
				break;
			case 1:
				// Request 1 is the camera, which wrote its photo to captureFilePath.
				loadPhotoFromPath(captureFilePath);
				break;
			case 2:
				if (data != null && data.getData() != null) {
					// Request 2 is a gallery pick; the content URI is turned into a file path
					// before loading.
					final String path = ViewUtils.getPathFromUri(this, data.getData());
					loadPhotoFromPath(path);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_download:
				downloadTemplate(new PracticeKindSelection(this, downloadSelection));
				break;
			case R.id.iv_toggle:
				// The height is read on the first tap and reused for every later tap.
				if (toggleHeight == 0) {
					toggleHeight = listWrap.getHeight();
				}
				if (listExpanded) {
					// When expanded, the strip slides down by its own height, out of view; when
					// collapsed, it slides back to 0.
					animateToggle(0, toggleHeight);
					toggleImage.setImageResource(R.drawable.btn_up_show);
				} else {
					animateToggle(toggleHeight, 0);
					toggleImage.setImageResource(R.drawable.btn_down_hide);
				}
				listExpanded = !listExpanded;
				break;
			case R.id.tv_menu_first:
				// The saving flag blocks repeat saves until a helper clears it through setSaving.
				// The capture itself runs one second later via saveAfterDelay.
				if (!saving) {
					progressDialog = ProgressDialog.show(this, "", "正在保存中......");
					saving = true;
					saveAfterDelay();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		final MenuItem item = menu.findItem(R.id.action_inbox);
		final View actionView = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
		item.setActionView(actionView);
		menuTextView = (TextView) findView(actionView, R.id.tv_menu_first);
		menuTextView.setText("保存并分享");
		// Taps on the save-and-share text reach onClick under R.id.tv_menu_first.
		menuTextView.setOnClickListener(this);
		// Both icon views are hidden so only the text shows.
		findView(actionView, R.id.iv_menu_second).setVisibility(View.GONE);
		findView(actionView, R.id.iv_menu_first).setVisibility(View.GONE);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Deletes each file the parser lists under the external yizhong/template directory. The
		// parser is still needed here, so this loop has to stay ahead of destroy().
		for (final String fileName : templateParser.getFileNames()) {
			FileUtils.deleteExternalFile(this, File.separator + "yizhong" + File.separator + "template" + File.separator + fileName);
		}
		handler = null;
		templateParser.destroy();
		templateParser = null;
	}

	private void animateToggle(final int start, final int end) {
		// This region is invalidated on every animation frame. It is built from the content height
		// minus the strip height, plus or minus 30 pixels.
		final Rect toggleRect = new Rect(0, contentView.getHeight() - toggleHeight - 30,
				contentView.getHeight() - toggleHeight + 30, contentView.getHeight() - toggleHeight + 30);
		final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setDuration(300);
		// Overshoot is used when returning to 0, and anticipate when sliding out.
		if (start > end) {
			valueAnimator.setInterpolator(new OvershootInterpolator());
		} else {
			valueAnimator.setInterpolator(new AnticipateInterpolator());
		}
		valueAnimator.addUpdateListener(PosterEditAnimatorListener.create(this, toggleRect));
		valueAnimator.start();
	}

	private void loadFirstTemplate() {
		// While a parse is running, this retries in 200 ms through message 10000. Once idle, it
		// parses item 0 without an error toast and clears any retries still queued.
		if (loading) {
			handler.sendEmptyMessageDelayed(10000, 200);
		} else {
			parseTemplate((TemplateResourceInfo) (templateAdapter.getItems().get(0)), 0, false);
			handler.removeMessages(10000);
		}
	}

	/**
	 * 下载模版
	 *
	 * @param selection
	 */
	private void downloadTemplate(final PracticeKindSelection selection) {
		// Mounted external storage is required; otherwise a toast is shown and nothing else
		// changes.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			MessageUtils.showCenterText(this, "抱歉!SD卡不可用...");
			return;
		}
		// The ring drawable is built once and reused for later downloads.
		if (progressDrawable == null) {
			progressDrawable = new CircularProgressDrawable.Builder().setRingWidth(5)
					.setOutlineColor(Color.BLACK).setRingColor(Color.parseColor("#ddffffff"))
					.setCenterColor(Color.parseColor("#ddffffff")).create();
		}
		// The download button is swapped for the progress ring, reset to scale 0, before the task
		// starts.
		download.setVisibility(View.GONE);
		downloadProgress.setVisibility(View.VISIBLE);
		progressDrawable.setCircleScale(0f);
		downloadProgress.setImageDrawable(progressDrawable);
		// The task takes the selection's resourceId, title and templateKey, which parseTemplate
		// fills with the download URL, the target directory and the file name.
		final FileDownloadTask task = new FileDownloadTask(selection.resourceId, selection.title, selection.templateKey);
		// Progress reaches onDownloadProgress through this interceptor, by way of onProgress.
		task.setInterceptor(PosterEditProgressListener.create(this));
		downloading = true;
		TaskExecutor.INSTANCE.execute(task, new TemplateDownloadCallback(this, selection));
	}

	private void setEditBitmap(final Bitmap bitmap) {
		// Kept so helper classes can read it back through getPhotoBitmap.
		editBitmap = bitmap;
		// The picked image goes into slot 0 of the poster shown now.
		getCurrentLayout().setEditImageBitmap(0, bitmap);
	}

	/**
	 * 更改list_wrap的位置
	 * 实现展开、折叠动画
	 *
	 * @param animator
	 * @param toggleRect
	 */
	private void updateToggleOffset(final Rect toggleRect, final ValueAnimator animator) {
		final Integer offset = (Integer) animator.getAnimatedValue();
		// Each frame moves the strip vertically by the animated value and redraws only toggleRect.
		ViewCompat.setTranslationY(listWrap, offset);
		contentView.invalidate(toggleRect);
	}

	/**
	 * 模版选择
	 * 模板为在线非exist模板   下载
	 *
	 * @param v
	 */
	private void onTemplateSelected(final View v, final int index) {
		// Ignored while a parse is running or when the already selected item is tapped again.
		// currentIndex is stored before parsing, so getSelectedPosition already reports the new
		// index.
		if (!loading && templateAdapter.selectedPosition != index) {
			currentIndex = index;
			parseTemplate((TemplateResourceInfo) (templateAdapter.getItems().get(index)), index, true);
			templateAdapter.selectView(v);
		}
	}

	private void onChildClick(final View parent, final View v) {
		// Vertical text opens the text editor with the current title and desc and answers as
		// request 0. An image child opens the camera-or-gallery dialog, and other children do
		// nothing.
		if (v instanceof TextViewVertical) {
			final Intent intent = new Intent(this, ContentEditActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putString("editor", desc);
			bundle.putString("editor_title", title);
			intent.putExtra("edit", bundle);
			startActivityForResult(intent, 0);
		} else if (v instanceof MatrixImageView) {
			showPhotoChoiceDialog();
		}
	}


	/**
	 * 更新进度条
	 *
	 * @param task
	 * @param current
	 * @param total
	 */
	private void onDownloadProgress(final ProgressTask task, final long current, final long total) {
		final Message message = Message.obtain();
		message.what = 10001;
		// The fraction done is boxed as a Float; 512 of 2048 gives 0.25. A total of 0 gives NaN or
		// Infinity under float division.
		message.obj = current * 1.0F / total * 1.0F;
		handler.sendMessage(message);
	}

	/**
	 * 对模板内的图片、文字进行填充
	 *
	 * @param info
	 * @param index
	 * @param toastError
	 */
	private void parseTemplate(final TemplateResourceInfo info, final int index, final boolean toastError) {
		// The not-downloaded overlay and needDownload are cleared first and set again only if this
		// template still needs a download.
		unloadBgLayout.setVisibility(View.GONE);
		needDownload = false;
		// from == 0 means a bundled zip, parsed by the name of the adapter item at index. Any
		// other value is looked up among saved download names.
		if (info.from == 0) {
			templateParser.parseDate(((TemplateResourceInfo) templateAdapter.getItems().get(index)).zipName, true, toastError);
		} else {
			final String path = GpsPrefs.getSavedName(this, info.id);
			if (!TextUtils.isEmpty(path)) {
				// The stored name must contain '-', and the part before the last one is the
				// directory name: 'abc-12' gives 'abc'. With no '-', lastIndexOf returns -1 and
				// substring throws.
				final String uniqueId = path.substring(0, path.lastIndexOf("-"));
				final File file = new File(Environment.getExternalStorageDirectory(), templateDir + File.separator + uniqueId);
				// A saved name whose file is missing or zero-length parses nothing and leaves the
				// overlay hidden.
				if (file.exists() && file.length() > 0) {
					templateParser.parseDate(uniqueId, false, toastError);
				}
			} else {
				// The template was never downloaded: the preview is shown from info.url and the
				// selection used by the download button is prepared.
				templateParser.parserNull(info.url);
				if (downloadSelection == null) {
					downloadSelection = new PracticeKindSelection(this);
					downloadSelection.title = Environment.getExternalStorageDirectory() + File.separator + templateDir;
				}
				downloadSelection.resourceInfo = info;
				downloadSelection.position = index;
				// This is the last path segment of the download URL; '.../tpl/x.zip' gives
				// 'x.zip'.
				downloadSelection.templateKey = info.downloadUrl.substring(info.downloadUrl.lastIndexOf("/") + 1);
				downloadSelection.resourceId = info.downloadUrl;
				needDownload = true;
				unloadBgLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	private void loadPhotoFromPath(final String path) {
		ImageLoader.loadBitmap(this, path, PosterEditBitmapCallback.create(this));
	}

	private void setListVisible(final boolean visible) {
		// Only the menu text's visibility changes; the template strip is untouched.
		final int visibility = visible ? View.VISIBLE : View.GONE;
		menuTextView.setVisibility(visibility);
	}

	/**
	 * 初始化图片选择的Dialog fragment
	 */
	private void showPhotoChoiceDialog() {
		// Built once; the choice listener is set through a static setter only on that first call.
		if (photoChoiceDialog == null) {
			photoChoiceDialog = new PhotoChoiceDialog(this);
			PhotoChoiceDialog.setPhotoChoiceListener(new PhotoChooserImpl(this));
		}
		photoChoiceDialog.showDialog(this);
	}

	private void animatePageSwitch(final int start, final int end) {
		// backSide is flipped just long enough to fetch the other layout and then restored, so
		// which layout counts as current does not change here.
		final PosterLayout fromLayout = getCurrentLayout();
		backSide = !backSide;
		final PosterLayout toLayout = getCurrentLayout();
		backSide = !backSide;
		final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(PosterEditLayoutAnimListener.create(fromLayout, toLayout, end));
		// The end listener runs once the 500 ms slide finishes.
		valueAnimator.addListener(new PosterPageSwitchEndListener(this));
		valueAnimator.start();
	}

	private static void updateLayoutTranslation(final PosterLayout currentLayout,
	                                            final PosterLayout toLayout, final int screenWidth, final ValueAnimator animator) {
		// The target layout trails the current one by exactly the given width. With a width of
		// 1080 and an offset of 540, the current layout sits at 540 and the target at -540; at
		// offset 1080 the target reaches 0.
		final Integer offset = (Integer) animator.getAnimatedValue();
		ViewCompat.setTranslationX(currentLayout, offset);
		ViewCompat.setTranslationX(toLayout, offset - screenWidth);
	}

	private void postMessage(final String title) {
		final Message message = Message.obtain();
		message.obj = title;
		message.what = 10002;
		handler.sendMessage(message);
	}

	private void capturePhoto() {
		final Uri uri = CaptureUriProvider.getCaptureUri();
		if (uri != null) {
			captureFilePath = uri.toString().replace("file://", "");
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, uri), 1);
		}
	}

	private void pickPhoto() {
		final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(photoPickerIntent, 2);
	}

	private void saveAfterDelay() {
		// The runnable comes back through runDelayedTask to saveImage.
		postOnUiThreadDelay(PosterEditRunnable.create(this), 1000);
	}

	private PosterLayout getCurrentLayout() {
		// When backSide is true the current layout is posterLayout, otherwise posterLayoutBack. It
		// starts true: posterLayout is shown and posterLayoutBack waits off screen.
		// getCurrentLayout, animatePageSwitch and saveImage all depend on this mapping.
		return backSide ? posterLayout : posterLayoutBack;
	}

	private void saveImage() {
		// Captures whichever layout is current; the save callback reports the path through
		// onImageSaved, which posts message 10002.
		final Bitmap bitmap = ViewCaptureUtils.drawViewToBitmap(getCurrentLayout());
		ShareHelper.saveBitmap(bitmap, PosterEditSaveCallback.create(this));
	}

	// accessors used by the listener, callback and handler classes
	public static void onRectAnimationUpdate(final PosterEditActivity activity, final Rect toggleRect, final ValueAnimator animator) {
		activity.updateToggleOffset(toggleRect, animator);
	}

	public static void onBitmapLoaded(final PosterEditActivity activity, final Bitmap bitmap) {
		activity.setEditBitmap(bitmap);
	}

	public static void handleChildClick(final PosterEditActivity activity, final View parent, final View v) {
		activity.onChildClick(parent, v);
	}

	public static void handleItemClick(final PosterEditActivity activity, final View v, final int index) {
		activity.onTemplateSelected(v, index);
	}

	public static void onLayoutAnimationUpdate(final PosterLayout currentLayout, final PosterLayout toLayout,
	                                           final int screenWidth, final ValueAnimator animator) {
		updateLayoutTranslation(currentLayout, toLayout, screenWidth, animator);
	}

	public static void onProgress(final PosterEditActivity activity, final ProgressTask task, final long current, final long total) {
		activity.onDownloadProgress(task, current, total);
	}

	public static void runDelayedTask(final PosterEditActivity activity) {
		activity.saveImage();
	}

	public static void onImageSaved(final PosterEditActivity activity, final String path) {
		activity.postMessage(path);
	}

	public static void openGallery(final PosterEditActivity activity) {
		activity.pickPhoto();
	}

	public static void openCamera(final PosterEditActivity activity) {
		activity.capturePhoto();
	}

	public static void selectTemplate(final PosterEditActivity activity, final TemplateResourceInfo info, final int index, final boolean toastError) {
		activity.parseTemplate(info, index, toastError);
	}

	/** Scrolls the template strip to the item at position. */
	public static void applyTemplate(final PosterEditActivity activity, final int position) {
		activity.recyclerView.scrollToPosition(position);
	}

	/**
	 * Runs loadFirstTemplate.
	 */
	public static void startCircleAnimation(final PosterEditActivity activity) {
		activity.loadFirstTemplate();
	}

	public static TemplateIndicatorAdapter getTemplateAdapter(final PosterEditActivity activity) {
		return activity.templateAdapter;
	}

	public static RecyclerView getTemplateListView(final PosterEditActivity activity) {
		return activity.recyclerView;
	}

	public static ImageView getDownloadProgressView(final PosterEditActivity activity) {
		return activity.downloadProgress;
	}

	public static void setDownloading(final PosterEditActivity activity, final boolean downloading) {
		activity.downloading = downloading;
	}

	public static CircularProgressDrawable getProgressCircle(final PosterEditActivity activity) {
		return activity.progressDrawable;
	}

	public static ProgressDialog getSaveDialog(final PosterEditActivity activity) {
		return activity.progressDialog;
	}

	public static void setSaving(final PosterEditActivity activity, final boolean saving) {
		activity.saving = saving;
	}

	public static int getSelectedPosition(final PosterEditActivity activity) {
		return activity.currentIndex;
	}

	/**
	 * Returns screenWidth as measured in initData.
	 */
	public static int getSwitchDistance(final PosterEditActivity activity) {
		return activity.screenWidth;
	}

	/** The end offset of the next page switch: plus or minus the screen width. */
	public static void setSwitchOffset(final PosterEditActivity activity, final int offset) {
		activity.switchOffset = offset;
	}

	public static int getSwitchOffset(final PosterEditActivity activity) {
		return activity.switchOffset;
	}

	public static void playSwitchAnimation(final PosterEditActivity activity, final int start, final int end) {
		activity.animatePageSwitch(start, end);
	}

	/**
	 * Returns backSide; true means posterLayout is the current layout.
	 */
	public static boolean isTemplateSwitched(final PosterEditActivity activity) {
		return activity.backSide;
	}

	public static void setTemplateSwitched(final PosterEditActivity activity, final boolean backSide) {
		activity.backSide = backSide;
	}

	public static Bitmap getPhotoBitmap(final PosterEditActivity activity) {
		return activity.editBitmap;
	}

	public static TemplateParser getTemplateParser(final PosterEditActivity activity) {
		return activity.templateParser;
	}

	/**
	 * Returns the visible layout as chosen by getCurrentLayout.
	 */
	public static PosterLayout getPosterView(final PosterEditActivity activity) {
		return activity.getCurrentLayout();
	}

	/**
	 * True once the text editor has returned texts to this activity.
	 */
	public static boolean hasCustomTexts(final PosterEditActivity activity) {
		return activity.edited;
	}

	public static String getTitleText(final PosterEditActivity activity) {
		return activity.title;
	}

	public static void setTitleText(final PosterEditActivity activity, final String title) {
		activity.title = title;
	}

	public static String getContentText(final PosterEditActivity activity) {
		return activity.desc;
	}

	public static void setContentText(final PosterEditActivity activity, final String desc) {
		activity.desc = desc;
	}

	public static ProgressBar getLoadingView(final PosterEditActivity activity) {
		return activity.progressBar;
	}

	/**
	 * While true, onTemplateSelected ignores taps and loadFirstTemplate keeps retrying.
	 */
	public static void setParsing(final PosterEditActivity activity, final boolean loading) {
		activity.loading = loading;
	}

	/**
	 * True while the template strip is shown.
	 */
	public static boolean isMenuExpanded(final PosterEditActivity activity) {
		return activity.listExpanded;
	}

	public static void setMenuExpanded(final PosterEditActivity activity, final boolean expanded) {
		activity.listExpanded = expanded;
	}

	public static Toolbar getToolbarView(final PosterEditActivity activity) {
		return activity.getToolbar();
	}

	public static View getControlView(final PosterEditActivity activity) {
		return activity.listWrap;
	}
}

