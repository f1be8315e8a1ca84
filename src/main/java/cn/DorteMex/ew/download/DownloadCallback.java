/*
 * Receives a download's finished file, a failure code and message, or percent progress.
 */
package cn.DorteMex.ew.download;

import java.io.File;

public interface DownloadCallback {
  void onSuccess(File file);
  void onFailure(int code, String message);
  void onProgress(int progress);
}
