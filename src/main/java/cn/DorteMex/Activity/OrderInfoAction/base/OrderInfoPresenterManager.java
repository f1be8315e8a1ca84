/*
 * Holds the view and model that presenters share; detachView clears only the view.
 */
package cn.DorteMex.Activity.OrderInfoAction.base;

import androidx.annotation.UiThread;

public class OrderInfoPresenterManager<V, M> {

    protected V view;

    protected M model;

    @UiThread
    protected void detachView() {
        view = null;
    }

}
