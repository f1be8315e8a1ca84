/*
 * Handles the state with downloaded packages. downLoadZip fetches a product zip to a temporary
 * file, renames it, unpacks it into the product's folder and reports to the callback. creatCache
 * then records the product in the shared WebViewPlusConfig. During an update, changes go into a
 * separate loadingConfigMap. Once the pending-update list empties, the staged "/enhancedWebView"
 * entity replaces the live one and the preloader is told loading is complete.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.state;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfig;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IUpdateCashCallback;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.SharePreferenceUtil;

import com.core.android.CoreApplication;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;

public class EwOCasheStateOK extends CacheState {
    @Override
    public void creatCache(IFolder folder, EwProduct configure, boolean isUpDate) {


        LogUtil.c("JsBridgeDebug: creatCache isUpdate "+isUpDate);

        WebViewPlusConfig config=WebViewPlusConfig.getInstance();
        ConcurrentHashMap<String, WebViewPlusConfigEntity> map= null;

        // Updates are staged in loadingConfigMap so the live map keeps serving until every pending
        // product finishes. The staging copy is seeded only when it is null or empty, which
        // happens again after the clear at the end of a round.
        if(isUpDate){
            if(WebViewPlusConfig.getInstance().loadingConfigMap==null||WebViewPlusConfig.getInstance().loadingConfigMap.isEmpty()){
                mapCopy(config.getConfigEntityMap());
            }
            map=WebViewPlusConfig.getInstance().loadingConfigMap;
        }else {
            map=config.getConfigEntityMap();
            if (map == null) {
                map = new ConcurrentHashMap<>();
                config.setConfigEntityMap(map);
            }
        }

        WebViewPlusConfigEntity entity=map.get("/enhancedWebView");
        // A new entity is stored at once, so later products in the same round find and extend it.
        if(entity==null){
            entity=new WebViewPlusConfigEntity();
            map.put("/enhancedWebView",entity);
        }

        LogUtil.c("JsBridgeDebug: creatCache start "+entity);
        String cachePath;
        String cacheMd5Path;
        // Only "public" sets the local paths, here to the downloaded folder. If
        // folder.path("public") returned "/x/public/", the page URL would be
        // "/x/public/index.html".
        if(TextUtils.equals(configure.getName(),"public")) {
            cachePath = folder.path(configure.getName());
            cacheMd5Path =String.format("%s%s", cachePath, "index.html");
            entity.setLocalPath(cachePath);
            entity.setLocalPathUrl(cacheMd5Path);
            map.put("/enhancedWebView",entity);
        }
        Map<String,EwProduct> map2=entity.getConfigureMap();
        if(map2==null){
            map2=new HashMap<>();
            entity.setConfigureMap(map2);
        }
        // oldUrl is read with the key name+"url", the same key downLoadZip passes the URL under.
        // Its hash code plus ".zip" rebuilds the zip file name that downLoadZip uses.
        String oldUrl=SharePreferenceUtil.e(CoreApplication.application,configure.getName()+"url");
        configure.setZipMd5(LocalWebLoader.getFileMD5(new File(TuHuCoreInit.b().h()+ oldUrl.hashCode()+".zip")));
        // The size comes from the unpacked folder, not the zip.
        long folderSize=LocalWebLoader.getFolderSize(new File(folder.path(configure.getName())));
        SharePreferenceUtil.b(CoreApplication.application,configure.getName()+"size",folderSize);
        configure.setZipSize(folderSize);
        LogUtil.c("JsBridgeDebug: configureMap.put "+configure.getName()+"  "+configure.getUrl());
        map2.put(configure.getName(),configure);
        // List.remove matches by equals, so an equal EwProduct must have been queued for this to
        // shrink the list.
        if(isUpDate) {
            WebViewPlusConfig.getInstance().getWillUpDateConfigList().remove(configure);
            // After the last pending product, the staged entity is published to the live map. The
            // staging map is then cleared so the next update reseeds it, and preloadComplete is
            // called.
            if (WebViewPlusConfig.getInstance().getWillUpDateConfigList().size() == 0) {

                LogUtil.c("JsBridgeDebug: online data work ");

                ConcurrentHashMap<String,WebViewPlusConfigEntity> map3=WebViewPlusConfig.getInstance().loadingConfigMap;
                WebViewPlusConfigEntity entity1=map3.get("/enhancedWebView");
                WebViewPlusConfig.getInstance().getConfigEntityMap().put("/enhancedWebView",entity1);
                WebViewPlusConfig.getInstance().loadingConfigMap.clear();
                WebViewPlusConfig.getInstance().getPreloader().preloadComplete();
            }
        }

        LogUtil.c("JsBridgeDebug: creatCache end "+entity);

    }

    @Override
    public void downLoadZip(final IFolder folder, final EwProduct configure, final IUpdateCashCallback callback) {
        LogUtil.c("JsBridgeDebug:  act downLoadZipn   "+configure.getUrl());
        OkHttpWrapper finalFinalHttp = new OkHttpWrapper();
        // The zip name is the URL's hash code plus ".zip". Downloading to a ".temp" name first
        // keeps a partial file off the final name.
        final String path= TuHuCoreInit.b().h()+configure.getUrl().hashCode()+".zip";
        String pathOld=ApiHelper.concat(path,".temp");
        finalFinalHttp.download(configure.getUrl(),pathOld , new AjaxFileSuccessCallBack() {

            @Override
            public void onSuccess(File t) {
                LogUtil.c(ApiHelper.newBuilder("JsBridgeDebug:  act downLoad  onSuccess  ").append(t.getPath()).toString());
                // The callback gets onFailed if the download, the rename or the unpack fails.
                // Version and URL are passed to SharePreferenceUtil.b only after a successful
                // unpack, just before onOk.
                if(t.renameTo(new File(path))){
                    if(unEwZip(path,folder,configure)){
                        SharePreferenceUtil.b(CoreApplication.application,configure.getName()+"version", configure.getVersion());
                        SharePreferenceUtil.b(CoreApplication.application,configure.getName()+"url", configure.getUrl());
                        if(callback!=null)
                            callback.onOk(folder,configure);
                    }else{
                        if(callback!=null)
                            callback.onFailed();
                    }
                }else{
                    if(callback!=null)
                    callback.onFailed();
                }

            }

            @Override
            public void onFailure( int code, String ex) {
                if(callback!=null)
                callback.onFailed();
            }

        });
    }

    /**
     * 解压文件
     */
    private boolean unEwZip(String zipEwPath,IFolder folder,EwProduct configure){
        ApiHelper.logValue("JsBridgeDebug unEwZip  ", zipEwPath);
        // Any exception from parseFolder is logged and turned into false, which downLoadZip
        // reports as onFailed.
        try {
            LogUtil.c("JsBridgeDebug unEwZip to "+folder.path(configure.getName()));
            LocalWebLoader.parseFolder(zipEwPath, folder.path(configure.getName()));
        } catch (Exception e) {
            LogUtil.b(ApiHelper.newBuilder("JsBridgeDebug unEwZip  ").append(e.getMessage()).toString());
            return false;
        }
        return true;
    }


    /**
     * Builds a new map holding the same entity objects, so keys can be added to the staging map
     * without touching the live map. The entities themselves are shared, so edits to them show in
     * both maps. A null source yields an empty staging map.
     */
    private void mapCopy(ConcurrentHashMap  map){
        ConcurrentHashMap<String, WebViewPlusConfigEntity> mapNew=new ConcurrentHashMap<>();
        if(map!=null) {
            Iterator<Map.Entry<String, WebViewPlusConfigEntity>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, WebViewPlusConfigEntity> entry = it.next();
                String key = entry.getKey();
                WebViewPlusConfigEntity value = (WebViewPlusConfigEntity) map.get(key);
                mapNew.put(key, value);
            }
        }
        WebViewPlusConfig.getInstance().loadingConfigMap=mapNew;
    }

    @Override
    public boolean clearCaheFolder(String path, IFolder folder) {
        return false;
    }

    @Override
    public boolean copyAssetsFile(String fileUrl, IFolder folder) {
        return false;
    }
}
