/*
 * Carries out each home search operation in three steps. It builds the request parameters or body,
 * creates a service from RetrofitManager instance 1 or 13, and hands the resulting Maybe and the
 * caller's observer to a StringUtils lifecycle helper. Some methods use subscribeOnLifecycle and
 * others subscribeWithLifecycle. Bodies are built three ways: a JSONObject, JsonUtil on a map, or
 * JsonUtils.toRequestBody on a request bean. No state is kept between calls except the lifecycle
 * binder.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndRollingWordsBean;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestBeanReq;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCarReq;
import cn.DorteMex.util.CarTextUtils;

import app.common.util.StringUtils;

import io.reactivex.MaybeObserver;
import io.reactivex.Maybe;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.service.HomeSearchService;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import cn.dortemex.baseutility.util.JsonUtil;
import com.android.tuhukefu.utils.JsonUtils;

public class HomeSearchRepositoryImpl implements HomeSearchRepository {

    /**
     * This binder is passed to every subscription helper, tying all requests to the owner's view
     * events.
     */
    LifecycleBinder<CommonViewEvent> context;

    public HomeSearchRepositoryImpl(LifecycleBinder<CommonViewEvent> context) {
        this.context = context;
    }

    @Override
    public void searchResults(@NonNull HashMap<String, String> params,MaybeObserver<SearchResultList> observer) {
        Maybe<SearchResultList> observable = RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchResult(params);
        StringUtils.subscribeOnLifecycle(context,observable,observer);
    }

    @Override
    public void clearHistory(MaybeObserver<HistorySearchOperateRes> observer) {
        // isAll set to true asks the server to clear the whole history, so no word is sent.
        HashMap<String, String> requestParams = StringUtils.mapOfOne("isAll", "true");
        Maybe<HistorySearchOperateRes> observable = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(requestParams);
        StringUtils.subscribeWithLifecycle(context,observable,observer);

    }

    @Override
    public void deleteHistoryWord(String word, MaybeObserver<HistorySearchOperateRes> observer) {
        // isAll set to false together with a word removes that single entry through the same
        // deleteHistorySearch endpoint that clearHistory uses.
        HashMap<String, String> requestParams = StringUtils.mapOfTwo("isAll", "false", "word", word);
        Maybe<HistorySearchOperateRes> observable = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(requestParams);
        StringUtils.subscribeWithLifecycle(context,observable,observer);
    }

    @Override
    public void reportHotWordClick(String name,MaybeObserver<Response<Boolean>> observer) {
        JSONObject requestParams = new JSONObject();
        // JSONObject.put can throw a checked JSONException. Any failure is swallowed, and the body
        // is still built from whatever keys were added.
        try {
            requestParams.put("apiVersion", "1.0");
            requestParams.put("keyWord", name);
            requestParams.put("channel", "app");
        } catch (Exception e) {
        }
        // The same JSON charset media type is used for every JSON body in this class.
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        requestParams.toString());
        Maybe<Response<Boolean>> observable = RetrofitManager.getInstance(13).createService(HomeSearchService.class)
                .clickHotTopList(body);
        StringUtils.subscribeOnLifecycle(context,observable,observer);
    }

    @Override
    public void searchDomainResults(@NonNull HashMap<String, Object> params, MaybeObserver<Response<SearchResultList>> observer) {
        // The Object values are serialized into one JSON body, unlike searchResults, which passes
        // its String map directly to the service.
        final String json = JsonUtil.toJson(params);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Maybe<Response<SearchResultList>> observable = RetrofitManager.getInstance(13)
                .createService(SearchResultService.class)
                .getSearchDomainResult(body);
        StringUtils.subscribeOnLifecycle(context,observable,observer);
    }

    @Override
    public void suggestSearch(String prefix, String vehicleID, String tid, MaybeObserver<Response<SuggestSearchBean>> observer) {

        // A null or empty prefix returns before any request, so the observer gets no callback. For
        // example, suggestSearch("", id, tid, obs) does nothing.
        if (CarTextUtils.isEmptyOrNull(prefix)) {
            return;
        }
        SuggestBeanReq suggestBeanReq = new SuggestBeanReq();
        suggestBeanReq.setPrefix(prefix);
        // vehicleID and tid are set only when non-empty; otherwise the request bean keeps its own
        // defaults for them.
        if (!CarTextUtils.isEmptyOrNull(vehicleID)) {
            suggestBeanReq.setVehicleId(vehicleID);
        }
        if (!CarTextUtils.isEmptyOrNull(tid)) {
            suggestBeanReq.setTid(tid);
        }
        Maybe<Response<SuggestSearchBean>> observable = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getSuggestSearchListNew(JsonUtils.toRequestBody(suggestBeanReq));
        StringUtils.subscribeWithLifecycle(context,observable,observer);

    }

    @Override
    public void insertHistoryWord(String word, MaybeObserver<HistorySearchOperateRes> observer) {
        // Passes the same constant 3 that loadHistoryList sends to getHistorySearchList.
        Maybe<HistorySearchOperateRes> observable = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .insertHistorySearch(word,3);
        StringUtils.subscribeWithLifecycle(context,observable,observer);
    }

    @Override
    public void loadHotAndDefaultWords(PriviRaDetailModel priviRaDetailModel, MaybeObserver<Response<HotAndRollingWordsBean>> observer) {
        HomeCarReq journeyCarInfo = new HomeCarReq();
        // With a null model every field of the request stays at its default, and the request is
        // still sent.
        if (priviRaDetailModel != null) {
            // Each vehicle field is copied one to one from the model into the request bean.
            journeyCarInfo.setBrand(priviRaDetailModel.getBrand());
            journeyCarInfo.setDisplacement(priviRaDetailModel.getPaiLiang());
            journeyCarInfo.setProductionYear(priviRaDetailModel.getNian());
            journeyCarInfo.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
            journeyCarInfo.setCarId(priviRaDetailModel.getPKID());
            journeyCarInfo.setDistance(priviRaDetailModel.getTripDistance());
            journeyCarInfo.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
            journeyCarInfo.setTid(priviRaDetailModel.getTID());
            journeyCarInfo.setPeltaVik(priviRaDetailModel.getPeltaVikForSingle());
            journeyCarInfo.setVehicleId(priviRaDetailModel.getVehicleID());
        }

        Maybe<Response<HotAndRollingWordsBean>> observable = RetrofitManager.getInstance(13)
                .createService(HomeSearchService.class)
                .getHotAndDefaultSearch(JsonUtils.toRequestBody(journeyCarInfo));
        StringUtils.subscribeWithLifecycle(context,observable,observer);
    }

    @Override
    public void loadHotTopList(MaybeObserver<Response<List<SearchHotTopListResponse>>> observer) {
        // Needs no parameters and, like reportHotWordClick, uses subscribeOnLifecycle.
        Maybe<Response<List<SearchHotTopListResponse>>> observable = RetrofitManager.getInstance(13).createService(HomeSearchService.class).getHotTopList();
        StringUtils.subscribeOnLifecycle(context,observable,observer);
    }

    @Override
    public void loadHistoryList(MaybeObserver<HistorySearchBean> observer) {
        // Uses instance 1 and the constant 3, as insertHistoryWord does.
        Maybe<HistorySearchBean> observable = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHistorySearchList(3);
        StringUtils.subscribeWithLifecycle(context,observable,observer);
    }
}
