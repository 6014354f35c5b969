/*
 * Routes the city shop info result to the presenter, which binds it to the section adapters; a
 * failure only switches the view to the error load state.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.view.widget.LoadingPager;

class ShopCityInfoCallback implements ApiCallback<CityShopInfo> {
    final ShopPresenter presenter;

    ShopCityInfoCallback(ShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CityShopInfo info) {
        presenter.onInfoLoaded(info);
    }

    @Override
    public void onError(String error) {
        presenter.view.setLoadState(LoadingPager.LoadResult.ERROR);
    }
}
