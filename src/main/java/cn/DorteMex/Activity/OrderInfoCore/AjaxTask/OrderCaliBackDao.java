/*
 * Configures a caller-supplied XGGnetTask and then starts it, in two overloads that differ only in
 * whether the body is AjaxParams or JSON. Both apply the same settings in the same order, and the
 * shared enabled flag decides message notification. The final call on the task comes after every
 * setter.
 */
package cn.DorteMex.Activity.OrderInfoCore.AjaxTask;

import android.content.Context;

import cn.DorteMex.util.XGGnetTask;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 发送请求
 * OrderCaliBackDao.java
 */
public class OrderCaliBackDao {
    /**
     * Passed to setNotifyMessage on each request; it stays true until setEnabled(false) and then
     * applies to all later requests made through this instance.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void request(Context context, String p_mUrl, AjaxParams ajaxParams,
                                  boolean p_usePost, boolean is_showProgress,
                                  XGGnetTask xGGnetTask,
                                  XGGnetTask.XGGnetTaskCallBack back) {

        xGGnetTask.setParamsAndPath(ajaxParams, p_mUrl);
        xGGnetTask.setUsePost(p_usePost);
        xGGnetTask.setCallBack(back);
        xGGnetTask.setNotifyMessage(enabled);
        // The loading view is requested only when a context is present, so a null context with
        // is_showProgress true still passes false.
        xGGnetTask.setShowLoading(context != null && is_showProgress);
        xGGnetTask.setLoadingCancelable(false);
        // Called after every setter, so it runs with the full configuration in place, matching the
        // JSON overload.
        xGGnetTask.getDefaultData();
    }

    /**
     * Same setup as the AjaxParams request, but the body is JSON and postJsonCarData sends it. It must
     * stay the last call so the earlier settings apply.
     */
    public void request(Context context,
                                String p_mUrl, JSONObject jsonObject,
                                boolean p_usePost, boolean is_showProgress,
                                XGGnetTask xGGnetTask,
                                XGGnetTask.XGGnetTaskCallBack back) {

        xGGnetTask.setJsonParamsAndPath(jsonObject, p_mUrl);
        xGGnetTask.setUsePost(p_usePost);
        xGGnetTask.setCallBack(back);
        xGGnetTask.setNotifyMessage(enabled);
        xGGnetTask.setShowLoading(context != null && is_showProgress);
        xGGnetTask.setLoadingCancelable(false);
        xGGnetTask.postJsonCarData();
    }

}
