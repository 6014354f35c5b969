/*
 * Fetches the user's footsteps one page at a time through a Retrofit query-map GET, with the page
 * number as the only listed URL parameter. Only the first-page path wraps the caller's callback,
 * so that the optional Runnable runs after the list has its data. Later pages go straight through
 * to the caller. The Runnable is set separately and may stay null.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.FootStep;
import com.zenravio.yizhong.data.bean.Response;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The user's footsteps (srv 1020), paged by page number; the callback runs after each first page.
 */
public class FootStepRequest implements ListApi<FootStep> {
    /**
     * Runs after each successful first page only, never after an error or a later page.
     */
    private Runnable callback;

    interface FootStepListApi {
        @GET("api.php")
        Call<Response<EntityArray<FootStep>>> getFootSteps(@QueryMap Map<String, String> options);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @UrlParamInfo(value = {"page_num"}, srv = "1020", isList = true)
    private void loadPage(int page, ApiCallback<List<FootStep>> listCallback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // buildDefaultParams takes the page as text, matching the single "page_num" name declared
        // in the annotation above.
        builder.execute(builder.createService(FootStepListApi.class).getFootSteps(builder.buildDefaultParams("" + page)), listCallback);
    }

    @Override
    public void loadFirstPage(final ApiCallback<List<FootStep>> listCallback) {
        loadPage(1, new ApiCallback<List<FootStep>>() {
            @Override
            public void onSuccess(List<FootStep> footSteps) {
                // The list receives its items before the callback runs, so the callback already
                // sees the new data.
                listCallback.onSuccess(footSteps);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onError(String message) {
                listCallback.onError(message);
            }
        });
    }

    @Override
    public void loadMore(FootStep last, int page, ApiCallback<List<FootStep>> listCallback) {
        loadPage(page, listCallback);
    }
}
