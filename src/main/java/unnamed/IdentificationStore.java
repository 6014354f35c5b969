/*
 * One shared instance loads credentials with since_id paging. The first page starts at 0, and
 * later pages pass the id of the last loaded item. execute also stores results under
 * CREDENTIALS_LIST, which get reads by index.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Identification;

import java.util.List;

/**
 * The user's credentials: loads them page by page and keeps the loaded list under
 * CREDENTIALS_LIST, where pickers read a credential by its list index.
 */
public class IdentificationStore implements ListApi<Identification> {
    private static final IdentificationStore instance = new IdentificationStore();

    public static IdentificationStore getInstance() {
        return instance;
    }

    public Object get(int index) {
        List<Identification> list = (List<Identification>) DataStore.getInstance().get(RecordDataKey.CREDENTIALS_LIST);
        // Returns null, rather than throwing, for a missing list or an index outside 0 to size-1.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Identification>> callback) {
        // The stored list is dropped before the first page is requested, so get returns null until
        // results are stored again.
        DataStore.getInstance().remove(RecordDataKey.CREDENTIALS_LIST);
        load(0, callback);
    }

    @Override
    public void loadMore(Identification last, int pageId, ApiCallback<List<Identification>> callback) {
        // Paging goes by item id, not page number; a null last item restarts from 0.
        load(last == null ? 0 : last.id, callback);
    }

    @UrlParamInfo(value = {"since_id"}, srv = "2211", isList = true)
    private void load(int sinceId, ApiCallback<List<Identification>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).getIdentifications(builder.buildDefaultParams("" + sinceId)),
                callback, RecordDataKey.CREDENTIALS_LIST);
    }
}
