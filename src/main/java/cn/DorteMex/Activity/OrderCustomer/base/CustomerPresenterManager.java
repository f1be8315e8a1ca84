/*
 * Base presenter holding a view and model; detachView clears only the view.
 */
package cn.DorteMex.Activity.OrderCustomer.base;

import androidx.annotation.UiThread;

/**
 * 售后流程 基类
 */
public class CustomerPresenterManager<V, M> {

    protected V view;
    protected M model;

    @UiThread
    protected void detachView() {
        this.view = null;
    }
}
