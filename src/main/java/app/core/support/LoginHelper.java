/*
 * Implements ActivityDelegate as a lazily created singleton that forwards each call to the
 * delegate held by AppContextHolder. When no delegate is set, each call does nothing.
 * interceptLogin is the only method with logic of its own: it checks the login state itself and
 * hands control to the delegate only when the user is logged out.
 */
package app.core.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 登录帮助类
 */
public class LoginHelper implements ActivityDelegate {


    /**
     * Created on the first getInstance call and then reused.
     */
    static LoginHelper instance;

    private LoginHelper() {
    }


    public static LoginHelper getInstance() {
        // Once the instance exists, this fast path returns it without locking. The second null
        // check inside the lock stops two threads that both saw null from creating two instances.
        if (instance != null) {
            return instance;
        }
        synchronized (LoginHelper.class) {
            if (instance == null) {
                instance = new LoginHelper();
            }
            return instance;
        }
    }


    @Override
    public boolean interceptLogin(Activity activity, int requestCode) {
        // Returns true for a logged-out user even when no delegate is set to start a login, so the
        // caller stops its action either way. The delegate's own return value is ignored, and for
        // a logged-in user the delegate is never called.
        if (!UserUtil.getInstance().isLoggedIn()) {
            ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
            if (activityDelegate == null) {
                return true;
            }
            activityDelegate.interceptLogin(activity, requestCode);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
        if (activityDelegate == null) {
            return;
        }
        activityDelegate.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void jumpToActivity(Activity activity, ActivityJumpParam activityJumpParam, PriviRaDetailModel priviRa) {
        ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
        if (activityDelegate == null) {
            return;
        }
        activityDelegate.jumpToActivity(activity, activityJumpParam, priviRa);
    }

    @Override
    public void openUrl(Context context, String url) {
        ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
        if (activityDelegate == null) {
            return;
        }
        activityDelegate.openUrl(context, url);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
        if (activityDelegate == null) {
            return;
        }
        activityDelegate.onResume(activity);
    }

    @Override
    public void openPage(Context context, String url, Bundle bundle) {
        ActivityDelegate activityDelegate = AppContextHolder.getDelegate();
        if (activityDelegate == null) {
            return;
        }
        activityDelegate.openPage(context, url, bundle);
    }

    public boolean checkLoginIntercept(Activity activity) {
        // Passes -1 as the request code, and the true/false result has the same meaning as in
        // interceptLogin.
        return interceptLogin(activity, -1);
    }
}
