/*
 * Minimal view contract whose single method shows or hides a dialog by a boolean.
 */
package cn.DorteMex.Activity.TirChoose.mvp.view;

public interface ITireBaseView {
    void showDialog(boolean status);
}
