/*
 * Treats the recommended apps as a list of one page: the first page is requested with the srv from
 * the annotation, and every loadMore answers at once with an empty list, so paging stops.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.AppCommend;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The recommended apps (srv 1019), one page.
 */
public class AppCommendRequest implements ListApi<AppCommend> {

    /**
     * Retrofit interface local to this request: a GET on api.php with only the query map.
     */
    interface AppCommendListApi {
        @GET("api.php")
        Call<Response<EntityArray<AppCommend>>> getAppCommends(@QueryMap Map<String, String> options);
    }

    @UrlParamInfo(srv = "1019", isList = true)
    @Override
    public void loadFirstPage(ApiCallback<List<AppCommend>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // buildDefaultParams gets no values because the annotation names no url parameters.
        builder.execute(builder.createService(AppCommendListApi.class).getAppCommends(builder.buildDefaultParams()), callback);
    }

    /**
     * The list has one page.
     */
    @Override
    public void loadMore(AppCommend last, int count, ApiCallback<List<AppCommend>> callback) {
        // Answers on the caller's thread with no request made.
        callback.onSuccess(new ArrayList<AppCommend>());
    }
}
