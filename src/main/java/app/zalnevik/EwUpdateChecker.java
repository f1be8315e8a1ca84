/*
 * Decides which EW products already on disk can be reused. It parses the product list from a
 * config string and compares each product folder's current modified time with the value cached in
 * the store. A stale product has its folder cleared and its stored version blanked; a current one
 * is registered in EwConfigManager's download config. The type prefixes every store key and picks
 * the EW or RN label for monitoring reports.
 */
package app.zalnevik;

import android.text.TextUtils;

import app.support.GsonUtils2;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import webview.monitor.MonitorReporter;

import java.io.File;
import java.util.List;

/**
 * Update checker that reads stored versions and local folder modified state.
 */
public class EwUpdateChecker {

  public String type;
  public EwFolderFactory folderFactory;

  public EwUpdateChecker(EwFolderFactory factory, String webType) {
    folderFactory = factory;
    type = webType;
  }

  /**
   * Returns null for an empty input, the literal null, or an empty list. The public product is the
   * last entry named public, and it also stays in the products list.
   */
  public EwConfigure parseConfigure(String config) {
    if (TextUtils.isEmpty(config) || TextUtils.equals("null", config)) {
      return null;
    }
    List<EwProduct> products = GsonUtils2.parseList(config, EwProduct.class);
    if (products.isEmpty()) {
      return null;
    }
    EwProduct pubProduct = null;
    for (EwProduct product : products) {
      if (TextUtils.equals("public", product.getName())) {
        pubProduct = product;
      }
    }
    EwConfigure configure = new EwConfigure();
    configure.setPubProduct(pubProduct);
    configure.setProducts(products);
    return configure;
  }

  /**
   * 比较缓存的文件夹修改时间与实际修改时间，并上报结果
   *
   * @return true:一致
   */
  public final boolean isUpToDate(String module, String pubVersion, String version, String folder) {
    File folderFile = new File(folder);
    // The cached value is -1 when no store is set.
    long cachedModified = ZalneVik.getLongFromStore(ZalneVik.getModifiedKey(type, module));
    long actualModified = LocalWebLoader.getFolderLastModified(folderFile);

    if (cachedModified == actualModified) {
      // 一致，不用更新
      MonitorReporter.reportCacheValidity(TextUtils.equals(type, "ew_") ?
              "EW" : "RN", pubVersion, version, module, true);
      return true;
    }
    MonitorReporter.reportCacheValidity(TextUtils.equals(type, "ew_") ?
            "EW" : "RN", pubVersion, version, module, false);
    return false;
  }

  /**
   * 检查当前库版本一致
   *
   * @return true:一致
   */
  public final boolean isVersionMatched(EwProduct info) {
    String partner = info.getName();
    // Clearing a version writes an empty string, so a cleared product never matches.
    String pubVersion = ZalneVik.getStringFromStore(ZalneVik.getVersionKey(this.type, partner));

    info.getVersion();
    if (TextUtils.isEmpty(pubVersion) || TextUtils.isEmpty(info.getVersion())) {
      return false;
    }

    return TextUtils.equals(info.getVersion(), pubVersion);
  }

  public boolean isProductUpToDate(EwProduct productInfo) {
    // A missing product counts as up to date.
    if (productInfo == null) {
      return true;
    }
    productInfo.toString();
    return isVersionMatched(productInfo);
  }

  /**
   * 检查产品版本
   */
  public boolean checkProduct(EwProduct info) {
    return isProductUpToDate(info);
  }

  /**
   * 检查产品版本
   * 有变化清空配置
   * 库版本一致，生成配置
   */
  public boolean checkProducts(EwConfigure config) {
    // A null config returns false. Any other config returns true, whatever was cleared.
    if (config == null) {
      return false;
    }
    if (config.getProducts() != null && !config.getProducts().isEmpty()) {
      for (EwProduct info : config.getProducts()) {
        IFolder folder = folderFactory.getFolder(info.getName());
        String partner = info.getName();
        // Only the folder timestamp is compared here, not versions. If the cached time is 100 but
        // the folder now reads 200, its files are cleared, its version is blanked and it is left
        // out of the download config.
        String path = folder.path(partner);
        // 版本检测
        if (!isUpToDate(partner, config.getPubProduct() == null ? null : config.getPubProduct().getVersion(), info.getVersion(), path)) {
          // 清理资源
          EwDownloader.clearProductFiles(partner, folder, type);
          // 发现更新，清空缓存准备更新
          ZalneVik.clearProductVersion(info, type);
          continue;
        }
        // 更新缓存
        EwConfigManager.getInstance().saveProductConfig(path, info, type);
      }
    }
    return true;
  }

  /**
   * 检查公共库，未变化时更新缓存配置
   */
  public boolean checkPubProduct(EwConfigure config) {
    if (config == null) {
      return false;
    }
    // Reports the public version as both versions, and registers the public product only when its
    // folder time still matches.
    EwProduct productInfo = config.getPubProduct();
    if (productInfo == null) {
      return false;
    }

    String pubFolderPath = folderFactory.getFolderPath(productInfo.getName());
    if (isUpToDate(productInfo.getName(), productInfo.getVersion(), productInfo.getVersion(), pubFolderPath)) {
      EwConfigManager.getInstance().saveProductConfig(pubFolderPath, productInfo, type);
      return true;
    }

    return false;
  }
}
