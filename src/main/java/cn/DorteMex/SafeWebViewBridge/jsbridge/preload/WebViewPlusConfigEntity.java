/*
 * Mutable, serializable settings and results for one web package. It holds where the bundled zip
 * sits under assets, where the package is unpacked locally, and where to download it. It also
 * holds the MD5 and unpacked size that PreLoadObservable writes back. PreLoadObservable changes
 * the instance it is given in place, so a caller reading it after a step sees that step's results.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.io.Serializable;
import java.util.Map;

/**
 * 配置类
 */
public class WebViewPlusConfigEntity implements Serializable {

    /**
     * Byte total of the unpacked directory, not of the zip; set by parseAssets and parseFolder,
     * and 0 until one of them records it.
     */
    private long zipSize = 0;
    /**
     * Lowercase 32-character MD5 hex of the zip; starts empty and can become null, because
     * getFileMD5's null result on failure is stored as is.
     */
    private String zipMd5 = "";
    private String h5Url = "";
    private Map<String, EwProduct> configureMap;
    private String assetsFileName;//assets中web目录下zip包的名称（不含.zip）
    private String localPath;//h5等基础包解压后放到本地的路径
    private String defaultDownloadUrl;
    /**
     * Address that downLoadZipObservable passes to dowenloadZip.
     */
    private String zipDownloadUrl;
    private String localPathUrl;


    public Map<String, EwProduct> getConfigureMap() {
        return configureMap;
    }

    public void setConfigureMap(Map<String, EwProduct> configureMap) {
        this.configureMap = configureMap;
    }

    public String getAssetsFileName() {
        return assetsFileName;
    }

    public void setAssetsFileName(String assetsFileName) {
        this.assetsFileName = assetsFileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDefaultDownloadUrl() {
        return defaultDownloadUrl;
    }

    public void setDefaultDownloadUrl(String defaultDownloadUrl) {
        this.defaultDownloadUrl = defaultDownloadUrl;
    }

    public String getZipDownloadUrl() {
        return zipDownloadUrl;
    }

    public void setZipDownloadUrl(String zipDownloadUrl) {
        this.zipDownloadUrl = zipDownloadUrl;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public long getZipSize() {
        return zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getLocalPathUrl() {
        return localPathUrl;
    }

    public void setLocalPathUrl(String localPathUrl) {
        this.localPathUrl = localPathUrl;
    }

    @Override
    public String toString() {
        // String building is delegated to a reflection helper over this object's fields.
        return ApiHelper.reflectToString(this);
    }
}
