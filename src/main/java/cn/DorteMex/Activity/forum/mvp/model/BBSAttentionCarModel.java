/*
 * Builds forum requests for board feeds and for a vehicle's attention status. Each method fills a
 * TreeMap of query options and gets BBSService from RetrofitManager instance 7, directly or
 * through ApiHelper.putAndCreateService. It then passes the resulting Maybe, the stored lifecycle
 * provider and the caller's observer to ApiHelper.subscribe. Board feeds come back wrapped in
 * BaseBBST for a BaseBBSMaybeObserver, while the status arrives unwrapped for a
 * BaseCustomMaybeObserver.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSAttentionCarModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSAttentionCarModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadBoardFeeds(String boardIds, String vehicleIds,
                               String filter, int page,
                               BaseBBSMaybeObserver<List<TopicDetailInfo>> observer) {
        TreeMap options = new TreeMap();
        // Concatenation with "" makes any value a String, so a null id becomes the text null.
        options.put("board_ids", "" + boardIds);
        options.put("vehicle_line_ids", "" + vehicleIds);
        options.put("filter", filter);
        options.put("page", "" + page);
        Maybe<BaseBBST<List<TopicDetailInfo>>> observable =
                ApiHelper.putAndCreateService(options, "per_page", "15",
                        7, BBSService.class).getBoardFeeds(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadAttentionCarStatus(String vehicleId,
                                       BaseCustomMaybeObserver<BBSAttentionCarStatusData> observer) {
        TreeMap<String, String> options = new TreeMap<>();
        options.put("obj_id", vehicleId);
        Maybe<BBSAttentionCarStatusData> observable =
                RetrofitManager.getInstance(7).createService(
                        BBSService.class).getAttentionCarStatus(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }
}
