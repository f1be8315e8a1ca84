/*
 * Base presenter with public view and model references; detachView clears only the view and leaves
 * the model in place.
 */
package app.mvp;

import androidx.annotation.UiThread;

public class BasePresenter2<V, M> {

    public V view;

    public M model;

    public BasePresenter2(){

    }

    @UiThread
    public void detachView() {
        this.view = null;
    }
}
