/*
 * Base presenter holding a view and a model; detachView drops the view reference.
 */
package cn.DorteMex.Activity.OrderCenterCore.base;

import androidx.annotation.UiThread;

public class BasePresenter2<V, M> {

    protected V view;
    protected M model;

    /**
     * 释放view
     */
    @UiThread
    protected void detachView() {
        view = null;
    }
}
