/*
 * Runs the post-download step for one zip on the subscribing thread. It renames the downloaded
 * file to the listener's zip path, unzips it into the temporary folder and reports both steps. If
 * the unzip succeeds, it asks ResLockManager to move the folder into the target. The Single emits
 * the unzip result, while the move's outcome reaches the listener's callback.
 */
package app.zalnevik;

import android.text.TextUtils;

import cn.DorteMex.ew.http.DownloadMonitor;
import webview.monitor.WebViewMonitor;

import java.io.File;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class RenameAndUnzipTask implements SingleOnSubscribe<Boolean> {

  public final ZipDownloadListener listener;
  public final File downloaded;

  public RenameAndUnzipTask(ZipDownloadListener listener, File downloaded) {
    this.listener = listener;
    this.downloaded = downloaded;
  }

  @Override
  public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
    File targetFilePath = new File(listener.zipPath);
    // A failed rename, such as one across filesystems, is reported to the monitor and the callback
    // and emits false without unzipping.
    boolean renameSuccess = downloaded.renameTo(targetFilePath);
    if (renameSuccess) {

      DownloadMonitor.recordUnzipStart(listener.url);
      boolean result = EwDownloader.unzip(listener.zipPath, listener.unzipDir);
      DownloadMonitor.recordDownloadResult(listener.url, result, result ? "解压完成" : "解压失败");
      WebViewMonitor.getInstance().reportEwWorkFlow("解压更新包", result ? "成功" : "失败",
              listener.product.getUrl(), "", 0.0,
              listener.product.getUrl(), "", TextUtils.equals(listener.type, "ew_")
                      ? "EW" : "RN", listener.module,
              listener.product.getName() + "_" + listener.product.getVersion());
      if (result) {
        listener.product.getUrl();
        // 使用临时文件夹,拷贝文件夹成功后需要进行重命名
        String partner = listener.product.getName();
        // Returns 0 when moved, 1 when failed, or 2 when deferred until the partner is released.
        // The code is only logged here, not acted on.
        int refresh = ResLockManager.getInstance()
                .moveFolder(partner, listener.unzipDir, listener.targetDir, listener.callback);
        // 文件夹正在被使用需要等待使用完之后再拷贝
        WebViewMonitor.getInstance().reportEwWorkFlow("重命名包",
                "重命名包结果：" + refresh,
                "", listener.unzipDir + " -> " + listener.targetDir, 0.0, listener.product.getUrl(), "", TextUtils.equals(listener.type, "ew_")
                        ? "EW" : "RN", listener.module,
                listener.product.getName() + "_" + listener.product.getVersion());
      }
      // Emits the unzip result even if the move was deferred or failed.
      emitter.onSuccess(result);
    } else {
      DownloadMonitor.recordDownloadResult(listener.url, false, "rename zip 失败");
      if (listener.callback != null) {
        listener.callback.onFailed("rename zip 失败");
      }
      emitter.onSuccess(false);
    }
  }
}
