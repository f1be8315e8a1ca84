/*
 * A ViewModel that keeps one presenter across recreations of its owner. Only the first presenter
 * set is kept, and onCleared clears its arguments and drops it.
 */
package com.dortemex.arch.mvp;

import androidx.lifecycle.ViewModel;

import com.dortemex.arch.mvp.MvpContract.MvpView;
import com.dortemex.arch.mvp.MvpContract.Presenter;

public final class PresenterHolder<V extends MvpView, P extends Presenter<V>> extends ViewModel {

    private P presenter;

    P getPresenter() {
        return presenter;
    }

    void setPresenter(P presenter) {
        // Later calls are ignored, so a recreated screen reuses the existing presenter and its
        // state.
        if (this.presenter == null) {
            this.presenter = presenter;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        presenter.clearArguments();
        presenter = null;
    }
}
