/*
 * Holds the views of one home-page section row, looked up once from the inflated layout: a title
 * bar with icon and text above a nested RecyclerView that HomePageAdapter fills per section.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class HomeSubjectViewHolder extends RecyclerView.ViewHolder {
    LinearLayout titleBar;
    ImageView iconView;
    TextView titleText;
    RecyclerView contentList;

    public HomeSubjectViewHolder(View itemView) {
        super(itemView);
        contentList = (RecyclerView) itemView.findViewById(R.id.recycler_content);
        titleBar = (LinearLayout) itemView.findViewById(R.id.ll_subject_title);
        iconView = (ImageView) itemView.findViewById(R.id.iv_subject_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_subject_title);
    }
}
