/*
 * Builds forum list requests: recommended tabs and feeds, paged hot subjects, and follow-car tabs
 * and follow feeds. Each method sets query options in a raw TreeMap and gets BBSService from
 * RetrofitManager instance 7, directly or through ApiHelper.putAndCreateService with a per_page
 * pair. It hands the Maybe, the stored lifecycle provider and the observer to ApiHelper.subscribe.
 * Only recommended feeds arrive as a bare list for a BaseCustomMaybeObserver; the rest are wrapped
 * in BaseBBST.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSListModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSListModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadRecommendTab(BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap options = new TreeMap();
        // Both values are Integers here, whereas the other methods in this class send String
        // values.
        options.put("state", 1);
        options.put("need_attach", 1);
        Maybe<BaseBBST<List<BBSQuickTab>>> observable = RetrofitManager.getInstance(7).createService(BBSService.class).getRecommendTab(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadHotSubjects(int page, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap options = new TreeMap();
        // Hot subjects are sent with state 2 and a per_page of 4, unlike the state 1 used for the
        // recommend tabs.
        options.put("is_hot", "1");
        options.put("state", "2");
        options.put("page", "" + page);
        Maybe<BaseBBST<List<BBSQuickTab>>> observable =
                ApiHelper.putAndCreateService(options, "per_page", "4",
                        7, BBSService.class).getBBSHotSubject(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadRecommendFeeds(int tabId, String appHome,
                                   BaseCustomMaybeObserver<List<TopicDetailInfo>> observer) {
        TreeMap options = new TreeMap();
        // Appending "" turns both values into strings, so a null appHome is sent as the text null.
        options.put("navigation_menu_id", tabId + "");
        options.put("action", appHome + "");
        Maybe<List<TopicDetailInfo>> observable =
                ApiHelper.putAndCreateService(options, "per_page", "18",
                        7, BBSService.class).getRecommendFeeds(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadFollowCarTabs(String vehicleId, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        // The vehicle id goes straight to the service call, and no options map is built.
        Maybe<BaseBBST<List<BBSQuickTab>>> observable = RetrofitManager.getInstance(7).createService(BBSService.class).getFollowCarTabs(vehicleId);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadFollowFeeds(String vehicleId, String filter, int page,
                                BaseBBSMaybeObserver<List<TopicDetailInfo>> observer) {
        TreeMap options = new TreeMap();
        options.put("vehicle_id", vehicleId);
        options.put("filter", filter);
        options.put("page", "" + page);
        // Sends per_page 15, the same value BBSAttentionCarModel uses for board feeds.
        Maybe<BaseBBST<List<TopicDetailInfo>>> observable =
                ApiHelper.putAndCreateService(options, "per_page", "15",
                        7, BBSService.class).getFollowFeeds(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

}
