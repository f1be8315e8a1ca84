/*
 * Base activity that ties an MVP presenter to its own lifecycle. The subclass supplies the
 * presenter, which is attached to this view during creation and is detached and released on
 * destruction.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

import android.os.Bundle;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenter;

/**
 * activity基类(接入Mvp)
 */

public abstract class TireBaseActivity<P extends ITireBasePresenter> extends BaseRxActivity implements ITireBaseView {

    protected P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // createPresenter must return a non-null presenter, or attachView throws here.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            // Clearing the field makes the null check skip detach if onDestroy runs again.
            presenter = null;
        }
        super.onDestroy();
    }

}
