/*
 * Loads the home page CMS module list for the given car, with optional preview info. A successful,
 * complete response is stamped with the request id header, cached together with its list style,
 * and published. A network error or an incomplete response instead publishes the list from the CMS
 * cache manager. Either path also sets the static isNet flag on the one-time exposure tracker:
 * true for network data, false for cached data.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.cms.entity.home.HomePageCmsModularInfo;
import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.Activity.home.cache2.CmsCacheManager;
import cn.DorteMex.Activity.home.request.HomeRequestFactory;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.PreviewInfoReq;
import cn.DorteMex.ui.HomeState;
import cn.dortemex.baseutility.util.JsonUtil;

import app.util2.GsonUtils2;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import retrofit2.Response;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class CmsModuleViewModel extends BaseViewModel2<CMSModuleList> {

    public void loadCmsModules(int pageNum, PriviRaDetailModel model, PreviewInfoReq previewInfoReq) {
        HomeCMSListReq req = HomeRequestFactory.buildCMSListRequest(model);
        // Preview info is attached only when supplied.
        if (previewInfoReq != null) req.setPreviewInfo(previewInfoReq);

        addDisposable(RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getHomeCmsModularList(GsonUtils2.toRequestBody(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, throwable -> {
                    // On a network error the tracker is told the data is not from the network, and
                    // the cached list is published instead.
                    ItemExposeHomeOneTimeTracker.isNet = false;
                    setValue(CmsCacheManager.loadCmsModuleList());
                }));
    }

    /**
     * The raw body is parsed by hand because the request id is read from the HTTP headers, which a
     * typed response would not expose here.
     */
    private void handleResponse(Response<ResponseBody> response) throws Exception {
        cn.DorteMex.domain.Response<HomePageCmsModularInfo> result = null;
        // The request id stays an empty string when there is no body. It becomes null if the
        // header is missing.
        String requestId = "";
        if (response.body() != null) {
            Type type = new TypeToken<cn.DorteMex.domain.Response<HomePageCmsModularInfo>>() {
            }.getType();
            // The body can be read only once, so it is kept in a string before parsing.
            String responseJson = response.body().string();
            requestId = response.headers().get("requestid");
            result = (cn.DorteMex.domain.Response<HomePageCmsModularInfo>) JsonUtil.fromJson(responseJson, type);
        }
        // The response must have a result, data, and a module list. If any of these is missing,
        // the cached list is used, just as for a network error.
        if (result != null && result.getData() != null && result.getData().getCmsModuleList() != null) {
            ItemExposeHomeOneTimeTracker.isNet = true;
            CMSModuleList cmsModuleList = result.getData().getCmsModuleList();
            cmsModuleList.setRequestId(requestId);
            cmsModuleList.setLocalNetOrCacheData(true);

            // The list style returned by the server becomes the global home page index and is
            // saved as the cached home style id.
            HomeState.pageIndex = cmsModuleList.getListStyle();
            // 网络请求成功，缓存当前返回的模块列表
            HomeCache.setHomeStyleId(HomeState.pageIndex);
            // The fresh list is saved to the home cache as JSON before it is published.
            HomeCache.setHomeCMSListModuleCache(JsonUtil.toJson(cmsModuleList));
            setValue(cmsModuleList);
        } else {
            ItemExposeHomeOneTimeTracker.isNet = false;
            setValue(CmsCacheManager.loadCmsModuleList());
        }
    }

}
