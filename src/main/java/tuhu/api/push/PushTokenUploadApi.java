/*
 * Sends this device's push token to the server in one POST request with no loading indicator. The
 * request also carries device identifiers, the current user id, the platform and the push vendor
 * channel, and a success is logged.
 */
package tuhu.api.push;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.UuidUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.http.AjaxParams;

import pushstore.PushManager2;
import push.cache.PushCache;

import tracking.util.DataHelpUtil;

public class PushTokenUploadApi {

    public void uploadPushToken(Context context, String vendor){
        XGGnetTask xgGnetTask = new XGGnetTask(context);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("deviceid", UuidUtil.getInstance().getDeviceId());
        ajaxParams.put("deviceidsha265",DataHelpUtil.getSha256DeviceId(context));
        ajaxParams.put("userid", UserUtil.getInstance().getUserId(context));
        ajaxParams.put("platform", "android");
        ajaxParams.put("vendor", PushManager2.getVendorChannel());
        // The token is read from PushCache when this method runs, so call it only after the cache
        // holds the token that should be sent.
        ajaxParams.put("token", PushCache.getToken(context));
        xgGnetTask.setParamsAndPath(ajaxParams, "/user/MinuteXiaoMiDeviceInfo");
        xgGnetTask.setUsePost(true);
        xgGnetTask.setShowLoading(false);
        xgGnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // A null or unsuccessful response only skips the log line, and nothing is retried.
                if (response!=null&&response.isSuccess()){
                    LogUtil.log("PushTokenUploadApi isSuccessful");
                }
            }
        });
        xgGnetTask.getDefaultData();
    }
}
