/*
 * Runs a record editor: an HTML page loaded from the app's assets into a WebView sits inside a
 * layout with a tappable image area. Tapping the image opens a gallery or camera choice; the
 * chosen picture goes through PhotoEditActivity, and the returned image is loaded at 512 by 512
 * with its EXIF rotation. A text-edit result (request code 4) stores the title and description and
 * pushes them into the page through a JavaScript call. Submitting captures the content layout as a
 * bitmap and hands it to ShareHelper. Public static accessors expose private fields to outside
 * objects that are given the fragment.
 */
package com.zenravio.yizhong.view.module.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseTitleFragment;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DataStore;
import unnamed.EditDelegateHolder;
import unnamed.EditFragmentBinder;
import unnamed.EditFragmentHandler;
import unnamed.EditImageLoadCallback;
import unnamed.EditPhotoChoiceListener;
import unnamed.EditSaveCallback;
import unnamed.EditWebChromeClient;
import unnamed.EditWebViewClient;
import unnamed.FormatChecker;
import unnamed.Logger;
import unnamed.MessageUtils;
import unnamed.PhotoChoiceDialog;
import unnamed.ShareHelper;
import unnamed.ViewCaptureUtils;
import unnamed.ViewUtils;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class EditFragment extends BaseTitleFragment implements View.OnClickListener {
    private Context context;
    private View rootView;

    // These are static, so they are shared by every instance and outlive one fragment; head_left,
    // resetEditor and onDestroy each clear all three back to empty.
    private static String htmlDesc = "";
    private static String title = "";
    private static String rawDesc = "";

    private boolean hasPhoto;
    private String imagePath;
    private PhotoChoiceDialog imagePicker;
    // Set by submit and checked before submitting again; inside this class it is only cleared
    // through setSubmitting.
    private boolean submitting;
    // Time of the last accepted click in milliseconds, used by onClick to drop repeated taps.
    private long lastClickTime;
    private View addImgView;
    private ImageView avatarView;

    // File URI that the camera writes its picture to; imagePath holds the same file as an absolute
    // path.
    private Uri imageUri;
    private WebView webView;
    private TextView addImgText;
    private ViewGroup contentLayout;
    private Handler handler = new EditFragmentHandler(this);

    public static WebView getWebView(EditFragment fragment) {
        return fragment.webView;
    }

    // Each static setter returns the value it just stored.
    public static String setHtmlDesc(String htmlDesc) {
        EditFragment.htmlDesc = htmlDesc;
        return EditFragment.htmlDesc;
    }

    // Clears any shown photo, then treats the result URI's string form as a file path. Any
    // exception from the format check is swallowed, so loading goes ahead. The EXIF rotation read
    // here is passed to the load callback along with the path, and the image is requested at 512
    // by 512.
    private void handleImageResult(int code, Intent data) {
        if (data == null) {
            return;
        }
        Uri result = data.getData();
        resetAvatar();
        String imagePath = result.toString();
        try {
            if (FormatChecker.isUnsupported(imagePath)) {
                MessageUtils.showCenterText(context, "暂不支持此格式");
                return;
            }
        } catch (Exception e) {
        }
        int degree = BitmapUtils.readExifRotation(imagePath);
        DataStore.getInstance().getImageLoader()
                .loadImage(Uri.fromFile(new File(imagePath)), new EditImageLoadCallback(this, degree, imagePath), 512, 512, 1);
    }

    public static boolean setSubmitting(EditFragment fragment, boolean submitting) {
        fragment.submitting = submitting;
        return fragment.submitting;
    }

    public static Context getContext(EditFragment fragment) {
        return fragment.context;
    }

    public static String setRawDesc(String rawDesc) {
        EditFragment.rawDesc = rawDesc;
        return EditFragment.rawDesc;
    }

    public static boolean setHasPhoto(EditFragment fragment, boolean hasPhoto) {
        fragment.hasPhoto = hasPhoto;
        return fragment.hasPhoto;
    }

    public static Handler getHandler(EditFragment fragment) {
        return fragment.handler;
    }

    public static String setTitle(String title) {
        EditFragment.title = title;
        return EditFragment.title;
    }

    // The flag is raised before the capture starts, so further head_right taps are ignored until
    // something calls setSubmitting.
    private void submit() {
        submitting = true;
        ShareHelper.saveBitmap(ViewCaptureUtils.captureView(contentLayout), new EditSaveCallback(this));
    }

    public static View getAddImgView(EditFragment fragment) {
        return fragment.addImgView;
    }

    // Replaces CRLF first so a Windows line break becomes one <br/>; for example "a\r\nb" gives
    // "a<br/>b", not "a<br/><br/>b". Lone CR and LF are handled after that.
    private String convertNewlines(String text) {
        return text.replaceAll("\r\n", "<br/>").replaceAll("\r", "<br/>").replaceAll("\n", "<br/>");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again; for example it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    private void takePhoto() {
        // The camera writes to external storage, so the method stops with a message if that
        // storage is not mounted.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            MessageUtils.showCenterText(context, "SD 卡不可用!!");
            return;
        }
        // The file name is the current time in milliseconds, and the folder is created if it is
        // missing.
        String name = System.currentTimeMillis() + ".jpg";
        File save = new File(Environment.getExternalStorageDirectory(), "yizhong/pictures");
        if (!save.exists()) {
            save.mkdirs();
        }
        File file = new File(save, name);
        // The path is kept in a field, and saved in onSaveInstanceState, so that request code 2
        // can find the file after the camera returns.
        imagePath = file.getAbsolutePath();
        imageUri = Uri.fromFile(file);
        Logger.debug("hongmi测试", "imageUri:" + imageUri);
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra(MediaStore.EXTRA_OUTPUT, imageUri), 2);
    }

    public static ImageView getAvatarView(EditFragment fragment) {
        return fragment.avatarView;
    }

    private void pickFromGallery() {
        // Request code 1 marks a gallery pick; the blank placeholder is set at once, before any
        // result arrives.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        avatarView.setImageResource(R.drawable.bg_white);
    }

    private void resetAvatar() {
        // The image view is cleared only when a photo is currently shown.
        if (hasPhoto) {
            avatarView.setImageBitmap(null);
            avatarView.setImageDrawable(null);
            avatarView.refreshDrawableState();
            avatarView.invalidate();
            avatarView.setImageResource(R.drawable.bg_white);
        }
    }

    public static void takePhoto(EditFragment fragment) {
        fragment.takePhoto();
    }

    private void showAvatarMenu() {
        // The dialog is built once and reused; its listener is registered through a static setter
        // on PhotoChoiceDialog.
        if (imagePicker == null) {
            imagePicker = new PhotoChoiceDialog(context);
            PhotoChoiceDialog.setPhotoChoiceListener(new EditPhotoChoiceListener(this));
        }
        imagePicker.showDialog(context);
    }

    public static void pickFromGallery(EditFragment fragment) {
        fragment.pickFromGallery();
    }

    // Returns the editor to its empty state: text cleared, the add-image prompt shown again, the
    // default record image restored, and the page reloaded.
    private void resetEditor() {
        title = "";
        rawDesc = "";
        htmlDesc = "";
        addImgView.setVisibility(View.VISIBLE);
        hasPhoto = false;
        avatarView.setImageResource(R.drawable.bg_record_atrate);
        webView.loadUrl("file:///android_asset/record/app.html");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View createContentView() {
        // Inflates the layout, applies the asset font to the add-image text, enables JavaScript
        // and DOM storage for the local page, and registers an object that the page's scripts can
        // reach under the name "bridge".
        this.context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.frament_edit, null);
        contentLayout = (ViewGroup) rootView.findViewById(R.id.record_content);
        webView = (WebView) rootView.findViewById(R.id.record_edit);
        addImgView = rootView.findViewById(R.id.record_add_img);
        addImgText = (TextView) rootView.findViewById(R.id.record_add_img_text);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "default_text_font.TTF");
        addImgText.setTypeface(typeface);
        avatarView = (ImageView) rootView.findViewById(R.id.record_avatar);
        avatarView.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/record/app.html");
        EditWebChromeClient webChromeClient = new EditWebChromeClient(this, null);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new EditWebViewClient(this));
        webView.addJavascriptInterface(new EditDelegateHolder(new EditFragmentBinder(this)), "bridge");
        return rootView;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the camera file path if the fragment is recreated, but only when no path is
        // set yet.
        if (savedInstanceState != null && imagePath == null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every cancelled or failed result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes 1 (gallery) and 2 (camera) both forward to PhotoEditActivity under code 3, with
        // the source code passed as an extra; code 3 loads the edited image, 4 applies edited text
        // and 5 resets the editor.
        switch (requestCode) {
            case 1: {
                if (data == null || data.getData() == null) {
                    return;
                }
                Intent intent = new Intent(context, PhotoEditActivity.class);
                intent.setData(data.getData());
                intent.putExtra("requestCode", 1);
                startActivityForResult(intent, 3);
                break;
            }
            case 2: {
                Intent intent = new Intent(context, PhotoEditActivity.class);
                File file = new File(imagePath);
                // The data URI is set only if the camera file exists; otherwise PhotoEditActivity
                // is started with no data.
                if (file.exists()) {
                    intent.setData(Uri.parse(imagePath));
                }
                intent.putExtra("requestCode", 2);
                startActivityForResult(intent, 3);
                break;
            }
            case 3: {
                handleImageResult(resultCode, data);
                // After an image is handled, the page's hideBorder function is called.
                webView.loadUrl("javascript:hideBorder()");
                break;
            }
            case 4: {
                webView.loadUrl("javascript:hideBorder()");
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The description is stored unchanged in rawDesc and converted to <br/> form
                    // in htmlDesc. For title Tom's and description "a\nb", the page receives
                    // javascript:editDone('Tom\'s','a<br/>b').
                    String desc = bundle.getString("desc");
                    String title = bundle.getString("title");
                    htmlDesc = desc;
                    rawDesc = desc;
                    EditFragment.title = title;
                    htmlDesc = convertNewlines(htmlDesc);
                    webView.loadUrl("javascript:editDone('" + escapeJs(EditFragment.title) + "','" + escapeJs(htmlDesc) + "')");
                }
                break;
            }
            case 5: {
                resetEditor();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 600 ms.
        if (clickTime - lastClickTime < 600L) {
            return;
        }
        lastClickTime = clickTime;
        switch (v.getId()) {
            case R.id.record_avatar:
                showAvatarMenu();
                break;
            case R.id.head_right:
                if (!submitting) {
                    submit();
                }
                break;
            case R.id.head_left:
                // The shared text is cleared before the activity finishes, so a later editor does
                // not start with the old values.
                title = "";
                rawDesc = "";
                htmlDesc = "";
                getActivity().finish();
                ViewUtils.hideKeyboard(webView, context);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static text, because those fields would otherwise outlive this
        // fragment.
        title = "";
        rawDesc = "";
        htmlDesc = "";
    }

    @Override
    public void onPause() {
        // The page name is assigned before the base onPause runs.
        pageName = getResources().getString(R.string.editFragment);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The page name is assigned before the base onResume runs.
        pageName = getResources().getString(R.string.editFragment);
        super.onResume();
    }
}
