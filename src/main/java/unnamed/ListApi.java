/*
 * Lets a list manager fetch the first page, then further pages given the last shown item and a
 * page number.
 */
package unnamed;

import java.util.List;

public interface ListApi<T> {

    /**
     * 加载列表接口
     */
    public void loadMore(T t, int pageId,ApiCallback<List<T>> callback);


    /**
     * 第一页的加载列表接口
     */
    public void loadFirstPage(ApiCallback<List<T>> callback);
}
