/*
 * Reports success, or failure with a message, of a product download.
 */
package app.zalnevik;

public interface DownloadCallback {
  void onSuccess();
  void onFailed(String msg);
}
