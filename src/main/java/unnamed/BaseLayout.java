/*
 * Builds a screen's root view from one layout with no parent: the caller's content goes into an
 * inner container and, if asked, a title bar is inflated into a frame above it and wrapped in a
 * TitleBar. The constructor does all the work in a fixed order; afterwards the class only hands
 * out the root, the content and the title bar.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenravio.yizhong.R;

public class BaseLayout {
    private boolean hasTitleBar;
    private RelativeLayout rootLayout;
    private RelativeLayout container;
    private FrameLayout titleFrame;
    private ImageView maskView;
    private View content;
    private TitleBar titleBar;
    private Context context;
    private LayoutInflater inflater;

    public BaseLayout(Context context, View content, boolean hasTitle) {
        this.context = context;
        this.hasTitleBar = hasTitle;
        this.content = content;
        inflater = LayoutInflater.from(context);
        // initViews must run first, since initTitleBar and addContent use titleFrame and
        // container, which stay null until it has run.
        initViews();
        initTitleBar();
        addContent(content);
    }

    private void addContent(View content) {
        // MATCH_PARENT in both directions makes the content fill the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        container.addView(content, layoutParams);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.base_linearlayout, null);
        container = (RelativeLayout) rootLayout.findViewById(R.id.container);
        titleFrame = (FrameLayout) rootLayout.findViewById(R.id.frame_title);
        maskView = (ImageView) rootLayout.findViewById(R.id.iv_mask);
    }

    private void initTitleBar() {
        if (hasTitleBar) {
            // With a non-null root this inflate attaches the title layout to titleFrame and
            // returns titleFrame itself, so the search below runs inside that frame.
            View titleView = inflater.inflate(R.layout.base_titlebar, titleFrame);
            titleBar = new TitleBar((RelativeLayout) titleView.findViewById(R.id.title));
        }
    }

    public View getContent() {
        return content;
    }

    public TitleBar getTitleBar() {
        // Stays null when the layout was built without a title bar.
        return titleBar;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
