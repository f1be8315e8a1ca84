/*
 * Error callback for CarInfoViewModel's hot-word request: the throwable is ignored and the view
 * model's value is set to null.
 */
package cn.DorteMex.Activity.viewmodel;

import io.reactivex.functions.Consumer;

public final class HotWordsErrorConsumer implements Consumer {
    public final CarInfoViewModel viewModel;

    public HotWordsErrorConsumer(CarInfoViewModel carInfoViewModel) {
        this.viewModel = carInfoViewModel;
    }

    @Override
    public final void accept(Object throwable) {
        this.viewModel.setValue(null);
    }
}
