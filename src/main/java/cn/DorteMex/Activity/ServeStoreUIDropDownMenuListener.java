/*
 * Pauses the screen's animation while the drop-down menu is open and resumes it once the menu
 * closes.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.widget.store.DropDownMenu;

class ServeStoreUIDropDownMenuListener implements DropDownMenu.MenuListener {
  final ServeStoreUI owner;

  ServeStoreUIDropDownMenuListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onMenuOpened() {
    owner.pauseAnimation();
  }

  @Override
  public final void onMenuClosed() {
    owner.resumeAnimation();
  }
}
