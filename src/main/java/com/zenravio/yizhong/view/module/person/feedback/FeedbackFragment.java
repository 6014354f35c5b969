/*
 * Builds the feedback form: two text fields pre-filled from values stored in GpsPrefs, plus a
 * title bar whose right view acts as the submit button. onClick reads both fields and rejects
 * empty content. It then passes the contact text, or "" when that is empty, to submit. submit
 * checks the text and hands both strings to FeedbackSubmitApi with a FeedbackSubmitCallback that
 * holds this fragment. createContentView must call initViews before setupTitleBar, because
 * setupTitleBar attaches listeners to the fields that initViews finds.
 */
package com.zenravio.yizhong.view.module.person.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FeedbackSubmitCallback;
import unnamed.GpsPrefs;
import unnamed.MessageUtils;
import unnamed.FeedbackSubmitApi;

public class FeedbackFragment extends BaseTitleFragment implements View.OnClickListener {
	private EditText contentEdit;
	private EditText contactEdit;
	

    /**
     * Runs two checks in order and stops at the first failure with a centered message. Content
     * that passes both is sent along with the contact string unchanged.
     */
    private void submit(String detail,String contact) {
        // The class covers U+4E00 to U+9FA5 plus ASCII letters, and find() succeeds if at least
        // one such character appears anywhere. For example, "1234567890!" has none and is
        // rejected, while "ok 12345678" passes this check.
        Matcher m = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z]+").matcher(detail);
        boolean found = false;
        if (m.find()) {
            found = true;
        }
        if(!found) {
            MessageUtils.showCenterText(getActivity(), "亲,您的密电文档我们是看不懂的哟");
            return;
        }
        // Counts UTF-16 chars, so "abc" passes the letter check but fails here with length 3. Any
        // ten-character text containing one letter passes both checks.
        if(detail.length() < 10) {
            MessageUtils.showCenterText(getActivity(), "您的意见太少咯");
            return;
        }
        new FeedbackSubmitApi().submitFeedback(detail,contact,new FeedbackSubmitCallback(this,detail,contact));
    }

    private void setupTitleBar() {
        // Click handling goes through onClick, which switches on the view id. Views whose id
        // matches no case are ignored there.
        getTitleBar().leftView.setOnClickListener(this);

        TextView tv = (TextView)getTitleBar().rightView;
        tv.setText(getResources().getString(R.string.feedback_commit));
        tv.setTextColor(getResources().getColor(R.color.nc2_black_1));
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(this);

        contentEdit.setOnClickListener(this);
        contactEdit.setOnClickListener(this);
    }

    private void initViews(View v) {
        TextView tv = (TextView)getTitleBar().titleView;
        tv.setText(R.string.feedback_title);
        contentEdit = (EditText) v.findViewById(R.id.et_feedback_content);
        contactEdit = (EditText) v.findViewById(R.id.et_feedback_contact);
        // A stored value that is null or empty leaves the field as "". Otherwise the saved text is
        // restored, with the getter called up to three times.
        contentEdit.setText(GpsPrefs.getDetail(getActivity()) != null && !GpsPrefs.getDetail(getActivity()).equals("") ? GpsPrefs.getDetail(getActivity()) : "");
        contactEdit.setText(GpsPrefs.getContact(getActivity()) != null && !GpsPrefs.getContact(getActivity()).equals("") ? GpsPrefs.getContact(getActivity()) : "");
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_feedback, null);
        initViews(view);
        setupTitleBar();
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                getActivity().finish();
                break;
            case R.id.head_right:
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString();

                // Empty content shows a prompt and nothing is sent. A blank contact is normalized
                // to "" before submit.
                if (content == null || !(content.length() > 0)) {
                    MessageUtils.showCenterText(getActivity(), "请输入反馈内容");
                } else {
                    if (contact != null && contact.length()>0) {
                        submit(content, contact);
                    }else {
                        submit(content,"");
                    }
                }
                break;
        }
    }

}
