package com.dortemex.arch.mvp;

/**
 * The view and presenter contracts of a screen's MVP pair, as the screens' contracts extend them:
 * the same contracts as MvpContract, so a BasePresenter serves a MvpBase.Presenter.
 */
public interface MvpBase {

    interface View extends MvpContract.MvpView {
    }

    interface Presenter<V extends View> extends MvpContract.Presenter<V> {
    }
}
