/*
 * Notified by ResLockManager when a move of the public folder ends.
 */
package app.zalnevik;

public interface OnFinishListener {
  void onFinish();
}
