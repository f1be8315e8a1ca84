/*
 * Sends the three network requests of phone rebinding (requesting a code, verifying it, and
 * changing the number), each as a non-cancelable request with a progress indicator, and turns each
 * reply into calls on the callback supplied at construction. Replies are dropped when the hosting
 * Activity is finishing or the response is null, so the callback never receives a null response. A
 * flag blocks a second code verification while one is in flight.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.datautil.ParamsUtil;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

public class ModifyPhoneLoadImpl implements ModifyMVPContract.IModifyLoadModel {

    private Context context;
    private ModifyMVPContract.IModifyLoadModelCallBack callBack;
    /**
     * True from the moment verifyCode sends a request until its reply arrives; guards against
     * duplicate verification requests.
     */
    private boolean codeRequesting = false;

    public ModifyPhoneLoadImpl(Context context, ModifyMVPContract.IModifyLoadModelCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void requestVerifyCode(final String inputPhone, final int type) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("phone", inputPhone);
        params.put("type", String.valueOf(type));
        params.put("changeMobile", "1");
        // Only this request gets the shared parameters from ParamsUtil; the verify and change
        // requests send just their own fields.
        ParamsUtil.addZenbeDexParams(params, this.context);
        task.setRequestParams(params, "/User/GetIdentityCode");
        task.setShowProgress(true);
        task.setCancelable(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isActivityFinishing()) return;
                if (response == null) {
                    return;
                }
                // A server Message takes priority; otherwise a successful reply gets a fixed
                // notice chosen by type (0 for the SMS text, anything else for the voice-call
                // text), and a failed reply without Message leaves the text empty.
                String userMsg = "";
                boolean flag = response.containsKey("Message");
                if (flag) {
                    userMsg = response.getMessage();
                } else if (response.isSuccess()) {
                    if (type == 0) {
                        userMsg = "验证码已发送到你手机\n请查收";
                    } else {
                        userMsg = "正在拨打您的手机\n请注意来电";
                    }
                }
                if (callBack != null) {
                    callBack.onMessage(userMsg);
                }
            }
        });
        task.getDefaultData();
    }

    @Override
    public void verifyCode(final String inputPhone, String inputCode, final boolean newPhoneFlag) {
        // A call arriving while an earlier verification is pending is ignored silently, with no
        // callback.
        if (codeRequesting) {
            return;
        }
        codeRequesting = true;
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("phone", inputPhone);
        params.put("code", inputCode);
        task.setRequestParams(params, "/User/VerifyCode4ChangeMobile");
        task.setShowProgress(true);
        task.setCancelable(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Every finished request clears the flag, whatever came back.
                codeRequesting = false;
                if (isActivityFinishing()) return;
                if (response == null) {
                    return;
                }

                // The server message, if any, is passed on first; onCodeVerified is still called
                // for every non-null reply so the presenter decides success from Status.
                if (response.containsKey("Message")) {
                    String message = response.getMessage();
                    if (callBack != null) {
                        callBack.onMessage(message);
                    }
                }
                if (callBack != null) {
                    callBack.onCodeVerified(response, newPhoneFlag);
                }
            }
        });
        task.getDefaultData();
    }

    @Override
    public void changePhone(String inputCode, String oldPhone, final String newPhone) {
        XGGnetTask task = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("oldPhone", oldPhone);
        params.put("newPhone", newPhone);
        params.put("code", inputCode);
        task.setRequestParams(params, "/User/ChangePhoneNumber");
        task.setShowProgress(true);
        task.setCancelable(false);
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityFinishing()) return;
                if (response == null) {
                    return;
                }
                // Same message priority as requestVerifyCode, but the fixed success text is used
                // only when Status is "1"; onPhoneChanged is called after onMessage either way.
                String msg = "";
                boolean flag = response.containsKey("Message");
                if (flag) {
                    msg = response.getMessage();
                } else if (response.isSuccess()) {
                    if (response.containsKey("Status") && "1".equals(response.getString("Status"))) {
                        msg = "手机号换绑成功";
                    }
                }
                if (callBack != null) {
                    callBack.onMessage(msg);
                    callBack.onPhoneChanged(response, newPhone);
                }
            }
        });
        task.getDefaultData();
    }

    /**
     * Any non-null context must be an Activity because it is cast here; a null context counts as
     * not finishing, so replies are still delivered.
     */
    private boolean isActivityFinishing() {
        return context != null && ((Activity) context).isFinishing();
    }
}
