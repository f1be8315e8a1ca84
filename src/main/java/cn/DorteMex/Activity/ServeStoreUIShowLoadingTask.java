/*
 * Shows the loading dialog and pauses the animation, but only while the screen is visible, more
 * data is loading and a dialog exists.
 */
package cn.DorteMex.Activity;

final class ServeStoreUIShowLoadingTask implements Runnable {
  private final ServeStoreUI owner;

  ServeStoreUIShowLoadingTask(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ServeStoreUI serveStoreUI = this.owner;
    if (serveStoreUI.isVisible && serveStoreUI.loadingMore && serveStoreUI.loadingDialog != null) {
      serveStoreUI.loadingDialog.show();
      serveStoreUI.pauseAnimation();
    }
  }
}
