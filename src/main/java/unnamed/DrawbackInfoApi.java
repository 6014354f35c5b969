/*
 * Requests a DrawbackInfo for one order, sending orderSn as the single order_sn URL param after
 * the common params, with no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.DrawbackInfo;

public class DrawbackInfoApi {

    @UrlParamInfo(value = {"order_sn"}, srv = "2105")
    public void fetchDrawbackInfo(String orderSn, ApiCallback<DrawbackInfo> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(DrawbackInfoService.class)
                .getDrawbackInfo(builder.buildDefaultParams(orderSn)), callback);
    }
}
