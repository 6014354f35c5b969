/*
 * Passes loaded shops to the presenter, which replaces or appends them by its isRefresh flag as
 * read when the result arrives, then signals that loading finished; a failure shows the message.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shop;

import java.util.List;

class ShopListCallback implements ApiCallback<List<Shop>> {
    final ShopPresenter presenter;

    ShopListCallback(ShopPresenter p) {
        presenter = p;
    }

    @Override
    public void onError(String error) {
        presenter.view.showError(error);
    }

    @Override
    public void onSuccess(List<Shop> shops) {
        presenter.onShopsLoaded(shops, presenter.isRefresh);
        presenter.view.onLoadFinished();
    }
}
