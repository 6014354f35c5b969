package unnamed;

import com.zenravio.yizhong.view.widget.LoadingPager;

import java.util.ArrayList;
import java.util.List;

class ListManagerCallback implements ApiCallback {
    final BaseListManager outer;

    ListManagerCallback(BaseListManager listManager) {
        this.outer = listManager;
    }

    @Override
    public void onError(String message) {
        int state = this.outer.state;
        // Every error path puts the manager back in the idle state before the footer shows its prompt.
        this.outer.updateLoadingState(state);
        this.outer.refreshView.setRefreshing(false);
        if ((this.outer.loadingPager != null) && (this.outer.firstPage) && (this.outer.autoRefresh)) {
            if (!message.equals("NULL DATA")) {
                this.outer.loadingPager.setLoadingResult(LoadingPager.LoadResult.ERROR);
            } else {
                this.outer.loadingPager.setLoadingResult(LoadingPager.LoadResult.EMPTY);
            }
        } else if ((message.equals("NULL DATA")) && (NetworkUtil.isNetworkAvailable())) {
            // A refresh that finds no rows shows none.
            if (state != 1) this.outer.adapter.setData(new ArrayList());
            this.outer.refreshView.promptEnd();
            this.outer.endPrompted = true;
        } else if ((state == 0) && (message.equals(CommonConstants.NETWORK_ERROR))) {
            MessageUtils.showCenterText(this.outer.refreshView.getContext(), CommonConstants.NETWORK_ERROR);

        } else {
            this.outer.refreshView.promptEmpty(message);
        }

    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((List) o);
    }

    /**
     * A refresh's answer replaces the data, also when it comes after another refresh's answer set
     * the manager idle; a load-more appends. The first successful refresh shows the
     * content and clears firstPage and autoRefresh, so later errors bypass the pager. A null list
     * is handled as "NULL DATA".
     */
    public void onSuccess(List list) {
        this.outer.refreshView.setRefreshing(false);
        if (list != null) {
            if (this.outer.state != 1) {
                if ((this.outer.loadingPager != null) && (this.outer.firstPage)) {
                    this.outer.loadingPager.setLoadingResult(LoadingPager.LoadResult.SUCCEED);
                    this.outer.firstPage = false;
                    this.outer.autoRefresh = false;
                }
                this.outer.adapter.setData(list);
            } else {
                this.outer.adapter.addData(list);
            }

            this.outer.updateLoadingState(this.outer.state);
            if (this.outer.isLastItemVisible()) {
                this.outer.refreshView.promptEnd();
            }

        } else {
            onError("NULL DATA");
        }
    }
}
