/*
 * Starts BaseSwitchActivity directly, with ArticleDetailFragment as the fragment extra and
 * article_id 3 as a top-level extra. It then walks the screen: the HTML load, the header after the
 * page finishes, the buy page, the share dialog and back.
 */
package com.zenravio.yizhong.view.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.web.WebActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailFragmentTest extends WithBackend {

    @Test
    public void startedDirectlyItShowsTheArticleSharesAndOpensTheBuyPage() {
        Intent intent = new Intent().putExtra("fragment", ArticleDetailFragment.class).putExtra("article_id", 3);
        BaseSwitchActivity host = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
        WebView web = host.findViewById(R.id.article_detail_content);
        ShadowWebView shadow = shadowOf(web);
        Wait.until(() -> shadow.getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView renders nothing and never calls its client, so the page end is
        // reported by hand; the 2000 ms advance then runs the delayed work before the title and
        // the buy button are checked.
        shadow.getWebViewClient().onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("龙井采茶，一年只有这几周", ((TextView) host.findViewById(R.id.article_detail_title)).getText().toString());
        View buy = host.findViewById(R.id.article_detail_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.article_detail_share).performClick();
        // getLatestDialog reads the last dialog Robolectric recorded, here the one opened by the
        // share tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.findViewById(R.id.article_detail_back).performClick();
        assertTrue(host.isFinishing());
    }
}
