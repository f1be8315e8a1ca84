/*
 * Issues the live home page's network calls: CMS configuration from a prepared request body and
 * one page of live rooms. Both build TuhuLiveService from RetrofitManager, bind the request with
 * bindUntilEvent on the LifecycleBinder given to the constructor, and subscribe the caller's
 * observer. Nothing is returned; results and errors arrive only through that observer.
 */
package cn.DorteMex.Activity.live.repository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.TuhuLiveService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

public class LiveHomeRepository {

    /**
     * Lifecycle source shared by both calls; it is set once and never replaced.
     */
    private LifecycleBinder<CommonViewEvent> view;

    public LiveHomeRepository(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    /***
     * 加载配置数据
     * @param json 提交给接口的参数
     */
    public void loadCmsList(RequestBody json, BaseCustomMaybeObserver<BaseBBSJava<CMSListData>> maybe) {
        // The manager is requested with 9 here, unlike the 13 used by the room list call below and
        // by the other live repositories.
        Maybe<BaseBBSJava<CMSListData>> longObservable = RetrofitManager.getInstance(9)
                .createService(TuhuLiveService.class)
                .getCmsList(json);//请求接口网络数据，并转换
        // Disposed on DESTROY (the page end), so no reply reaches a destroyed page.
        longObservable.compose(ObservableTransformers.bindUntilEvent(view, CommonViewEvent.DESTROY)).subscribe(maybe);
    }

    /***
     * 加载直播列表
     * @param pager 分页参数
     */
    public void loadLiveList(int pager, BaseCustomMaybeObserver<BaseObjectCommonJson<LiveRoomInfo>> observer) {
        // The second argument to getLiveList is fixed at 10 for every call. Only pager varies, so
        // a caller cannot change that value here.
        Maybe<BaseObjectCommonJson<LiveRoomInfo>> longObservable = RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getLiveList(pager, 10);//请求接口网络数据，并转换
        // Disposed on DESTROY (the page end), like the other page calls.
        longObservable.compose(ObservableTransformers.bindUntilEvent(view, CommonViewEvent.DESTROY)).subscribe(observer);
    }
}
