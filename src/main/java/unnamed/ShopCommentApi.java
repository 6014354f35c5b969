/*
 * Pages through shop comments by since_id and caches them under SHOP_COMMENT, with static helpers
 * that read and clear that entry. A first-page load clears the entry and starts at 0, and each
 * later page starts at the last comment's id, or at 0 without one.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.List;

public class ShopCommentApi implements ListApi<ShopComment> {

    public static List<ShopComment> getCachedComments() {
        return (List<ShopComment>) DataStore.getInstance().get(RecordDataKey.SHOP_COMMENT);
    }

    @UrlParamInfo(value = {"since_id"}, srv = "2019", isList = true)
    private void loadCommentsSince(int sinceId, ApiCallback<List<ShopComment>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // For example, a last comment with id 17 sends since_id "17".
        builder.execute(builder.createService(ShopCommentListApi.class).getShopComments(
                builder.buildDefaultParams("" + sinceId)), callback, RecordDataKey.SHOP_COMMENT);
    }

    public static void clearCachedComments() {
        DataStore.getInstance().remove(RecordDataKey.SHOP_COMMENT);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<ShopComment>> callback) {
        clearCachedComments();
        loadCommentsSince(0, callback);
    }

    @Override
    public void loadMore(ShopComment last, int count, ApiCallback<List<ShopComment>> callback) {
        loadCommentsSince(last != null ? last.id : 0, callback);
    }
}
