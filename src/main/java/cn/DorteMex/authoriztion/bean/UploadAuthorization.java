/*
 * Holds a set of values for one upload as plain mutable state: a file path or an in-memory Bitmap,
 * image width and height, an Md5, a url, token and file key, a JSONObject body, an HTTP code and a
 * file URL. Most fields are public and also have getters and setters, so callers may use either
 * route, and both act on the same field. No method checks or derives anything, so each value is
 * whatever a caller last stored.
 */
package cn.DorteMex.authoriztion.bean;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class UploadAuthorization {
    /**
     * Starts at -2 rather than Java's default of 0, so getType returns -2 until setType is called.
     */
    private int type = -2;
    private String filePath;
    public String extensions;
    public boolean isArrayOutputStream;
    public int HttpCode;
    public int Width;
    public int Height;
    public String Md5;
    public String url;
    private String token;
    private String FileKey;
    /**
     * setBody keeps the caller's JSONObject itself rather than a copy, so later changes to that
     * object show through getBody and toString.
     */
    private JSONObject body;
    public String fileUrl;
    /**
     * Has no getter or setter and is left out of toString, so it can be reached only through this
     * public field.
     */
    public Bitmap bitmap;

    public String fieldId;

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public boolean isArrayOutputStream() {
        return isArrayOutputStream;
    }

    public void setArrayOutputStream(boolean arrayOutputStream) {
        isArrayOutputStream = arrayOutputStream;
    }

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int httpCode) {
        HttpCode = httpCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists every field except bitmap and puts string values in single quotes, so a null
        // string prints as 'null' inside the quotes. The body is printed through JSONObject's own
        // toString.
        return "UploadAuthorization{" +
                "type=" + type +
                ", filePath='" + filePath + '\'' +
                ", extensions='" + extensions + '\'' +
                ", isArrayOutputStream=" + isArrayOutputStream +
                ", HttpCode=" + HttpCode +
                ", Md5='" + Md5 + '\'' +
                ", Width=" + Width +
                ", Height=" + Height +
                ", url='" + url + '\'' +
                ", token='" + token + '\'' +
                ", FileKey='" + FileKey + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fieldId='" + fieldId + '\'' +
                ", body=" + body +
                '}';
    }


}
