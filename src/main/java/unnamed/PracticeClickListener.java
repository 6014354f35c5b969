/*
 * Click listener for one practice on the practices map. It caches the practice through
 * PracticeCache, then opens PracticeWebActivity with the practice's detail URL under the extra key
 * web_url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.module.map.PracticesMapActivity;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;

public class PracticeClickListener implements View.OnClickListener {
    final PracticesMapActivity activity;
    final Practice practice;

    public PracticeClickListener(PracticesMapActivity activity, Practice practice) {
        this.activity = activity;
        this.practice = practice;
    }

    @Override
    public void onClick(View view) {
        // The practice is cached before the web activity is started, so the cache already holds it
        // when the launch happens.
        PracticeCache.cachePractice(practice);
        Intent intent = new Intent(activity, PracticeWebActivity.class);
        intent.putExtra("web_url", practice.detailUrl);
        activity.startActivity(intent);
    }
}
