/*
 * Loads one subject's details, sending its id as subject_id, and caches a successful result under
 * RecordDataKey.SUBJECT_DETAIL; SubjectShopLoader calls it when loading its first page.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopSubject;

import retrofit.Call;

/**
 * 专题详情
 */
public class SubjectDetailLoader {

    @UrlParamInfo(srv = "2024", value = {"subject_id"})
    public void loadSubjectDetail(int subjectId, ApiCallback<ShopSubject> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<ShopSubject>> call = builder.createService(ShopSubjectApi.class)
                .getShopSubject(builder.buildDefaultParams(subjectId + ""));
        builder.execute(call, callback, RecordDataKey.SUBJECT_DETAIL);
    }

}
