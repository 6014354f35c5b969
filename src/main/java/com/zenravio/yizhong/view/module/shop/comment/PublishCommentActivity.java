/*
 * Lets the user write a comment, attach up to 8 photos from the camera or a gallery picker, and
 * publish it as either a shop comment or an order comment. A picked path is decoded by
 * ImageLoader, then addPhoto puts the bitmap into the grid adapter and appends the path to
 * selectedPaths. On submit with photos, the paths go to ImageUploader; without photos, the comment
 * is published at once through CommentRequest. The upload listener and the publish callback reach
 * private state through the static bridges at the end. The submitting flag, cleared on publish
 * error, blocks repeated submits.
 */
package com.zenravio.yizhong.view.module.shop.comment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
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

import unnamed.NetworkUtil;
import unnamed.CommonConstants;
import unnamed.ApiCallback;
import unnamed.CommentRequest;
import unnamed.CameraUtils;
import unnamed.ImageUploader;
import unnamed.GridDividerDecoration;
import unnamed.ChoosePhotoDialog;
import unnamed.ImageListAdapter;
import unnamed.ImageUploadListener;
import unnamed.PublishCommentCallback;
import unnamed.MessageUtils;
import unnamed.ImageLoader;

public class PublishCommentActivity extends BaseToolbarActivity {
    /**
     * One dialog serves both the upload phase and the publish phase. It is created lazily, cannot
     * be cancelled, and has its message swapped between phases.
     */
    public AlertDialog progressDialog;
    /**
     * Read from the "extra_id_for_comment" extra, defaulting to 0, and sent as the target of
     * either request type.
     */
    private int targetId;
    /**
     * Chooses publishShopComment when true and publishOrderComment when false.
     */
    private boolean isShopComment = true;
    /**
     * Read from the intent only for order comments, so it stays null for shop comments.
     */
    private String orderSn;
    private RecyclerView imageRecycler;
    private ImageListAdapter imageAdapter;
    private EditText commentInput;
    /**
     * Reset to 0 by resetSelection; apart from that it is read and written only through the
     * bridges.
     */
    private int selectedIndex = 0;
    /**
     * Set true when a submit starts and false again on publish error, so a second tap while work
     * is running does nothing.
     */
    private boolean submitting;
    /**
     * Uploaded Image records that are sent with the comment. resetSelection sets it to null, and
     * addUploadedImage recreates it.
     */
    private List<Image> images = new ArrayList();
    /**
     * Local path of the image the camera is asked to write; request 17 reads it because that
     * result carries no path.
     */
    private String cameraImagePath;
    /**
     * Local paths of the chosen photos, in grid order; deletePhoto removes from it using the same
     * index as the adapter.
     */
    private LinkedList<String> selectedPaths;

    /**
     * Bitmap of the "add photo" tile. It is compared by identity to tell the tile apart from real
     * photos in onPhotoClick, deletePhoto and getImageCount.
     */
    private Bitmap addPhotoBitmap;
    /**
     * Adapter position for the next photo. It is set to the tapped position and incremented after
     * each photo, so several gallery picks land one after another before the tile.
     */
    private int photoIndex = 1;
    /**
     * Maps an index in selectedPaths to the URL its image was uploaded to.
     */
    private HashMap<Integer, String> uploadedUrls;
    private ImageUploader imageUploader;

