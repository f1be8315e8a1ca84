package com.dortemex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * 页面跳转(需要通过flag进行判断的)
 *
 */
public interface ActivityNavigatorIF {
    /**
     * Check user to login;if there is no auto redirect not log in page
     *
     * @return if the user is not log
     */
    boolean redirectToLogin(Activity activity, int flag);


    /**
     * Forwards an activity result so the bound navigator can finish a flow started by a redirect.
     */
    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 跳转到指定url
     */
    void openScheme(Context context, String uri);
    /**
     * 关闭页面
     */
    void closeActivity(Activity context);

    /**
     * 跳转到指定页面
     */
    void jumpToActivity(Activity activity, ActivityJumpParam activityJumpParam, PriviRaDetailModel priviRaDetailModel);
}
