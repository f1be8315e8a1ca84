/*
 * Mutable record carried through an upload. It holds the file to send (path, extension, bitmap,
 * compression flag, type), and field groups marked for response data: URL, token, form, headers,
 * file key, file URL, HTTP code, MD5, size, duration and body. Two getters never return null.
 * getHeaders hands back a fresh empty HashMap when no headers were set, and getBody a fresh empty
 * JSONObject. Every other getter returns the stored value, which is null, false or zero when
 * unset. Many fields are public and also have setters, so state can change by either route.
 */
package cn.DorteMex.authoriztion.parameters;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadAuthorization {
    /**
     * Starts at -2, a value outside every code the inline note lists, so a record whose type was
     * never set can be told apart from 0, 1, 2 or -1.
     */
    private int type = -2;//    type 0  视频  1.图片  -1.错误,  0:http 一般结构上传  1:http json 二进制上传文件  2:文件重传操作 （即在回调中重新上传）
    /**
     * 上传视频、图片地址
     */
    private String filePath;
    /**
     * 文件后缀 带点 .png,.jpg,.jpeg,.mp4,.ts
     */
    public String extensions;
    /**
     * 上传图片
     */
    public Bitmap bitmap;
    /**
     * 上传图片是否压缩
     */
    public boolean compressed;

    /**********   返回解析   ***********/

    public boolean isArrayOutputStream;
    /**
     * Like the other public response fields, this flag is false, and the ints below are 0, until
     * something sets them.
     */
    public boolean isSupportHeaders;
    public int HttpCode;
    public String Md5;
    public int Width;
    public int Height;

    /**
     * 国内跟海外加签上传授权返回
     */
    public String url;
    /**
     * The token is private, so it can only be reached through getToken and setToken, unlike url
     * just above it.
     */
    private String token;
    /**
     * form and headers are declared together and are public. getForm returns form as it is,
     * possibly null, but getHeaders puts an empty map in place of null.
     */
    public Map<String, String> form, headers;

    public JSONArray responseHeaders;
    /**
     * 国内加签上传授权返回
     */
    private String FileKey;

    /**
     * 海外视频授权返回
     */
    public String fileUrl;

    /**
     * 是否是上传的图片或者视频
     */
    public String fieldId;

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isArrayOutputStream() {
        return isArrayOutputStream;
    }

    public void setArrayOutputStream(boolean arrayOutputStream) {
        isArrayOutputStream = arrayOutputStream;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getExtensions() {
        return extensions;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public int getHttpCode() {
        return HttpCode;
    }

    public Map<String, String> getForm() {
        return form;
    }

    public Map<String, String> getHeaders() {
        // A null headers field yields a new HashMap on each call, and that map is not stored.
        // Entries put into it are lost unless it is passed to setHeaders.
        if (headers == null) {
            Map<String, String> map = new HashMap<>();
            return map;
        } else {
            return headers;
        }
    }

    public JSONArray getResponseHeaders() {
        return responseHeaders;
    }

    public boolean isSupportHeaders() {
        return isSupportHeaders;
    }

    public String getMd5() {
        return Md5;
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    public int getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFieldId() {
        return fieldId;
    }

    /**
     * This double sits between the getters and reads 0.0 until setDuration or a direct write sets
     * it.
     */
    public double duration;//视频文件时长

    /**
     * Private body, read only through getBody, which never returns null.
     */
    private JSONObject body;

    public double getDuration() {
        return duration;
    }

    public JSONObject getBody() {
        // Same pattern as getHeaders: the empty JSONObject is new on each call and is not kept, so
        // edits to it are lost unless it is passed to setBody.
        return body == null ? new JSONObject() : body;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHttpCode(int httpCode) {
        HttpCode = httpCode;
    }

    public void setForm(Map<String, String> form) {
        this.form = form;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setResponseHeaders(JSONArray responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setSupportHeaders(boolean supportHeaders) {
        isSupportHeaders = supportHeaders;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }


    /**
     * Prints every field, including token, form, headers and body, in declaration order, with
     * duration and body last.
     */
    @Override
    public String toString() {
        return "UploadAuthorization{" +
                "type=" + type +
                ", filePath='" + filePath + '\'' +
                ", extensions='" + extensions + '\'' +
                ", bitmap=" + bitmap +
                ", compressed=" + compressed +
                ", isArrayOutputStream=" + isArrayOutputStream +
                ", isSupportHeaders=" + isSupportHeaders +
                ", HttpCode=" + HttpCode +
                ", Md5='" + Md5 + '\'' +
                ", Width=" + Width +
                ", Height=" + Height +
                ", url='" + url + '\'' +
                ", token='" + token + '\'' +
                ", form=" + form +
                ", headers=" + headers +
                ", responseHeaders=" + responseHeaders +
                ", FileKey='" + FileKey + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fieldId='" + fieldId + '\'' +
                ", duration=" + duration +
                ", body=" + body +
                '}';
    }
}
