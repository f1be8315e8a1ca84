/*
 * Callback with one no-argument method, onTabSelected, returning nothing.
 */
package cn.DorteMex.Activity.home.nestHome;

public interface TabSelectionListener {
    void onTabSelected();
}
