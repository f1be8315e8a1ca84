/*
 * Presenter lifecycle: attach binds a view and detach releases it, both on the UI thread.
 */
package cn.DorteMex.Activity.tuhutab.k.b;

import androidx.annotation.UiThread;

public interface BasePresenter2<V extends BaseView> {

    @UiThread
    void attach(V view);

    @UiThread
    void detach();
}
