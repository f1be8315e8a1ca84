/*
 * Error callback for ShopServiceViewModel's request: the throwable is ignored and the view model's
 * value is set to null.
 */
package cn.DorteMex.Activity.viewmodel;

import io.reactivex.functions.Consumer;

public final class ToShopErrorConsumer implements Consumer {
    public final ShopServiceViewModel viewModel;

    public ToShopErrorConsumer(ShopServiceViewModel shopServiceViewModel) {
        this.viewModel = shopServiceViewModel;
    }

    @Override
    public final void accept(Object throwable) {
        this.viewModel.setValue(null);
    }
}
