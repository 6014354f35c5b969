package unnamed;

import android.text.format.DateUtils;
import android.view.View;

import com.zenravio.yizhong.view.module.person.AboutFragment;

/**
 * The about page's hidden debug info: taps on the title bar's right side under half a second
 * apart count up, and the tap after the count reaches 8 shows the info.
 */
public class AboutRightClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    public AboutRightClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AboutFragment.getClickCount(fragment) < 8) {
            if ((TimeUtil.now() - AboutFragment.getTimestamp(fragment)) < DateUtils.SECOND_IN_MILLIS / 2) {
                AboutFragment.incrementClickCount(fragment);
            } else {
                AboutFragment.setClickCount(fragment, 0);
            }
            AboutFragment.setTimestamp(fragment, TimeUtil.now());
        } else {
            DebugInfoClickListener.showDebugInfo(fragment.getActivity());
            AboutFragment.setClickCount(fragment, 0);
        }
    }
}
