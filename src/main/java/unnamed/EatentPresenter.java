/*
 * Drives the eaten page. start builds the four-column photo grid, which ends in an add tile, and
 * the tag list. Camera and picker results come back through onActivityResult into addPhoto, which
 * keeps photoPaths in step with the grid. submit checks its inputs, then either posts at once or
 * uploads every photo with this as the upload callback. When the last upload arrives, post sends
 * the form with this as the API callback. onSuccess then shares the returned page or finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Share;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.shop.wantoreaten.EatentActivity;
import com.zenravio.yizhong.view.widget.TagHidFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * The eaten page's work: the mood and share buttons, the tags, up to 8 photos (taken or picked,
 * tapped to delete), and the submit: photos uploaded to UpYun, then srv 2043, then the page is
 * shared to the chosen platform.
 */
public class EatentPresenter implements UploadCallback, ApiCallback<Share> {
    private final EatentActivity activity;
    private final RecyclerView imageRecycler;
    private final EditText contentEdit;
    private final TagHidFlowLayout tagLayout;
    private final ImageListAdapter imageAdapter = new ImageListAdapter();
    /**
     * The chosen photos' local paths. Index i matches grid position i, because the add tile is
     * always after them.
     */
    private final List<String> photoPaths = new ArrayList<>();
    /**
     * Filled by upload callbacks during a submit; its size reaching photoPaths' size triggers the
     * post.
     */
    private final List<Image> images = new ArrayList<>();
    private final PlatformSelector platformSelector = new PlatformSelector();
    private final PlatformSelector moodSelector = new PlatformSelector();
    /**
     * Loaded in start; post maps the tag layout's selected indexes back to these strings.
     */
    private List<String> tags;
    /**
     * Kept so taps can recognise the add tile by reference, and so deleting can check for it.
     */
    private Bitmap addPhotoBitmap;
    /**
     * Where the camera writes its photo. It is read back when request 17 returns.
     */
    private String capturePath;
    /**
     * Sent as the shop id, and compared with the cached shop detail when choosing the share title.
     */
    private int commentId;
    /**
     * Stays -1 unless a mood button is selected.
     */
    private int mood = -1;
    private Platform platform;
    /**
     * Set for the length of a submit so repeated taps send once. onError clears it so the user can
     * retry.
     */
    private boolean submitting;

    public EatentPresenter(EatentActivity activity, RecyclerView imageRecycler, EditText contentEdit, TagHidFlowLayout tagLayout) {
        this.activity = activity;
        this.imageRecycler = imageRecycler;
        this.contentEdit = contentEdit;
        this.tagLayout = tagLayout;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void initPlatformButtons(boolean multiSelectable, Platform platform, int index, View[] views) {
        platformSelector.setMultiSelectable(multiSelectable);
        platformSelector.bindViews(false, views);
        selectPlatform(platform, index);
    }

    public void initMoodButtons(boolean multiSelectable, int index, View[] views) {
        moodSelector.setMultiSelectable(multiSelectable);
        moodSelector.bindViews(false, views);
        if (index >= 0) {
            selectMood(index);
        }
    }

    public void selectMood(int mood) {
        // toggle reports whether the button is now on. Turning the current mood off leaves -1.
        this.mood = moodSelector.toggle(mood) ? mood : -1;
    }

    public void selectPlatform(Platform platform, int index) {
        // Same rule as the mood: unselecting leaves no platform, so onSuccess only finishes the
        // page.
        this.platform = platformSelector.toggle(index) ? platform : null;
    }

    /** The photo grid with its add tile, and the tags to choose from. */
    public void start() {
        // The add tile is the first grid item; photos are inserted before it.
        addPhotoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_add_photo);
        imageAdapter.addBitmap(addPhotoBitmap);
        imageAdapter.setOnItemClickListener(new ItemClickListener<Bitmap>() {
            @Override
            public void onItemClick(View view, Bitmap photo, int position) {
                onPhotoClick(photo, position);
            }
        });
        imageRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // Spacing must be added before the adapter is set, and start must run only once or the
        // decoration is added again.
        imageRecycler.addItemDecoration(new GridDividerDecoration(activity, 5, 15, 5, 0));
        imageRecycler.setAdapter(imageAdapter);

        tags = Arrays.asList(activity.getResources().getStringArray(R.array.eaten_tags));
        tagLayout.setIsOnlyShowPartLine(false);
        tagLayout.setAdapter(new TagHidFlowLayout.TagHidAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_eaten_tag, parent, false);
                view.setText(tag);
                return view;
            }

            @Override
            public View getAddTagView() {
                // Returning null for both extra views leaves only the tag items.
                return null;
            }

