/*
 * A base fragment that owns a presenter of type P. It creates the presenter in onCreate, ties it
 * to the fragment lifecycle and attaches the fragment as its view. It reverses all three steps in
 * onDestroy.
 */
package cn.DorteMex.Activity.Base.fragment;

import android.os.Bundle;

import com.dortemex.arch.mvp.BasePresenter;
import com.dortemex.arch.mvp.BaseContract.BaseView;

public abstract class BaseMvpBBSFM<P extends BasePresenter> extends BaseBBSViewPagerFM implements BaseView {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must not return null, since the next two calls use it without a check.
        // It runs after super.onCreate.
        presenter = createPresenter();
        presenter.bindLifecycle(getLifecycle());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run safely if onCreate never set a presenter. The presenter is
        // unbound and detached before the reference is dropped.
        if (presenter != null) {
            presenter.unbindLifecycle(getLifecycle());
            presenter.detachView();
            presenter = null;
        }
    }

    protected abstract P createPresenter();
}
