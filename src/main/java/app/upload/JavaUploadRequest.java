/*
 * Mutable parameter object for one image upload. It holds the file's identity and size, the target
 * url and method, size limits, folder, key and token, priority, extra maps, and the server status
 * code. Fields are public and setters store values unchanged. The String getters for
 * directoryName, extensions, fileKey, md5, method, uploadToken, uploadPath and url turn null into
 * an empty string. fileName, fileUrl and appKey, plus the maps, extra and priority, come back
 * exactly as stored and may be null.
 */
package app.upload;

import java.util.Map;

/**
 * 图片上传请求参数
 */
public class JavaUploadRequest {
    public String method;
    public String fileKey;

    public String fileUrl;         //图片url
    public String fileName;        //图片名称
    /**
     * Stored as a long, so sizes beyond the int range fit; it is 0 until set.
     */
    public long fileSize;          //文件大小
    public int type;
    public String url;
    public String md5;
    public String extensions;      //如 jpg、png
    /**
     * Both limits are 0 until set, and nothing in this class applies them.
     */
    public int maxWidth;           //上传图片最大宽度
    public int maxHeight;          //上传图片最大高度
    public String directoryName;   //上传上传的文件夹名称
    public String appKey;
    public String uploadToken;
    public String uploadPath;
    /**
     * Boxed Integer, so unlike the int fields it can stay null, and getPriority returns that null
     * as is.
     */
    public Integer priority;       //上传图片的优先级

    /**
     * Marked transient, so Java serialization skips it; toString leaves it out as well.
     */
    public transient Object extra;              //可选上传参数
    /**
     * This is the only flag that starts true; arrayOutputStream starts false.
     */
    public boolean useCache = true;
    public boolean arrayOutputStream = false;

    /**
     * Maps are stored by reference. setParams and setHeaders keep the caller's map, so later edits
     * to it show here.
     */
    public Map<String, String> params;
    public Map<String, String> headers;

    /**
     * Stays 0 until setStatusCode is called.
     */
    public int statusCode;         //上传服务器状态码

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppKey() {
        return appKey;
    }

    public Object getExtra() {
        return extra;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Null becomes an empty string here, so callers can concatenate or compare the result without
     * a null check.
     */
    public String getDirectoryName() {
        return directoryName == null ? "" : directoryName;
    }

    public String getExtensions() {
        return extensions == null ? "" : extensions;
    }

    public String getFileKey() {
        return fileKey == null ? "" : fileKey;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public String getMd5() {
        return md5 == null ? "" : md5;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public String getUploadToken() {
        return uploadToken == null ? "" : uploadToken;
    }

    public String getUploadPath() {
        return uploadPath == null ? "" : uploadPath;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Prints fourteen fields and leaves out fileName, priority, uploadToken, uploadPath,
        // params, headers, extra and useCache. Null strings print as 'null' here, even where the
        // getter would return an empty string.
        return "JavaUploadRequest{" +
                "type=" + type +
                ", md5='" + md5 + '\'' +
                ", extensions='" + extensions + '\'' +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", directoryName='" + directoryName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", arrayOutputStream=" + arrayOutputStream +
                ", url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", fileKey='" + fileKey + '\'' +
                ", statusCode=" + statusCode +
                ", fileSize=" + fileSize +
                '}';
    }

    public boolean isArrayOutputStream() {
        return arrayOutputStream;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setArrayOutputStream(boolean arrayOutputStream) {
        this.arrayOutputStream = arrayOutputStream;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
