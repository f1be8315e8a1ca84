/*
 * Reports a push token for a user to a backend endpoint. scheduleSendToken defers the work through
 * ThreadManager as a TokenSendIdleHandler, which later calls sendToken; that builds a JSON body
 * from the token, user and device details and posts it through PushTokenService, only logging the
 * outcome.
 */
package tuhu.api.push;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.HashUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ThreadManager;

import io.reactivex.functions.Consumer;

import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import org.json.JSONObject;

import tracking.util.AddressInfo;

import tigerAnimView.PositionInfo;

public class PushTokenSender {

    /**
     * Argument order differs here: token comes before userId, while the handler constructor and
     * sendToken take userId first.
     */
    @SuppressLint("CheckResult")
    public void scheduleSendToken(final Context context,
                                  final String token, final String userId) {
        ThreadManager.getInstance()
                .addIdleHandler(new TokenSendIdleHandler(this,context, userId, token));
    }

    /**
     * Always returns false whatever happens, since the request runs asynchronously and its result
     * is only logged.
     */
    public boolean sendToken(final Context context,
                             final String userId, final String token) {
        sendPushToken(context, userId, token);
        return false;
    }

    public PushTokenSender() {

    }

    private boolean sendPushToken(final Context context, final String userId,
                                  final String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            String phone = UserUtil.getInstance().getPhone(context);
            String userId1 = userId;
            // An empty or null userId argument falls back to the stored user id for the context.
            if (CarTextUtils.isEmptyOrNull(userId1)) {
                userId1 = UserUtil.getInstance().getUserId(context);
            }

            // An empty token source falls back to a fixed default name; otherwise it is
            // upper-cased, so "abc" becomes "ABC".
            jsonObject.put("tokenSource", CarTextUtils.isEmptyOrNull(PositionInfo.getTokenSource()) ? "XIAOMI" : PositionInfo.getTokenSource().toUpperCase());
            jsonObject.put("os", "android");
            jsonObject.put("userId", userId1);
            jsonObject.put("token", token);
            jsonObject.put("phone", phone);
            jsonObject.put("requestId", AddressInfo.createRequestId());
            jsonObject.put("phoneModel", CarTextUtils.emptyIfBlank(AddressInfo.getPhoneModel()).toUpperCase());
            jsonObject.put("deviceId", CarTextUtils.emptyIfBlank(DeviceUtil.getInstance().getDeviceId()));
            jsonObject.put("isLogin", UserUtil.getInstance().isLoggedIn()?"0":"1");
            LogUtil2.info("sendPushToken  params Oaid "+ HashUtil.hash(AppConfig.lastMessage));
            LogUtil2.info("sendPushToken  params " + jsonObject);
            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            // The request runs on a new thread and both callbacks run on the Android main thread;
            // the error consumer keeps a failed request from becoming an unhandled RxJava error.
            RetrofitManager.getInstance(13)
                    .createService(PushTokenService.class)
                    .tokenReport(requestBody)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Consumer<PushTokenResult>() {
                        @Override
                        public void accept(PushTokenResult response) throws Exception {
                            if (response != null) {
                                LogUtil2.info("sendPushToken  " + response.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null)
                                LogUtil2.debug("PushTokenService throwable: " + throwable.getLocalizedMessage());
                        }
                    });
        } catch (Exception e) {
            // Failures while building the body, such as a JSONObject.put error, are logged and
            // swallowed, so no request is sent and nothing propagates.
            e.printStackTrace();
            LogUtil2.debug("sendPushToken  " + e.getMessage());
        }

        return false;

    }
}
