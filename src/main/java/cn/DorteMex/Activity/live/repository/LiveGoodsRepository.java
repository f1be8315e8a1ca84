/*
 * Issues live-goods network calls for a fragment: loading products, reporting a click and adding a
 * favorite. Each method builds TuhuLiveService from RetrofitManager.getInstance(13), applies
 * ObservableTransformers.bindToLifecycle with the fragment lifecycle given to the constructor, and
 * subscribes the caller's observer. The methods return nothing, so results and errors reach the
 * caller only through that observer.
 */
package cn.DorteMex.Activity.live.repository;

import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.util.ObservableTransformers;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.MaybeObserver;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.TuhuLiveService;
import net.tsz.afinal.http.RetrofitManager;

public class LiveGoodsRepository {

    /**
     * Fragment lifecycle shared by all three calls; it is set once in the constructor.
     */
    private LifecycleProvider<FragmentEvent> lifecycle;

    public LiveGoodsRepository(LifecycleProvider<FragmentEvent> binder) {
        this.lifecycle = binder;
    }


    /***
     * 加载商品列表操作
     * @param maybe 观察者
     */
    public void loadLiveProducts(int lastId, int pageRefresh, int showLimit, MaybeObserver<BaseObjectCommonJson<LiveGoodsListEntity>> maybe) {
        RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getLiveProducts(lastId, pageRefresh, showLimit) //请求接口网络数据，并转换
                .compose(ObservableTransformers.bindToLifecycle(lifecycle))//保持生命周期一致
                .subscribe(maybe);
    }

    /***
     * 发送点击事件 点击
     */
    public void sendClick(long pid, String type, BaseBBSMaybeObserver<BaseBBSJava> observer) {
        // This is a raw TreeMap, so values keep their types: the room id goes in as a long, while
        // addFavorite turns its numeric id into text.
        TreeMap choMap = new TreeMap<>();
        // The pid argument is sent under the key roomId.
        choMap.put("roomId", pid);
        choMap.put("type", type);
        RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getClick(choMap)
                .compose(ObservableTransformers.bindToLifecycle(lifecycle))
                .subscribe(observer);
    }

    /***
     * 收藏商品
     */
    public void addFavorite(long itemId, String productId, BaseBBSMaybeObserver<BaseBBSJava> observer) {
        TreeMap<String, String> map = new TreeMap<>();
        // itemId becomes text through String.valueOf, so 42 goes in as "42". productId is put as
        // given, so a null productId goes in as a null value, which TreeMap accepts.
        map.put("itemId", String.valueOf(itemId));
        map.put("productId", productId);
        RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .addFavorite(map)
                .compose(ObservableTransformers.bindToLifecycle(lifecycle))
                .subscribe(observer);
    }
}
