/*
 * Empty marker type bounding the view parameter of BasePresenter.
 */
package cn.DorteMex.Activity.tuhutab.mvp.base;

public interface BaseView {
}
