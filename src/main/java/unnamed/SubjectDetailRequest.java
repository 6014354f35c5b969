/*
 * Serves a subject's detail list as ItemType rows by delegating paging to a SubjectShopLoader
 * built for the subject id. Each page of shops goes through a ShopRows callback that turns every
 * shop into a row of type 1. The loader's subject callback is the data listener, read only when
 * the loader asks for it, so setDataListener can come after construction as long as it comes
 * before loading.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情: the subject (srv 2024, to the data listener, with each first page) and its shops (srv
 * 2016) as shop rows.
 */
public class SubjectDetailRequest implements ListApi<ItemType> {
    private ApiCallback<ShopSubject> dataListener;
    private final SubjectShopLoader shopLoader;

    public SubjectDetailRequest(int subjectId) {
        // The anonymous subclass returns the field's current value rather than a copy taken here.
        // A listener set later therefore still takes effect, and until then the loader gets null.
        shopLoader = new SubjectShopLoader(subjectId) {
            @Override
            public ApiCallback<ShopSubject> createSubjectCallback() {
                return dataListener;
            }
        };
    }

    public void setDataListener(ApiCallback<ShopSubject> dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void loadFirstPage(ApiCallback<List<ItemType>> callback) {
        shopLoader.loadFirstPage(new ShopRows(callback));
    }

    @Override
    public void loadMore(ItemType last, int pageId, ApiCallback<List<ItemType>> callback) {
        // The next page is keyed on the last row's shop, which every row built by ShopRows
        // carries.
        shopLoader.loadMore(last.shop, pageId, new ShopRows(callback));
    }

    /**
     * Hands a page of shops on as rows of type 1.
     */
    private static class ShopRows implements ApiCallback<List<Shop>> {
        private final ApiCallback<List<ItemType>> callback;

        ShopRows(ApiCallback<List<ItemType>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<Shop> shops) {
            // A null page is passed on as null, not as an empty list, so the caller sees what the
            // loader reported.
            List<ItemType> rows = null;
            if (shops != null) {
                rows = new ArrayList<>();
                for (Shop shop : shops) {
                    ItemType row = new ItemType();
                    // Type 1 marks a shop row. The shop is set and the practice is not.
                    row.type = 1;
                    row.shop = shop;
                    rows.add(row);
                }
            }
            callback.onSuccess(rows);
        }

        @Override
        public void onError(String error) {
            // Errors pass through unchanged, with no rows.
            callback.onError(error);
        }
    }
}
