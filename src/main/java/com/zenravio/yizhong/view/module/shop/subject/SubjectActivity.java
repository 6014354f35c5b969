/*
 * Shows the subject list. initView finds the recycler view, creates the SubjectModel and turns off
 * pull-to-refresh and load-more. initListener gives the model an item click listener. initData
 * connects the model, recycler view, loading pager and SubjectListRequest in a list manager and
 * starts the first load with onRefresh. initListener and initData both use subjectModel, so they
 * rely on initView having created it.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.ListManagerBuilder;
import unnamed.SubjectListRequest;
import unnamed.SubjectItemListener;
import unnamed.SubjectModel;

/**
 * 专题列表
 */
public class SubjectActivity extends BaseToolbarActivity {
    private DRecyclerView  recyclerView;
    private SubjectModel subjectModel;

    /**
     * Static accessor that lets code outside the class reach the private model; it returns null
     * until initView has run.
     */
    public static SubjectModel getSubjectModel(SubjectActivity activity) {
        return activity.subjectModel;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_subject_list, null);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (DRecyclerView) findView(R.id.d_recycler_subject_list);
        subjectModel = new SubjectModel();
        // With both gestures off, the list comes from the onRefresh call in initData rather than
        // from pulling or scrolling.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnable(false);
        setTitle("专题列表");
    }

    @Override
    protected void initListener() {
        super.initListener();
        subjectModel.setItemClickListener(new SubjectItemListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The built manager is not kept in a field; it is only used to start the first refresh.
        new ListManagerBuilder<>(this)
            .setAdapter(subjectModel)
            .setRefreshView(recyclerView)
            .setLoadingPager(getLoadingPager())
            .setApi(new SubjectListRequest())
            .build()
            .onRefresh();
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }
}
