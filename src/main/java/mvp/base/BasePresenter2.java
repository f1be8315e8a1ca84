/*
 * Holds a presenter's view and model; detachView clears only the view, not the model or the
 * attached flag.
 */
package mvp.base;

import androidx.annotation.UiThread;

/**
 * 基类BasePresenter
 */
public class BasePresenter2<V, M> {

    public V view;
    public M model;
    public boolean attached;
    /**
     * 解绑方法
     */
    @UiThread
    public void detachView() {
        view = null;
    }


}
