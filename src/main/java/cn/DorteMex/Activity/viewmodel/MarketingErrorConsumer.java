/*
 * Error callback for SecKillViewModel's marketing request: the throwable is ignored and the view
 * model's value is set to null.
 */
package cn.DorteMex.Activity.viewmodel;

import io.reactivex.functions.Consumer;

public final class MarketingErrorConsumer implements Consumer {
    public final SecKillViewModel viewModel;

    public MarketingErrorConsumer(SecKillViewModel secKillViewModel) {
        this.viewModel = secKillViewModel;
    }

    @Override
    public final void accept(Object throwable) {
        this.viewModel.setValue(null);
    }
}
