/*
 * Sends the three change-phone requests as POSTs through HttpRequestHelper and reports each answer
 * to a PhoneModelCallback. Every request builds its own AjaxParams, sets a path, turns off the
 * helper's own toasts and fires. Each response callback first returns if the hosting Activity is
 * finishing and ignores null responses. The text to show comes from the response when
 * getBoolean("Message") is true, and is otherwise made up locally for some successful cases. Only
 * verifyCode guards against overlapping calls, using the requesting flag.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.datautil.ParamsUtil;

import cn.dortemex.baseutility.bean.ResponseBean;

import net.tsz.afinal.http.AjaxParams;

public class PhoneCodeModel implements PhoneModifyContract.PhoneModel {

    private Context context;
    private PhoneModifyContract.PhoneModelCallback callback;
    /**
     * Set while a verifyCode request is in flight and cleared when its callback runs; sendCode and
     * changePhoneNumber do not use it.
     */
    private boolean requesting = false;

    public PhoneCodeModel(Context context, PhoneModifyContract.PhoneModelCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    
    private boolean isActivityFinishing() {
        // The cast requires the context to be an Activity; a null context counts as not finishing,
        // so callbacks still run.
        return context != null && ((Activity) context).isFinishing();
    }

    @Override
    public void sendCode(String phone, final int type) {
        final HttpRequestHelper request = new HttpRequestHelper(context);
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        // The presenter sends type 0 for an SMS code and 1 for a voice call; the type also picks
        // the local message below.
        params.put("type", String.valueOf(type));
        params.put("changeMobile", "1");
        // Only this request adds the shared ParamsUtil parameters; the other two send just their
        // own fields.
        ParamsUtil.addZenbeDexParams(params, context);
        request.setParamsAndUrl(params, "/User/GetIdentityCode");
        request.setUsePost(true);
        request.setShowToast(false);
        request.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean result) {
                if (isActivityFinishing())
                    return;
                if (result != null) {
                    // If the response has no Message and is not a success, this empty string goes
                    // to showMessage, which the presenter drops.
                    String message = "";
                    if (result.getBoolean("Message")) {
                        message = result.getMessage();
                    } else if (result.isSuccess()){
                        // Example: type 0 gives the code-sent text, and any other value gives the
                        // incoming-call text.
                        message = type == 0 ? "验证码已发送到你手机\n请查收" : "正在拨打您的手机\n请注意来电";
                    }
                    if (callback != null) {
                        callback.showMessage(message);
                    }
                }
            }
        });
        request.getWithDefaultPrefix();
    }

    @Override
    public void verifyCode(String phone, String code, final boolean isStepOne) {
        // A second submit while the first is pending is dropped silently, without a toast.
        if (requesting)
            return;
        requesting = true;
        HttpRequestHelper request = new HttpRequestHelper(context);
        AjaxParams params = new AjaxParams();
        params.put("phone", phone);
        params.put("code", code);

        request.setParamsAndUrl(params, "/User/VerifyCode4ChangeMobile");
        request.setUsePost(true);
        request.setShowToast(false);
        request.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean result) {
                // Cleared before the finishing check, so the guard is released even when the
                // result is then ignored.
                requesting = false;
                if (isActivityFinishing())
                    return;
                if (result != null) {
                    if (result.getBoolean("Message")) {

                        String message = result.getMessage();
                        if (callback != null) {
                            callback.showMessage(message);
                        }
                    }
                    // Runs whether or not a message was shown, so the view hears the outcome of
                    // every non-null response that arrives while the Activity is alive.
                    if (callback != null) {
                        callback.onVerifyResult(result, isStepOne);
                    }
                }
            }
        });
        request.getWithDefaultPrefix();
    }

    @Override
    public void changePhoneNumber(String code, String oldPhone, final String newPhone) {
        HttpRequestHelper request = new HttpRequestHelper(context);
        AjaxParams params = new AjaxParams();
        params.put("oldPhone", oldPhone);
        params.put("newPhone", newPhone);
        params.put("code", code);
        request.setParamsAndUrl(params, "/User/ChangePhoneNumber");
        request.setUsePost(true);
        request.setShowToast(false);
        request.setTaskCallback(new HttpRequestHelper.TaskCallback() {
            @Override
            public void onTaskFinish(ResponseBean result) {
                if (isActivityFinishing())
                    return;
                if (result != null) {
                    String message = "";
                    if (result.getBoolean("Message")) {
                        message = result.getMessage();
                    } else if (result.isSuccess()) {
                        // The local success text needs the same Status check that the presenter
                        // uses in onChangeResult.
                        if (result.getBoolean("Status") && "1".equals(result.getString("Status"))) {
                            message = "手机号换绑成功";
                        }
                    }
                    if (callback != null) {
                        // The message is shown before onChangeResult, so the toast appears even
                        // when the presenter then makes no view call.
                        callback.showMessage(message);
                        callback.onChangeResult(result, newPhone);
                    }
                }
            }
        });
        request.getWithDefaultPrefix();
    }
}
