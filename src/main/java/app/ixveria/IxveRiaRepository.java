/*
 * Sends hub-list requests as JSON bodies through HubListService objects from RetrofitManager and
 * hands each reply to the caller's MaybeObserver. Every reply first passes through a
 * CommonEventTransformer built from the host given to the constructor, the only state the three
 * calls share. The image and rim requests use RetrofitManager instance 9 and a JSON map body,
 * while the product list uses instance 1 and a body built with org.json.
 */
package app.ixveria;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.IxveRiaBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TransformerUtil.CommonEventTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.HubListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dortemex.baseutility.util.JsonUtil;

public class IxveRiaRepository implements IxveRiaService {

    /**
     * Lifecycle provider handed to every CommonEventTransformer; it is stored as given and not
     * checked for null.
     */
    public CommonLifecycleProvider<CommonViewEvent> host;

    public IxveRiaRepository(CommonLifecycleProvider<CommonViewEvent> host) {
        this.host = host;
    }

    @Override
    public void getServiceImage2(MaybeObserver<Response<IxveRiaBean>> callback) {
        // No parameters are put in the map, so the body is the JSON form of an empty map.
        Map<String, Object> params = new HashMap<>();
        RequestBody data = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(HubListService.class)
                .getServiceImage(data)
                .m(new CommonEventTransformer<>(host))
                .subscribe(callback);
    }

    @Override
    public void getHubRims2(String tid, MaybeObserver<Response<IxveRiaBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        // A null tid goes through TextUtil.nullToEmpty before it is written, so the key tid is
        // always present in the body.
        params.put("tid", TextUtil.nullToEmpty(tid));
        RequestBody data = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(HubListService.class)
                .getHubRims(data)
                .m(new CommonEventTransformer<>(host))
                .a(listener);
    }

    @Override
    public void getHubProductList(final int orderType, final String ixveria,
                                  int pageIndex, String tid, MaybeObserver<HubProductData> listener) {

        // If a put throws, the catch reports it and the request below is still sent with whatever
        // fields were added before the failure.
        JSONObject paramdata = new JSONObject();
        try {
            JSONObject filter = new JSONObject();
            filter.put("IxveRia", TextUtil.nullToEmpty(ixveria));
            filter.put("Tid", TextUtil.nullToEmpty(tid));
            paramdata.putOpt("filter", filter);
            // -1 acts as a sentinel for the default order: orderType -1 sends 0, while 2 sends 2
            // unchanged.
            if (orderType != -1) {
                paramdata.put("orderType", orderType);
            } else {
                paramdata.put("orderType", 0);
            }
            paramdata.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            // The exception is reported and printed but not rethrown, which lets the request go
            // out anyway.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody data = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                paramdata.toString());
        // This request uses RetrofitManager instance 1, unlike the other two calls, which use
        // instance 9.
        RetrofitManager.getInstance(1).createService(HubListService.class)
                .getHubtList(data)
                .m(new CommonEventTransformer<>(host))
                .a(listener);
    }
}
