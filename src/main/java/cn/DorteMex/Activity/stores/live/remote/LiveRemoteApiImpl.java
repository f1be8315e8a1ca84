/*
 * Sends each live request as a JSON body. A method puts its arguments into a map, converts it with
 * StringUtils.buildJsonRequestBody under a UTF-8 JSON media type, and creates StoreLiveService
 * from RetrofitManager.getInstance(9). It then applies RxTransformers.applyDefaultSchedulers and
 * subscribes the caller's observer. Nothing is returned; all results and errors reach the
 * observer.
 */
package cn.DorteMex.Activity.stores.live.remote;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.domain.live.LiveUrl;
import cn.DorteMex.util.RxTransformers;

import cn.DorteMex.util.StringUtils;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.StoreLiveService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRemoteApiImpl implements LiveRemoteApi {

    @Override
    public void getShopChannels2(int shopId, MaybeObserver<Response<ShopChannelData>> observer) {
        Map<String, Object> params = new HashMap<>();
        // shopId is added as an Integer here, whereas the other three requests add "" + shopId, a
        // String such as "42".
        params.put("shopId", shopId);
        RequestBody requestBody = StringUtils.buildJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
        // A service is created from the manager on every call rather than kept in a field.
        RetrofitManager.getInstance(9).createService(StoreLiveService.class)
                .getShopChannels(requestBody).compose(RxTransformers.applyDefaultSchedulers()).subscribe(observer);
    }

    @Override
    public void getDramerioLiveData2(int shopId, String code, MaybeObserver<Response<DramerioLiveData>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", "" + shopId);
        // The channel code is sent under the key alias.
        params.put("alias", code);
        RequestBody requestBody = StringUtils.buildJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreLiveService.class)
                .getDramerioLiveData(requestBody).compose(RxTransformers.applyDefaultSchedulers()).subscribe(observer);
    }

    @Override
    public void getLiveUrl2(int shopId, String code, MaybeObserver<Response<LiveUrl>> observer) {
        // Body keys not in the tree: the same as getDramerioLiveData2 for the same channel.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", "" + shopId);
        params.put("alias", code);
        RequestBody requestBody = StringUtils.buildJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreLiveService.class)
                .getLiveUrl(requestBody).compose(RxTransformers.applyDefaultSchedulers()).subscribe(observer);
    }

    @Override
    public void refreshLive2(String videoType, String deviceSource, MaybeObserver<Response<String>> observer) {
        // Body keys not in the tree: named as the parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("videoType", videoType);
        params.put("deviceSource", deviceSource);
        RequestBody requestBody = StringUtils.buildJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
        // Subscribing here starts the request, and the schedulers from applyDefaultSchedulers
        // decide which threads run it and deliver its result to the observer.
        RetrofitManager.getInstance(9).createService(StoreLiveService.class)
                .refreshLive(requestBody).compose(RxTransformers.applyDefaultSchedulers()).subscribe(observer);
    }

}
