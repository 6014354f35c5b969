/*
 * Shows a shop's introduction text and opens a story dialog when the view-more area is tapped.
 * bind picks the text, preferring the summary and falling back to the first story item of type 1,
 * and it keeps the story list. onClick later reads that stored list, so a tap before any bind
 * passes null to the dialog.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.data.bean.StoryItem;
import com.zenravio.yizhong.view.component.BaseActivity;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.StoryDialogFragment;

public class IntroductionItem$IntroductionViewHolder extends BaseViewHolder<ShopDetail> implements View.OnClickListener
{
    private TextView introductionView;
    private RelativeLayout viewMoreLayout;

    /**
     * Set by bind and read by onClick. It holds the whole story list, not only the item shown as
     * text.
     */
    private List<StoryItem> storyItems;

    public IntroductionItem$IntroductionViewHolder(View view)
    {
        super(view);
        introductionView = (TextView)findView(R.id.tv_shop_introduction);
        viewMoreLayout = (RelativeLayout) findView(R.id.rl_view_more);
        viewMoreLayout.setOnClickListener(this);
    }

    // Content of the first story item of type 1, or "" if there is none
    private String findIntroduction(List<StoryItem> storyItems)
    {
        if(storyItems != null)
        {
            for(StoryItem item : storyItems)
            {
                if(item.type == 1)
                {
                    return item.content;
                }
            }
        }
        return "";
    }

    @Override
    public void bind(ShopDetail shopDetail, int position)
    {
        // TextUtils.isEmpty treats both null and "" as empty, so a blank summary falls through to
        // the story search.
        if(!TextUtils.isEmpty(shopDetail.summary))
        {
            introductionView.setText(shopDetail.summary);
        }else {
            introductionView.setText(findIntroduction(shopDetail.storyItems));
        }
        storyItems = shopDetail.storyItems;
    }

    @Override
    public void onClick(View view)
    {
        Context context = view.getContext();
        // Works only when the view's Context is a BaseActivity; any other Context makes this cast
        // throw ClassCastException.
        BaseActivity baseActivity = (BaseActivity)context;
        FragmentManager manager = baseActivity.getFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        StoryDialogFragment storyDialogFragment = StoryDialogFragment.newInstance(storyItems);
        // STYLE_NO_TITLE with theme 0 drops the dialog's title bar and keeps the default dialog
        // theme.
        storyDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        storyDialogFragment.show(fragmentTransaction, "");
    }
}
