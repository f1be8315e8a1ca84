/*
 * Holds the view, model and loading flag that presenters share; detachView drops the view so later
 * callbacks skip it.
 */
package cn.DorteMex.authoriztion.base;

import androidx.annotation.UiThread;

/**
 * Presenter 层 基础类
 */
public class BasePressManager<V, M> {

    protected V view;

    protected M model;

    protected boolean showLoading;


    /**
     * 解除与 View 的关联
     */
    @UiThread
    public void detachView() {
        this.view = null;
    }

}
