/*
 * Shows up to two of a shop's comments, or an empty message when there are none. Below them is a
 * button whose label depends on how many comments exist. bind stores the detail, fills the two
 * comment views and sets that label. onClick branches on the label to open the full comment list,
 * comment writing or login. Join clicks inside a comment view come back through
 * onJoinTalkingClicked and open that comment's detail screen.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.shop.comment.CommentDetailActivity;
import com.zenravio.yizhong.view.module.shop.detail.CommentListActivity;
import com.zenravio.yizhong.view.module.shop.wantoreaten.EatentActivity;
import com.zenravio.yizhong.view.widget.CommentView;

import java.util.List;

import unnamed.UserManager;
import unnamed.CommentClickListener;
import unnamed.ActivityNavigator;
import unnamed.IdListFormatter;
import unnamed.BaseViewHolder;

public class CommentsViewHolder extends BaseViewHolder<ShopDetail> implements View.OnClickListener, CommentView.OnCommentItemClickListener {

    private CommentView commentView1;
    private CommentView commentView2;
    private TextView moreText;
    private TextView noCommentText;
    private ShopDetail shopDetail;

    public CommentsViewHolder(View itemView) {
        super(itemView);
        commentView1 = (CommentView) findView(R.id.comment_1);
        commentView2 = (CommentView) findView(R.id.comment_2);
        moreText = (TextView) findView(R.id.tv_more);
        noCommentText = (TextView) findView(R.id.tv_no_comment);

        // Both comment views report join clicks to this holder, and those clicks end up in
        // openCommentDetail.
        moreText.setOnClickListener(this);
        commentView1.setOnJoinClickListener(this);
        commentView2.setOnJoinClickListener(this);

    }

    private void openCommentDetail(ShopComment info) {
        Context context = itemView.getContext();
        Intent intent = new Intent(context, CommentDetailActivity.class);
        // The comment is formatted to a string for the detail screen and is sent along with its id
        // as a separate extra.
        IdListFormatter formater = new IdListFormatter();
        String data = formater.format(info);
        intent.putExtra(CommentDetailActivity.EXTRA_COMMENT_INFO, data);
        intent.putExtra(CommentDetailActivity.EXTRA_COMMENT_ID, info.id);
        context.startActivity(intent);

    }

    /**
     * Each listener is built for one comment, so an image click inside a view refers to the
     * comment shown there.
     */
    private AdapterView.OnItemClickListener createItemClickListener(final ShopComment info) {
        return new CommentClickListener(this,info);
    }


    @Override
    public void bind(ShopDetail data, int position) {
        this.shopDetail = data;

        List<ShopComment> commetItems = data.comments;
        // A null comment list counts as 0 comments.
        int commentCount = commetItems == null ? 0 : commetItems.size();
        // With 0 comments both views are hidden and the empty text shows. With 1, only the first
        // view is shown. With 2 or more, the first two are shown. For example, 5 comments fill
        // both views and the rest are left out.
        if (commentCount == 0) {
            commentView1.setVisibility(View.GONE);
            commentView2.setVisibility(View.GONE);
            noCommentText.setVisibility(View.VISIBLE);
        } else if (commentCount == 1) {
            commentView1.setVisibility(View.VISIBLE);
            noCommentText.setVisibility(View.GONE);
            commentView1.setShopComment(commetItems.get(0));
            commentView1.setShopCommentImgClick(createItemClickListener(commetItems.get(0)));
            commentView2.setVisibility(View.GONE);
        } else if (commentCount > 1) {
            commentView1.setVisibility(View.VISIBLE);
            commentView2.setVisibility(View.VISIBLE);
            noCommentText.setVisibility(View.GONE);
            commentView1.setShopComment(commetItems.get(0));
            commentView2.setShopComment(commetItems.get(1));
            commentView1.setShopCommentImgClick(createItemClickListener(commetItems.get(0)));
            commentView2.setShopCommentImgClick(createItemClickListener(commetItems.get(1)));
        }

        // The label is "更多评论" only for more than 2 comments. For 0, 1 or 2 it is "发布评论", because
        // both views already cover every comment.
        moreText.setText(commentCount > 2 ? "更多评论" : "发布评论");

    }


    // 根绝是否登录跳转到不同的页面 登陆跳转 至评论的布局   未登录跳转 至登陆的界面
    @Override
    public void onClick(View v) {

        final Context context = v.getContext();
        Intent intent = null;
        // The branch follows the label set in bind. The more label opens the full list with the
        // comments formatted under "shop_comments" (with "shop_id"). Otherwise comment writing opens, or login when logged
        // out.
        if (moreText.getText() == "更多评论") {
            intent =  new Intent(context, CommentListActivity.class);
            IdListFormatter formater = new IdListFormatter();
            intent.putExtra("shop_comments", formater.format(shopDetail.comments));
            intent.putExtra("shop_id", shopDetail.id);
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                intent = new Intent(context, EatentActivity.class);
                intent.putExtra("extra_id_for_comment", shopDetail.id);
            } else {
                ActivityNavigator.startActivityWithFragment(context,
                        BaseSwitchActivity.class,
                        LoginFragment.class, null);
                // The early return skips startActivity, because intent is still null in this
                // branch.
                return;
            }
        }

        context.startActivity(intent);
    }

    @Override
    public void onJoinTalkingClicked(ShopComment info) {
        // Comment views call this when their join control is tapped, and the comment detail screen
        // opens for that comment.
        openCommentDetail(info);
    }

}
