package cn.DorteMex.Activity.home.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.functions.Consumer;

import reflection.TypeHolder;

import java.lang.reflect.Type;
import java.util.List;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import app.home.HomeRequestBuilder;

import app.home.cache.CacheManager;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * 首页CMS模块列表：整页请求结果经 getData 发布并写入缓存，按模块 id 的局部刷新结果经
 * getPartialCmsModuleList 发布。
 */
public class HomeCmsModularViewModel extends BaseViewModel<CMSModuleList> {

    private final MutableLiveData<CMSModuleList> partialCmsModuleList = new MutableLiveData<>();

    public MutableLiveData<CMSModuleList> getPartialCmsModuleList() {
        return partialCmsModuleList;
    }

    /**
     * 获取首页CMS模块列表（整页）
     */
    public void getHomeCmsList(int pageNum, PriviRaDetailModel vehicleInfo, PreviewInfoReq previewInfoReq) {
        HomeCMSListReq request = buildRequest(vehicleInfo, previewInfoReq);
        request.setPageNum(pageNum);
        request(request, cmsModuleList -> {
            // The whole page is cached as JSON before it is published, so the cache holds the same
            // data the page shows.
            CacheManager.saveHomeCmsListModuleCache(JsonUtil.toJson(cmsModuleList));
            setData(cmsModuleList);
        });
    }

    /**
     * 按模块 id 局部刷新；method 作为刷新原因上报
     */
    public void getHomeCmsListByModuleIds(PriviRaDetailModel vehicleInfo, PreviewInfoReq previewInfoReq,
                                          List<String> moduleIds, String method) {
        HomeCMSListReq request = buildRequest(vehicleInfo, previewInfoReq);
        if (moduleIds != null) {
            for (String moduleId : moduleIds) {
                request.addModuleId(moduleId);
            }
        }
        request.setRefreshReason(method);
        request(request, cmsModuleList -> {
            cmsModuleList.setRequestedModuleIds(moduleIds);
            partialCmsModuleList.setValue(cmsModuleList);
        });
    }

    private HomeCMSListReq buildRequest(PriviRaDetailModel vehicleInfo, PreviewInfoReq previewInfoReq) {
        // The shared builder fills vehicle and location fields; preview info is attached only when
        // given.
        HomeCMSListReq request = HomeRequestBuilder.buildCmsListRequest(vehicleInfo);
        if (previewInfoReq != null) {
            request.setPreviewInfo(previewInfoReq);
        }
        // Adds the homeGyl A/B code so the server can return the matching group, copied onto the
        // result below.
        request.addRequestTestCode(ABTestCode.homeGylAB.getValue());
        return request;
    }

    /**
     * Posts the request and hands a usable module list to onLoaded on the main thread; a missing
     * body, data or list publishes nothing.
     */
    private void request(HomeCMSListReq request, Consumer<CMSModuleList> onLoaded) {
        addDisposable(RetrofitManager.getInstance(9).createService(HomeService.class)
                .getHomeCmsModularList(GsonUtils2.toRequestBody(request))
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread()).subscribe(responseBodyResponse -> {
                    String requestId = "";
                    Response<HomePageCmsModularInfo> response = null;
                    ResponseBody body = responseBodyResponse.body();
                    if (body != null) {
                        Type homePageCmsModularType =
                                new TypeHolder<Response<HomePageCmsModularInfo>>() {
                                }.getType();
                        // A body can be read only once; string() consumes it.
                        String json = body.string();
                        requestId = responseBodyResponse.headers().get("requestid");
                        response = JsonUtil.fromJson(json, homePageCmsModularType);
                    }
                    if (response != null && response.getData() != null && response.getData().getCmsModuleList() != null) {
                        CMSModuleList cmsModuleList = response.getData().getCmsModuleList();
                        cmsModuleList.setRequestId(requestId);
                        cmsModuleList.setLocalNetOrCacheData(true);
                        cmsModuleList.setCmsAggregationResp(response.getData().getCmsAggregationResp());
                        cmsModuleList.setGylAbGroupCode(response.getData().getGylAbGroupCode());
                        cmsModuleList.setTestCodeListResponse(response.getData().getTestCodeListResponse());
                        response.getData().extractHomePageIntentLinks(cmsModuleList);
                        onLoaded.accept(cmsModuleList);
                    }
                }, throwable -> {
                    // A failed request publishes nothing; the page keeps what it shows.
                }));
    }
}
