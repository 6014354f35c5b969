/*
 * A load-state footer for a recycler list: it inflates a layout and looks up the frame and prompt
 * text once, then reuses them in every state method. Apart from hide, each state method first
 * restores the standard frame height, then sets clickability and the prompt's visibility and text.
 */
package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class TigerRecyclerFooter extends FrameLayout {

    TextView mPromptTextView;
    View frameView;

    public TigerRecyclerFooter(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_t_recycler_footer, this);
        frameView = findViewById(R.id.load_more_frame);
        mPromptTextView = (TextView) findViewById(R.id.footer_text);
    }
    /**
     * The given layout must contain views with ids load_more_frame and footer_text, or frameView
     * or mPromptTextView stays null and the state methods throw.
     */
    public TigerRecyclerFooter(@NonNull Context context,@LayoutRes int resource) {
        super(context);
        LayoutInflater.from(context).inflate(resource, this);
        frameView = findViewById(R.id.load_more_frame);
        initFootFrame(frameView);
    }
    private void setViewVisibilityStatus(View view, int status) {
        if (view != null) {
            view.setVisibility(status);
        }
    }

    /**
     * Field initializers run before the constructor bodies, so every footer starts with the
     * load_end string until setLoadingMoreText replaces it.
     */
    private String loadingMoreText=getResources().getString(R.string.load_end);

    public void setLoadingMoreText(String loadingMoreText){
        this.loadingMoreText=loadingMoreText;
    }

    public void hide(){
        // The frame collapses to zero height rather than being set GONE, so any later state call
        // shows it again.
        frameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
    public void resizeFooter(){
        frameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.t_recycler_footer_height)));
    }

    /**
     * This height lasts only until the next state method, which resets it to the standard footer
     * height.
     */
    public void resizeLarge(){
        frameView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.t_recycler_footer_large_height)));
    }

    public void empty(String label){
        resizeFooter();
        setClickable(false);
        setViewVisibilityStatus(mPromptTextView, VISIBLE);
        mPromptTextView.setText(label);
        mPromptTextView.invalidate();
    }

    public void loading() {
        resizeFooter();
        setClickable(false);
        setViewVisibilityStatus(mPromptTextView, GONE);
    }

    public void moreLoading() {
        resizeFooter();
        setClickable(false);
        setViewVisibilityStatus(mPromptTextView, VISIBLE);
        mPromptTextView.setText("加载中...");
    }
    /**
     * Only this state makes the footer clickable; moreEnd shows the same text but ignores taps.
     */
    public void moreButton() {
        resizeFooter();
        setClickable(true);
        setViewVisibilityStatus(mPromptTextView, VISIBLE);
        mPromptTextView.setText(loadingMoreText);
    }
    public void moreEnd() {
        resizeFooter();
        setClickable(false);
        setViewVisibilityStatus(mPromptTextView, VISIBLE);
        mPromptTextView.setText(loadingMoreText);
    }

    /**
     * The lookup searches this footer's inflated children.
     */
    public void initFootFrame(View view) {
        mPromptTextView = (TextView) findViewById(R.id.footer_text);
    }
}
