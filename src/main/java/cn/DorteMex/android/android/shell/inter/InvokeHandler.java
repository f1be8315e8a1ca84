/*
 * Single method that runs a deferred action and returns its result.
 */
package cn.DorteMex.android.android.shell.inter;

public interface InvokeHandler {
    Object invoke();
}
