/*
 * Forwards every CacheState operation to the concrete state most recently installed through the
 * ICasheController methods. casherNO and noUpDated install EwCasheStateNO, while casherOK and
 * hasUpDated install EwOCasheStateOK. One of these four methods must run before any forwarded
 * call, because mCacheState starts out null. Each switch creates a fresh state object.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.state;

import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IUpdateCashCallback;

public class EWCasheController extends CacheState implements ICasheController {

    /**
     * Receives all forwarded calls; it is null until a state-switching method runs.
     */
    private CacheState mCacheState;

    private void setCasherState(CacheState cacherStatus){
        this.mCacheState=cacherStatus;
    }

    @Override
    public void casherNO() {
        mCacheState=new EwCasheStateNO();
    }

    @Override
    public void casherOK() {
        mCacheState=new EwOCasheStateOK();
    }

    @Override
    public void noUpDated() {
        mCacheState=new EwCasheStateNO();
    }

    @Override
    public void hasUpDated() {
        mCacheState=new EwOCasheStateOK();
    }

    @Override
    public void creatCache(IFolder folder, EwProduct configure, boolean isUpDate) {
        mCacheState.creatCache(folder,configure,isUpDate);
    }

    @Override
    public void downLoadZip(IFolder folder, EwProduct configure, IUpdateCashCallback callback) {
        mCacheState.downLoadZip(folder,configure,callback);
    }

    @Override
    public boolean clearCaheFolder(String path, IFolder folder) {
        return mCacheState.clearCaheFolder(path,folder);
    }

    @Override
    public boolean copyAssetsFile(String fileUrl, IFolder folder) {
        return mCacheState.copyAssetsFile(fileUrl,folder);
    }


}
