/*
 * Loads a practice's comments page by page with srv 2221. The first page asks with since_id 0, and
 * each later page asks with the id of the last comment already shown.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.PracticeComment;

import java.util.List;

/**
 * The comments of one practice, paged by since_id.
 */
public class CommentListRequest implements ListApi<PracticeComment> {
    private final int practiceId;

    public CommentListRequest(int practiceId) {
        this.practiceId = practiceId;
    }

    @Override
    public void loadFirstPage(ApiCallback<List<PracticeComment>> callback) {
        load(0, callback);
    }

    @Override
    public void loadMore(PracticeComment last, int pageId, ApiCallback<List<PracticeComment>> callback) {
        // A null last item falls back to 0, which requests the first page again.
        load(last == null ? 0 : last.id, callback);
    }

    /**
     * Both values are sent as strings in the order of the annotation's names: practice id first,
     * then since_id.
     */
    @UrlParamInfo(value = {"practice_id", "since_id"}, srv = "2221", isList = true)
    private void load(int sinceId, ApiCallback<List<PracticeComment>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).getComments(
                builder.buildDefaultParams("" + practiceId, "" + sinceId)), callback);
    }
}
