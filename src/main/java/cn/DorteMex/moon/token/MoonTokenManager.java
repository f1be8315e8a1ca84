package cn.DorteMex.moon.token;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Holds the account token of the Moon security module: the login stores it, the logout clears it
 * (refreshToken with a null token). The token and its type are kept in a preference file so they
 * survive a restart; init loads them.
 */
public class MoonTokenManager {

    private static final String SP_NAME = "moon_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TYPE = "type";

    private static volatile MoonTokenManager instance;

    private SharedPreferences preferences;
    private volatile String token;
    private volatile String tokenType;
    private volatile String lastSource;

    public static MoonTokenManager getInstance() {
        if (instance == null) {
            synchronized (MoonTokenManager.class) {
                if (instance == null) {
                    instance = new MoonTokenManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (application == null) {
            return;
        }
        preferences = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (token == null) {
            token = preferences.getString(KEY_TOKEN, null);
            tokenType = preferences.getString(KEY_TYPE, null);
        }
    }

    /**
     * Stores the token the login gives, with its type.
     */
    public synchronized void saveUserToken(String token, String type) {
        this.token = token;
        this.tokenType = type;
        if (preferences != null) {
            preferences.edit().putString(KEY_TOKEN, token).putString(KEY_TYPE, type).apply();
        }
    }

    /**
     * Replaces the token; a null or empty token clears it (logout). source says who asked.
     */
    public synchronized void refreshToken(String token, String source) {
        lastSource = source;
        if (TextUtils.isEmpty(token)) {
            clearToken();
        } else {
            saveUserToken(token, tokenType);
        }
    }

    public synchronized void clearToken() {
        token = null;
        tokenType = null;
        if (preferences != null) {
            preferences.edit().remove(KEY_TOKEN).remove(KEY_TYPE).apply();
        }
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getLastSource() {
        return lastSource;
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }
}
