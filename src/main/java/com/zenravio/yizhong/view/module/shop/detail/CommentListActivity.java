/*
 * Lists the comments of a shop, which arrive as a JSON string in the "shop_comments" extra and are
 * parsed with Gson into the list adapter. A toolbar text opens CommentActivity with the same shop
 * id when the user is logged in, and the login screen otherwise.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;

import java.util.List;

import unnamed.UserManager;
import unnamed.CommentListImageViewer;
import unnamed.CommentListTypeToken;
import unnamed.ShopCommentListAdapter;
import unnamed.ActivityNavigator;

public class CommentListActivity extends BaseToolbarActivity implements View.OnClickListener
{
    private static final String TAG = CommentListActivity.class.getSimpleName();
    private ShopCommentListAdapter commentAdapter;
    private RecyclerView commentRecycler;
    private View contentView;
    private List<ShopComment> comments;
    private int shopId;

    @Override public View initContentView(LayoutInflater inflater)
    {
        // Kept in a field so initView can look up views inside it.
        contentView = inflater.inflate(R.layout.activity_comment_list, null);
        return contentView;
    }

    @Override protected void initData()
    {
        super.initData();
        // Only passed on to CommentActivity.
        shopId = getIntent().getIntExtra("shop_id", 0);
    }

    @Override protected void initToolbar(Toolbar toolbar)
    {
        super.initToolbar(toolbar);
        // Needs comments to be parsed already (done in initView), since the title shows their
        // count.
        setTitle("共有" + comments.size() + "条评论");
    }

    @Override protected void initView()
    {
        commentRecycler = findView(contentView, R.id.d_recycler_list);
        // CommentListImageViewer is the adapter type used for this list.
        commentAdapter = new CommentListImageViewer(this);
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        String commentString = getIntent().getStringExtra("shop_comments");
        // The TypeToken subclass supplies the full generic list type, so Gson builds ShopComment
        // elements and not plain maps.
        comments = new Gson().fromJson(commentString, new CommentListTypeToken(this).getType());

        commentAdapter.setItems(comments);
    }

    @Override public boolean isNeedSlidingFinishView()
    {
        return true;
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_menu_first: // 评论
                // Writing a comment needs a logged-in user; otherwise the login fragment opens
                // inside BaseSwitchActivity with no arguments.
                if (UserManager.getInstance().isLoggedIn())
                {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("shop_id", shopId);
                    startActivity(intent);
                }
                else
                    ActivityNavigator.startActivityWithFragment(this, BaseSwitchActivity.class, LoginFragment.class, null);
                break;
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_publish_comment, menu);

        // 初始化菜单栏
        MenuItem item = menu.findItem(R.id.action_publish);
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView firstText = findView(view, R.id.tv_menu_first);
        // The menu item shows only the publish text; returning true makes the menu appear.
        item.setActionView(view);
        firstText.setText("发表评论");
        firstText.setOnClickListener(this);
        return true;
    }
}
