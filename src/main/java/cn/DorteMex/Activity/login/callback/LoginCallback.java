/*
 * Defines a one-method callback whose onComplete takes no arguments and returns nothing.
 */
package cn.DorteMex.Activity.login.callback;

public interface LoginCallback {

    void onComplete();
}
