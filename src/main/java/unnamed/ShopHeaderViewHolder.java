/*
 * Looks up the header row's views once at creation, so binding does not search the view tree
 * again. The adapter sets the slogan, author name, shop name, avatar and head image on these
 * fields. Unlike the other holders, it has no click handling and no link back to the adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

class ShopHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView authorName;
    TextView sloganText;
    ImageView authorAvatar;
    RelativeLayout titleLayout;
    ImageView headImage;
    TextView shopNameText;

    public ShopHeaderViewHolder(View itemView) {
        super(itemView);
        authorName = (TextView) itemView.findViewById(R.id.tv_author_name);
        sloganText = (TextView) itemView.findViewById(R.id.tv_shop_slogan);
        authorAvatar = (ImageView) itemView.findViewById(R.id.civ_author);
        titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shop_detail_title);
        headImage = (ImageView) itemView.findViewById(R.id.iv_head_img);
        shopNameText = ((TextView) itemView.findViewById(R.id.tv_shop_name));
    }
}
