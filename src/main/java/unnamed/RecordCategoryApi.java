/*
 * Loads the record categories in one request through a RecordCategoryListApi service, sending only
 * the common params and handing the list to the callback with no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.RecordCategory;

import java.util.List;

public class RecordCategoryApi implements ListApi<RecordCategory> {

    @Override
    @UrlParamInfo(srv = "2006", isList = true)
    public void loadFirstPage(ApiCallback<List<RecordCategory>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(RecordCategoryListApi.class).getRecordCategories(
                builder.buildDefaultParams()), callback);
    }

    @Override
    public void loadMore(RecordCategory last, int count, ApiCallback<List<RecordCategory>> callback) {
    }
}
