/*
 * Builds one scrolling shop page from a Shop and a separate story adapter. Row 0 is the header,
 * then the story items, then the comments block, the info block and, only when the shop has ads,
 * an ads row. getItemCount and getItemViewType both derive this layout from the story list size,
 * and binding switches on the same type numbers to fill the matching holder. Story rows are
 * created and bound by the ShopStoryAdapter, so both setShop and setStoryAdapter must be called
 * before any rows appear. Holders keep a reference back here and read shop and listener when
 * tapped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.data.bean.StoryItem;

import java.util.List;

public class ShopDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ShopDetailAdapter.class.getSimpleName();
    /**
     * Read directly by the holders' click handlers; until it is set, their taps do nothing.
     */
    ShopDetailListener listener;
    /**
     * Shared with the holders, which read it at tap time instead of keeping their own copy from
     * bind.
     */
    Shop shop;
    private ShopStoryAdapter storyAdapter;
    /**
     * Captured on attach so setReserveVisible can change its padding.
     */
    private RecyclerView recyclerView;


    /**
     * Each bound comment gets its own listener instance, so a tap reports which comment it came
     * from.
     */
    private AdapterView.OnItemClickListener createCommentClickListener(ShopComment comment) {
        return new ShopDetailCommentImageClickListener(this, comment);
    }

    public Shop getShop() {
        return shop;
    }

    public void setListener(ShopDetailListener listener) {
        this.listener = listener;
    }

    /**
     * While the reservation button (48dp) covers the bottom of the list, the list ends above it.
     */
    public void setReserveVisible(boolean visible) {
        // Before the adapter is attached there is no list, and the call is ignored. With
        // clip-to-padding off, rows can still scroll through the 48dp strip, and the last row can
        // come to rest above the button.
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, 0, 0, visible ? ImageLoader.dp2px(recyclerView.getContext(), 48) : 0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setStoryAdapter(ShopStoryAdapter storyAdapter) {
        this.storyAdapter = storyAdapter;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
        // Redraws every row, since a new shop can change each section and whether the ads row
        // exists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no shop or no story adapter, the list is empty.
        int count = 0;

        if (shop != null && storyAdapter != null) {
            final List<Advert> ads = shop.ads;
            if (ads != null && ads.size() > 0) {
                count = 1;
            }

            // Header, comments and info are always present. Example: 2 story items and a non-empty
            // ads list give 1 + 3 + 2 = 6 rows: 0 header, 1-2 stories, 3 comments, 4 info, 5 ads.
            count += (3 + storyAdapter.getItemCount());
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays at the base default of 0 when no story list is available. onCreateViewHolder then
        // falls back to an ads holder, and onBindViewHolder binds nothing for it.
        int type = super.getItemViewType(position);
        if (position == 0) {
            type = 7; // header
        } else {
            if (storyAdapter != null) {
                List<StoryItem> storyItems = storyAdapter.getItems();
                if (storyItems != null) {
                    final int storySize = storyItems.size();
                    // Position 1 maps to story index 0, hence the minus one.
                    if (position - 1 < storySize) {
                        type = 6; // story
                    } else {
                        if (position == storySize + 1) {
                            type = 3; // comments
                        } else if (position == storySize + 2) {
                            type = 4; // shop info
                        } else if (position == storySize + 3) {
                            // The ads row is counted only when ads exist, so this check matches
                            // getItemCount.
                            if (shop.ads != null && shop.ads.size() > 0) {
                                type = 5; // ads
                            }
                        }
                    }
                }
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the recomputed type, so each branch's cast relies on onCreateViewHolder
        // having built the holder for that same type.
        switch (getItemViewType(position)) {

            case 7:
                ShopHeaderViewHolder headerHolder = (ShopHeaderViewHolder) holder;
                headerHolder.sloganText.setText(shop.slogan);
                headerHolder.authorName.setText(shop.user.nickname);
                ((ShopHeaderViewHolder) holder).shopNameText.setText(shop.name);
                // An OutOfMemoryError while loading the avatar is printed, and the rest of the
                // header still binds.
                try {
                    ImageLoader.displayImage(shop.user.avatar, headerHolder.authorAvatar, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }

                // A shop with no images shows the placeholder drawable. Otherwise only the first
                // image is used.
                if (shop.images.size() < 1) {
                    headerHolder.headImage.setImageResource(R.drawable.bg_default_yizhong_600_400);
                } else
                    ImageLoader.displayImage(shop.images.get(0).url, headerHolder.headImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);

                break;

            case 6:
                storyAdapter.bindStoryHolder((StoryViewHolder) holder, position);

                break;
            case 3:
                List<ShopComment> comments = shop.comments;
                ShopDetailCommentViewHolder commentHolder = (ShopDetailCommentViewHolder) holder;
                // The heading shows shop.commentCount, which can be larger than the at most two
                // comments shown here.
                commentHolder.commentCountText.setText("评论精选(" + shop.commentCount + ")");
                // Zero comments shows the empty text and divider and hides both comment views. One
                // comment shows only the first, and two or more show both. The later blocks undo
                // the zero-case settings only when comments exist.
                if (comments.size() == 0) {
                    commentHolder.firstComment.setVisibility(View.GONE);
                    commentHolder.secondComment.setVisibility(View.GONE);

                    commentHolder.noCommentText.setVisibility(View.VISIBLE);
                    commentHolder.dividerView.setVisibility(View.VISIBLE);
                }
                if (comments.size() > 0) {
                    ShopComment comment = shop.comments.get(0);
                    commentHolder.firstComment.setShopComment(comment);
                    // The image tap listener is attached only when this comment has images.
                    if (comment.images != null && comment.images.size() > 0)
                        commentHolder.firstComment.setShopCommentImgClick(createCommentClickListener(comment));

                    commentHolder.noCommentText.setVisibility(View.GONE);
                    commentHolder.dividerView.setVisibility(View.GONE);
                    commentHolder.firstComment.setVisibility(View.VISIBLE);
                }

                if (comments.size() > 1) {
                    ShopComment comment = shop.comments.get(1);
                    commentHolder.secondComment.setShopComment(comment);
                    commentHolder.secondComment.setVisibility(View.VISIBLE);
                    if (comment.images != null && comment.images.size() > 0)
                        commentHolder.secondComment.setShopCommentImgClick(createCommentClickListener(comment));
                } else {
                    commentHolder.secondComment.setVisibility(View.GONE);
                }

                // With fewer than three comments the link text is replaced; otherwise it is the
                // text from the layout.
                if (comments.size() < 3) {
                    commentHolder.moreCommentsText.setText("发布评论");
                } else {
                    commentHolder.moreCommentsText.setText(R.string.shop_more_comments);
                }
                break;
            case 4:
                ShopInfoViewHolder infoHolder = (ShopInfoViewHolder) holder;
                // An empty consumption and one equal to "0" both count as no price, and the price
                // line is hidden.
                if (!TextUtils.isEmpty(shop.consumption) && !shop.consumption.equals("0")) {
                    infoHolder.priceText.setVisibility(View.VISIBLE);
                    infoHolder.priceText.setText("人均: ¥" + shop.consumption);
                } else {
                    infoHolder.priceText.setVisibility(View.GONE);
                }

                infoHolder.timeText.setText(shop.openTime);

                infoHolder.addressText.setText(shop.address);

                // Joins the numbers one per line with no trailing newline, e.g. ["111", "222"]
                // becomes "111\n222". An empty list gives empty text.
                String phoneNumber = "";
                int loop = shop.phoneNumber.size();
                for (int i = 0; i < loop; i++) {
                    phoneNumber += shop.phoneNumber.get(i);
                    if (i < loop - 1) {
                        phoneNumber += "\n";
                    }

                }
                infoHolder.phoneText.setText(phoneNumber);
                break;
            case 5:
                List<Advert> ads = shop.ads;
                AdViewHolder adHolder = (AdViewHolder) holder;
                // One ad hides the second image, and two or more show the first two and ignore the
                // rest. Setting VISIBLE for two ads undoes a GONE left by an earlier one-ad bind
                // of a recycled holder.
                int size = ads.size();
                if (ads == null || size == 0) {
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }

                if (size > 0) {
                    ImageLoader.displayImage(ads.get(0).image.url, adHolder.firstAdImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
                }
                if (size == 1) {
                    adHolder.secondAdImage.setVisibility(View.GONE);
                }
                if (size > 1) {
                    adHolder.secondAdImage.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(ads.get(1).image.url, adHolder.secondAdImage, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
                }

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 7: {
                // Layouts are inflated without a parent. The comment, info and ads holders also
                // receive this adapter for their click handling.
                View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_header, null);
                holder = new ShopHeaderViewHolder(parentView);
                break;
            }
            // Story holders come from the story adapter, so both lists share one row layout.
            case 6:
                holder = storyAdapter.createStoryHolder(parent, viewType);
                break;
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_comment, null);
                holder = new ShopDetailCommentViewHolder(view, this);
                break;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_detail_info, null);
                holder = new ShopInfoViewHolder(view, this);
                break;
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, null);
                holder = new AdViewHolder(view, this);
                break;
            }
            // Type 0 and any other unknown type land here and get an ads holder.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, null);
                holder = new AdViewHolder(view, this);
            }
        }
        return holder;
    }
}
