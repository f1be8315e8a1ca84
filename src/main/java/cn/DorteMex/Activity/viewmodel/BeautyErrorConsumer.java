package cn.DorteMex.Activity.viewmodel;

import io.reactivex.functions.Consumer;

/**
 * Error callback for BeautyModuleLoader's request: any throwable is ignored and the loader's value
 * is set to null.
 */
public final class BeautyErrorConsumer implements Consumer {
    public final BeautyModuleLoader viewModel;

    public BeautyErrorConsumer(BeautyModuleLoader beautyModuleLoader) {
        this.viewModel = beautyModuleLoader;
    }

    @Override
    public final void accept(Object throwable) {
        this.viewModel.setValue(null);
    }
}
