/*
 * A Gson TypeToken subclass that keeps the generic type Response<EntityArray<Record>> at runtime,
 * so a page of records can be parsed. It holds its owning paging cache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.data.bean.Response;

class RecordPageLoader extends TypeToken<Response<EntityArray<Record>>> {
    final RecordPagingCache owner;

    RecordPageLoader(RecordPagingCache pagingCache) {
        this.owner = pagingCache;
    }
}
