/*
 * Generic view side of the MVP pair, typed by the presenter it is given through setPresenter.
 */
package cn.DorteMex.Activity.home.mvp.base;

public interface BaseView<T extends BasePresenter> {
    /**
     * set {@link T}
     */
    void setPresenter(T presenter);
}
