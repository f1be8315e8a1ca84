/*
 * Issues a live room's network calls: reporting a click, sending likes and loading room info. Each
 * method puts its parameters into a TreeMap keyed by name, builds TuhuLiveService from
 * RetrofitManager.getInstance(13), binds the request until the LifecycleBinder from the
 * constructor reaches CommonViewEvent.DESTROY, and subscribes the caller's observer. No method
 * returns data; results come only through the observers.
 */
package cn.DorteMex.Activity.live.repository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.live.entity.IMUserSignData;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.TuhuLiveService;
import net.tsz.afinal.http.RetrofitManager;

public class LiveRoomRepository {

    /**
     * Lifecycle source that all requests here are bound to; it is set once in the constructor.
     */
    private LifecycleBinder<CommonViewEvent> view;

    public LiveRoomRepository(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    /***
     * 发送点击事件 点击
     */
    public void sendClick(String roomId, String type, BaseCustomMaybeObserver<BaseBBSJava> maybe) {
        // A TreeMap keeps its keys sorted, so this map always iterates roomId before type.
        TreeMap<String, String> choMap = new TreeMap<>();
        choMap.put("roomId", roomId);
        choMap.put("type", type);
        Maybe<BaseBBSJava> BaseBBSJavat = RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getClick(choMap);//请求接口网络数据，并转换
        // Once the view reaches DESTROY the request is disposed, so the observer gets no reply
        // after the page ends.
        BaseBBSJavat.compose(ObservableTransformers.bindUntilEvent(view, CommonViewEvent.DESTROY)).subscribe(maybe);
    }

    /***
     * 发送点击事件 点赞
     */
    public void sendLike(String roomId, int count, BaseCustomMaybeObserver<BaseBBSJava> maybe) {
        // This is a raw TreeMap, but both values end up as strings, the same as in the typed map
        // used by sendClick.
        TreeMap choMap = new TreeMap<>();
        choMap.put("roomId", roomId);
        // count is turned into text by concatenation, so 5 goes in as "5" and 0 goes in as "0"; no
        // range check is made.
        choMap.put("count", "" + count);
        Maybe<BaseBBSJava> BaseBBSJavat = RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getLike(choMap);//请求接口网络数据，并转换
        BaseBBSJavat.compose(ObservableTransformers.bindUntilEvent(view, CommonViewEvent.DESTROY)).subscribe(maybe);
    }

    /***
     * 加载房间信息
     */
    public void loadRoomInfo(String roomId, BaseCustomMaybeObserver<BaseBBST<LiveRoomInfo>> maybe) {
        TreeMap<String, String> choMap = new TreeMap<>();
        // roomId is put as given; a null id goes in as a null value, which TreeMap accepts.
        choMap.put("roomId", roomId);
        Maybe<BaseBBST<LiveRoomInfo>> longObservable = RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getRoomInfo(choMap);//请求接口网络数据，并转换
        // This uses the same DESTROY binding as the click and like calls, so a room-info reply
        // arriving after destroy is dropped.
        longObservable.compose(ObservableTransformers.bindUntilEvent(view, CommonViewEvent.DESTROY)).subscribe(maybe);
    }

    public void requestImUserSign(String phone, BaseMaybeObserver<IMUserSignData> maybeBBS) {
    }
}
