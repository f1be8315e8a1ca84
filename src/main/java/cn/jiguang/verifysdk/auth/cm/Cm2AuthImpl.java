/*
 * Concrete China Mobile auth service for the CM2 carrier type. create registers a factory that
 * builds this class and returns the shared instance from Cm2AuthImplBase.getInstance. The
 * overrides add phone pre-fetch, a default login theme and activity-related actions on top of the
 * base flows. preGetPhoneInfo and login both reset the static carrierType to MOBILE_TYPE2 before
 * calling the helper, so the callbacks they trigger report that code.
 */
package cn.jiguang.verifysdk.auth.cm;

import android.content.Context;

import cn.jiguang.verifysdk.auth.AuthCallback;
import cn.jiguang.verifysdk.auth.AuthService;
import cn.jiguang.verifysdk.util.MaintenanceSceneHelper;
import cn.jiguang.verifysdk.util.ModuleBridge;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.json.JSONObject;

public class Cm2AuthImpl extends Cm2AuthImplBase {

    @Override
    public void preGetPhoneInfo(final AuthCallback callback) {
        carrierType = MOBILE_TYPE2;
        ModuleBridge.info("Cm2AuthImpl", "preGetPhoneInfo appId: " + appId);
        authHelper.getPhoneInfo(appId, appKey, new AuthResultListener() {
            @Override
            public void onResult(boolean isUiSdk, int cmcCode, JSONObject jsonObject) {
                // The base mapping turns resultCode 103000 into 7000, 103119 into 2017 and any
                // other code into 7001.
                handlePhoneInfo(isUiSdk, jsonObject, callback);
            }
        });
    }

    @Override
    public void login(AuthCallback callback) {
        carrierType = MOBILE_TYPE2;
        ModuleBridge.info("Cm2AuthImpl", "login appId: " + appId);
        // A theme built with no builder settings is installed before super.login starts loginAuth,
        // so it is in place for that login.
        GenAuthThemeConfig config = new GenAuthThemeConfig.Builder().build();
        authHelper.setAuthThemeConfig(config);
        super.login(callback);
    }

    /**
     * @return null when error occurred.
     */
    public static AuthService create(Context context) {
        // If an instance already exists, getInstance returns it and this factory is never called.
        setFactory(new Factory() {
            @Override
            public Cm2AuthImplBase create(Context context) {
                return new Cm2AuthImpl();
            }
        });
        return getInstance(context);
    }

    @Override
    public Object handleAction(int action, Object params) {
        // QUIT_AUTH then falls through to the base, which has no case for it, so the call ends
        // with AuthService's null.
        if (ACTION_QUIT_AUTH == action) {
            authHelper.quitAuthActivity();
        } else if (ACTION_HAS_LOGIN_ACTIVITY == action) {
            // params must be a Context or the cast throws; the result comes back as a boxed
            // Boolean.
            return hasLoginActivity((Context) params);
        } else if (ACTION_IS_LOGIN_ACTIVITY == action) {
            return params instanceof GenLoginAuthActivity;
        }
        return super.handleAction(action, params);
    }

    /**
     * Returns true only when the manifest check reports the activity declared. A missing
     * declaration and an exception during the check both give false.
     */
    public boolean hasLoginActivity(Context ctx) {
        try {
            boolean declared = MaintenanceSceneHelper.isActivityDeclared(ctx, GenLoginAuthActivity.class);
            if (!declared) {
                String clzName = GenLoginAuthActivity.class.getCanonicalName();
                ModuleBridge.warn("Cm2AuthImpl", "AndroidManifest.xml missing required activity: " + clzName);
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            ModuleBridge.error("Cm2AuthImpl", "hasActivityResolves", e);
        }
        return false;
    }
}
