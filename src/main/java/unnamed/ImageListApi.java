/*
 * Loads the image list in one request through an ImageListService, sending only the common params
 * and passing no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Image;

import java.util.List;

public class ImageListApi implements ListApi<Image> {

    @Override
    @UrlParamInfo(srv = "2003", isList = true)
    public void loadFirstPage(ApiCallback<List<Image>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(ImageListService.class).getImages(builder.buildDefaultParams()), callback);
    }

    @Override
    public void loadMore(Image last, int count, ApiCallback<List<Image>> callback) {
    }
}
