/*
 * No-argument callback whose onAction runs when an action fires.
 */
package cn.DorteMex.util;

public interface ActionCallback {

    public void onAction();
}
