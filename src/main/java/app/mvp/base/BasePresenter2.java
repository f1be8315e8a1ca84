/*
 * Holds a view, a model and an active flag; detachView drops only the view reference.
 */
package app.mvp.base;

import androidx.annotation.UiThread;

public class BasePresenter2<View, Model> {

    protected View view;
    protected Model model;
    protected boolean active;

    @UiThread
    public void detachView() {
        this.view = null;
    }

}
