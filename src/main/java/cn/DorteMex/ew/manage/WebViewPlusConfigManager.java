/*
 * Keeps two in-memory web configurations, one rooted at the bundled asset folder and one at a web
 * root directory on disk, each holding a single "/enhancedWebView" entry that maps product names
 * to product records. The manager is a lazily created singleton. initConfigs creates the empty
 * config objects, and initAssetConfig and initFileConfig then fill them, so initConfigs must run
 * first or those calls act on null. putProduct and addProduct both fill in a product's zip MD5 and
 * unpacked folder size; putProduct stores the product in the file config entry, while addProduct
 * stores it in the separate products map.
 */
package cn.DorteMex.ew.manage;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewPlusConfigManager {
    /**
     * Both stay null until initConfigs runs; putProduct can also create fileConfig.
     */
    private WebViewPlusConfig fileConfig,assetConfig;
    private static WebViewPlusConfigManager instance;
    /**
     * Keyed by product name; filled only by addProduct and set back to null by clearProducts.
     */
    public ConcurrentHashMap<String,EwProduct> products;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static WebViewPlusConfigManager getInstance() {
        if (instance == null){
            synchronized (WebViewPlusConfigManager.class){
                if (instance == null){
                    instance = new WebViewPlusConfigManager();
                }
            }
        }
        return instance;
    }


    public void putProduct(String configUrl, EwProduct product) {
        // initFileConfig writes into fileConfig, so fileConfig is created here first if
        // initConfigs has not run yet.
        if (isNull(fileConfig)){
            fileConfig = new WebViewPlusConfig();
            initFileConfig();
        }
        WebViewPlusConfigEntity entity = fileConfig.getConfigMap().get("/enhancedWebView");
        Map<String,EwProduct> map = entity.getConfigureMap();

        // The URL saved under the product name plus "url" selects the zip file by its hashCode, so
        // a URL whose hashCode is 12345 maps to the zip directory path followed by "12345.zip".
        String url = SharePrefUtil.readString(product.getName() + "url");
        File zipFile = new File(EWSDK.getInstance().getZipDirPath() + url.hashCode() + ".zip");
        product.setZipMd5(LocalWebLoader.getFileMD5(zipFile));
        // Size is measured over the unpacked folder at configUrl, not the zip, and is saved under
        // the product name plus "size" for later reads.
        long size = LocalWebLoader.getFolderSize(new File(configUrl));
        SharePrefUtil.saveLong(product.getName() + "size", size);
        product.setZipSize(size);
        // A product with the same name replaces the earlier one.
        map.put(product.getName(),product);

        entity.setConfigureMap(map);
    }


    public WebViewPlusConfig getFileConfig(){
        return fileConfig;
    }
    public WebViewPlusConfig getAssetConfig(){
        return assetConfig;
    }

    /**
     * Creates only the objects that are missing, so repeated calls keep existing configs; the maps
     * are filled later by the two init methods.
     */
    public void initConfigs(){
        if (isNull(assetConfig)){
            assetConfig = new WebViewPlusConfig();
        }
        if (isNull(fileConfig)){
            fileConfig = new WebViewPlusConfig();
        }
    }
    /**
     * Builds the local path "/android_asset/www/public" plus the separator and the entry URL as
     * that path plus "index.html"; this replaces any earlier map, dropping products stored in it.
     */
    public void initAssetConfig(){
        WebViewPlusConfigEntity entity = new WebViewPlusConfigEntity();
        ConcurrentHashMap<String,WebViewPlusConfigEntity> map = new ConcurrentHashMap<>();

        String localPath;
        localPath = ApiHelper.newBuilder("/android_asset/www/public").append(File.separator).toString();
        String localPathUrl = String.format("%s%s", localPath,"index.html");
        entity.setLocalPath(localPath);
        entity.setLocalPathUrl(localPathUrl);
        entity.setConfigureMap(new HashMap<String, EwProduct>());

        map.put("/enhancedWebView",entity);
        assetConfig.setConfigMap(map);
    }

    /**
     * Same layout as the asset config, but rooted at the SDK web root plus "public"; calling it
     * after putProduct discards the products put there.
     */
    public void initFileConfig(){
        WebViewPlusConfigEntity entity = new WebViewPlusConfigEntity();
        ConcurrentHashMap<String,WebViewPlusConfigEntity> map = new ConcurrentHashMap<>();

        String localPath;
        localPath = EWSDK.getInstance().getWebRootPath() + "public" + File.separator;
        String localPathUrl = String.format("%s%s", localPath,"index.html");
        entity.setLocalPath(localPath);
        entity.setLocalPathUrl(localPathUrl);
        entity.setConfigureMap(new HashMap<String, EwProduct>());

        map.put("/enhancedWebView",entity);
        fileConfig.setConfigMap(map);
    }

    /**
     * Same MD5 and size steps as putProduct, but the result goes into the products map, which is
     * created on first use.
     */
    public void addProduct(String folderPath, EwProduct ewProduct) {
        if (isNull(products)){
            products = new ConcurrentHashMap<>();
        }
        String url = SharePrefUtil.readString(ewProduct.getName() + "url");
        File zipFile = new File(EWSDK.getInstance().getZipDirPath() + url.hashCode() + ".zip");
        ewProduct.setZipMd5(LocalWebLoader.getFileMD5(zipFile));
        long size = LocalWebLoader.getFolderSize(new File(folderPath));
        SharePrefUtil.saveLong(ewProduct.getName() + "size", size);
        ewProduct.setZipSize(size);
        products.put(ewProduct.getName(),ewProduct);

    }

    /**
     * Setting the field to null makes the next addProduct start with a new map.
     */
    public void clearProducts(){
        products.clear();
        products = null;
    }

    private boolean isNull(Object o) {
        return o == null;
    }
}
