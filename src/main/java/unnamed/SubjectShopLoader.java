/*
 * Pages through the shops of one subject by since id, and on the first page also requests the
 * subject's details. Subclasses supply the callback for those details in createSubjectCallback,
 * which is called once on each loadFirstPage.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopSubject;

import java.util.List;

import retrofit.Call;

/**
 * 专题商铺
 */
public abstract class SubjectShopLoader implements ListApi<Shop> {
    private int subjectId;
    private SubjectDetailLoader subjectCallback = new SubjectDetailLoader();

    public SubjectShopLoader(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Values go in the order subject_id, since_id, the same order as this annotation's names.
     */
    @UrlParamInfo(srv = "2016", value = {"subject_id", "since_id"}, isList = true)
    public void loadSubjectShops(int sinceId, ApiCallback<List<Shop>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<EntityArray<Shop>>> call = builder.createService(ShopsApi.class).getShops(
                builder.buildDefaultParams(subjectId + "", sinceId + ""));
        builder.execute(call, callback);
    }

    public abstract ApiCallback<ShopSubject> createSubjectCallback();

    @Override
    public void loadFirstPage(ApiCallback<List<Shop>> callback) {
        loadSubjectShops(0, callback);
        // The two requests are enqueued separately, so their callbacks may arrive in either order.
        subjectCallback.loadSubjectDetail(subjectId, createSubjectCallback());
    }

    @Override
    public void loadMore(Shop last, int totalSize, ApiCallback<List<Shop>> callback) {
        // With no last shop nothing is sent and the callback is never called.
        if (last != null) {
            loadSubjectShops(last.id, callback);
        }
    }
}