    @Override
    public View initContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_comment, null);
    }

    @Override
    protected void initData() {
        // 添加照片的图标
        addPhotoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable
                .btn_add_photo);
        // Puts the add tile at position 0 of an empty grid; imageAdapter must already have been
        // created in initView.
        imageAdapter.addItem(addPhotoBitmap);
        selectedPaths = new LinkedList<>();
        targetId = this.getIntent().getIntExtra("extra_id_for_comment", 0);
        isShopComment = this.getIntent().getBooleanExtra("extra_is_comment_shop", true);
        if (!isShopComment) {
            orderSn = this.getIntent().getStringExtra("extra_order_sn");
        }
    }

    @Override
    protected void initListener() {
        imageAdapter.setOnItemClickListener(
                (view, bitmap, position) -> onPhotoClick(view, bitmap, position));
        // The uploader is built here, and onClick uses it on submit, so its listener is attached
        // before any upload can start.
        imageUploader = new ImageUploader();
        imageUploader.setUploadListener(new ImageUploadListener(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        this.setTitle("评论");
    }

    @Override
    protected void initView() {
        commentInput = (EditText) this.findView(R.id.et_edit_comment);
        imageRecycler = (RecyclerView) this.findView(R.id.recycler_comment_img);
        imageAdapter = new ImageListAdapter();
        imageRecycler.setAdapter(imageAdapter);
        // Four columns per row, so the 8-item grid fills two rows.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        imageRecycler
                .addItemDecoration(new GridDividerDecoration(this, 5, 15, 5, 0));
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app runs in front of this activity, which may be recreated meanwhile; saving
        // the path keeps request 17 able to find the photo.
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImagePath = savedInstanceState.getString("camera_image_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera request started by openCamera; the image is at the saved cameraImagePath.
                case 17:
                    onPhotoPicked(cameraImagePath);
                    break;
                // Gallery picker started by openGallery; each path in the "SELECTED_PHOTOS" list
                // is loaded and added on its own.
                case 18:
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (String photoPath : photos) {
                            onPhotoPicked(photoPath);
                        }
                    }
                    break;
            }
        }
    }


    private void onPhotoPicked(String path) {
        // The path is recorded only when the bitmap callback arrives, so the grid and
        // selectedPaths grow together.
        ImageLoader.loadBitmap(this, path, bitmap -> addPhoto(path, bitmap));
    }

    private void addPhoto(String path, Bitmap bitmap) {
        // Worked case: with 7 photos at positions 0–6 and the tile at 7, the count is 8; tapping
        // the tile sets photoIndex to 7, so the eighth photo replaces the tile instead of making a
        // ninth item. Otherwise the photo is inserted at photoIndex and pushes the tile right.
        if (imageAdapter.getItemCount() == 8 && photoIndex == 7) {
            imageAdapter.setItem(7, bitmap);
        } else {
            imageAdapter.insertItem(bitmap, photoIndex);
        }
        if (selectedPaths == null) {
            selectedPaths = new LinkedList<>();
        }
        selectedPaths.add(path);
        // Moves the insert point past the new photo, so the next photo of a multi-pick follows it.
        photoIndex++;
    }

    /**
     * Adds an Image with the returned URL and size to images. It also maps every selectedPaths
     * index whose entry is the same String object as path (compared with ==) to url.
     */
    private void addUploadedImage(String url, String path, int w, int h) {
        if (uploadedUrls == null) {
            uploadedUrls = new HashMap<>();
        }
        // images is null after resetSelection, so the first upload of an attempt creates a fresh
        // list.
        if (images == null) {
            images = new ArrayList<>();
        }
        Image image = new Image();
        image.url = url;
        image.height = h;
        image.width = w;
        images.add(image);
        for (int index = 0; index < selectedPaths.size(); index++) {
            if (selectedPaths.get(index) == path) {
                uploadedUrls.put(index, url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_first:
                // The offline check comes first, so submitting is not set when there is no
                // network.
                if (!NetworkUtil.isNetworkAvailable()) {
                    MessageUtils.showCenterToastRes(this, R.string.not_network);
                    return;
                }
                if (!submitting) {
                    String commentText = commentInput.getText().toString().trim();
                    // Text that is empty after trimming is rejected before any upload or request.
                    if (TextUtils.isEmpty(commentText)) {
                        MessageUtils.showCenterToastRes(this, R.string.comment_need_text_size);
                        return;
                    }
                    // Set before branching, so both the upload path and the direct publish are
                    // guarded.
                    submitting = true;
                    // With photos, this branch only starts the upload and does not publish;
                    // submitComment is exposed to the upload listener through the bridges below.
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        if (progressDialog == null) {
                            progressDialog = new AlertDialog.Builder(this).create();
                            progressDialog.setCancelable(false);
                        }
                        // Set on every attempt, since submit replaces the message.
                        progressDialog.setMessage("正在上传图片...");
                        progressDialog.show();
                        // Clears images before uploading, so only this attempt's uploads are sent
                        // with the comment.
                        resetSelection();
                        imageUploader.upload(selectedPaths);
                    } else {
                        // No photos to upload, so the comment is published with images as it
                        // stands.
                        submitComment();
                    }
                }
                break;
        }
    }

    private void resetSelection() {
        selectedIndex = 0;
        images = null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_inbox);
        // The action view is rebuilt on every prepare. Both icons are hidden, leaving only the
        // "发表评论" text, whose tv_menu_first id routes taps to onClick.
        View menuView = LayoutInflater.from(PublishCommentActivity.this).inflate(R
                .layout.menu_right, null);
        TextView firstMenu = (TextView) findView(menuView, R.id.tv_menu_first);
        this.findView(menuView, R.id.iv_menu_first).setVisibility(View.GONE);
        this.findView(menuView, R.id.iv_menu_second).setVisibility(View.GONE);
        item.setActionView(menuView);
        firstMenu.setText("发表评论");
        firstMenu.setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    private void onPhotoClick(View view, Bitmap bitmap, int position) {
        // Remembers the tapped position, so a photo added from the tile goes where the tile was.
        photoIndex = position;
        if (bitmap == addPhotoBitmap) {
            ChoosePhotoDialog.showChoosePhotoDialog(this).setOnChoiceListener(which -> onSourceSelected(which));
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("删除图片").setMessage("是否删除该图片")
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("删除", (dialog, which) -> deletePhoto(position, dialog, which))
                    .show();
        }
    }

    // 0：拍照，1：从相册选择
    private void onSourceSelected(int which) {
        switch (which) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        Uri uri = CameraUtils.createImageUri();
        cameraImagePath = uri.toString().replace("file://", "");
        // The "output" extra makes the camera write the full image to uri; code 17 matches the
        // camera case in onActivityResult.
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri), 17);
    }

    private void openGallery() {
        // Limits the picker to the free slots. For example, with 3 photos already chosen, at most
        // 5 more can be picked.
        int remaining = 8 - (selectedPaths == null ? 0 : selectedPaths.size());
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(remaining);
        intent.setShowCamera(false);
        intent.setShowGif(false);
        startActivityForResult(intent, 18);
    }

    private void deletePhoto(int index, DialogInterface dialog, int which) {
        // The same index is used for the adapter and for selectedPaths, which relies on photos
        // filling positions 0..n-1 ahead of the tile.
        Bitmap bitmap = imageAdapter.getItems().get(index);
        imageAdapter.removeItem(index);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
        imageRecycler.invalidate();
        selectedPaths.remove(index);
        // Restores the tile after a deletion from a full grid. With 8 photos and no tile, deleting
        // one leaves 7 paths with a photo last, so the tile is appended at position 7.
        if (selectedPaths.size() < 8 && imageAdapter.getLastItem() != addPhotoBitmap) {
            imageAdapter.addItem(addPhotoBitmap);
        }
        dialog.dismiss();
    }

    // 已选图片数量，不含添加按钮
    private int getImageCount() {
        int itemCount = imageAdapter.getItemCount();
        // The tile can only be the last item, so only that item is checked. A full grid of 8
        // photos returns all 8.
        return imageAdapter.getItems().get(itemCount - 1) == addPhotoBitmap ? itemCount - 1 : itemCount;
    }

    private void submitComment() {
        // runOnUiThread runs the submit at once when already on the UI thread and posts it
        // otherwise, so the dialog and request start on the UI thread.
        runOnUiThread(() -> startSubmit());
    }

    private void startSubmit() {
        // If the activity is finishing, it skips showing the dialog and sending the request.
        if (this == null || isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this).create();
            progressDialog.setCancelable(false);

        }
        progressDialog.setMessage("正在为你发布评论");
        // During an upload the dialog is already showing, and only its message changes.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The text is read again here because this step can run later, after uploads.
        String commentText = commentInput.getText().toString().trim();
        if (isShopComment) {
            submitShopComment(commentText);
        } else {
            submitOrderComment(commentText);
        }
    }

    @NonNull
    private ApiCallback<Object> createCallback() {
        // Each request gets a new PublishCommentCallback bound to this activity.
        return new PublishCommentCallback(this);
    }

    private void submitOrderComment(String commentText) {
        CommentRequest request = new CommentRequest();
        // orderSn is null if the "extra_order_sn" extra was missing.
        request.publishOrderComment(targetId, orderSn, commentText, images, createCallback());
    }

    private void submitShopComment(String commentText) {
        CommentRequest request = new CommentRequest();
        request.publishShopComment(targetId, commentText, images, createCallback());
    }

    private void showPublishError(String errMsg) {
        // Only the sensitive-word message and CommonConstants.ERROR_TEXT are shown as given; any
        // other error text becomes the generic "评论发布失败".
        MessageUtils.showCenterText(this, (errMsg.equals("内容包含敏感词") || errMsg.equals(CommonConstants
                .ERROR_TEXT)) ? errMsg : "评论发布失败");
        progressDialog.dismiss();
        // Clearing the flag lets the user retry; the next submit calls resetSelection again before
        // re-uploading.
        submitting = false;
    }

    private void onPublishSuccess() {
        progressDialog.dismiss();
        MessageUtils.showCenterText(this, "评论发布成功!");
        // finish closes the page only after success, so the typed text survives an error.
        finish();
    }

    /**
     * Static bridges for ImageUploadListener and PublishCommentCallback; each one only forwards.
     */
    public static boolean isSubmitting(PublishCommentActivity activity) {
        return activity.submitting;
    }

    /**
     * Lets the callbacks release the submit guard.
     */
    public static void setSubmitting(PublishCommentActivity activity, boolean submitting) {
        activity.submitting = submitting;
    }

    public static int getSelectedIndex(PublishCommentActivity activity) {
        return activity.selectedIndex;
    }

    public static void setSelectedIndex(PublishCommentActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    public static void onImageUploaded(PublishCommentActivity activity, String url, String path, int w, int h) {
        activity.addUploadedImage(url, path, w, h);
    }

    public static int getImageCount(PublishCommentActivity activity) {
        return activity.getImageCount();
    }

    public static void submitComment(PublishCommentActivity activity) {
        activity.submitComment();
    }

    public static void onPublishSuccess(PublishCommentActivity activity) {
        activity.onPublishSuccess();
    }

    public static void onPublishError(PublishCommentActivity activity, String errMsg) {
        activity.showPublishError(errMsg);
    }
}
