/*
 * Covers the article tab and the article detail screen. The list test hosts ArticleListFragment in
 * BaseSwitchActivity, pages by scrolling, refreshes through the SwipeRefreshLayout listener and
 * opens the first row. The detail tests start ArticleDetailActivity with the "args" bundle a row
 * tap produces. Online they check the HTML load, the delayed header, the image bridge and the buy
 * page; offline they check the error view and the retry. Item counts include one footer row, so n
 * articles show as n + 1 items.
 */
package com.zenravio.yizhong.view.module.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest extends WithBackend {

    @Test
    public void listPagesBySinceIdRefreshesAndATapOpensTheArticle() {
        Intent tab = new Intent().putExtra("fragment", ArticleListFragment.class);
        BaseSwitchActivity main = Robolectric.buildActivity(BaseSwitchActivity.class, tab).setup().get();
        DRecyclerView list = main.findViewById(R.id.recycler_article_list);
        RecyclerView rows = list.getRecyclerView();
        // The first page brings 20 articles; with the footer the adapter reports 21.
        Wait.until(() -> rows.getAdapter().getItemCount() > 20);
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 articles and the footer

        // Scrolling far past the end reaches the footer and loads the next page: 24 items are 23
        // articles plus the footer, so this page added 3.
        rows.scrollBy(0, 100000);
        Wait.until(() -> rows.getAdapter().getItemCount() > 21);
        assertEquals(24, rows.getAdapter().getItemCount());
        // Wait.until(() -> true) idles the looper just once; after a page of only 3, another
        // scroll must not raise the count.
        rows.scrollBy(0, 100000);
        Wait.until(() -> true);
        assertEquals(24, rows.getAdapter().getItemCount());

        SwipeRefreshLayout pull = (SwipeRefreshLayout) rows.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Wait.until(() -> rows.getAdapter().getItemCount() == 21);

        rows.scrollToPosition(3);
        // Rows are bound only after layout, so each check waits until the view holder at that
        // position exists.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(3) != null);
        View intro = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_article_introduction);
        assertEquals(View.GONE, intro.getVisibility());
        rows.scrollToPosition(0);
        Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("在杭州，找一家不排队的杭帮菜馆", ((TextView) first.findViewById(R.id.tv_article_title)).getText().toString());
        first.performClick();
        // The tap starts ArticleDetailActivity with article_id 1 and info_source 1 inside an
        // "args" bundle, not as top-level extras.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        Bundle args = detail.getBundleExtra("args");
        assertEquals(1, args.getInt("article_id"));
        assertEquals(1, args.getInt("info_source"));
    }

    /**
     * Builds that same intent for a given id, so the detail tests start from what a row tap
     * produces.
     */
    private static Intent article(int id) {
        Bundle args = new Bundle();
        args.putInt("article_id", id);
        args.putInt("info_source", 1);
        return new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("args", args);
    }

    @Test
    public void detailRendersTheHtmlThenTheHeaderAndOpensImagesAndTheBuyPage() {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, article(3)).setup().get();
        WebView web = detail.findViewById(R.id.article_detail_content);
        ShadowWebView shadow = shadowOf(web);
        Wait.until(() -> shadow.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("龙井"));

        // Robolectric never calls the WebViewClient, so the page end is reported by hand; the app
        // then loads a javascript: URL, and the buy button stays GONE until the 2000 ms advance
        // lets the header fill in.
        shadow.getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        View buy = detail.findViewById(R.id.article_detail_buy);
        assertEquals(View.GONE, buy.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("龙井采茶，一年只有这几周", ((TextView) detail.findViewById(R.id.article_detail_title)).getText().toString());
        assertEquals("西湖吃货", ((TextView) detail.findViewById(R.id.article_detail_name)).getText().toString());
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER + "files/html/experience_2.html", page.getStringExtra("web_url"));

        // The bridge registered as articleImages is called by reflection in place of the page
        // script: onInitImages with two newline-separated URLs, then onImageClick(1); the idle
        // runs what the click posts to the main looper.
        Object bridge = shadow.getJavascriptInterface("articleImages");
        ReflectionHelpers.callInstanceMethod(bridge, "onInitImages", ReflectionHelpers.ClassParameter.from(String.class, "http://a/1.png\nhttp://a/2.png"));
        ReflectionHelpers.callInstanceMethod(bridge, "onImageClick", ReflectionHelpers.ClassParameter.from(int.class, 1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), images.getComponent().getClassName());
        // Index 1 of the passed image list is the second URL, and the start position is 1 as well.
        assertEquals("http://a/2.png", ((List<Image>) images.getSerializableExtra("image_list_key")).get(1).url);
        assertEquals(1, images.getIntExtra("image_cur_position_key", -1));

        detail.findViewById(R.id.article_detail_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.article_detail_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void offlineDetailWaitsForTheRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cleared before the activity is built, so its first load already sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, article(1)).setup().get();
        View noNet = detail.findViewById(R.id.no_net_error);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.article_detail_share).getVisibility());
        // Tapping the error view while still offline shows the not_network toast and loads
        // nothing.
        noNet.performClick();
        assertEquals(detail.getString(R.string.not_network), Wait.toast());
        assertNull(shadowOf((WebView) detail.findViewById(R.id.article_detail_content)).getLastLoadDataWithBaseURL());

        // With the network restored, the same tap hides the error, shows the share button, and the
        // HTML load follows.
        shadowOf(cm).setActiveNetworkInfo(online);
        noNet.performClick();
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.article_detail_share).getVisibility());
        Wait.until(() -> shadowOf((WebView) detail.findViewById(R.id.article_detail_content)).getLastLoadDataWithBaseURL() != null);
    }
}
