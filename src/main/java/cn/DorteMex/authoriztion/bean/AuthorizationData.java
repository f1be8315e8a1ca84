/*
 * Serializable description of a signed request as Gson reads it: HTTP method, URI, file key, a
 * header map and a form map. The Method and Uri getters pass their field through
 * MyCenterUtil.nullToEmpty. The file key and both maps are returned exactly as stored, so null
 * checks for those fall to the caller. All fields are public, so they can also be changed without
 * the setters.
 */
package cn.DorteMex.authoriztion.bean;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AuthorizationData implements Serializable {

    @SerializedName(value = "Method")
    public String Method;

    @SerializedName(value = "Uri")
    public String Uri;

    @SerializedName(value = "FileKey")
    public String FileKey;

    /**
     * Gson builds both maps as string-to-string pairs from the Headers and Form objects of the
     * response.
     */
    @SerializedName(value = "Headers")
    public Map<String, String> headers;

    @SerializedName(value = "Form")
    public Map<String, String> form;

    public String getMethod() {
        return MyCenterUtil.nullToEmpty(Method);
    }

    public String getUri() {
        return MyCenterUtil.nullToEmpty(Uri);
    }

    /**
     * Returns the map itself rather than a copy, so entries the caller adds or removes show up in
     * this object.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getForm() {
        return form;
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public void setUri(String uri) {
        Uri = uri;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setForm(Map<String, String> form) {
        this.form = form;
    }

    @Override
    public String toString() {
        return "AuthorizationData{" +
                "Method='" + Method + '\'' +
                ", Uri='" + Uri + '\'' +
                ", FileKey='" + FileKey + '\'' +
                ", headers=" + headers +
                ", form=" + form +
                '}';
    }
}
