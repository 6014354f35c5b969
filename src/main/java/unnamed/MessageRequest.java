/*
 * Implements the ListApi paging calls: the first page and each later page are both a single
 * loadSince request for messages after a since_id, sent through the shared request builder with
 * the given callback.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Message;
import com.zenravio.yizhong.data.bean.Response;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The message list (srv 1017), paged by the id of the last message held.
 */
public class MessageRequest implements ListApi<Message> {

    interface MessageListApi {
        @GET("api.php")
        Call<Response<EntityArray<Message>>> getMessages(@QueryMap Map<String, String> options);
    }

    @UrlParamInfo(value = {"since_id"}, srv = "1017", isList = true)
    private void loadSince(int sinceId, ApiCallback<List<Message>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // The id becomes text by string concatenation, e.g. 42 gives "42", and is the one value
        // passed to buildDefaultParams.
        builder.execute(builder.createService(MessageListApi.class).getMessages(builder.buildDefaultParams("" + sinceId)), callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Message>> callback) {
        // The first page always asks with since_id 0.
        loadSince(0, callback);
    }

    @Override
    public void loadMore(Message last, int count, ApiCallback<List<Message>> callback) {
        // With no last message, since_id falls back to 0, the same request that loadFirstPage
        // makes.
        loadSince(last != null ? last.id : 0, callback);
    }
}
