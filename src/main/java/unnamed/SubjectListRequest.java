/*
 * Loads the city's subjects page by page for a list loader. The first page asks with since_id 0,
 * and each later page asks with the id of the last subject already held. Both go through one
 * private call that builds the default parameters and runs the SubjectListApi request.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopSubject;

import java.util.List;

import retrofit.Call;

/**
 * 专题列表: the city's subjects, paged by the id of the last one held.
 */
public class SubjectListRequest implements ListApi<ShopSubject> {

    /**
     * The annotation ties the call to srv 2029 and its since_id parameter, and the id is sent as
     * decimal text, so 0 becomes "0".
     */
    @UrlParamInfo(srv = "2029", value = "since_id", isList = true)
    private void loadSubjects(int sinceId, ApiCallback<List<ShopSubject>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<EntityArray<ShopSubject>>> call = builder.createService(SubjectListApi.class)
                .getSubjects(builder.buildDefaultParams(sinceId + ""));
        builder.execute(call, callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<ShopSubject>> callback) {
        loadSubjects(0, callback);
    }

    @Override
    public void loadMore(ShopSubject last, int pageId, ApiCallback<List<ShopSubject>> callback) {
        // last must not be null, since its id is read.
        loadSubjects(last.id, callback);
    }
}
