/*
 * Handles the refund-info response for GetDrawbackInfoActivity. It stores the info, fills the
 * reason list when any reasons came back, and then sets the loading pager's result.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.DrawbackInfo;
import com.zenravio.yizhong.view.module.person.experienceManagement.GetDrawbackInfoActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class DrawbackInfoCallback implements ApiCallback<DrawbackInfo> {

    final GetDrawbackInfoActivity activity;

    public DrawbackInfoCallback(GetDrawbackInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DrawbackInfo info) {
        GetDrawbackInfoActivity.setDrawbackInfo(activity, info);
        if (info.reasons != null && info.reasons.size() > 0) {
            GetDrawbackInfoActivity.getReasonAdapter(activity).setData(info.reasons);
            // The adapter is told to refresh 200 ms later through NotifyAdapterRunnable, not right
            // away.
            GetDrawbackInfoActivity.getReasonList(activity).postDelayed(new NotifyAdapterRunnable(this), 200);
        }
        // Reached with or without reasons, so an empty reason list still shows as loaded.
        activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
    }

    @Override
    public void onError(String msg) {
        // Only the "NULL DATA" message shows the empty state; every other error shows the error
        // state.
        if (msg.equals("NULL DATA")) {
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.EMPTY);
        } else {
            activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
        }
    }
}
