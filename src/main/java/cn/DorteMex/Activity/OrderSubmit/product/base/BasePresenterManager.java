/*
 * Holds a presenter's view and model; clearView is meant for the UI thread and nulls only the
 * view.
 */
package cn.DorteMex.Activity.OrderSubmit.product.base;

import androidx.annotation.UiThread;

public class BasePresenterManager<V, M> {
    protected V view;
    protected M model;

    @UiThread
    protected void clearView() {
        this.view = null;
    }
}
