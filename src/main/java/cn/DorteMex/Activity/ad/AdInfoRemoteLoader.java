/*
 * Fetches splash ad configs from the server. The request is serialized to JSON with Gson and
 * posted as an application/json body through the Retrofit AdService. The call is composed with the
 * shared default transformer and passed, together with the lifecycle owner given at construction,
 * to StringUtils.autoDispose before the caller's observer subscribes.
 */
package cn.DorteMex.Activity.ad;

import androidx.lifecycle.LifecycleOwner;

import app.common.util.StringUtils;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.ad.AdInfoReq;
import cn.DorteMex.util.RxTransformers;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.MaybeObserver;

import java.util.List;

import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdInfoRemoteLoader implements AdInfoLoader {

    private LifecycleOwner lifecycle;

    public AdInfoRemoteLoader(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void loadAdInfo(AdInfoReq adInfoReq, MaybeObserver<Response<List<AdInfoData>>> subscriber) {
        // Both callbacks return false, so the strategy excludes no field or class beyond Gson's
        // defaults.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String json = gson.toJson(adInfoReq);
        // The UTF-8 JSON media type tells the server how to parse the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        AdService service = RetrofitManager.getInstance(9).createService(AdService.class);
        io.reactivex.Maybe upstream = service.getAdInfo(requestBody)
                .compose(RxTransformers.defaultTransformer());
        // The subscription is made on the stream returned by autoDispose, not on the upstream
        // directly.
        StringUtils.autoDispose(lifecycle, upstream)
                .subscribe(subscriber);
    }

}