            @Override
            public View getShowMoreTagView() {
                return null;
            }
        });
    }

    private void onPhotoClick(Bitmap photo, final int position) {
        // Compared by reference: only the add tile's own bitmap opens the chooser, and any other
        // tap offers to delete that photo.
        if (photo == addPhotoBitmap) {
            ChoosePhotoDialog.showChoosePhotoDialog(activity).setOnChoiceListener(new IntCallback() {
                @Override
                public void onChoice(int which) {
                    if (which == 0) {
                        Uri uri = CameraUtils.createCaptureUri();
                        // The path is stored now because the camera result does not return it.
                        capturePath = uri.getPath();
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 17);
                    } else {
                        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
                        // Limits the picker to the free slots. Example: with 5 photos it allows 3
                        // more, keeping the total at 8.
                        intent.setPhotoCount(8 - photoPaths.size());
                        intent.setShowCamera(false);
                        intent.setShowGif(false);
                        activity.startActivityForResult(intent, 18);
                    }
                }
            });
        } else {
            new AlertDialog.Builder(activity).setTitle("删除图片").setMessage("是否删除该图片")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The grid position equals the photo's index, so the same int removes
                            // the bitmap and its path.
                            imageAdapter.removeBitmap(position);
                            photoPaths.remove(position);
                            // With 8 photos the add tile had been replaced. After a delete the
                            // last item is a photo, so the tile is added back.
                            if (imageAdapter.getLastBitmap() != addPhotoBitmap) {
                                imageAdapter.addBitmap(addPhotoBitmap);
                            }
                        }
                    }).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed camera and picker returns add nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 17 is the camera request and 18 the picker request, both started in onPhotoClick.
        if (requestCode == 17) {
            addPhoto(capturePath);
        } else if (requestCode == 18 && data != null) {
            for (String path : data.getStringArrayListExtra("SELECTED_PHOTOS")) {
                addPhoto(path);
            }
        }
    }

    /** Loads the photo and puts it before the add tile, which the 8th photo replaces. */
    private void addPhoto(final String path) {
        ImageLoader.loadBitmap(activity, path, new OnBitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Example: with 7 photos the grid is 7 photos plus the tile at 7, so the 8th
                // bitmap overwrites position 7. With 3 photos it is inserted at 3, just before the
                // tile.
                if (photoPaths.size() == 7) {
                    imageAdapter.setBitmap(7, bitmap);
                } else {
                    imageAdapter.insertBitmap(bitmap, photoPaths.size());
                }
                // The path is added only after the bitmap is placed, so the size checks above see
                // the count before this photo.
                photoPaths.add(path);
            }
        });
    }

    public void submit() {
        // Checks run in order: network, then a send already in flight, then empty text. Each
        // failure stops the submit before the flag is set.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(activity, R.string.not_network);
            return;
        }
        if (submitting) {
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            MessageUtils.showCenterToastRes(activity, R.string.comment_need_text_size);
            return;
        }
        submitting = true;
        // Cleared so a retry after a failed upload does not keep images from the earlier attempt.
        images.clear();
        MessageUtils.showProgressDialog(activity, null, null);
        // Without photos there is nothing to upload, so the form goes out at once.
        if (photoPaths.isEmpty()) {
            post();
        } else {
            ImageUploader uploader = new ImageUploader();
            uploader.setCallback(this);
            uploader.upload(photoPaths);
        }
    }

    private void post() {
        List<String> chosen = new ArrayList<>();
        // The tag layout reports indexes into the tags list.
        for (int index : tagLayout.getSelectedList()) {
            chosen.add(tags.get(index));
        }
        new EatenRequest().submitEaten(commentId, mood, TextUtils.join(",", chosen),
                contentEdit.getText().toString().trim(), images, this);
    }

    @Override
    public void onUploadSuccess(String url, String path, int width, int height) {
        Image image = new Image();
        image.url = url;
        image.width = width;
        image.height = height;
        images.add(image);
        // Posts only when every photo has reported. Example: with 3 photos, the third success
        // triggers post.
        if (images.size() == photoPaths.size()) {
            // post reads the tag layout and the edit text, so it is moved to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    post();
                }
            });
        }
    }

    @Override
    public void onUploadFailed(String key, String error) {
        // Reuses the API error path, which hides the dialog and clears the submitting flag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onError("图片上传失败");
            }
        });
    }

    /** Sent: shared to the chosen platform (the page closes after), or closed at once without one. */
    @Override
    public void onSuccess(Share share) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, "发布成功");
        // Without a chosen platform, or with no share page returned, the page just closes.
        if (platform == null || share == null) {
            activity.finish();
            return;
        }
        ShopDetail detail = ShopDetailRequest.getCachedDetail();
        String content = contentEdit.getText().toString().trim();
        ShareBean bean = new ShareBean();
        // The shop name is the title only when the cached detail is this shop; otherwise the
        // comment text stands in.
        bean.setTitle(detail != null && detail.id == commentId ? detail.name : content);
        bean.setDesc(content);
        bean.setContentUrl(share.url);
        // The first uploaded image, if any, is the share picture.
        bean.setImagePath(images.isEmpty() ? null : images.get(0).url);
        new ShareHelper(activity).shareTo(bean, platform, new ShareResultListener(activity));
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, error);
        // Reset last, so a new submit can start only after the error has been shown.
        submitting = false;
    }
}
