/*
 * Loads data for the forum follow screen: the car list, community and Q&A feeds, Q&A tabs,
 * followed car types, configs, banners and a CMS list. Each method creates a BBSService from
 * RetrofitManager and issues its call. It then passes the call through
 * RxLifecycleUtil.BindMaybeTransformer with the shared viewEventProvider, either directly or
 * through RequestExecutor, before the caller's observer subscribes. loadCmsList alone chains two
 * requests and reports the combined result through CmsListCallback instead of a plain observer.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSConfigs;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSFollowPresenter;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.util.RxLifecycleUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import io.reactivex.schedulers.Schedulers;

import app.scheduler.MainScheduler;

public class FollowModel {

    /**
     * Shared by every loader here, so each request is bound through this same provider.
     */
    public CommonLifecycleProvider<CommonViewEvent> viewEventProvider;

    public FollowModel(CommonLifecycleProvider<CommonViewEvent> viewEventProvider) {
        this.viewEventProvider = viewEventProvider;
    }

    /**
     * This is the only loader that uses RetrofitManager.getInstance(12). No scheduler is set here,
     * so threading depends on the service and the transformer.
     */
    public void loadCarList(BaseBBSMaybeObserver<List<BBSMyCarData>> observer) {
        RetrofitManager.getInstance(12)
                .createService(BBSService.class)
                .getCarList()
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    /**
     * The caller builds the request body, and it is passed to getCommunity unchanged.
     */
    public void loadCommunity(RequestBody body, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        BBSService mService = RetrofitManager.getInstance(13)
                .createService(BBSService.class);
        Maybe<BaseBBST<BBSFeedTopicData>> apiCall = mService.getCommunity(body);
        RequestExecutor.subscribe(viewEventProvider, apiCall, observer);
    }

    /**
     * Same path as loadCommunity, but it calls getQA with the caller's body.
     */
    public void loadQA(RequestBody body, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        BBSService mService = RetrofitManager.getInstance(13)
                .createService(BBSService.class);
        Maybe<BaseBBST<BBSFeedTopicData>> apiCall = mService.getQA(body);
        RequestExecutor.subscribe(viewEventProvider, apiCall, observer);
    }

    /**
     * The query is fixed: 100 tabs per page, page 1, active_page 2 and state 1. A TreeMap keeps
     * the keys sorted, so they iterate as active_page, page, per_page, state.
     */
    public void loadQATabs(BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("per_page", "100");
        treeMap.put("page", "1");
        treeMap.put("active_page", "2");
        treeMap.put("state", "1");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getQATab(treeMap)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    /**
     * obj_id goes straight to getfollowsCarType; the call is then bound and subscribed through
     * RequestExecutor.
     */
    public void loadFollowsCarType(String obj_id, BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>> observer) {
        RequestExecutor.subscribe(viewEventProvider, RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getfollowsCarType(obj_id),observer);
    }

    /**
     * Unlike the other loaders, this one sets threads itself: it subscribes on IO, binds to the
     * lifecycle, then observes on the main thread.
     */
    public void loadConfigs(BaseCustomMaybeObserver<BaseBBSJava<BBSConfigs>> observer) {
        Maybe<BaseBBSJava<BBSConfigs>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getConfigs();
         observable.subscribeOn(Schedulers.io())
                 .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                 .observeOn(MainScheduler.mainThread()).subscribe(observer);
    }

    /**
     * Receives the banners gathered so far, which may be an empty list, and either the CMS data or
     * null.
     */
    public interface CmsListCallback {
        void onLoaded(List<BBSBannerData> banner, CMSListData cmsListData);
    }

    /**
     * bannerList is created fresh on each call and is captured by both the flatMap function and
     * the observer. That is how banners from the first request reach the callback after the second
     * one finishes.
     */
    public void loadCmsList(CmsPostRequestData params, BBSFollowPresenter presenter,
                            CmsListCallback callback) {
        List<BBSBannerData> bannerList = new ArrayList<>();
        List<String> positionList = new ArrayList<>();
        positionList.add("circleOfcarFriends");
        positionList.add("interaction");
        positionList.add("banner");

        // The positions are sent as one slash-joined string together with status 1.
        TreeMap<String, String> request = new TreeMap<>();
        request.put("positionList", "circleOfcarFriends/interaction/banner");
        request.put("status", "1");
        // params are serialised to JSON before either request starts. The body goes to the CMS
        // service built from getInstance(9), while banners come from getInstance(13).
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        BBSService bbsService = RetrofitManager.getInstance(13)
                .createService(BBSService.class);
        BBSService cmsService = RetrofitManager.getInstance(9)
                .createService(BBSService.class);

            // banners are collected first, then the CMS list is requested
            bbsService.getCommunityBanner(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<BaseBBST<List<BBSBannerData>>, MaybeSource<BaseBBSJava<CMSListData>>>() {
                        @Override
                        public MaybeSource<BaseBBSJava<CMSListData>> apply(BaseBBST<List<BBSBannerData>> bannerDataBaseBBST) {
                            // A null response, null data or an empty list leaves bannerList empty,
                            // but the CMS request still runs. If the banner request fails, flatMap
                            // never runs, so the error goes to onError.
                            if (bannerDataBaseBBST != null && bannerDataBaseBBST.getData() != null && bannerDataBaseBBST.getData().size() > 0) {
                                bannerList.addAll(bannerDataBaseBBST.getData());
                            }
                            // The result of this second call replaces the banner response
                            // downstream, so the observer only sees the CMS payload.
                            return cmsService.getCmsList(mBody);
                        }
                    })
                    .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseCustomMaybeObserver<BaseBBSJava<CMSListData>>(presenter) {
                @Override
                public void onResult(boolean success, BaseBBSJava<CMSListData> responseData, String msg) {
                    // The success flag and msg are ignored. Any response with null data reports
                    // null CMS data alongside the banners.
                    if (responseData != null && responseData.getData() != null) {
                        callback.onLoaded(bannerList, responseData.getData());
                    } else {
                        callback.onLoaded(bannerList, null);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // The base observer's error handling runs first; only then does the callback
                    // get the banners and null.
                    super.onError(e);
                    callback.onLoaded(bannerList, null);
                }
        });
    }

    /**
     * Sends the same banner request that loadCmsList uses as its first step, but hands the raw
     * response to the observer through RequestExecutor.
     */
    public void loadCommunityBanner(BaseCustomMaybeObserver<BaseBBST<List<BBSBannerData>>> observer){
        List<String> positionList = new ArrayList<>();
        positionList.add("circleOfcarFriends");
        positionList.add("interaction");
        positionList.add("banner");
        TreeMap<String, String> request = new TreeMap<>();
        request.put("positionList", "circleOfcarFriends/interaction/banner");
        request.put("status", "1");

        RequestExecutor.subscribe(viewEventProvider, RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCommunityBanner(request), observer);
    }
}
