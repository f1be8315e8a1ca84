/*
 * Base holder for a presenter's model and view; clear() drops only the view, so pending callbacks
 * that check it do nothing afterwards.
 */
package cn.DorteMex.Activity.Orderlogistics.base;

import androidx.annotation.UiThread;

public class ExpressPresenterManager<V, M> {

    /**
     * Model 引用
     *
     */
    protected M model;

    /**
     * View 接口引用
     *
     */
    protected V view;

    @UiThread
    protected void clear() {
        view = null;
    }
}
