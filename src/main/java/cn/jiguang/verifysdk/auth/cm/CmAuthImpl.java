/*
 * Concrete China Mobile auth service for the CM carrier code. create registers a factory that
 * builds this class and returns the shared CmAuthImplBase instance. The overrides add phone
 * pre-fetch, a default login theme and activity-related actions. Before the base mapping runs,
 * preGetPhoneInfo adds a securityphone value, fetched by reflection, to the helper's result, so
 * that value reaches the callback on both the UI-SDK and non-UI paths.
 */
package cn.jiguang.verifysdk.auth.cm;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.AuthCallback;
import cn.jiguang.verifysdk.auth.AuthService;
import cn.jiguang.verifysdk.util.MaintenanceSceneHelper;
import cn.jiguang.verifysdk.util.ModuleBridge;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class CmAuthImpl extends CmAuthImplBase {

    @Override
    public void preGetPhoneInfo(final AuthCallback callback) {
        ModuleBridge.info("CmAuthImpl", "preGetPhoneInfo appId: " + appId);
        authHelper.getPhoneInfo(appId, appKey, new AuthResultListener() {
            @Override
            public void onResult(boolean isUiSdk, int cmcCode, JSONObject jsonObject) {
                ModuleBridge.info("CmAuthImpl", "preGetPhoneInfo appId: " + appId);
                // Calls static method b on the named class by reflection, passing the application
                // context saved by getInstance. Any failure, including an absent class, only logs
                // and leaves securityPhone null.
                String securityPhone = null;
                try {
                    Class<?> clazz = Class.forName("com.cmic.gen.sdk.f.i");
                    Method method = clazz.getDeclaredMethod("b", Context.class);
                    securityPhone = (String) method.invoke(null, appContext);
                } catch (Exception e) {
                    ModuleBridge.debug("CmAuthImpl", "Failed to invoke securityphone method", e);
                }
                try {
                    // A null or empty value leaves any securityphone already in the JSON as it is;
                    // otherwise putOpt overwrites it.
                    if (!TextUtils.isEmpty(securityPhone)) {
                        jsonObject.putOpt("securityphone", securityPhone);
                    }
                } catch (JSONException e) {
                    // A JSON error escapes the listener as an unchecked exception and does not
                    // reach the callback.
                    throw new RuntimeException(e);
                }

                handlePhoneInfo(isUiSdk, jsonObject, callback);
            }
        });
    }

    @Override
    public void login(AuthCallback callback) {
        ModuleBridge.info("CmAuthImpl", "login appId: " + appId);
        // A theme built with no builder settings is installed before super.login starts loginAuth.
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
            public CmAuthImplBase create(Context context) {
                return new CmAuthImpl();
            }
        });
        return getInstance(context);
    }

    @Override
    public Object handleAction(int action, Object params) {
        // QUIT_AUTH then falls through to the base, which has no case for it, so the call returns
        // AuthService's null.
        if (ACTION_QUIT_AUTH == action) {
            authHelper.quitAuthActivity();
        } else if (ACTION_HAS_LOGIN_ACTIVITY == action) {
            // params must be a Context; the result comes back as a boxed Boolean.
            return hasLoginActivity((Context) params);
        } else if (ACTION_IS_LOGIN_ACTIVITY == action) {
            // True only while the given object is the SDK's login activity; null gives false.
            return params instanceof GenLoginAuthActivity;
        }
        return super.handleAction(action, params);
    }

    /**
     * Only a positive manifest check returns true. A missing declaration and an exception during
     * the check both give false.
     */
    public boolean hasLoginActivity(Context ctx) {
        try {
            boolean declared = MaintenanceSceneHelper.isActivityDeclared(ctx, GenLoginAuthActivity.class);
            if (!declared) {
                String clzName = GenLoginAuthActivity.class.getCanonicalName();
                ModuleBridge.warn("CmAuthImpl", "AndroidManifest.xml missing required activity: " + clzName);
            } else {
                return true;
            }
        } catch (Throwable e) {
            ModuleBridge.error("CmAuthImpl", "hasActivityResolves", e);
        }
        return false;
    }
}
