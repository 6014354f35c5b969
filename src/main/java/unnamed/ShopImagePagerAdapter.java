/*
 * Pager adapter over a list of ready-made ImageViews. Each page is the view at its position: it is
 * added to the container when the pager asks for it and removed when the pager drops it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The newer shop detail's picture pages, one ImageView each.
 */
public class ShopImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    /**
     * This does not call notifyDataSetChanged, so a pager that is already attached is not told of
     * the new list.
     */
    public void setImages(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
