/*
 * Answers a page's notification-permission query through thbCheckNotification and can ask the user
 * to enable notifications. The request's type selects the flow. p0 only reports the status. p1
 * requests the permission directly. p2 shows a guide dialog titled from the request and requests
 * the permission only after the user confirms. Every reply carries isNotifyEnabled and confirm.
 * confirm is false for p0 and p1, true after the p2 dialog's open path, and whatever the dialog
 * passes when it is closed. A host that is not a FragmentActivity gets containerDead.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SwitchListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * thbCheckNotification 接口调用
 *
 * type 分三种类型 p0（默认）、p1、p2
 * p0：只回调当前通知是否开启，confirm 返回 false
 * p1、p2：通知已开启则直接回调 isNotifyEnabled 为 true；
 *   否则 p1 直接申请通知权限，p2 先弹前置弹窗，确认后再申请通知权限
 * 其他 type 回调参数错误
 */
public class PermissionModule extends JsModule {

    public static final String defaultName = "native";

    @Override
    public String getModuleName() {
        return defaultName;
    }

    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }


    @JSBridgeMethod
    public void thbCheckNotification(String jsonString, JBCallback callback) {
        if (getWebView() != null) {
            getWebView().getUrl();
        }
        // The later casts of the context to Activity rely on this check having passed.
        if (!(getContext() instanceof FragmentActivity)) {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbCheckNotification", jsonString);
            return;
        }
        // These defaults survive a parse failure, so malformed JSON is handled as p0 with an empty
        // title.
        String title="";
        String type = "p0";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            title=jsonObject.optString("title","");
            type=jsonObject.optString("type","p0");
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        if("p0".equals(type)){
            HashMap map = new HashMap();
            map.put("confirm",false);
            //检查通知是否开启
            if (NotifyMsgHelper.isNotifyEnabled(getContext()))
            {
                map.put("isNotifyEnabled",true);
            }else {
                map.put("isNotifyEnabled",false);
            }
            setCallBack(callback, map);
        }else{
            //检查通知是否开启
            if (NotifyMsgHelper.isNotifyEnabled(getContext()))
            {
                // When notifications are already on, p1, p2 and any other non-p0 type skip all
                // dialogs and reply as enabled with confirm false.
                HashMap map = new HashMap();
                map.put("confirm",false);
                map.put("isNotifyEnabled",true);
                setCallBack(callback, map);
            }else{
                if("p1".equals(type)){
                    NotificationPermissionManager.checkPermissionAndNotify((Activity) getContext(), new NotificationPermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            HashMap map = new HashMap();
                            map.put("confirm",false);
                            map.put("isNotifyEnabled",true);
                            setCallBack(callback, map);
                        }

                        @Override
                        public void onDenied(boolean permanentlyDenied) {
                            HashMap map = new HashMap();
                            map.put("confirm",false);
                            // On denial the status is read again rather than assumed false, so the
                            // page sees the system state after the request.
                            map.put("isNotifyEnabled",NotifyMsgHelper.isNotifyEnabled(getContext()));
                            setCallBack(callback, map);
                        }
                    });
                }else if("p2".equals(type)){
                    // The request's title, empty when absent, is shown in the guide dialog that
                    // comes before the system request.
                    NotifyMsgHelper.showNotificationGuideDialog(getContext(), title, new SwitchListener() {
                        @Override
                        public void open() {
                                // 前置弹窗确认后，申请通知权限
                                NotificationPermissionManager.checkPermissionAndNotify((Activity) getContext(), new NotificationPermissionManager.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        //通知权限申请，同意
                                        HashMap map = new HashMap();
                                        map.put("confirm",true);
                                        map.put("isNotifyEnabled",true);
                                        setCallBack(callback, map);
                                    }

                                    @Override
                                    public void onDenied(boolean permanentlyDenied) {
                                        //通知权限申请，拒绝
                                        HashMap map = new HashMap();
                                        map.put("confirm",true);
                                        map.put("isNotifyEnabled",NotifyMsgHelper.isNotifyEnabled(getContext()));
                                        setCallBack(callback, map);
                                    }
                                });
                        }

                        @Override
                        public void close(boolean confirm) {
                            // Closing the guide dialog never requests the permission.
                            // isNotifyEnabled is false because this branch runs only when
                            // notifications were off, and confirm is the value the dialog passes.
                            HashMap map = new HashMap();
                            map.put("confirm",confirm);
                            map.put("isNotifyEnabled",false);
                            setCallBack(callback, map);
                        }
                    });
                }else{
                    // Reached only when notifications are off and type is none of p0, p1 or p2.
                    // With notifications on, an unknown type gets the enabled reply instead of
                    // this error.
                    setErrorCallBack(callback, CallBackCode.invalidParams.getCode(),
                            "不支持此type", "thbCheckNotification", jsonString);
                }
            }
        }
    }
}
