/*
 * Row holder for an experience search result. bind fills the image, name, time, distance,
 * per-capita cost and a list of tags built at runtime from the item's practice, and ignores
 * shop-type items. A click reports the last experience item bound, together with the current
 * adapter position, to the listener given at construction.
 */
package com.zenravio.yizhong.view.module.shop.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.Tag;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

import unnamed.BaseViewHolder;
import unnamed.CoordinateUtils;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;

/**
 * FileName: com.zenravio.yizhong.view.module.shop.search.SearchExperienceViewHolder
 */
public class SearchExperienceViewHolder extends BaseViewHolder<ItemType> implements View.OnClickListener {

    private HWRadioImageView imageView;

    private TextView nameView;

    private TextView timeView;

    private TextView distanceView;

    private TextView perCapitaView;

    private View perCapitaParent;

    private ItemClickListener<ItemType> listener;

    private LinearLayout tagLayout;

    /**
     * Updated only when an experience item is bound; until then a click reports null.
     */
    private ItemType item;

    public SearchExperienceViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);

        this.listener = listener;

        imageView = (HWRadioImageView) itemView.findViewById(R.id.item_practice_img);
        nameView = (TextView) itemView.findViewById(R.id.item_practice_name);
        timeView = (TextView) itemView.findViewById(R.id.item_practice_time);
        distanceView = (TextView) itemView.findViewById(R.id.item_practice_distance);
        perCapitaView = (TextView) itemView.findViewById(R.id.item_practice_per_capita);
        perCapitaParent = itemView.findViewById(R.id.item_practice_per_capita_parent);
        tagLayout = (LinearLayout) itemView.findViewById(R.id.tag_parent_layout);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ItemType item, int position) {

        // Shop items are skipped entirely, so the row keeps whatever it showed before.
        if (!item.isShopType()) {
            this.item = item;

            Practice practice = item.practice;

            // The same placeholder is used while the image loads and when it fails.
            ImageLoader.displayImage(practice.image.url, imageView, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);

            nameView.setText(practice.name);
            timeView.setText(practice.activeTime);

            // A negative distance hides the text with INVISIBLE, which keeps its space in the row,
            // unlike GONE.
            if (practice.distance < 0) {
                distanceView.setVisibility(View.INVISIBLE);
            } else {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(CoordinateUtils.formatDistance(practice.distance));
            }

            // Missing or "0" consumption hides the whole per-capita block; "58" would be shown as
            // it is.
            if (TextUtils.isEmpty(practice.consumption) || practice.consumption.equals("0")) {
                perCapitaParent.setVisibility(View.GONE);
            } else {
                perCapitaParent.setVisibility(View.VISIBLE);
                perCapitaView.setText(practice.consumption);
            }
            if (practice.practiceTags == null || practice.practiceTags.size() <= 0) {
                // Tags are cleared in both branches because the holder is reused, and tags from an
                // earlier item would otherwise remain.
                tagLayout.removeAllViews();
                tagLayout.setVisibility(View.GONE);
            } else {
                tagLayout.removeAllViews();
                tagLayout.setVisibility(View.VISIBLE);

                final Context context = tagLayout.getContext();
                Resources resources = context.getResources();
                // One params object is shared by every tag: 60dp wide, wrapping its height, with a
                // 5dp bottom margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ImageLoader.dp2px(context, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, ImageLoader.dp2px(context, 5));

                for (Tag tag : practice.practiceTags) {
                    TextView tagText = new TextView(context);
                    tagText.setLayoutParams(params);
                    tagText.setGravity(Gravity.CENTER);
                    // getDimension already returns pixels, so the size is set in PX units to avoid
                    // scaling it twice.
                    tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ts5));

                    ImageLoader.setBackground(context, tagText, R.drawable.bg_tag);

                    // The colour depends on the practice status rather than on the tag, so all
                    // tags in a row share it. Status 1 or 2 puts the tag background in its
                    // selected state with white text; any other status gives the unselected state
                    // with black text.
                    if (practice.status == 1 || practice.status == 2) {
                        tagText.setSelected(true);
                        tagText.setTextColor(resources.getColor(R.color.nc7_white));
                    } else {
                        tagText.setSelected(false);
                        tagText.setTextColor(resources.getColor(R.color.nc1_black));
                    }

                    tagText.setText(tag.tagName);
                    tagLayout.addView(tagText);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, this.item, getAdapterPosition());
        }
    }
}
