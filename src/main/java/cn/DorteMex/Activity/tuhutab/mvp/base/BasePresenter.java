/*
 * Contract for presenters that bind to and release a BaseView on the UI thread.
 */
package cn.DorteMex.Activity.tuhutab.mvp.base;

import androidx.annotation.UiThread;

public interface BasePresenter<V extends BaseView> {

    @UiThread
    void attach(V view);

    @UiThread
    void detach();

}
