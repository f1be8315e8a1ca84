package cn.DorteMex.Activity;

/**
 * Undoes ServeStoreUILambda0: hides a visible loading dialog and resumes the animation paused for
 * it.
 */
final class ServeStoreUILambda2 implements Runnable {
  private final ServeStoreUI owner;

  ServeStoreUILambda2(ServeStoreUI owner) {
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
