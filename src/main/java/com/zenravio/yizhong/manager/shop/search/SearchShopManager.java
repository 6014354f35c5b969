/*
 * Pages through shop and practice search results for a keyword. Both loadFirstPage and loadMore go
 * through searchShops. That method gathers the search type, the keyword, a since id and the
 * current coordinate into a parameter map, builds the searchShops call on ApiService, and hands
 * the call and callback to the request builder. Call setKeyword before loading, because the
 * keyword and type are shared state read on every page.
 */
package com.zenravio.yizhong.manager.shop.search;

import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.annotation.UrlParamInfo;

import java.util.List;
import java.util.Map;

import retrofit.Call;

import unnamed.ApiClient;
import unnamed.ApiRequestBuilder;
import unnamed.ApiService;
import unnamed.ApiCallback;
import unnamed.ListApi;
import unnamed.LocationHelper;

public class SearchShopManager implements ListApi<ItemType> {

    /**
     * Set once in the constructor and sent as the first request parameter on every search.
     */
    public int type;

    private ApiRequestBuilder apiHelper;

    private String keyword;

    /**
     * The request builder is created once per manager, with this instance passed to it.
     */
    public SearchShopManager(@SearchShopManager$SearchType int type) {
        this.type = type;
        apiHelper = ApiClient.newRequestBuilder(this);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<ItemType>> listener) {
        // A since id of "0" requests the first page. The keyword is null if setKeyword was never
        // called.
        searchShops(keyword, "0", listener);
    }

    @Override
    public void loadMore(ItemType data, int type, ApiCallback<List<ItemType>> listener) {
        // The next page starts after the id of the given item. A shop item with shop.id 42 sends
        // since_id "42"; a practice item with practice.id 7 sends "7".
        int sinceId = 0;
        if (data.isShopType()) {
            sinceId = data.shop.id;
        } else {
            sinceId = data.practice.id;
        }
        searchShops(keyword, sinceId + "", listener);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @UrlParamInfo(value = {"type", "keyword", "since_id", "coordinate"}, srv = "3201", isList = true)
    protected void searchShops(String keyword, String sinceId, ApiCallback<List<ItemType>> listener) {
        String coordinate = LocationHelper.getInstance().getCoordinateString();
        // Uses the type field set in the constructor. The arguments follow the order of the names
        // listed in @UrlParamInfo above.
        Map<String, String> paramMap = apiHelper.buildDefaultParams(type + "", keyword, sinceId, coordinate);
        Call call = apiHelper.createService(ApiService.class).searchShops(paramMap);
        apiHelper.execute(call, listener);
    }

}
