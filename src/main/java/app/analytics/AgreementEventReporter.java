/*
 * Sends a user-agreement interaction event to a backend over HTTP. One shared reporter is created
 * lazily by getInstance. reportAgreementEvent builds a JSON map of the device id, a fixed app
 * version, the given element id and the install channel, posts it through a Retrofit service, and
 * subscribes with scheduler settings taken from the application object.
 */
package app.analytics;

import cn.DorteMex.Activity.welcome.agreementevent.AgreementEventService;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;

import app.core.support.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.browsehistory.RequestBodyUtil;

/**
 * 说明：《用户服务协议》用户行为上报
 */
public class AgreementEventReporter {

    /**
     * 单例对象
     */
    public static volatile AgreementEventReporter instance;

    /**
     * The outer null check skips the lock once the reporter exists, and the inner check stops two
     * threads that both saw null from each creating one. The volatile field makes the finished
     * object visible to every thread.
     */
    public static AgreementEventReporter getInstance() {
        if (instance == null) {
            synchronized (AgreementEventReporter.class) {
                if (instance == null) {
                    instance = new AgreementEventReporter();
                }
            }
        }
        return instance;
    }

    public void reportAgreementEvent(String elementId) {
        Map<String, Object> params = new HashMap<>();
        params.put("th_device_id", DeviceIdentifier.getInstance().getDeviceId());
        params.put("$app_version", "7.80.5");
        params.put("elementId", elementId);
        params.put("th_pack_ch", ChannelUtil.getChannel(AppContextHolder.getContext()));

        RequestBody body = RequestBodyUtil.buildJsonBody(params,
                MediaType.parse("application/json; charset=utf-8"));
        // Retrofit sends nothing until subscribe is called, and the compose step applies the
        // scheduler setup from the application instance.
        RetrofitManager.getInstance(9).createService(AgreementEventService.class)
                .getAgreementEvent(body)
                .compose(BaseObserverSchedulers.<Response>applySchedulers(TuHuApplication.getInstance()))
                .subscribe(new BaseObserver<Response>() {

                    @Override
                    public void onResponse(boolean success, cn.DorteMex.domain.Response response) {
                        response.getCode();
                        response.getMessage();
                    }
                });
    }
}
