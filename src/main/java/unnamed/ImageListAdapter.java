package unnamed;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;

/**
 * Adapter for building image list
 * <p/>
 */
public class ImageListAdapter extends BaseListAdapter {

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter so it can report clicks through itemClickListener.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, null);
        ImageViewHolder holder = new ImageViewHolder(itemView, this);
        return holder;
    }

    @Override
    public void addItem(int position, Object data) {
        addBitmap(position, (Bitmap) data);
    }

    public void addBitmap(int position, Bitmap bitmap) {
        // Calls super, so the call does not re-enter the overridden addItem.
        super.addItem(position, bitmap);
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        Bitmap bitmap = (Bitmap) items.get(position);
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }
}
