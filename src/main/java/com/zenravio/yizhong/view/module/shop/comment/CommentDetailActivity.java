/*
 * There are two ways in. With EXTRA_COMMENT_INFO, the JSON string is parsed and passed straight to
 * onSuccess, so no request is made. Otherwise CommentDetailRequest loads the comment whose id is
 * EXTRA_COMMENT_ID, with this activity as its ApiCallback. onSuccess fills the CommentView and
 * shop name and opens ViewPagerActivity on a picture tap; onError shows the message centred.
 */
package com.zenravio.yizhong.view.module.shop.comment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.widget.CommentView;

import java.io.Serializable;

import unnamed.ApiCallback;
import unnamed.CommentDetailRequest;
import unnamed.IdListFormatter;
import unnamed.MessageUtils;

/**
 * One comment: the one handed over as JSON, or else the one of the given id loaded (srv 2045);
 * a picture opens the picture pager.
 */
public class CommentDetailActivity extends BaseToolbarActivity implements ApiCallback<ShopComment> {
    public static final String EXTRA_COMMENT_INFO = "extra_comment_info";
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";

    private CommentView commentView;
    private TextView shopName;

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_comment_detail, null);
    }

    @Override
    protected void initView() {
        commentView = findView(R.id.comment_view);
        shopName = findView(R.id.tv_shop_name);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle("评论详情");
    }

    @Override
    protected void initData() {
        String info = getIntent().getStringExtra(EXTRA_COMMENT_INFO);
        if (info != null) {
            // Goes through the same onSuccess as a loaded comment, so both sources fill the screen
            // the same way.
            onSuccess(new IdListFormatter().parse(info, ShopComment.class));
        } else {
            // A missing id falls back to 0, and that 0 is still sent in the request.
            new CommentDetailRequest().load(getIntent().getIntExtra(EXTRA_COMMENT_ID, 0), this);
        }
    }

    @Override
    public void onSuccess(final ShopComment comment) {
        commentView.setShopComment(comment);
        shopName.setText(TextUtils.isEmpty(comment.shopName) ? "" : comment.shopName);
        commentView.setShopCommentImgClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommentDetailActivity.this, ViewPagerActivity.class);
                // The cast needs the list to be Serializable at run time, or it throws
                // ClassCastException; each Image in it is Serializable.
                intent.putExtra("image_list_key", (Serializable) comment.images);
                // The tapped picture's position, so the pager opens on that picture.
                intent.putExtra("image_cur_position_key", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(String error) {
        MessageUtils.showCenterText(this, error);
    }
}
