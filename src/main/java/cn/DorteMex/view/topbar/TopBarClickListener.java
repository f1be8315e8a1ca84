/*
 * Called when a short tap lands on the bar, just before it dismisses.
 */
package cn.DorteMex.view.topbar;

/**
 * <p>点击监听器</p>
 */
public interface TopBarClickListener {
  void onTopBarClick();
}
