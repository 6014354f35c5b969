/*
 * Holds the two ad images of the shop detail list and turns a tap on either into an action
 * callback. The images map by position: the first image to shop.ads index 0 and the second to
 * index 1, the same order the adapter binds them in.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    HWRadioImageView firstAdImage;
    HWRadioImageView secondAdImage;
    private ShopDetailAdapter adapter;

    public AdViewHolder(View itemView, ShopDetailAdapter outInstance) {
        super(itemView);

        firstAdImage = (HWRadioImageView) itemView.findViewById(R.id.riv_ad_1);
        secondAdImage = (HWRadioImageView) itemView.findViewById(R.id.riv_ad_2);
        adapter = outInstance;
        // One listener serves both images, and onClick tells them apart by view id.
        firstAdImage.setOnClickListener(this);
        secondAdImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the adapter has a listener.
        if (adapter == null || adapter.listener == null)
            return;

        switch (v.getId()) {
            case R.id.riv_ad_1:
                // Requires shop.ads to reach this index. A null entry there is skipped without
                // calling the listener.
                Advert advert = adapter.shop.ads.get(0);
                if (adapter.shop.ads.get(0) != null)
                    adapter.listener.onActionClick(advert.action);
                break;
            case R.id.riv_ad_2:
                advert = adapter.shop.ads.get(1);
                if (adapter.shop.ads.get(1) != null)
                    adapter.listener.onActionClick(advert.action);
                break;
        }
    }
}
