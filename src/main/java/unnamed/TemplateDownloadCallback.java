/*
 * Completes a template download started in the poster editor for one selection. On success the
 * template is tagged, marked as downloaded, re-sorted and applied. On failure only the progress
 * view, the download icon and the downloading flag are reset, and progress reports are ignored.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.TemplateResourceInfo;
import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public class TemplateDownloadCallback implements TaskListener {
	final PosterEditActivity activity;
	final PracticeKindSelection selection;
	public TemplateDownloadCallback(PosterEditActivity activity,PracticeKindSelection selection)
	{
		this.activity = activity;
		this.selection = selection;
	}

	@Override
	public void onProgress(Object... file) {}

	@Override
	public void onSuccess(Object file) {
		int time = GpsPrefs.nextTemplateTag(activity);
		// The selection's key joined to the new tag is stored under its resource id; for example,
		// key k with tag 7 is saved as "k-7".
		GpsPrefs.putString(activity, selection.resourceInfo.id, selection.templateKey + "-" + time);
		// The entry at the selection's position takes the new tag and is marked as not needing
		// download before the list is sorted.
		TemplateResourceInfo item = PosterEditActivity.getTemplateAdapter(activity).getItems().get(selection.position);
        item.sortTag = time;
        item.isNeedDownload = false;
		boolean needLoad = PosterEditActivity.getTemplateAdapter(activity).sortByTag(time);

		PosterEditActivity.getTemplateAdapter(activity).showTagIfNeeded(PosterEditActivity.getTemplateListView(activity).getLayoutManager().findViewByPosition(selection.position), selection.position);
        // When sortByTag returns true, the template is selected again with false as the last
        // argument; in either case the template at the adapter's current position is then applied.
        if (needLoad) {
            PosterEditActivity.selectTemplate(activity, selection.resourceInfo, selection.position, false);
        }
        PosterEditActivity.applyTemplate(activity, PosterEditActivity.getTemplateAdapter(activity).currentPosition);
        PosterEditActivity.getDownloadProgressView(activity).setVisibility(View.INVISIBLE);
        PosterEditActivity.setDownloading(activity, false);
	}
	

	@Override
	public void onFailure(TaskError exception) {
        PosterEditActivity.getDownloadProgressView(activity).setVisibility(View.INVISIBLE);
        // The download icon comes back, so the download can be tried again.
        activity.findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
        PosterEditActivity.setDownloading(activity, false);
	}
	
}
