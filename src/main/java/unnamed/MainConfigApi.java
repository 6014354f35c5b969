package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.MainConfig;

public class MainConfigApi {

    /**
     * Sends only the common params and caches the result under MAIN_CONFIG.
     */
    @UrlParamInfo(srv = "1014")
    public void fetchMainConfig(ApiCallback<MainConfig> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(MainConfigService.class).getMainConfig(builder.buildDefaultParams()), callback, RecordDataKey.MAIN_CONFIG);
    }
}
