package cn.DorteMex.Activity;

/**
 * Undoes ServeStoreUIShowLoadingTask: hides a visible loading dialog and resumes the animation paused for
 * it.
 */
final class ServeStoreUIDismissLoadingTask implements Runnable {
  private final ServeStoreUI owner;

  ServeStoreUIDismissLoadingTask(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ServeStoreUI serveStoreUI = this.owner;
    if (serveStoreUI.loadingDialog != null && serveStoreUI.loadingDialog.isShowing()) {
      serveStoreUI.loadingDialog.dismiss();
      serveStoreUI.resumeAnimation();
    }
  }
}
