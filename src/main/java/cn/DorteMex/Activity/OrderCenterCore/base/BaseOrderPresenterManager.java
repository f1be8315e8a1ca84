/*
 * Presenter base holding one model and one view, where clearView drops only the view reference.
 */
package cn.DorteMex.Activity.OrderCenterCore.base;

import androidx.annotation.UiThread;

/**
 * Presenter层的父类
 */
public class BaseOrderPresenterManager<V, M> {
    protected M model;
    protected V view;

    /**
     * Annotated for the main thread; once it runs, view is null, so subclasses must check it
     * before calling back.
     */
    @UiThread
    protected void clearView() {
        this.view = null;
    }
}
