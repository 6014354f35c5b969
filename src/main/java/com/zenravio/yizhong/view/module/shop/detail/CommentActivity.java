/*
 * Collects a comment text and a set of photos for the shop whose id arrives in the "shop_id"
 * extra, then publishes them. Photos come from the camera (request 17) or a multi-photo picker
 * (request 18); each path is decoded through ImageLoader and reaches addPhotoView, which puts the
 * bitmap in the grid adapter and appends the path to photoPaths. The publish text in the toolbar
 * checks the network, the 15-character minimum and the submitting flag, then either uploads
 * photoPaths through ImageUploader or goes straight to the refresh task. Upload results land in
 * images and uploadedUrls through recordUploadedImage, and submit sends the text and images
 * through CommentSubmitter. The public static methods let the helper callback classes reach
 * private state and steps.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import android.support.v7.app.AlertDialog;
import unnamed.CommentSubmitter;
import unnamed.CameraUtils;
import unnamed.ImageUploader;
import unnamed.GridDividerDecoration;
import unnamed.ChoosePhotoDialog;
import unnamed.CommentImageClickHandler;
import unnamed.CommentBitmapHandler;
import unnamed.CommentRefreshTask;
import unnamed.CommentIntHandler;
import unnamed.CommentDialogClickListener;
import unnamed.CommentDialogIndexListener;
import unnamed.CommentUploadCallback;
import unnamed.CommentPublishCallback;
import unnamed.ImageListAdapter;
import unnamed.MessageUtils;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;

public class CommentActivity extends BaseToolbarActivity implements View.OnClickListener
{

    /**
     * Created lazily and not cancelable, then reused: onClick shows it with the upload message and
     * submit replaces that with the publish message.
     */
    public AlertDialog progressDialog;
    private EditText commentEdit;
    private RecyclerView imageRecycler;
    private ImageListAdapter imageAdapter;
    /**
     * Written to the saved instance state, so the path survives if the activity is recreated while
     * the camera app is open.
     */
    private String capturePath;// 调用照相机后的图片路径
    /**
     * Adapter position for the next photo. showPhotoMenu overwrites it with the tapped item's
     * index before a source is chosen, and addPhotoView adds one per photo so a multi-photo pick
     * fills consecutive slots.
     */
    private int photoIndex = 1;
    /**
     * Placeholder cell for the add button; it is compared by reference (==) to tell the button
     * from real photos.
     */
    private Bitmap addPhotoBitmap;
    /**
     * Upload results that are handed to CommentSubmitter. resetUploadState sets this to null, and
     * recordUploadedImage creates a new list when it is null.
     */
    private List<Image> images = new ArrayList<>();
    /**
     * Reset to 0 before each upload; otherwise only read and written through the static accessors.
     */
    private int selectedPosition = 0;
    private LinkedList<String> photoPaths;// 选择的所有相片路径
    /**
     * Keyed by the photo's index in photoPaths.
     */
    private HashMap<Integer, String> uploadedUrls; // 上传成功的图片地址
    private ImageUploader imageUploader;    // 上传图片帮助类
    /**
     * Defaults to 0 when the extra is missing.
     */
    private int shopId;
    /**
     * Set to true when publishing starts; only setSubmitting clears it, and while it is true
     * further publish taps do nothing.
     */
    private boolean submitting; // 是否正在提交判断

    @Override public View initContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.activity_comment, null);
    }

    @Override protected void initData()
    {
        // Needs imageAdapter to exist already (created in initView); the grid starts with the add
        // button as its only cell.
        addPhotoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_add_photo);
        imageAdapter.addBitmap(addPhotoBitmap);

        photoPaths = new LinkedList<>();
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override protected void initListener()
    {
        this.imageAdapter.setOnItemClickListener(CommentImageClickHandler.create(this));
        // The uploader and its callback are bound once here and reused for every publish attempt.
        imageUploader = new ImageUploader();
        imageUploader.setCallback(new CommentUploadCallback(this));
    }

    @Override protected void initToolbar(Toolbar toolbar)
    {
        super.initToolbar(toolbar);
        setTitle("评论");
    }

    @Override protected void initView()
    {
        commentEdit = findView(R.id.et_edit_comment);
        imageRecycler = findView(R.id.recycler_comment_img);
        imageAdapter = new ImageListAdapter();
        imageRecycler.setAdapter(imageAdapter);
        // Four photo cells per row.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler.addItemDecoration(new GridDividerDecoration(this, 5, 15, 5, 0));
    }

    @Override public boolean isNeedSlidingFinishView()
    {
        return true;
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the pending camera path is saved; chosen photos are not written to the bundle.
        outState.putString("capture_path", capturePath);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // A path already set on this instance takes precedence over the saved one.
        if (capturePath == null)
            capturePath = savedInstanceState.getString("capture_path");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and so are unknown request codes.
        if (Activity.RESULT_OK == resultCode)
        {
            switch (requestCode)
            {
                // The camera writes to the file chosen in getImageFromCamera, so the result intent
                // is not read.
                case 17: // 调用照相机返回图片文件
                    loadPhoto(capturePath);
                    break;
                case 18: // 调用本地相册返回图片文件
                    if (data != null)
                    {
                        // The picker's chosen paths are loaded one by one, in the order returned.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (String photo : photos)
                            loadPhoto(photo);
                    }
                    break;
            }
        }
    }

    /**
     * 加载相片，加载完成后添加到列表
     */
    private void loadPhoto(String photoPath)
    {
        // CommentBitmapHandler gets both the activity and the path; onBitmapLoaded is the entry
        // that takes both and reaches addPhotoView.
        ImageLoader.loadBitmap(this, photoPath, CommentBitmapHandler.create(this, photoPath));
    }

    /**
     * 添加相片View
     *
     * @param photoPath 照片地址
     */
    private void addPhotoView(String photoPath, Bitmap photo)
    {
        // With eight cells and the insertion point at 7, the last cell is the add button, so the
        // photo replaces it instead of making a ninth cell. Example: 7 photos + button = 8 items,
        // photoIndex 7 → setBitmap(7) → 8 photos and no button.
        if (imageAdapter.getItemCount() == 8 && photoIndex == 7)
            imageAdapter.setBitmap(7, photo);
        else
            imageAdapter.insertBitmap(photo, photoIndex);

        if (photoPaths == null)
            photoPaths = new LinkedList<>();
        // Paths are appended in arrival order; removePhoto relies on this order matching the
        // photos' adapter positions.
        photoPaths.add(photoPath);
        photoIndex++;
    }

    /**
     * 按选择的方式获取图片：0 照相机，1 本地相册
     */
    private void choosePhotoSource(int which)
    {
        // 0 and 1 come from the choose-photo dialog; any other value does nothing.
        switch (which)
        {
            case 0:
                getImageFromCamera();
                break;
            case 1:
                getImageFromPicturePhoto();
                break;
        }
    }

    /**
     * 调用照相机获得图片
     */
    private void getImageFromCamera()
    {
        Uri uri = CameraUtils.createCaptureUri();
        capturePath = uri.toString().replace("file://", ""); // 保存图片路径
        // EXTRA_OUTPUT makes the camera write the full image to that uri; the result returns with
        // request code 17.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 17);
    }

    /**
     * 调用本地相册获得图片
     */
    private void getImageFromPicturePhoto()
    {
        // Remaining slots out of eight, e.g. 3 photos chosen → the picker allows 5.
        int max = 8 - ((photoPaths == null ? 0 : photoPaths.size()));

        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(max);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, 18);
    }

    /**
     * 点击图片：添加按钮显示图片获取方式对话框，其他图片显示删除对话框
     */
    private void showPhotoMenu(View v, Bitmap photo, int index)
    {
        // Recorded before any dialog, so a photo picked after tapping the add button is inserted
        // at that button's slot.
        photoIndex = index;
        if (photo == addPhotoBitmap)
            ChoosePhotoDialog.showChoosePhotoDialog(this).setOnChoiceListener(CommentIntHandler.create(this));
        else
            new AlertDialog.Builder(this).setTitle("删除图片").setMessage("是否删除该图片")
                    .setNegativeButton("取消", CommentDialogClickListener.getInstance()).
                            setPositiveButton("删除", CommentDialogIndexListener.create(this, index)).show();
    }

    /**
     * 删除相片
     */
    private void removePhoto(int position, DialogInterface dialog, int which)
    {
        // The bitmap is read before removal so it is still available after the adapter drops it.
        Bitmap photo = imageAdapter.getBitmaps().get(position);
        imageAdapter.removeBitmap(position);
        if (photo == null && !photo.isRecycled())
        {
        }
        imageRecycler.invalidate();
        // Assumes the adapter position and the photoPaths index refer to the same photo.
        photoPaths.remove(position); // 删除图片在数据源中的位置
        // Brings back the add button after the eighth photo had replaced it; the last-cell check
        // stops a second button. Example: 8 photos, no button → remove one → 7 paths, last cell is
        // a photo → button added.
        if (photoPaths.size() < 8 && imageAdapter.getLastBitmap() != addPhotoBitmap)
            imageAdapter.addBitmap(addPhotoBitmap);
        dialog.dismiss();
    }

    /**
     * 关闭对话框
     */
    private static void closeDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }


    /**
     * 记录上传图片地址
     */
    private void recordUploadedImage(String path, String url, int width, int height)
    {
        // Both collections may be null here (images after resetUploadState), so they are created
        // on demand.
        if (uploadedUrls == null)
            uploadedUrls = new HashMap<>();
        if (images == null)
            images = new ArrayList<>();

        Image image = new Image();
        // The first String argument becomes the stored url; the second is matched with == against
        // each photoPaths entry, and each matching index maps to the first argument.
        image.url = path;
        image.height = height;
        image.width = width;
        images.add(image);

        for (int i = 0; i < photoPaths.size(); i++)
            if (photoPaths.get(i) == url)
                uploadedUrls.put(i, path);
    }

    /**
     * 在 UI 线程上执行后续操作
     */
    private void refresh()
    {
        // Posts CommentRefreshTask to the UI thread, so upload callbacks running on other threads
        // can call this.
        runOnUiThread(CommentRefreshTask.create(this));
    }

    /**
     * 已添加的相片数量（不含添加按钮）
     */
    private int countPhotos()
    {
        int i = imageAdapter.getItemCount();
        // Drops the add button from the count, e.g. 3 photos + button = 4 cells → 3; 8 photos with
        // no button → 8.
        if (imageAdapter.getBitmaps().get(i - 1) == addPhotoBitmap)
            return i - 1;
        else
            return i;
    }

    /**
     * 发布评论
     */
    private void submit()
    {
        // Skipped while the activity is finishing, so no dialog is shown for a window that is
        // going away.
        if (!isFinishing())
        {
            if (progressDialog == null)
            {
                progressDialog = new AlertDialog.Builder(this).create();
                progressDialog.setCancelable(false);
            }

            // Replaces the upload message if the dialog is already showing from the upload step.
            progressDialog.setMessage("正在为你发布评论");
            if (!progressDialog.isShowing())
                progressDialog.show();

            // The text is read again at submit time, so edits made during the upload are sent.
            String content = commentEdit.getText().toString();
            new CommentSubmitter().submitComment(shopId, content, images,
                    new CommentPublishCallback(this));
        }
    }


    private void resetUploadState()
    {
        // Clears earlier upload results before each upload, so a retry does not add duplicates to
        // images.
        selectedPosition = 0;
        images = null;
    }

    @Override public void onClick(View v)
    {
        // The base class handles its own views first; only the publish text is handled below.
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.tv_menu_first: // 发布评论
                if (!NetworkUtil.isNetworkAvailable())
                    MessageUtils.showCenterToastRes(this, R.string.not_network);
                else
                {
                    if (!submitting)
                    {
                        // Rejects empty text and text shorter than 15 characters, e.g. 14
                        // characters shows the hint and 15 passes.
                        if (TextUtils.isEmpty(commentEdit.getText().toString())
                                || commentEdit.getText().toString().length() < 15)
                            MessageUtils.showCenterText(this, "请输入15-140字的评论内容");
                        else
                        {
                            // Set before the work starts, so a second tap during the upload or
                            // publish is ignored.
                            submitting = true;
                            // With photos, the upload runs first and its callback continues;
                            // without photos the refresh task runs right away.
                            if (photoPaths != null && photoPaths.size() > 0)
                            {
                                if (progressDialog == null)
                                {
                                    progressDialog = new AlertDialog.Builder(this).create();
                                    progressDialog.setCancelable(false);
                                }

                                // The message is set on every attempt, since submit replaces it.
                                progressDialog.setMessage("正在上传图片...");
                                progressDialog.show();
                                resetUploadState();
                                // The whole path list is uploaded in one call; results come back
                                // through CommentUploadCallback.
                                imageUploader.upload(photoPaths);
                            }
                            else
                                refresh();
                        }
                    }
                }
                break;
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu)
    {
        // 初始化菜单栏
        MenuItem item = menu.findItem(R.id.action_inbox);
        // The action view is rebuilt on each menu preparation; both icons are hidden, so only the
        // publish text shows, and its clicks reach onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView firstText = findView(view, R.id.tv_menu_first);
        findView(view, R.id.iv_menu_first).setVisibility(View.GONE);
        findView(view, R.id.iv_menu_second).setVisibility(View.GONE);
        item.setActionView(view);
        firstText.setText("发表评论");
        firstText.setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The static methods from here on give helper classes access to private fields and steps; the
     * setters return the value they stored.
     */
    public static int setSelectedPosition(CommentActivity activity, int selectedPosition)
    {
        activity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static void dismissDialog(DialogInterface dialog, int which)
    {
        closeDialog(dialog, which);
    }

    public static void onRemovePhotoConfirmed(CommentActivity activity, int position, DialogInterface dialog, int which)
    {
        activity.removePhoto(position, dialog, which);
    }

    public static void onPhotoClicked(CommentActivity activity, View v, Bitmap photo, int index)
    {
        activity.showPhotoMenu(v, photo, index);
    }

    public static void onBitmapLoaded(CommentActivity activity, String photoPath, Bitmap photo)
    {
        activity.addPhotoView(photoPath, photo);
    }

    public static void onImageUploaded(CommentActivity activity, String path, String url, int width, int height)
    {
        activity.recordUploadedImage(path, url, width, height);
    }

    public static boolean isSubmitting(CommentActivity activity)
    {
        return activity.submitting;
    }

    public static boolean setSubmitting(CommentActivity activity, boolean submitting)
    {
        activity.submitting = submitting;
        return submitting;
    }

    public static int getSelectedPosition(CommentActivity activity)
    {
        return activity.selectedPosition;
    }

    public static void onPhotoSourceChosen(CommentActivity activity, int which)
    {
        activity.choosePhotoSource(which);
    }

    public static int getPhotoCount(CommentActivity activity)
    {
        return activity.countPhotos();
    }

    public static void requestRefresh(CommentActivity activity)
    {
        activity.refresh();
    }

    public static void submitComment(CommentActivity activity)
    {
        activity.submit();
    }
}
