/*
 * Base class for reporting events, logs, workflow timings and page loads. The shared instance is
 * obtained once from AppHolder's getTracker. The concrete track methods forward their arguments
 * unchanged to static EwTracker2 methods, while subclasses supply WebView readiness handling, a
 * track key and JSON sending.
 */
package cn.DorteMex.ew.track;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.config.AppHolder;

import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.json.JSONObject;

public abstract class EwTracker {


    static EwTracker instance;


    /**
     * 从AppHolder获取EwTracker实例
     * @return
     */
    public static EwTracker getInstance() {
        // If AppHolder returns null, instance stays null, this method returns null, and the next
        // call asks AppHolder again.
        if(instance != null){
            return instance;
        }
        synchronized (EwTracker.class) {
            if(instance == null) {
                instance = AppHolder.getInstance().getTracker();
            }
        }
        return instance;
    }

    /**
     * The forwarding targets have different names: trackEvent goes to trackJsBridgeError, trackLog
     * to trackWebError, trackPerformance to trackWorkFlow, and trackMonitorBean to
     * trackPerformance.
     */
    public void trackEvent(String category, String step, String label, String url, String errMsg){
        EwTracker2.trackJsBridgeError(category,step,label,url,errMsg);
    }

    public void trackLog(String log, String level){
        EwTracker2.trackWebError(log,level);
    }

    public void trackPerformance(String url, String step, String label, String detail,
                                 double duration, String result, String scene, String useOnlineMode,
                                 String category, String msg){
        EwTracker2.trackWorkFlow(url,step,label,detail,duration,result,scene,useOnlineMode,category,msg);

    }

    public void trackMonitorBean(PerformanceMonitorBean bean){
        EwTracker2.trackPerformance(bean);
    }

    public void trackWebPage(String scene, long random, String url, WebViewPlusConfigEntity postEntity,
                             boolean saveCans, String errorMsg, String originData, List<String> nativeVersionInfo,
                             String document, String localrootUrl, String preOpen, String call) {
        EwTracker2.trackWebLoad(scene,random,url,postEntity,saveCans,errorMsg,originData,nativeVersionInfo,document,localrootUrl,preOpen,call);
    }


    /**
     * @param view
     * @param useOnlineMode
     */
    public abstract void onWebViewReady(WebView view, boolean useOnlineMode);

    public abstract String getTrackKey();

    /**
     * @param appid
     * @param object
     */
    public abstract void sendJson(String appid, JSONObject object);
}
