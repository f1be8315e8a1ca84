/*
 * Loads data for a forum user's personal page: followed car, topic and user tabs, feed pages, post
 * lists and profile info, plus a follow or unfollow toggle. Every call uses a BBSService from
 * RetrofitManager.getInstance(13). The tab, post and profile loaders bind through
 * BindMaybeTransformer with the shared viewEventProvider. loadFeeds instead uses an IO-to-main
 * helper and bindUntilEvent(DESTROY). toggleAttention only switches threads and subscribes with
 * safeSubscribe.
 */
package app.forum.api;

import app.net.observer.RxDialogUtilsKt;
import app.util2.GsonUtils2;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedReqData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPersonPostModel;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.RxLifecycleUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

import app.scheduler.MainScheduler;

public class PersonalModel {

    /**
     * Read by every lifecycle-bound loader here; toggleAttention does not use it.
     */
    public CommonLifecycleProvider<CommonViewEvent> viewEventProvider;

    public PersonalModel(CommonLifecycleProvider<CommonViewEvent> viewEventProvider) {
        this.viewEventProvider = viewEventProvider;
    }

    /**
     * obj_id is passed unchanged to getFollowCarTabs. The three tab loaders differ only in which
     * service call they make and the single argument they pass.
     */
    public void loadFollowCarTabs(String obj_id, BaseBBSMaybeObserver<List<BBSQuickTab>> observer){
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getFollowCarTabs(obj_id)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    public void loadFollowTopicTabs(String keyword, BaseBBSMaybeObserver<List<BBSQuickTab>> observer){
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getFollowTopicTabs(keyword)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    public void loadFollowUserTabs(String is_contact, BaseBBSMaybeObserver<List<BBSQuickTab>> observer){
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getFollowUserTabs(is_contact)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    /**
     * The three strings go into a TreeMap under action, obj_id and follow_type, which keeps them
     * in sorted key order. There is no lifecycle binding here: the request runs on IO and is
     * observed on the main thread.
     */
    public void toggleAttention(String per_action, String obj_id, String follow_type,
                                BaseObserver observer){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("action", per_action);
        map.put("obj_id", obj_id);
        map.put("follow_type", follow_type);
        // safeSubscribe wraps the observer so that exceptions thrown from its own callbacks are
        // routed to RxJavaPlugins instead of propagating back into the stream.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .safeSubscribe(observer);
    }

    public void loadFeeds(String userId, String source, int type, int pageNum,
                          int personalSearchType,
                          BaseObserver<Response<BBSFeedResponseData>> observer){
        // The page size is fixed at 20; pageNum, source, type, personalSearchType and userId are
        // copied from the arguments as given.
        BBSFeedReqData reqData = new BBSFeedReqData();
        reqData.setPageNum(pageNum);
        reqData.setPageSize(20);
        reqData.setSource(source);
        reqData.setPersonalSearchType(personalSearchType);
        reqData.setType(type);
        reqData.setUserId(userId);
        RequestBody body = GsonUtils2.toRequestBody(reqData);
        // observableIoToMain is applied before the lifecycle binding, so threading is set first.
        // bindUntilEvent(DESTROY) then ends the stream when the provider emits DESTROY.
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSFeedsData(body)
                .compose(RxDialogUtilsKt::observableIoToMain)
                .compose(viewEventProvider.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    public void loadPersonalPosts(String userId, String source, String type,int pageNum,
                                  String status,
                                  BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer){
        // The posts request uses string fields: the page size is fixed at "10", and pageNum is
        // turned into text, so 2 becomes "2".
        BBSPersonPostModel mPostModel = new BBSPersonPostModel();
        mPostModel.setPer_page("10");
        mPostModel.setPage_num(pageNum + "");
        mPostModel.setSource(source);
        mPostModel.setStatus(status);
        mPostModel.setType(type);
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(mPostModel));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSPersonalList(mBody)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }

    /**
     * person_id is sent under the key id in a one-entry map.
     */
    public void loadUserInfo(String person_id, BaseCustomMaybeObserver<BaseBBST<BBSPersonalInfo>> observer){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", person_id);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSUserInfo(map)
                .compose(new RxLifecycleUtil.BindMaybeTransformer(viewEventProvider))
                .subscribe(observer);
    }
}
