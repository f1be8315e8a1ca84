/*
 * Implements IxveRiaDataSource. Each method builds a JSON body and posts it through a
 * HubListService created by RetrofitManager. It then subscribes the caller's observer with
 * subscribeWithActivityLifecycle, using the binder held in view. Product pages are sent as a
 * nested filter object plus order and page fields; the image and rim calls send flat maps.
 */
package cn.DorteMex.Activity.Hub.rim;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.IxveRiaBean;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import app.common.util.StringUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.HubListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class IxveRiaRepository implements IxveRiaDataSource {

    /**
     * Holds the lifecycle binder from the constructor; all three methods pass it to
     * subscribeWithActivityLifecycle.
     */
    private LifecycleBinder<CommonViewEvent> view;

    public IxveRiaRepository(LifecycleBinder<CommonViewEvent> skipCycleCallback) {
        this.view = skipCycleCallback;
    }


    @Override
    public void fetchHubProducts(int orderType, String ixveRia, int pageIndex, String tid, MaybeObserver<HubProductData> observer) {
        // Body shape: {"filter":{"IxveRia":ixveRia,"Tid":tid},"orderType":n,"pageIndex":p}, posted
        // to getHubtList as UTF-8 JSON.
        JSONObject object = new JSONObject();
        try {
            JSONObject filterJson = new JSONObject();
            // JSON keys are case-sensitive. The filter keys are capitalized ("IxveRia", "Tid")
            // while the top-level keys are not.
            filterJson.put("IxveRia", CarTextUtils.emptyIfBlank(ixveRia));
            filterJson.put("Tid", CarTextUtils.emptyIfBlank(tid));
            // putOpt with a non-null JSONObject always stores it, so filter is present even when
            // both of its values are empty.
            object.putOpt("filter", filterJson);
            // -1 falls back to order type 0
            if (orderType != -1) {
                object.put("orderType", orderType);
            } else {
                object.put("orderType", 0);
            }
            // pageIndex is sent as given, with no range check. For example, orderType 3 and
            // pageIndex 2 give "orderType":3 and "pageIndex":2.
            object.put("pageIndex", pageIndex);

        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the keys
            // set so far.
            e.printStackTrace();
        }
        Maybe<HubProductData> hubtList = RetrofitManager.getInstance(1).createService(HubListService.class).getHubtList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()));
        StringUtils.subscribeWithActivityLifecycle(view, hubtList, observer);
    }

    @Override
    public void fetchServiceImages(MaybeObserver<Response<IxveRiaBean>> observer) {
        // The body is an empty map serialized by JsonUtil; no value from the caller is sent.
        Maybe<Response<IxveRiaBean>> serviceImageList = RetrofitManager.getInstance(9).createService(HubListService.class).getServiceImage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(new HashMap<String, Object>())));

        StringUtils.subscribeWithActivityLifecycle(view, serviceImageList, observer);

    }

    @Override
    public void fetchHubRims(String tid, MaybeObserver<Response<IxveRiaBean>> observer) {
        // Sends a flat body {"tid": tid} after emptyIfBlank; the reply comes wrapped in Response,
        // like fetchServiceImages.
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", CarTextUtils.emptyIfBlank(tid));
        String json = JsonUtil.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Maybe<Response<IxveRiaBean>> ixveRia1 = RetrofitManager.getInstance(9).createService(HubListService.class).getHubRims(body);
        StringUtils.subscribeWithActivityLifecycle(view, ixveRia1, observer);
    }
}
