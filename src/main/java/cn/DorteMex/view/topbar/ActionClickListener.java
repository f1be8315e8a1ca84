/*
 * Called when the bar's action button is tapped, just before the bar dismisses.
 */
package cn.DorteMex.view.topbar;

/**
 * <p>行为点击监听器</p>
 */
public interface ActionClickListener {

  void onActionClick();
}
