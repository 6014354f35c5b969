/*
 * Lets the user read earlier feedback and send a new message. createLoadedView sets the soft-input
 * mode, inflates the layout and binds the edit box, send button and list. initViews() asks
 * FeedbackRequest for past feedback, and showFeedbacks, reachable through dispatchFeedbacks, fills
 * the adapter and scrolls to the newest entry. Sending requires at least one Chinese or Latin
 * letter and at least 10 characters before FeedbackRequest.submit is called with an empty image
 * URL.
 */
package com.zenravio.yizhong.view.module.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Feedback;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FeedbackAdapter;
import unnamed.FeedbackLoadCallback;
import unnamed.FeedbackRequest;
import unnamed.FeedbackSubmitCallback;
import unnamed.GpsPrefs;
import unnamed.MessageUtils;

/**
 * 反馈页面
 */
public class FeedbackFragment extends BaseTitleLoadingFragment implements View.OnClickListener {

    private RecyclerView listView;
    private ImageButton sendButton;
    private FeedbackAdapter adapter;
    private EditText contentEdit;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    /**
     * This uses sendButton, which initViews(View) sets, so createLoadedView must have run first.
     */
    @Override
    protected void setupTitleBar() {
        getTitleBar().leftView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public View createLoadedView() {
        // The window resizes for the keyboard, and the keyboard stays hidden when the screen
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feedback, null);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_feedback_send:
                String content = contentEdit.getText().toString();
                // An empty box gives an empty string and is stopped here. Text made only of spaces
                // gets past this check and is judged in submitFeedback.
                if (content == null || content.length() <= 0) {
                    MessageUtils.showCenterText(getActivity(), "请输入反馈内容");
                } else {
                    submitFeedback(content, "");
                }
                break;
            case R.id.head_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void initViews() {
        new FeedbackRequest().loadFeedbacks(new FeedbackLoadCallback(this));
    }

    //send feed back to server
    private void submitFeedback(String content, String imgUrl) {
        // Matches CJK ideographs U+4E00-U+9FA5 or ASCII letters. find() needs just one such
        // character anywhere, so "123!a" passes and "123!?" is rejected.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z]+");
        Matcher matcher = pattern.matcher(content);
        if (!matcher.find()) {
            MessageUtils.showCenterText(getActivity(), "亲,您的密电文档我们是看不懂的哟");
            return;
        }


        // The length counts every char, including spaces and digits, so 9 characters are refused
        // and 10 are sent.
        if (content.length() < 10) {
            MessageUtils.showCenterText(getActivity(), "您的意见太少咯");
        } else {

            FeedbackRequest feedbackApi = new FeedbackRequest();
            // The callback is given the same content and image URL, so it knows what was sent.
            feedbackApi.submit(content, imgUrl, new FeedbackSubmitCallback(this, content, imgUrl));

        }
    }

    private void initViews(View view) {
        ((TextView) getTitleBar().rightView).setText(R.string.feedback_title);
        contentEdit = (EditText) view.findViewById(R.id.et_feedback_content);
        sendButton = (ImageButton) view.findViewById(R.id.ib_feedback_send);
        // The send button is hidden in the layout, which the form version shares.
        sendButton.setVisibility(View.VISIBLE);
        listView = (RecyclerView) view.findViewById(R.id.rv_feedback_list);
        initAdapter();
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        // Pre-fills the box with GpsPrefs.getDetail when that returns a non-empty string, and
        // otherwise clears the box.
        if (GpsPrefs.getDetail(getActivity()) != null && !GpsPrefs.getDetail(getActivity()).equals("")) {
            contentEdit.setText(GpsPrefs.getDetail(getActivity()));
        } else {
            contentEdit.setText("");
        }
    }

    private void initAdapter() {
        // The adapter is created once with null data; the list stays empty until showFeedbacks
        // supplies feedback.
        if (adapter == null) {
            adapter = new FeedbackAdapter(this, null);
            listView.setAdapter(adapter);
        }
    }

    private void showFeedbacks(List<Feedback> feedbacks) {
        // Drops results that arrive after the host activity is gone or closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        adapter.setData(feedbacks);
        // Scrolls to the last index, so 5 items go to position 4; an empty list leaves the scroll
        // alone.
        if (feedbacks.size() > 0) {
            listView.scrollToPosition(feedbacks.size() - 1);
        }
    }

    // accessors

    public static void dispatchFeedbacks(FeedbackFragment fragment, List<Feedback> feedbacks) {
        fragment.showFeedbacks(feedbacks);
    }

    public static FeedbackAdapter getAdapter(FeedbackFragment fragment) {
        return fragment.adapter;
    }

    public static EditText getContentEdit(FeedbackFragment fragment) {
        return fragment.contentEdit;
    }
}
