/*
 * Declares a loader's lifecycle: init with a type and key, start and stop loading, preload a URL,
 * apply a configure, report readiness and download a product.
 */
package app.zalnevik;

import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;

public interface EwLoader {
  void init(String newType, String apiKey);
  void startLoad();
  void stopLoad();
  void preload(String url, PreLoadMonitor monitor, WebViewPlusConfigEntity config);
  void loadConfigure(EwConfigure configure);
  boolean isReady();
  void downloadProduct(EwProduct info, DownloadCallback callback);
}
