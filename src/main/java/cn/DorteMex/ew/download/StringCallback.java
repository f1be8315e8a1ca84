/*
 * Receives a text response on success, or a code and message on failure.
 */
package cn.DorteMex.ew.download;

public interface StringCallback {
  void onSuccess(String response);

  void onFailure(int code, String message);
}
