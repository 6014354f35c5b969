package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.FootStep;
import com.zenravio.yizhong.view.module.person.FootStepActivity;

/**
 * The footsteps list's click listener: a wanted shop or an eaten comment opens.
 */
public final class FootStepListenerFactory {

    public static ItemClickListener<FootStep> create() {
        return new ItemClickListener<FootStep>() {
            @Override
            public void onItemClick(View view, FootStep footStep, int position) {
                FootStepActivity.openFootStep(view, footStep, position);
            }
        };
    }
}
