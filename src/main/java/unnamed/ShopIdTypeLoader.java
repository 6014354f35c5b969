/*
 * Sends ids and type as the two named parameters and hands the response data to the callback
 * without caching it.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;

import retrofit.Call;

public class ShopIdTypeLoader {

    @UrlParamInfo(srv = "2018", value = {"ids","type"})
    public void loadByIdAndType(int ids,int type, final ApiCallback<Object> callback){
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<Object>> call = builder.createService(PlainApi.class).
                getPlainResponse(builder.buildDefaultParams(new String[]{ids + "", type + ""}));
        builder.execute(call, callback);
    }
}
