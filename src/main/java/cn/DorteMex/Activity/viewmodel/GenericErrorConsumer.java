/*
 * Error callback that ignores the throwable and sets RecommendShopViewModel's value to null, so
 * its observers receive null on any failure.
 */
package cn.DorteMex.Activity.viewmodel;

import io.reactivex.functions.Consumer;

public final class GenericErrorConsumer implements Consumer {
    public final RecommendShopViewModel viewModel;

    public GenericErrorConsumer(RecommendShopViewModel recommendShopViewModel) {
        this.viewModel = recommendShopViewModel;
    }

    @Override
    public final void accept(Object throwable) {
        this.viewModel.setValue(null);
    }
}
