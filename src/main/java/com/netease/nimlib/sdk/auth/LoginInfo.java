/*
 * Carries the account, token and optional appKey used to log in. It can travel through Android
 * Parcels or Java serialization, and valid() checks that the two required parts are present.
 */
package com.netease.nimlib.sdk.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class LoginInfo implements Parcelable, Serializable {

    private String account;
    private String token;
    private String appKey;

    /**
     * 登录信息
     *
     * @param account 账号
     * @param token   令牌
     */
    public LoginInfo(String account, String token) {
        // Account is lower-cased only here, so "Alice" is stored as "alice"; a null account stays
        // null.
        this.account = (account == null) ? null : account.toLowerCase();
        this.token = token;
    }

    /**
     * 登录信息
     *
     * @param account 账号
     * @param token   令牌
     * @param appKey  应用Key
     */
    public LoginInfo(String account, String token, String appKey) {
        // Delegates first so the account is lower-cased the same way as in the two-argument form.
        this(account, token);
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getToken() {
        return token;
    }

    /**
     * True only when account and token are both non-null and non-empty; appKey is not checked, so
     * ("a", "") is invalid.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(account);
        parcel.writeString(token);
        parcel.writeString(appKey);
    }

    /**
     * Reads the strings in the same order writeToParcel writes them (account, token, appKey); the
     * account is not lower-cased again.
     */
    protected LoginInfo(Parcel parcel) {
        account = parcel.readString();
        token = parcel.readString();
        appKey = parcel.readString();
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel parcel) {
            return new LoginInfo(parcel);
        }

        @Override
        public LoginInfo[] newArray(int i) {
            return new LoginInfo[i];
        }
    };
}
