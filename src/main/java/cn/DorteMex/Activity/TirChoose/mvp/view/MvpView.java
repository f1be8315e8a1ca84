/*
 * A single-method view contract that toggles a loading indicator, shown when true.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

public interface MvpView {

    /**
     * 加载条
     */
    void showDialog(boolean isShow);

}
