/*
 * Single callback reporting a boolean change flag and an int startNavi value.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

public interface ExpressNavigationStateListener {

    void onNavigationState(boolean change, int startNavi);
}
