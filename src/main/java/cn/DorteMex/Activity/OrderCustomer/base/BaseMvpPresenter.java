/*
 * Holds a presenter's view and model; detachView clears only the view.
 */
package cn.DorteMex.Activity.OrderCustomer.base;

import androidx.annotation.UiThread;

/**
 * 基础 Presenter
 */

public class BaseMvpPresenter<V, M> {

	protected V view;
	protected M model;

	@UiThread
	protected void detachView() {
		this.view = null;
	}

}
