/*
 * Caches the three views of a story row, of which the binder shows one at a time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.FitScaleImageView;

public class StoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * These initializers run after super(itemView) returns, so itemView is already set when
     * findView runs.
     */
    FitScaleImageView image = (FitScaleImageView) findView(R.id.iv_shop_story_img);
    TextView contentText = (TextView) findView(R.id.tv_shop_story_txt);
    TextView titleText = (TextView) findView(R.id.tv_title);

    public StoryViewHolder(View itemView) {
        super(itemView);
        image.setFitType(0);
    }

    /**
     * The return type is inferred from the caller through an unchecked cast.
     */
    private <T> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

}
