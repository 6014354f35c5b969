/*
 * Renders one shop comment as an author avatar, a name, a text and a grid of images, inflated from
 * a fixed layout into this RelativeLayout. setShopComment copies the parts of a ShopComment that
 * are present into those views. It also keeps the comment, so the join-talk listener can hand it
 * back when the text is tapped.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.widget.lineGrid.GridAdapter;
import com.zenravio.yizhong.view.widget.lineGrid.LineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CommentViewImageAdapter;
import unnamed.ImageLoader;

public class CommentView extends RelativeLayout {
	private CircleImageView civAvatar;
	private TextView tvContent;
	private TextView tvName;
	private LineGridView gvImages;
	private ShopComment shopComment;

	public CommentView(Context context) {
		this(context, null);
	}

	public CommentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here, so the layout is inflated and the child views are looked up
	 * once per instance.
	 */
	public CommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_comment_info, this);
		civAvatar = (CircleImageView) findViewById(R.id.civ_author);
		tvContent = (TextView) findViewById(R.id.tv_comment_content);
		tvName = (TextView) findViewById(R.id.tv_author_name);
        gvImages = (LineGridView) findViewById(R.id.gv_img);
	}

	public void loadAvatar(String url){
		// The same drawable resource is passed for both resource arguments.
		ImageLoader.displayImage(url, civAvatar, 
				R.drawable.bg_default_yizhong_600_400, 
				R.drawable.bg_default_yizhong_600_400);
				
	}

	public void setAdapter(GridAdapter adapter) {
		gvImages.setAdapter(adapter);
	}
	
	public void setComment(String content) {
		tvContent.setText(content);
	}
	
	public void setName(String name) {
		tvName.setText(name);
	}
	
	public void setShopComment(ShopComment shopComment) {
		// A null comment is ignored entirely. A null author, content or image list leaves whatever
		// those views showed before, so a reused view can keep parts of an earlier comment.
		if ( shopComment != null ) {
			this.shopComment = shopComment;
			if ( shopComment.author != null ) {
				loadAvatar(shopComment.author.avatar);
				setName(shopComment.author.nickname);
			}
			if ( shopComment.content != null ) {
				setComment(shopComment.content);
			}
			if ( shopComment.images != null ) {
				gvImages.setAdapter(new CommentViewImageAdapter(shopComment.images));
			}
		}
	}
	
	public void setShopCommentImgClick(AdapterView.OnItemClickListener li) {
		 // A null listener is ignored, which keeps any listener set earlier.
		 if ( li != null ) {
			 gvImages.setOnItemClickListener(li);
		 }
	}

	/**
	 * Hears a tap on the shown comment's text (to join its talk).
	 */
	public interface OnCommentItemClickListener {
		void onJoinTalkingClicked(ShopComment comment);
	}

	public void setOnJoinClickListener(final OnCommentItemClickListener listener) {
		tvContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field at tap time, so it reports the latest comment passed to
				// setShopComment, or null if none has been set.
				listener.onJoinTalkingClicked(shopComment);
			}
		});
	}
}
