/*
 * Mutable record of one image load for TTI tracking, holding the URL, local cache path, status,
 * page id and key. All fields are public, and only some have accessors.
 */
package cn.DorteMex.tti;

/**
 * TTI性能采集
 * 记录图片加载数据
 *
 */

public class TTIImageLoadBean {

    /**
     * loadStatus stays null until a caller sets one of these three states.
     */
    public enum LoadStatus {
        LOADING,// 正在加载中
        SUCCESS,// 加载成功
        FAIL;// 加载失败
    }

    public String url;// 图片url
    public String localPath;// 本地缓存路径
    public LoadStatus loadStatus;
    public String pageId;// 页面
    public String key;// 图片标识

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLoadStatus(LoadStatus loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
