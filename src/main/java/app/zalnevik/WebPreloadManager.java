package app.zalnevik;

import android.text.TextUtils;

import app.callback.EwManager;
import app.support.AssetUtils;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.IFolder;

/**
 * Process-wide singleton obtained through getInstance; the class holds no state of its own, so
 * every call goes straight to ZalneVik, LocalWebLoader or the assets.
 */
public class WebPreloadManager {

    public static WebPreloadManager instance;

    public static WebPreloadManager getInstance() {
        // Reads the field once so the fast path skips the lock; the field is not volatile, so the
        // check under the lock below is what prevents a second instance.
        WebPreloadManager current = instance;
        if (current != null) {
            return current;
        }
        synchronized (WebPreloadManager.class) {
            if (instance == null) {
                instance = new WebPreloadManager();
            }
        }
        return instance;
    }

    /**
     * 清空配置中与该版本对应的内容
     *
     * @param config 配置信息
     * @param type   版本标识
     */
    public void storeConfigure(EwConfigure config, String type) {
        ZalneVik.clearConfigure(config, type);
    }

    /**
     * 刷新缓存文件及其索引信息
     *
     * @param remoteVersion 云端版本
     * @param config        需要清空版本标记的配置信息
     * @param insideName    子目录名称
     * @param folder        需要清空的文件路径
     */
    public void refreshCache(String remoteVersion, EwConfigure config, String insideName, IFolder folder) {
        // Files are cleared before the configure entry for this version is cleared.
        clearFolder(insideName, folder, remoteVersion);
        storeConfigure(config, remoteVersion);
    }

    public boolean clearFolder(String insideName, IFolder folder, String version) {
        boolean clear;
        // Only "public" clears the whole root and returns true; any other name clears just its own
        // subfolder and blanks that folder's version key.
        if (TextUtils.equals(insideName, "public")) {
            LocalWebLoader.clearFiles(folder.root());
            clear = true;
        } else {
            LocalWebLoader.clearFiles(folder.path(insideName));
            ZalneVik.putStringToStore(ZalneVik.getVersionKey(version, insideName), "");
            clear = false;
        }
        return clear;
    }

    /**
     * 读取 assets 中的预加载配置 ew.json
     */
    public String getConfigJson() {
        return AssetUtils.readAssetFile("ew.json", EwManager.getInstance().getContext().getAssets());
    }

    /**
     * 预加载的地址
     */
    public String getCacheDir() {
        return ZalneVik.getStringFromStore("ewcash_new");
    }
}
