/*
 * RecyclerView adapter over a list of bitmaps. onCreateViewHolder inflates one image cell and
 * wraps it in an ImageViewHolder that refers back to this adapter. onBindViewHolder puts the
 * bitmap at the given position into that cell. The other methods are bitmap-named wrappers over
 * the BaseListAdapter list operations.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;

import java.util.List;

/**
 * Adapter for building image list
 * <p/>
 */
public class ImageListAdapter extends BaseListAdapter<Bitmap, ImageViewHolder> {

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, null);
        // Passing this lets the holder read itemClickListener and items when it is clicked.
        ImageViewHolder holder = new ImageViewHolder(itemView, this);
        return holder;
    }

    /**
     * Here position comes first, while insertBitmap takes the bitmap first. Both insert at the
     * given position.
     */
    public void addItem(int position, Bitmap data) {
        addBitmap(position, data);
    }

    public void addBitmap(int position, Bitmap bitmap) {
        super.insertItem(bitmap, position);
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        // A position outside items makes get throw IndexOutOfBoundsException.
        Bitmap bitmap = items.get(position);
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImageHolder(holder, position);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    // The bitmap names CommentActivity uses for the list's own operations.
    public void addBitmap(Bitmap bitmap) {
        addItem(bitmap);
    }

    public void insertBitmap(Bitmap bitmap, int position) {
        insertItem(bitmap, position);
    }

    public void setBitmap(int position, Bitmap bitmap) {
        setItem(position, bitmap);
    }

    public void removeBitmap(int position) {
        removeItem(position);
    }

    public List<Bitmap> getBitmaps() {
        return getItems();
    }

    public Bitmap getLastBitmap() {
        return getLastItem();
    }
}
