/*
 * Holder for one template thumbnail whose root view is the FitScaleImageView itself. Clicks on it
 * go to the listener the adapter sets.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.view.widget.FitScaleImageView;

public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    FitScaleImageView image;
    final TemplateIndicatorAdapter adapter;
    private OnTemplateClickListener clickListener;
    private TemplateIndicatorAdapter indicatorAdapter;

    public TemplateViewHolder(TemplateIndicatorAdapter adapter,View itemView,TemplateIndicatorAdapter indicatorAdapter) {
        super(itemView);
        this.adapter=adapter;
        image = (FitScaleImageView) itemView;
        image.setOnClickListener(this);
        setTagVisible(false);
        // Storing the holder as the view's tag lets the adapter's selectView get the holder, and
        // its adapter position, back from the clicked view.
        image.setTag(this);
        this.indicatorAdapter=indicatorAdapter;
    }

    public void setClickListener(OnTemplateClickListener listener) {
        this.clickListener = listener;
    }

    public void setTagVisible(boolean visible) {
        image.isShowTag(visible);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // getPosition reports the layout position, which can differ from the adapter position
            // while updates are pending.
            clickListener.onItemClick(image, getPosition());
        }
    }


}
