/*
 * Sends a scan-code check to the server. Content, scene and an optional transportStr become a JSON
 * body posted through MyCenterService.getScanCodeAction, and the observer receives the Response on
 * schedulers bound to the given lifecycle.
 */
package app.scan;

import android.text.TextUtils;

import app.browsehistory.RequestBodyUtil;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.MyPersonCenter.domain.CheckScanCodeResult;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.StringUtils;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ScanCodeCheckerImpl implements ScanCodeChecker {
    /**
     * Passed to applySchedulers so the subscription is tied to this lifecycle.
     */
    public CommonLifecycleProvider lifecycle;


    public ScanCodeCheckerImpl(CommonLifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void checkScanCode(String content, String scene, String transportStr, BaseObserver<Response<CheckScanCodeResult>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        // A null content or scene becomes an empty string, so both keys are always sent.
        params.put("content", StringUtils.nullToEmpty(content));
        params.put("scene", StringUtils.nullToEmpty(scene));
        // transportStr is added only when non-empty; null or "" leaves the key out entirely.
        if (!TextUtils.isEmpty(transportStr)) {
            params.put("transportStr", StringUtils.nullToEmpty(transportStr));
        }
        RequestBody body = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        // Nothing is sent until subscribe runs; the result and any error go to observer.
        RetrofitManager.getInstance(9).createService(MyCenterService.class)
                .getScanCodeAction(body)
                .compose(BaseObserverSchedulers.applySchedulers(lifecycle))
                .subscribe(observer);
    }
}
