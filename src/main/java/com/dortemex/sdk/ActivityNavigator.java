/*
 * Singleton navigator that checks login state itself and forwards every other navigation call to
 * the navigator stored in TuHuCoreInit, doing nothing when none is stored.
 */
package com.dortemex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;

public class ActivityNavigator implements ActivityNavigatorIF {
    /**
     * Created lazily by getInstance and read without a lock on its fast path.
     */
    static ActivityNavigator instance;

    private ActivityNavigator() {

    }

    /**
     * Double-checked creation: the unlocked null check skips the lock once the object exists, and
     * the second check inside the lock stops two threads from each building one.
     */
    public static ActivityNavigator getInstance() {
        if (instance != null)
            return instance;
        synchronized (ActivityNavigator.class) {
            if (instance == null) {
                instance = new ActivityNavigator();
            }
            return instance;
        }
    }

    public boolean redirectToLoginDefault(Activity activity) {
        // Gives the same result as redirectToLogin; the fixed code -1 is forwarded to the stored
        // navigator when a login is needed.
        return redirectToLogin(activity, -1);
    }

    @Override
    public boolean redirectToLogin(Activity activity, int targetCode) {
        // Returns true whenever the user is logged out, even if no navigator is stored to show a
        // login page; returns false with no side effect when logged in.
        if (!UserUtil.getInstance().isLoggedIn()) {
            ActivityNavigatorIF navigator = TuHuCoreInit.activityNavigator;
            if (navigator != null) {
                navigator.redirectToLogin(activity, targetCode);
            }
            return true;
        }
        return false;
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityNavigatorIF navigator = TuHuCoreInit.activityNavigator;
        if (navigator != null) {
            navigator.handleActivityResult(activity, requestCode, resultCode, data);
        }

    }

    @Override
    public void openScheme(Context context, String uri) {
        ActivityNavigatorIF navigator = TuHuCoreInit.activityNavigator;
        if (navigator != null) {
            navigator.openScheme(context, uri);
        }
    }

    @Override
    public void closeActivity(Activity context) {
        ActivityNavigatorIF navigator = TuHuCoreInit.activityNavigator;
        if (navigator != null) {
            navigator.closeActivity(context);
        }
    }

    @Override
    public void jumpToActivity(Activity activity, ActivityJumpParam activityJumpParam, PriviRaDetailModel priviRaDetailModel) {
        ActivityNavigatorIF navigator = TuHuCoreInit.activityNavigator;
        if (navigator != null) {
            navigator.jumpToActivity(activity, activityJumpParam, priviRaDetailModel);
        }
    }

}
