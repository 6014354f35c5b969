/*
 * Loads pages of shops filtered by category, scene, sort order and tag. setFilters stores the
 * filter values, and each page request sends them with a since id, a page number and the current
 * coordinate string, in the order the annotation lists the names.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.List;

import retrofit.Call;

/**
 * 商铺列表, 支持筛选
 */
public class FilteredShopLoader implements ListApi<Shop> {

    /**
     * The seven values built below must stay in the same order as these seven names, because
     * zipParams pairs them by position.
     */
    @UrlParamInfo(srv = "2015", isList = true, value = {"cate_id", "scene_id", "sort_type", "since_id", "tag_id", "page_num", "coordinate"})
    private void loadShopsPage(int sinceId, int pageNum, ApiCallback<List<Shop>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // Filters never set are sent as "0", the int default.
        String[] params = new String[]{
                cateId + "", sceneId + "", sortType + "",
                sinceId + "", tagId + "", pageNum + "",
                LocationHelper.getInstance().getCoordinateString()};
        Call<Response<EntityArray<Shop>>> call =
                builder.createService(ShopsApi.class).getShops(builder.buildDefaultParams(params));
        builder.execute(call, callback);
    }

    private int cateId;
    private int sceneId;
    private int sortType;
    private int tagId;

    public FilteredShopLoader(int sceneId) {
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Shop>> callback) {
        // The first page sends since id 0 and page number 1.
        loadShopsPage(0, 1, callback);
    }

    @Override
    public void loadMore(Shop last, int totalSize, ApiCallback<List<Shop>> callback) {
        // The last shop's id is sent as since_id and the caller's totalSize as page_num.
        loadShopsPage(last.id, totalSize, callback);
    }

    public void setFilters(int... filters) {
        //cateId, sceneId, sortType, tagId,
        if (filters.length > 0) this.cateId = filters[0];
        if (filters.length > 1) this.sceneId = filters[1];
        if (filters.length > 2) this.sortType = filters[2];
        if (filters.length > 3) this.tagId = filters[3];
    }
}
