/*
 * Wraps an inflated title layout with three slots, left, center and right, each holding one view
 * at a time. A click on the left slot reaches the TitleBarListener through TitleBarClickListener
 * and onBackClick. Each setter first detaches the given view from its old parent and empties the
 * slot, so placing a view moves it here and replaces whatever the slot held.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class TitleBar {

    private RelativeLayout rootLayout;

    private FrameLayout leftContainer;
    private FrameLayout centerContainer;
    private LinearLayout rightContainer;

    private ImageView maskView;

    private TitleBarListener listener;

    public TitleBar(RelativeLayout titleLayout) {
        rootLayout = titleLayout;
        leftContainer = (FrameLayout) rootLayout.findViewById(R.id.title_left);
        centerContainer = (FrameLayout) rootLayout.findViewById(R.id.title_center);
        rightContainer = (LinearLayout) rootLayout.findViewById(R.id.title_right);
        maskView = (ImageView) rootLayout.findViewById(R.id.iv_title_mask);
        // The back icon is shown by default; a caller that wants none passes 0 to setBackIcon.
        showBackButton(rootLayout.getContext());
    }

    private void clearPosition(TitlePosition position) {
        switch (position) {
            case POSITION_LEFT:
                leftContainer.removeAllViews();
                break;
            case POSITION_CENTER:
                centerContainer.removeAllViews();
                break;
            case POSITION_RIGHT:
                rightContainer.removeAllViews();
                break;
        }
    }

    final void onBackClick(View v) {
        if (listener != null) {
            // Without a listener, a click on the back slot does nothing.
            listener.onBackClick();
        }
    }

    public FrameLayout getLeftContainer() {
        return leftContainer;
    }

    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void addTextView(TitlePosition position, int textColorID, int textSizeID
            , String value, Context context) {
        // A null context leaves the bar unchanged.
        if (context == null) {
            return;
        }
        clearPosition(position);
        Resources res = context.getResources();
        TextView text = new TextView(context);
        text.setText(value);
        // getDimension gives pixels; the px2dp result goes to setTextSize, which reads its value
        // in sp.
        text.setTextSize(ImageLoader.px2dp(context, (int) res.getDimension(textSizeID)));
        text.setTextColor(res.getColor(textColorID));
        text.setGravity(Gravity.CENTER);
        addView(position, text);
    }

    public void addView(TitlePosition position, View view) {
        switch (position) {
            case POSITION_LEFT:
                setLeftView(view);
                break;
            case POSITION_CENTER:
                setCenterView(view);
                break;
            case POSITION_RIGHT:
                setRightView(view);
                break;
        }
    }

    public void showBackButton(Context context) {
        setBackIcon(context, R.drawable.btn_back_black);
    }

    public void setBackIcon(Context context, int id) {
        // Id 0 means no icon: the slot is emptied and its click handler is cleared.
        if (id == 0) {
            leftContainer.removeAllViews();
            leftContainer.setOnClickListener(null);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(id);
            setLeftView(imageView);
            // The handler is set on the container, not the image, so a tap anywhere in the left
            // slot counts, and it stays in place when setLeftView later swaps the view.
            leftContainer.setOnClickListener(TitleBarClickListener.create(this));
        }
    }

    public void setLeftView(View view) {
        setLeftView(view, null);
    }

    public void setLeftView(View view, ViewGroup.LayoutParams layoutParams) {
        ViewParent parent = view.getParent();
        // addView throws IllegalStateException for a view that already has a parent, so the view
        // is detached first.
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        leftContainer.removeAllViews();
        if (layoutParams != null) {
            leftContainer.addView(view, layoutParams);
        } else {
            leftContainer.addView(view);
            // After addView without params the FrameLayout has given the view its default params,
            // so this cast holds; they are then set to wrap content, centered vertically at the
            // left.
            FrameLayout.LayoutParams linkLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            linkLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            linkLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            linkLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            view.setLayoutParams(linkLayoutParams);
        }
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    public void setCenterView(View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        centerContainer.removeAllViews();
        // Added with the FrameLayout's default layout params.
        centerContainer.addView(view);
    }

    public void setRightView(View view, ViewGroup.LayoutParams layoutParams) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        rightContainer.removeAllViews();
        if (layoutParams != null) {
            rightContainer.addView(view, layoutParams);
        } else {
            // Without params the LinearLayout supplies its default layout params.
            rightContainer.addView(view);
        }
    }

    public void setRightView(View view) {
        setRightView(view, null);
    }
}
