/*
 * Implements the home search model: each method builds one Retrofit call through RetrofitManager
 * and hands the resulting Maybe, the lifecycle provider given at construction and the caller's
 * observer to ApiHelper.subscribe, keeping no other state between calls. The earlier methods use
 * RetrofitManager.getInstance(1) with plain arguments or string maps. Most later ones use
 * getInstance(13) and send a body built by GsonUtils2.toRequestBody from a map or a request
 * object. loadHotSearchList and loadSearchHotTopList share buildCarReq to describe the current
 * car.
 */
package cn.DorteMex.Activity.search.mvp;

import app.shared.util.helper.ApiHelper;
import app.util2.GsonUtils2;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndDefaultSearchBean;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SearchTabResponse;
import cn.DorteMex.Activity.search.bean.SuggestBeanReq;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import okhttp3.ResponseBody;

import net.tsz.afinal.common.service.HomeSearchService;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * @dest 首页搜索第一层数据加载
 */
public class HomeSearchModelImpl implements HomeSearchModel {

    /**
     * Set once in the constructor and passed unchanged to every ApiHelper.subscribe call.
     */
    CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public HomeSearchModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void deleteHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer) {

        // Deletes a single word: isAll goes as the string false, next to the word itself.
        HashMap<String, String> params = DoubleEntryMapFactory.create("isAll", "false", "word", word);

        // Delivers the same HistorySearchOperateRes type as insertHistorySearch2.
        Maybe<HistorySearchOperateRes> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(params);

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadHotAndDefaultSearch(MaybeObserver<HotAndDefaultSearchBean> observer) {

        // Int overload of getHotAndDefaultSearch; loadHotSearchList uses the RequestBody overload
        // on another RetrofitManager instance.
        Maybe<HotAndDefaultSearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHotAndDefaultSearch(3);

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadSuggestSearch(String tip, MaybeObserver<SuggestSearchBean> observer) {

        // The tip goes straight to getSuggestSearchList, and no vehicle data is sent, unlike
        // loadSuggestSearchList.
        Maybe<SuggestSearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getSuggestSearchList(tip);


        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void insertHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer) {

        // Two-argument insertHistorySearch; insertSearchKey calls the one-argument overload
        // instead.
        Maybe<HistorySearchOperateRes> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .insertHistorySearch(word, 3);

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadHistorySearch(MaybeObserver<HistorySearchBean> observer) {

        // Int overload of getHistorySearchList; the result arrives as a parsed HistorySearchBean.
        Maybe<HistorySearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHistorySearchList(3);

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void clearHistorySearch(MaybeObserver<Response> observer) {

        // Passes the string true; removing a single word goes through deleteHistorySearch2 or
        // deleteSearchKey instead.
        Maybe<Response> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .clearHistorySearch("true");

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void searchResult(@NonNull HashMap<String, String> paramsHashMap, MaybeObserver<SearchResultList> observer) {

        // The caller's map is sent unchanged; unlike BBSTagListModelImpl.searchProducts, no
        // location keys are added here.
        Maybe<SearchResultList> maybe = RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchResult(paramsHashMap);

        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }
    @Override
    public void requestHomeSearchAbTest(HashMap<String, Object> params, MaybeObserver<retrofit2.Response<ResponseBody>> observer) {
        // The params map becomes a request body through GsonUtils2.toRequestBody, and the observer
        // receives the unparsed response.
        Maybe<retrofit2.Response<ResponseBody>> maybe = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getHomeSearchABTestApi(GsonUtils2.toRequestBody(params));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadHotSearchList(PriviRaDetailModel carModel, MaybeObserver<retrofit2.Response<ResponseBody>> observer) {
        // buildCarReq never returns null, so a request body is built even when no car model is
        // given.
        Maybe<retrofit2.Response<ResponseBody>> maybe = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getHotAndDefaultSearch(GsonUtils2.toRequestBody(buildCarReq(carModel)));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void insertSearchKey(String word, MaybeObserver<Response> observer) {
        // Same RetrofitManager instance as insertHistorySearch2, but the one-argument overload and
        // a domain Response result.
        Maybe<Response> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .insertHistorySearch(word);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadFirstPageResult(HashMap<String, Object> params, MaybeObserver<Response<SearchTabResponse>> observer) {
        // The only call here that reaches SearchResultService through instance 13; the whole
        // params map is serialized as the body.
        Maybe<Response<SearchTabResponse>> maybe = RetrofitManager.getInstance(13)
                .createService(SearchResultService.class)
                .getSearchTab(GsonUtils2.toRequestBody(params));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void deleteSearchKey(String word, MaybeObserver<Response> observer) {
        // String overload of deleteHistorySearch, whereas deleteHistorySearch2 passes a parameter
        // map to the other overload.
        Maybe<Response> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(word);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadSuggestSearchList(String word, String vehicleId, String tid, MaybeObserver<retrofit2.Response<ResponseBody>> observer) {
        // Only non-empty vehicle and tid values are sent.
        SuggestBeanReq suggestBeanReq = new SuggestBeanReq();
        // The prefix is set without any check, so a null or empty word is still set on the
        // request.
        suggestBeanReq.setPrefix(word);
        if (!CarTextUtils.isEmptyOrNull(vehicleId)) {
            suggestBeanReq.setVehicleId(vehicleId);
        }
        if (!CarTextUtils.isEmptyOrNull(tid)) {
            suggestBeanReq.setTid(tid);
        }
        Maybe<retrofit2.Response<ResponseBody>> maybe = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getSuggestSearchListNew(GsonUtils2.toRequestBody(suggestBeanReq));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void reportHotWordClick(String keyword, MaybeObserver<Response<Boolean>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        // apiVersion and channel are fixed literals; only keyWord changes between calls.
        params.put("apiVersion", "1.0");
        params.put("keyWord", keyword);
        params.put("channel", "app");
        // Reports the click through the instance 13 service and delivers a Boolean inside
        // Response.
        Maybe<Response<Boolean>> maybe = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .clickHotTopList(GsonUtils2.toRequestBody(params));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void getHistorySearchList(MaybeObserver<retrofit2.Response<ResponseBody>> observer) {
        // No-argument getHistorySearchList overload, beside the int overload that
        // loadHistorySearch calls.
        Maybe<retrofit2.Response<ResponseBody>> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHistorySearchList();
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadSearchHotTopList(PriviRaDetailModel carModel, MaybeObserver<retrofit2.Response<ResponseBody>> observer) {
        // Same car body as loadHotSearchList, sent to getHotTopList instead.
        Maybe<retrofit2.Response<ResponseBody>> maybe = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getHotTopList(GsonUtils2.toRequestBody(buildCarReq(carModel)));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    /**
     * The current car as the search helper requests carry it; empty when no car is chosen.
     */
    private static HomeCarReq buildCarReq(PriviRaDetailModel carModel) {
        // Copies ten car fields one by one; a field added to HomeCarReq reaches both hot-word
        // calls only if it is also set here.
        HomeCarReq carReq = new HomeCarReq();
        if (carModel != null) {
            carReq.setBrand(carModel.getBrand());
            carReq.setDisplacement(carModel.getPaiLiang());
            carReq.setProductionYear(carModel.getNian());
            carReq.setOnRoadTime(carModel.getOnRoadMonth());
            carReq.setCarId(carModel.getPKID());
            carReq.setDistance(carModel.getTripDistance());
            carReq.setSpecialPeltaVik(carModel.getSpecialPeltaVikForSingle());
            carReq.setTid(carModel.getTID());
            carReq.setPeltaVik(carModel.getPeltaVikForSingle());
            carReq.setVehicleId(carModel.getVehicleID());
        }
        return carReq;
    }
}
