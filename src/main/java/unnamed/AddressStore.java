/*
 * One shared instance pages through the addresses by since_id: the first page starts at 0 after
 * clearing the stored list, and each later page starts at the id of the last loaded address. get
 * reads whatever list DataStore holds under the same key that execute is given.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Address;

import java.util.List;

/**
 * The user's receive addresses: loads them page by page and keeps the loaded list under
 * RECEIVE_ADDRESS_LIST, where pickers read an address by its list index.
 */
public class AddressStore implements ListApi<Address> {
    private static final AddressStore instance = new AddressStore();

    public static AddressStore getInstance() {
        return instance;
    }

    public Address get(int index) {
        List<Address> addresses = (List<Address>) DataStore.getInstance().get(RecordDataKey.RECEIVE_ADDRESS_LIST);
        // Returns null rather than throwing when nothing is stored yet or the index is out of
        // range, e.g. index 3 on a list of 3 gives null.
        return addresses == null || index < 0 || index >= addresses.size() ? null : addresses.get(index);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Address>> callback) {
        // Clearing first means get returns null until the first page arrives, instead of reading
        // stale entries.
        DataStore.getInstance().remove(RecordDataKey.RECEIVE_ADDRESS_LIST);
        load(0, callback);
    }

    @Override
    public void loadMore(Address last, int pageId, ApiCallback<List<Address>> callback) {
        // A null last item restarts at since_id 0, the same request as the first page; pageId is
        // not used.
        load(last == null ? 0 : last.id, callback);
    }

    /**
     * sinceId is the single default parameter, matched to "since_id" by this annotation.
     */
    @UrlParamInfo(value = {"since_id"}, srv = "2201", isList = true)
    private void load(int sinceId, ApiCallback<List<Address>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).getAddresses(builder.buildDefaultParams("" + sinceId)),
                callback, RecordDataKey.RECEIVE_ADDRESS_LIST);
    }
}
