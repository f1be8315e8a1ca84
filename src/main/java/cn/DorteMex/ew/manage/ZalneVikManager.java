/*
 * Process-wide singleton that ties cached web resource folders, a key-value cache store and the
 * bundled default configuration together. Callers reach it through getInstance. clearAndApply
 * first clears a folder and then runs the configure step. clearCacheFolder treats the shared
 * "public" folder differently from a named one, whose version entry in the store is blanked.
 * Configuration comes either from the ew.json asset or from the store under the "ewcash" key.
 */
package cn.DorteMex.ew.manage;

import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.util.AssetUtils;
import cn.DorteMex.ew.util.Logger;

public class ZalneVikManager {

  private static ZalneVikManager instance;

  /**
   * Double-checked lazy creation: the unlocked check skips synchronization once the instance
   * exists, and the second check inside the lock stops two racing threads from both constructing
   * one.
   */
  public static ZalneVikManager getInstance() {
    if (instance != null) {
      return instance;
    }

    synchronized (ZalneVikManager.class) {
      if (instance == null) {
        instance = new ZalneVikManager();
      }
    }

    return instance;
  }

  private ZalneVikManager() {
  }

  public void applyConfigure(EwConfigure configure, String json) {
    CacheStore.applyConfigure(configure, json);
  }

  /**
   * The folder is cleared before the configure step runs, so the configure step never sees the old
   * cached files.
   */
  public void clearAndApply(String package_name, EwConfigure revert, String org, IFolder ew) {
    clearCacheFolder(org, ew, package_name);
    applyConfigure(revert, package_name);
  }

  /**
   * Returns true after wiping the whole root for "public", and false after clearing one named
   * folder and resetting its stored version entry to an empty string.
   */
  public boolean clearCacheFolder(String org, IFolder ew, String storeCacheName) {
    Logger.info("EWSDK  clearCacheFolder " + org);
    // A null org goes to the else branch, because TextUtils.equals treats null as unequal to
    // "public".
    if (TextUtils.equals(org, "public")) {

      LocalWebLoader.clearFiles(ew.root());
      return true;
    } else {

      LocalWebLoader.clearFiles(ew.path(org));
      String orgStoreName = CacheStore.versionKey(storeCacheName, org);
      CacheStore.putString(orgStoreName, "");
      return false;
    }
  }

  /**
   * Reads the asset through the context held by AppHolder; an unreadable asset gives an empty
   * string rather than an exception.
   */
  public String readDefaultConfig() {
    AssetManager manager = AppHolder.getInstance().getContext().getAssets();
    String json = AssetUtils.readAssetText("ew.json", manager);
    return json;
  }

  public String getZalneVik() {
    return CacheStore.getString("ewcash");
  }
}
