/*
 * Abstract contract for a cache state: each state builds cache configuration, downloads a product
 * zip, clears a cache folder and copies bundled assets, all against an IFolder.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.state;

import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IUpdateCashCallback;

public abstract class CacheState {

    public abstract void creatCache(IFolder folder, EwProduct configure, boolean isUpDate);

    public abstract void downLoadZip(IFolder folder, EwProduct configure, IUpdateCashCallback callback);

    public abstract boolean clearCaheFolder(String path, IFolder folder);

    public abstract boolean copyAssetsFile(String fileUrl, IFolder folder);
}
