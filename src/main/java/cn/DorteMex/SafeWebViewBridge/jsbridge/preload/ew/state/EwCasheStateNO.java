/*
 * Handles the state without downloaded packages. It points the "public" product at its bundled
 * asset copy, clears cache folders, and copies bundled files from the assets "www" directory into
 * an IFolder. Configuration is written to the shared WebViewPlusConfig singleton under the
 * "/enhancedWebView" key.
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
import cn.DorteMex.util.AssetsUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.SharePreferenceUtil;

import com.core.android.CoreApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EwCasheStateNO extends CacheState {


    @Override
    public void creatCache(IFolder folder, EwProduct configure, boolean isUpDate) {
        LogUtil.c("JsBridgeDebug: creatCacheNO star ");
        WebViewPlusConfig config=WebViewPlusConfig.getInstance();
        ConcurrentHashMap<String, WebViewPlusConfigEntity> map= config.getConfigEntityMap();
        // Creates and installs the shared entity map if it is absent, so the lookups and puts
        // below always have a target.
        if(map==null){
            map=new ConcurrentHashMap<>();
            config.setConfigEntityMap(map);
        }
        WebViewPlusConfigEntity entity=map.get("/enhancedWebView");
        // A newly created entity is put into the map only inside the "public" branch below.
        if(entity==null){
            entity=new WebViewPlusConfigEntity();
        }
        entity.setZipDownloadUrl(configure.getUrl());
        String cachePath;
        String assetsPath;
        String cacheMd5Path;
        // Only "public" redirects to packaged assets. cachePath becomes
        // "/android_asset/www/public/" and the page URL becomes
        // "/android_asset/www/public/index.html".
        if(TextUtils.equals(configure.getName(),"public")) {
            assetsPath = "/android_asset/www/public";
            cachePath = assetsPath +  File.separator;
            cacheMd5Path =String.format("%s%s", cachePath, "index.html");
            entity.setLocalPath(cachePath);
            entity.setLocalPathUrl(cacheMd5Path);
            map.put("/enhancedWebView",entity);
        }

        // On an update, the product is recorded in the entity's per-name map, replacing any
        // earlier entry with the same name.
        if(isUpDate) {
            Map<String,EwProduct> map2=entity.getConfigureMap();
            if(map2==null){
                map2=new HashMap<>();
                entity.setConfigureMap(map2);
            }
            map2.put(configure.getName(),configure);
        }

        LogUtil.c("JsBridgeDebug: creatCacheNO end "+entity);
    }

    @Override
    public void downLoadZip(IFolder folder, EwProduct configure, IUpdateCashCallback callback) {

    }

    @Override
    public boolean clearCaheFolder(String path, IFolder folder) {
        LogUtil.c("JsBridgeDebug  clearCaheFolder "+path);
        // "public" clears the folder root and returns true. Any other name clears only its own
        // subfolder, passes path+"version" with an empty string to SharePreferenceUtil.b, and
        // returns false.
        if(TextUtils.equals(path,"public")){
            LocalWebLoader.clearFiles(folder.root());
            return true;
        }else{
            LocalWebLoader.clearFiles(folder.path(path));
            SharePreferenceUtil.b(CoreApplication.application, path+"version", "");
            return false;
        }

    }

    @Override
    public boolean copyAssetsFile(String fileUrl, IFolder folder) {
        ApiHelper.logValue("JsBridgeDebug  copyAssetsFile ", fileUrl);
        // The asset source is "www" plus the separator plus fileUrl, so "public" gives
        // "www/public". The target is the same name inside the folder.
        String assetsPath =  ApiHelper.appendToString(ApiHelper.newBuilder("www"), File.separator, fileUrl);
        return AssetsUtil.a(CoreApplication.application, assetsPath, folder.path(fileUrl));

    }
}
