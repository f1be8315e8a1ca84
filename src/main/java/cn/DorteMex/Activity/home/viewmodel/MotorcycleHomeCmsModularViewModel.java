/*
 * Fetches the motorcycle home page's CMS module list, caches it and publishes it. The raw HTTP
 * response is requested so that the requestid header can be read along with the body. The body is
 * parsed by hand into a typed Response. Metadata from the wrapper is copied onto the module list,
 * the list is saved to cache, and only then is it published. The vehicle-class header is a fixed
 * constant here, not derived from a vehicle.
 */
package cn.DorteMex.Activity.home.viewmodel;

import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.dortemex.baseutility.util.JsonUtil;

import reflection.TypeHolder;

import java.lang.reflect.Type;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import app.home.HomeRequestBuilder;

import app.home.cache.CacheManager;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * @name MotorcycleHomeCmsModularViewModel
 */
public class MotorcycleHomeCmsModularViewModel extends BaseViewModel<CMSModuleList> {

    /**
     * 获取摩托车首页CMS模块列表
     */
    public void getHomeCmsList(PriviRaDetailModel vehicleInfo, PreviewInfoReq previewInfoReq) {
        // The base request comes from HomeRequestBuilder. A preview is attached only when one is
        // supplied, and the A/B code is always added.
        HomeCMSListReq request = HomeRequestBuilder.buildCmsListRequest(vehicleInfo);
        if (previewInfoReq != null) {
            request.setPreviewInfo(previewInfoReq);
        }
        request.addRequestTestCode(ABTestCode.homeGylAB.getValue());
        addDisposable(RetrofitManager.getInstance(9).createService(HomeService.class)
                .getMotorcycleHomeCmsModularList(getHeaderVehicleClass(), GsonUtils2.toRequestBody(request))
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(responseBodyResponse -> {
                    String requestId = "";
                    Response<HomePageCmsModularInfo> response = null;
                    // The body can be read only once, so it is read a single time here and the
                    // JSON is parsed from that string.
                    if (responseBodyResponse.body() != null) {
                        // The anonymous TypeHolder subclass keeps the full generic type, so
                        // JsonUtil can build Response<HomePageCmsModularInfo> rather than a raw
                        // Response.
                        Type homePageCmsModularType =
                                new TypeHolder<Response<HomePageCmsModularInfo>>() {
                                }.getType();
                        String json = responseBodyResponse.body().string();

                        // OkHttp's Headers.get returns null when the header is absent, so
                        // requestId can end up null even after a body was read.
                        requestId = responseBodyResponse.headers().get("requestid");
                        response = JsonUtil.fromJson(json, homePageCmsModularType);
                    }
                    // Any missing level leaves the LiveData unchanged: no null is published.
                    if (response != null && response.getData() != null && response.getData().getCmsModuleList() != null) {
                        CMSModuleList cmsModuleList = response.getData().getCmsModuleList();
                        // The request id and the wrapper-level fields live beside the module list
                        // in the reply. They are copied onto the list so that cache and observers
                        // receive them as one object.
                        cmsModuleList.setRequestId(requestId);
                        cmsModuleList.setLocalNetOrCacheData(true);
                        cmsModuleList.setCmsAggregationResp(response.getData().getCmsAggregationResp());
                        cmsModuleList.setGylAbGroupCode(response.getData().getGylAbGroupCode());
                        cmsModuleList.setTestCodeListResponse(response.getData().getTestCodeListResponse());

                        // The cache is written before setData, so the saved copy already holds the
                        // request id and the flag set above.
                        CacheManager.saveMotorcycleHomeCmsListModuleCache(JsonUtil.toJson(cmsModuleList));
                        setData(cmsModuleList);
                    }
                }, throwable -> {
                    // A failed request publishes nothing; the page keeps what it shows.
                }));
    }

    /**
     * Returns a fixed value instead of converting a stored vehicle class, so every request from
     * this view model sends the same header.
     */
    private String getHeaderVehicleClass() {
        return "MOTORCYCLE";
    }
}
