/*
 * Gathers the forum home data: my car list, community, QA, recommend and hot-subject feeds, QA
 * tabs, followed car types, configs and banners. Most methods build a query map or take a ready
 * body and get a BBSService from a RetrofitManager instance (11, 12 or 13 depending on the call).
 * They pass the Maybe through ObservableTransformers.bindLifecycle with the stored binder and
 * subscribe the caller's observer. loadBannerWithCms works differently: it chains the banner
 * request into a CMS request on instance 9 and reports both results through a callback rather than
 * an observer.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSConfigs;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.model.TopicDetailData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSFollowPresenter;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

public class CommunityRepository {

    /**
     * Shared by every request in this class, including the chained banner and CMS call.
     */
    private LifecycleBinder<CommonViewEvent> provider;

    public CommunityRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }


    //我的车辆列表数据
    public void fetchMyCarList(BaseBBSMaybeObserver<List<BBSMyCarData>> observer) {
        // Takes no parameters and is the only call in this class on RetrofitManager instance 12.
        RetrofitManager.getInstance(12)
                .createService(BBSService.class)
                .getCarList()
                .compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    // 社区模块的 数据
    public void fetchCommunityFeeds(RequestBody body, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        // The body is posted unchanged; the caller builds it.
        Maybe<BaseBBST<BBSFeedTopicData>> os = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCommunity(body);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    //  问答的 数据
    public void fetchQaFeeds(RequestBody body, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        // Same shape as fetchCommunityFeeds but calls getQA.
        Maybe<BaseBBST<BBSFeedTopicData>> os = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getQA(body);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    // 推荐模块的数据
    public void fetchRecommendFeeds(int recommend, String action, String levelId, String province,
                                    String location, String vtype, String sort, int pageNum, BaseCustomMaybeObserver<List<TopicDetailInfo>> observer) {
        // Because the later put with sort replaces the earlier action entry in the TreeMap, the
        // action argument never reaches the request. There are 18 items per page. recommend and
        // location are turned into text with + "", while levelId, province and vtype are stored as
        // given, null included.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("navigation_menu_id", recommend + "");
        treeMap.put("action", action + "");
        treeMap.put("per_page", "18");
        //用户等级
        treeMap.put("rank_id", levelId);
        //用户省份
        treeMap.put("province_name", province);
        //用户城市
        treeMap.put("city_id", location + "");
        //车型
        treeMap.put("vehicle_id", vtype);
        //排序方式，覆盖上面的 action
        treeMap.put("action", sort);
        // page is the number's text, as the query map sends any value.
        treeMap.put("page", String.valueOf(pageNum));
        // The only call in this class on RetrofitManager instance 11.
        Maybe<List<TopicDetailInfo>> os = RetrofitManager
                .getInstance(11)
                .createService(BBSService.class)
                .getRecommendFeeds(treeMap);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    // 问答中的  问答的 头部列表 数据
    public void fetchQaTabs(BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        // Asks for the first 100 tabs in a single request; this method takes no page argument.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("per_page", "100");
        treeMap.put("page", "1");
        //活跃页面编号
        treeMap.put("active_page", "2");
        //状态
        treeMap.put("state", "1");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class).getQATab(treeMap)
                .compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    // 关注车型数据
    public void fetchFollowsCarType(String token, BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>> observer) {
        // The token is handed straight to getfollowsCarType without a query map.
        Maybe<BaseBBSJava<List<HoriCarTypeEntity>>> os = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getfollowsCarType(token);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    //获取配置接口字段
    public void fetchConfigs(BaseCustomMaybeObserver<BaseBBSJava<BBSConfigs>> observer) {
        Maybe<BaseBBSJava<BBSConfigs>> os = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getConfigs();
        // The only method here that moves delivery to the Android main thread. The request
        // subscribes on the io scheduler, and observeOn(mainThread) comes last, after
        // bindLifecycle.
        os.subscribeOn(Schedulers.io())
                .compose(ObservableTransformers.bindLifecycle(provider))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Receives the banners collected so far, which may be an empty list, and the CMS data, which
     * is null when the CMS step fails or returns no data.
     */
    public interface BannerCmsCallback {
        void onBannerAndCmsLoaded(List<BBSBannerData> bbsBanner, CMSListData cmsListData);
    }

    // 先取 banner 数据，再取 cms 数据，失败时也回调
    public void loadBannerWithCms(CmsPostRequestData requestData, BBSFollowPresenter view, BannerCmsCallback callback) {

        // Created on each call and captured by both the flatMap and the observer. The flatMap
        // fills it on an io thread, and the same list is passed to the callback from both onResult
        // and onError.
        List<BBSBannerData> bbsBannerData = new ArrayList<>();
        List<String> bbsPositionList = new ArrayList<>();
        bbsPositionList.add("circleOfcarFriends");
        bbsPositionList.add("interaction");
        bbsPositionList.add("banner");

        // Same position and status filters as fetchCommunityBanner.
        TreeMap<String, String> treeMap = new TreeMap<>();
        //布局名称 父子用“/”隔开
        treeMap.put("positionList", "circleOfcarFriends/interaction/banner");
        //状态
        treeMap.put("status", "1");
        // The CMS body is serialized from requestData before any request runs, so it reflects
        // requestData as it is at call time.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(requestData));
        // Banners come from instance 13 and the CMS list from instance 9; both services are
        // created before the chain starts.
        BBSService followService = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class);
        BBSService cmsService = RetrofitManager
                .getInstance(9)
                .createService(BBSService.class);
        Maybe<BaseBBST<List<BBSBannerData>>> bannerObservable = followService.getCommunityBanner(treeMap);
        // 获取BBSBanner
        bannerObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseBBST<List<BBSBannerData>>, MaybeSource<BaseBBSJava<CMSListData>>>() {
                    @Override
                    public MaybeSource<BaseBBSJava<CMSListData>> apply(BaseBBST<List<BBSBannerData>> bbsBanner) throws Exception {
                        //获取BBSBanner
                        if (bbsBanner != null && bbsBanner.getData() != null && bbsBanner.getData().size() > 0) {
                            bbsBannerData.addAll(bbsBanner.getData());
                        }
                        return cmsService.getCmsList(body);
                    }
                })
                .compose(ObservableTransformers.bindLifecycle(provider))
                .subscribe(new BaseCustomMaybeObserver<BaseBBSJava<CMSListData>>(view) {
                    @Override
                    protected void onResult(boolean isSuccess, BaseBBSJava<CMSListData> os, String reason) {
                        // The branch is chosen from os and its data alone; isSuccess is not read.
                        if (os != null && os.getData() != null) {
                            callback.onBannerAndCmsLoaded(bbsBannerData, os.getData());
                        } else {
                            callback.onBannerAndCmsLoaded(bbsBannerData, null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, and then the callback gets null CMS data. If
                        // the banner request failed, the list is still empty; if the CMS request
                        // failed, it holds the banners already added.
                        super.onError(e);
                        callback.onBannerAndCmsLoaded(bbsBannerData, null);
                    }
                });
    }

    //BBS banner 数据
    public void fetchCommunityBanner(BaseCustomMaybeObserver<BaseBBST<List<BBSBannerData>>> observer) {
        // Uses the same query as the first step of loadBannerWithCms, but hands the raw banner
        // wrapper to the caller's observer and makes no CMS request.
        List<String> bbsPositionList = new ArrayList<>();
        bbsPositionList.add("circleOfcarFriends");
        bbsPositionList.add("interaction");
        bbsPositionList.add("banner");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("positionList", "circleOfcarFriends/interaction/banner");
        //状态
        treeMap.put("status", "1");
        Maybe<BaseBBST<List<BBSBannerData>>> os = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCommunityBanner(treeMap);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    // BBS 精选话题 数据
    public void fetchHotSubjects(int pageNum, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        // Hot subjects send state "2" where the other queries here send "1", and they request 4
        // per page; a pageNum of 2 is sent as "2".
        TreeMap<String, String> treeMap = new TreeMap<>();
        //是否加精
        treeMap.put("is_hot", "1");
        //状态
        treeMap.put("state", "2");
        //页码
        treeMap.put("page", pageNum + "");
        //每页数量
        treeMap.put("per_page", "4");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSHotSubject(treeMap)
                .compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

}
