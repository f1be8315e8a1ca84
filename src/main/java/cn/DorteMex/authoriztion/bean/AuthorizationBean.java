/*
 * Wraps the Authorization object of a response in a BaseBean subclass, so Gson fills the single
 * field from that key.
 */
package cn.DorteMex.authoriztion.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class AuthorizationBean extends BaseBean {

    /**
     * Public and also reachable by getter and setter under a different name; it is null when the
     * key is missing.
     */
    @SerializedName(value = "Authorization")
    public AuthorizationData Authorization;

    public AuthorizationData getAuthorizationData() {
        return Authorization;
    }

    public void setAuthorizationData(AuthorizationData authorizationData) {
        this.Authorization = authorizationData;
    }

    @Override
    public String toString() {
        return "AuthorizationBean{" +
                "AuthorizationData=" + Authorization +
                '}';
    }
}
