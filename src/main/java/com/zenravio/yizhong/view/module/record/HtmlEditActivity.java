/*
 * Builds a poster from a photo plus text shown in a WebView page, then saves a screenshot of it
 * and hands it on for sharing. Tapping the avatar opens a photo choice dialog. A picked or camera
 * photo first goes through PhotoEditActivity (CLIP_PHOTO) and is then shown by onLoadImageResult.
 * The page calls bridge.clickEdit to open ContentEditActivity, whose text returns as EDIT_DESC and
 * is pushed into the page with editDone. The save action captures recordContent, the handler
 * receives the saved path and opens SharedActivity, and its SHARED_COMPLETE result resets the
 * page.
 */
package com.zenravio.yizhong.view.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditActivity;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DataStore;
import unnamed.FileUtils;
import unnamed.FormatChecker;
import unnamed.ImageLoadListener;
import unnamed.Logger;
import unnamed.MessageUtils;
import unnamed.OnImageSavedListener;
import unnamed.PhotoChoiceDialog;
import unnamed.PhotoChoiceListener;
import unnamed.ShareHelper;
import unnamed.ViewCaptureUtils;
import unnamed.ViewUtils;

public class HtmlEditActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each step of
     * the photo flow starts the next one with its own code.
     */
    private static final int PICK_PHOTO = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int CLIP_PHOTO = 3;
    private static final int EDIT_DESC = 4;
    private static final int SHARED_COMPLETE = 5;

    /**
     * Message.what value that shareToPlatform sends once the screenshot file has been written.
     */
    private static final int SHARE_PLATFORM = 2;
    private static final int SAVE_GONE = 0;
    private static final int SAVE_VISIBLE = 1;
    ImageView avatar;
    WebView recordEditWebView;
    View addImg;
    /**
     * Static, so the text outlives this instance and is shared by every HtmlEditActivity.
     * editor_ori holds the raw text from ContentEditActivity and is sent back to it; editor holds
     * the same text with line breaks turned into <br/> for the page.
     */
    static String editor_title = "";
    static String editor_ori = "";
    static String editor = "";
    private View root;

    /**
     * Time of the last accepted click, used by the 600 ms debounce in onClick.
     */
    private long lastClickTime;

    /**
     * True once a photo is shown in avatar. clearAvator only acts when it is set, and initPage
     * clears it.
     */
    boolean isPhotoEdit;

    /**
     * Absolute path of the file the camera app writes to. It is kept in instance state so the
     * TAKE_PHOTO result can still find the file if the activity is recreated while the camera
     * runs.
     */
    private String imagePath;

    private Uri imageUri;
    private TextView addImgTv;
    private PhotoChoiceDialog dialog;
    private ViewGroup recordContent;
    /**
     * Set while a screenshot is being saved, so another tap on the save action does nothing; the
     * SHARE_PLATFORM message resets it.
     */
    boolean isOnSaving;

    /**
     * Built when the activity is created, so the save callback's message is handled on that thread
     * whatever thread ShareHelper calls back on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_PLATFORM:
                    String path = (String) msg.obj;
                    // msg.obj carries the saved file path; the same path goes into the bundle and
                    // into the ShareBean.
                    MessageUtils.showCenterText(HtmlEditActivity.this, "保存在" + path);
                    ShareBean bean = new ShareBean();
                    bean.setImagePath(path);
                    bean.setContentUrl("http://poster-app.example/");
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putSerializable("shareBean", bean);
                    Intent intent = new Intent(HtmlEditActivity.this, SharedActivity.class);
                    intent.putExtra("edit", bundle);
                    // Started for a result so that SHARED_COMPLETE can return the page to its
                    // start state.
                    startActivityForResult(intent, SHARED_COMPLETE);
                    // The text is cleared once the screenshot exists, because the saved image
                    // already holds it.
                    editor_ori = editor = editor_title = "";
                    // The media scan lets other apps see the new file.
                    ViewUtils.scanMediaFile(HtmlEditActivity.this, path);
                    isOnSaving = false;
                    break;
                case 1:
                    // Sends a synthetic down and then up touch at (left + 5, top - 5) to the web
                    // view, then hides the soft keyboard.
                    recordEditWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                            recordEditWebView.getLeft() + 5, recordEditWebView.getTop() - 5, 0));
                    recordEditWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                            recordEditWebView.getLeft() + 5, recordEditWebView.getTop() - 5, 0));
                    ViewUtils.hideKeyboard(recordEditWebView, HtmlEditActivity.this);
                    break;
            }
        }
    };

    /**
     * Drops the old bitmap and drawable before setting the white background. It does nothing until
     * a photo has been shown.
     */
    private void clearAvator() {
        if (isPhotoEdit) {
            avatar.setImageBitmap(null);
            avatar.setImageDrawable(null);
            avatar.refreshDrawableState();
            avatar.invalidate();
            avatar.setImageResource(R.drawable.bg_white);
        }
    }


    /**
     * Returns the screen to its start state after sharing. It clears the static text, shows the
     * add-image prompt, restores the placeholder image and reloads the page, which drops text
     * pushed in earlier with editDone.
     */
    private void initPage() {
        editor_ori = editor_title = editor = "";
        addImg.setVisibility(View.VISIBLE);
        isPhotoEdit = false;
        avatar.setImageResource(R.drawable.bg_record_atrate);
        recordEditWebView.loadUrl("file:///android_asset/record/app.html");
    }


    //加载图片
    final void loadImage() {
        // Opens the system picker for images in external media; the choice comes back as
        // PICK_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_PHOTO);
        // avatar shows plain white while the picker is open.
        avatar.setImageResource(R.drawable.bg_white);
    }

    /**
     * Handles the CLIP_PHOTO result. resultCode is not read here because onActivityResult has
     * already checked it; without data nothing is loaded.
     */
    private void onLoadImageResult(int resultCode, Intent data) {
        if (data != null) {
            Uri selectedImage = data.getData();
            clearAvator();
            final String path = selectedImage.toString();
            try {
                // An unsupported format shows a message and stops. If the check itself throws, the
                // exception is ignored and loading goes on.
                if (FormatChecker.isUnsupported(path)) {
                    MessageUtils.showCenterText(this, "暂不支持此格式");
                    return;
                }
            } catch (Exception e) {
            }
            // The EXIF rotation is read from the path before decoding, so the loaded bitmap can be
            // turned upright; a value of 0 keeps the bitmap as it is.
            final int degree = BitmapUtils.readExifRotation(path);

            // The image is requested at 512 by 512. A failed load leaves the avatar white.
            DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new ImageLoadListener() {
                @Override
                public void onFail() {

                }

                @Override
                public void onSuccess(Drawable drawable, boolean fromCache) {
                    // Only bitmap drawables are shown; any other result is ignored.
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        Bitmap rotated = degree != 0 ? BitmapUtils.rotateBitmap(bitmap, degree) : bitmap;
                        addImg.setVisibility(View.GONE);
                        // Setting isPhotoEdit lets the next clearAvator wipe this photo before a
                        // new one is loaded.
                        isPhotoEdit = true;
                        avatar.setImageBitmap(rotated);
                        FileUtils.update(path);
                        ViewUtils.scanMediaFile(HtmlEditActivity.this, path);
                    }
                }
            }, 512, 512, 1);
        }
    }

    /**
     * Captures recordContent, the photo together with the page, as one bitmap and saves it. The
     * callback posts the path to the handler as SHARE_PLATFORM.
     */
    private void shareToPlatform() {
        isOnSaving = true;
        Bitmap bitmap = ViewCaptureUtils.captureView(recordContent);
        ShareHelper.saveBitmap(bitmap, new OnImageSavedListener() {
            @Override
            public void save(String path) {
                Message message = new Message();
                message.what = SHARE_PLATFORM;
                message.obj = path;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The dialog is built once and reused. Its listener is set through a static setter and sends
     * "choose" to loadImage and "take" to takePhoto.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new PhotoChoiceDialog(this);
            PhotoChoiceDialog.setPhotoChoiceListener(new PhotoChoiceListener() {
                @Override
                public void choosePhoto() {
                    loadImage();
                }

                @Override
                public void takePhoto() {
                    HtmlEditActivity.this.takePhoto();
                }

                public void onCancel() {

                }
            });
        }
        dialog.showDialog(this);
    }


    //拍摄图片
    final void takePhoto() {
        //当前设备是否存在必要的硬件.比如:SDcard存在与否
        String state = Environment.getExternalStorageState();
        // A photo is only taken when external storage is mounted; otherwise a message is shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), "yizhong/pictures");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Naming the file by the current time in milliseconds gives each capture its own file.
            File img = new File(file, (System.currentTimeMillis() + ".jpg"));
            imagePath = img.getAbsolutePath();
            imageUri = Uri.fromFile(img);
            Logger.debug("photo测试", "imageUri:" + imageUri);
            // EXTRA_OUTPUT makes the camera write the full image to imageUri, which is why the
            // TAKE_PHOTO result reads imagePath rather than the returned data.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            MessageUtils.showCenterText(HtmlEditActivity.this, "SD 卡不可用!!");
        }
    }

    /**
     * Turns each line break into <br/>. \r\n is replaced first, so "a\r\nb\nc" becomes
     * "a<br/>b<br/>c"; replacing \r first would leave "a<br/>\nb" and give two tags for one break.
     */
    private String toWrap(String content) {
        return content.replaceAll("\r\n", "<br/>").replaceAll("\r", "<br/>").replaceAll("\n", "<br/>");
    }

    // 转义后放进 JS 单引号字符串
    private String escapeJs(String content) {
        // Backslashes are doubled first so the ones added for quotes and breaks are not doubled
        // again; for example, it's becomes it\'s. A null input returns null.
        if (content == null) {
            return null;
        }
        return content.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }


    @Override
    public View initContentView(LayoutInflater inflater) {
        // The view is inflated without a parent and returned to the base class, which places it.
        root = LayoutInflater.from(this).inflate(R.layout.frament_edit, null);
        recordContent = (ViewGroup) root.findViewById(R.id.record_content);
        recordEditWebView = (WebView) root.findViewById(R.id.record_edit);
        addImg = root.findViewById(R.id.record_add_img);
        addImgTv = (TextView) root.findViewById(R.id.record_add_img_text);
        // The add-image label uses a font loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "default_text_font.TTF");//根据路径得到Typeface
        addImgTv.setTypeface(typeface);

        avatar = (ImageView) root.findViewById(R.id.record_avatar);

        avatar.setOnClickListener(this);

        // JavaScript is needed for the page script and for the bridge below; DOM storage is
        // enabled for the page.
        WebSettings webSettings = recordEditWebView.getSettings();
        //设置支持javascrent脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);

        recordEditWebView.loadUrl("file:///android_asset/record/app.html");
        SimpleWebChromeClient recordWebChromeClient = new SimpleWebChromeClient();
        recordEditWebView.setWebChromeClient(recordWebChromeClient);
        // The client switches JavaScript on again at page start, page finish and scale change.
        recordEditWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                view.getSettings().setJavaScriptEnabled(true);

            }
        });
        // The bridge turns the page's clickEdit into onEditClick. That opens ContentEditActivity
        // with the current raw text and title so editing resumes from them, and the result returns
        // as EDIT_DESC.
        JSBridge jsBridge = new JSBridge(new WebViewListener() {
            @Override
            public void onEditClick() {
                Intent intent = new Intent(HtmlEditActivity.this, ContentEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("editor", editor_ori);
                bundle.putString("editor_title", editor_title);
                intent.putExtra("edit", bundle);
                startActivityForResult(intent, EDIT_DESC);
            }

            @Override
            public void onEditComplete(String title, String content) {

            }

            @Override
            public void onPreview() {

            }
        });

        // Exposed to page script as window.bridge.
        recordEditWebView.addJavascriptInterface(jsBridge, "bridge");
        return root;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setLogo(R.drawable.icon_head_title);
        toolbar.setNavigationIcon(R.drawable.btn_back_black_padding);
        // Back navigation clears the shared static text before finishing, so the next editor
        // starts empty.
        toolbar.setNavigationOnClickListener(view -> {
            editor_ori = editor_title = editor = "";
            finish();
            ViewUtils.hideKeyboard(recordEditWebView, HtmlEditActivity.this);
        });
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imagePath survives recreation through this key and is read back in
        // onRestoreInstanceState.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker, camera or editor changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The camera file is forwarded to PhotoEditActivity only if it exists. The
                    // requestCode extra tells that activity where the photo came from.
                    Intent intent = new Intent(this, PhotoEditActivity.class);
                    File file = new File(imagePath);
                    if (file.exists()) {
                        intent.setData(Uri.parse(imagePath));
                    }
                    intent.putExtra("requestCode", TAKE_PHOTO);
                    startActivityForResult(intent, CLIP_PHOTO);
                    break;
                case PICK_PHOTO:
                    if (data != null && data.getData() != null) {
                        intent = new Intent(this, PhotoEditActivity.class);
                        intent.setData(data.getData());
                        intent.putExtra("requestCode", PICK_PHOTO);
                        startActivityForResult(intent, CLIP_PHOTO);
                    }
                    break;
                case CLIP_PHOTO:
                    // The edited photo is shown and the page's hideBorder function is called.
                    onLoadImageResult(resultCode, data);
                    recordEditWebView.loadUrl("javascript:hideBorder()");
                    break;
                case EDIT_DESC:
                    // The raw "desc" is kept in editor_ori for later edits and converted by
                    // toWrap. Title and text are then escaped into editDone('title','text'); a
                    // title A'B is sent as 'A\'B'.
                    recordEditWebView.loadUrl("javascript:hideBorder()");
                    Bundle bundle = data.getExtras();
                    String content;
                    if (bundle != null) {
                        content = bundle.getString("desc");
                        editor_title = bundle.getString("title");

                        content = editor_ori = content;
                        editor = toWrap(content);
                        recordEditWebView.loadUrl("javascript:editDone('" + escapeJs(editor_title) + "','" + escapeJs(editor) + "')");
                    }
                    break;
                case SHARED_COMPLETE:
                    // Resets the page after the share screen returns.
                    initPage();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 600 ms of the last accepted one are ignored. For example, with a click
        // accepted at 1000, a click at 1400 is dropped and one at 1650 is accepted.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= 600L) {
            lastClickTime = currentClickTime;
            switch (v.getId()) {
                case R.id.record_avatar:
                    //选择头像
                    showDialog();
                    break;
                case R.id.tv_menu_first:
                    // Skipped while a screenshot is still being saved.
                    if (!isOnSaving) {
                        shareToPlatform();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static text so it does not leak into the next instance.
        editor = editor_ori = editor_title = "";
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilds the action view each time the menu is prepared. The text label sends its click
        // to onClick as tv_menu_first, and both icons are hidden.
        MenuItem item = menu.findItem(R.id.action_inbox);
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView textView = (TextView) findView(view, R.id.tv_menu_first);
        textView.setText("保存并分享");
        item.setActionView(view);
        textView.setOnClickListener(HtmlEditActivity.this);
        findView(view, R.id.iv_menu_first).setVisibility(View.GONE);
        findView(view, R.id.iv_menu_second).setVisibility(View.GONE);
        return super.onPrepareOptionsMenu(menu);
    }

    static class JSBridge {

        WebViewListener listener;

        public JSBridge(WebViewListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void clickEdit() {
            if (listener != null) {
                listener.onEditClick();
            }
        }
    }

    class SimpleWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Callbacks through which the page bridge reaches the activity.
     */
    public interface WebViewListener {
        void onEditClick();
        void onPreview();
        void onEditComplete(String title, String content);
    }
}
