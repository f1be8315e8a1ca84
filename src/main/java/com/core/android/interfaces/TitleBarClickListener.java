/*
 * Callback for clicks on the left, center and right views of a title bar.
 */
package com.core.android.interfaces;

public interface TitleBarClickListener {

  public void titleBarLeftViewOnClick();

  public void titleBarCenterViewOnClick();

  public void titleBarRightViewOnClick();

}
