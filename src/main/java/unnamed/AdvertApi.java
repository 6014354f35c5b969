package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Advert;

import java.util.List;

public class AdvertApi {

    public void clearAdvertCache() {
        DataStore.getInstance().remove(PracticeDataKey.ADVERT_LIST);
    }

    @UrlParamInfo(srv = "2023", isList = true)
    public void fetchAdverts(Callback2<List<Advert>> callback) {
        // Cleared before every fetch, so an older advert list never stays under ADVERT_LIST.
        this.clearAdvertCache();
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.executeCached(builder.createService(AdvertListApi.class).getAdverts(builder.getAuthDevice()), callback, PracticeDataKey.ADVERT_LIST);
    }
}
