/*
 * Single no-argument action the holder runs when triggered.
 */
package cn.DorteMex.Activity.returns.listener;

public interface ActionCallback {
    void execute();
}
