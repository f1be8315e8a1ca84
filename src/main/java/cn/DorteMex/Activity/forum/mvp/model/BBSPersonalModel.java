/*
 * Builds forum requests keyed by a user id: profile info, a paged topic list, and follow-car and
 * follow-topic tabs. Each method gets BBSService from RetrofitManager instance 7, passing query
 * options in a TreeMap where needed. It then subscribes the caller's observer through
 * ApiHelper.subscribe with the stored lifecycle provider.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailData;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSPersonalModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSPersonalModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadUserInfo(final String userId, BaseCustomMaybeObserver
            <BBSPersonalInfo> observer) {
        // The user id is the only input, and no options map is sent.
        Maybe<BBSPersonalInfo> observable =
                RetrofitManager.getInstance(7).createService(
                        BBSService.class).getBBSUserInfo(userId);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);

    }

    public void loadPersonalList(String userId,String source,
                                 String type,int page,
                                 BaseCustomMaybeObserver<TopicDetailData> observer) {
        TreeMap options = new TreeMap();
        options.put("source", source);
        options.put("type", type);
        options.put("page", "" + page);
        // The user id travels as its own argument, apart from the source, type, page and per_page
        // 15 options in the map.
        Maybe<TopicDetailData> observable = ((BBSService) ApiHelper.putAndCreateService(options, "per_page", "15",
                7, BBSService.class)).getBBSPersonalList(userId,options);
        ApiHelper.subscribe(lifecycleProvider, observable,observer);
    }

    public void loadFollowCarTabs(String userId,
                                  BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        // Makes the same service call as BBSListModel.loadFollowCarTabs, here given a user id.
        Maybe<BaseBBST<List<BBSQuickTab>>> observable =
                RetrofitManager.getInstance(7).createService(
                        BBSService.class).getFollowCarTabs(userId);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadFollowTopicTabs(String userId, int perPage,
                                    BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap options = new TreeMap();
        // per_page is fixed at 50, and the int argument is sent as the page value, so 2 requests
        // page 2.
        options.put("per_page","50");
        options.put("page", "" + perPage);
        Maybe<BaseBBST<List<BBSQuickTab>>> observable =
                RetrofitManager.getInstance(7).createService(
                        BBSService.class).getFollowTopicTabs(userId,options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

}
