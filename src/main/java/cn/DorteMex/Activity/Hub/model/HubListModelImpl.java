/*
 * Issues the three network requests behind the hub listing: a service image fetch, a rims lookup
 * and a paged product search. Each method builds its arguments, creates a HubListService through
 * RetrofitManager.getInstance(1) and passes the resulting Maybe, the caller's observer and the
 * lifecycle provider kept since construction to ApiHelper.subscribe, so the outcome reaches the
 * caller through that observer rather than a return value. The provider is the class's only state,
 * and all three calls share it.
 */
package cn.DorteMex.Activity.Hub.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.HubListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HubListModelImpl implements HubListModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public HubListModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void loadServiceImageData(MaybeObserver<HubServiceImageData> observer) {
        Maybe<HubServiceImageData> maybe = RetrofitManager.getInstance(1)
                .createService(HubListService.class)
                .getServiceImage("hub");
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadHubRims(String tid, MaybeObserver<HubRimsData> observer) {
        // The map starts with category set to hub, and tid is added next to it, so the rims
        // request carries both keys.
        HashMap map = ApiHelper.newMap("category", "hub");
        map.put("tid", StringUtil.emptyIfBlank(tid));
        Maybe<HubRimsData> maybe = RetrofitManager.getInstance(1)
                .createService(HubListService.class)
                .getHubRims(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadHubProducts(int page, String rim, int sort, String tid, MaybeObserver<HubProductData> observer) {
        JSONObject postData = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IxveRia", StringUtil.emptyIfBlank(rim));
            jsonObject.put("Tid", StringUtil.emptyIfBlank(tid));
            postData.putOpt("filter", jsonObject);

            // orderType falls back to 0 when sort is -1, and any other value, e.g. 2, is sent as
            // is; page 3 with sort -1 gives
            // {"filter":{"IxveRia":...,"Tid":...},"orderType":0,"pageIndex":3}.
            if (sort != -1)
                postData.put("orderType", sort);
            else
                postData.put("orderType", 0);
            postData.put("pageIndex", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        Maybe<HubProductData> maybe = RetrofitManager.getInstance(1)
                .createService(HubListService.class)
                .getHubtList(jsonData);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }


}
