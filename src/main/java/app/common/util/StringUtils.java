package app.common.util;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.EventTracker2;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.MaybeSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;

/**
 * cn.DorteMex.util.StringUtils 之外、用到请求与页面生命周期的辅助方法：
 * 建接口服务、按页面生命周期订阅、按生命周期自动解除订阅、埋点参数。
 * 字符串等其余方法继承自 cn.DorteMex.util.StringUtils。
 */
public class StringUtils extends cn.DorteMex.util.StringUtils {

    protected StringUtils() {
    }

    // ---- 接口服务 ----

    /**
     * 先把 key/value 放进请求参数，再按 api 建 Retrofit 服务
     */
    public static <V, T> T putAndCreateService(Map<String, V> params, String key, V value, int api, Class<T> service) {
        params.put(key, value);
        return RetrofitManager.getInstance(api).createService(service);
    }

    public static <V, T> T putAndCreateServiceTree(Map<String, V> params, String key, V value, int api, Class<T> service) {
        return putAndCreateService(params, key, value, api, service);
    }

    // ---- 页面生命周期 ----

    /**
     * IO 线程请求、主线程回调，页面 DESTROY_VIEW 或 DESTROY 时结束
     */
    public static <T> void subscribeWithLifecycle(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    public static <T> void subscribeWithLifecycle(LifecycleBinder<CommonViewEvent> binder, Observable<T> source, Observer<? super T> observer) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    public static <T> void subscribeOnLifecycle(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    public static <T> void subscribeWithObserver(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    /**
     * IO 线程请求、主线程回调，页面 DESTROY 时结束
     */
    public static <T> void subscribeWithActivityLifecycle(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(binder.<T>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * 主线程回调，错误先转成提示用的异常，再滤掉业务失败的结果（见 CustomFunction）
     */
    public static <T> Observable<T> replayWithActivity(Context context, Observable<T> source) {
        return source.replay(new CustomFunction<T>(context));
    }

    public static <T> Observable<T> withActivity(Context context, Observable<T> source) {
        return replayWithActivity(context, source);
    }

    public static <T> Observable<T> bindToActivity(Context context, Observable<T> source) {
        return replayWithActivity(context, source);
    }

    /**
     * owner 销毁时自动解除订阅
     */
    public static <T> MaybeSubscribeProxy<T> autoDisposeWithLifecycle(LifecycleOwner owner, Maybe<T> source) {
        return source.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(owner)));
    }

    public static <T> MaybeSubscribeProxy<T> bindToLifecycle(LifecycleOwner owner, Maybe<T> source) {
        return autoDisposeWithLifecycle(owner, source);
    }

    /**
     * 只发请求，不关心结果
     */
    public static <T> void subscribeOnIo(Observable<T> source) {
        source.observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    // ---- 埋点 ----

    /**
     * 放入两组埋点参数，返回埋点工具
     */
    public static EventTracker2 putTwoAndGet(com.alibaba.fastjson.JSONObject params, String key, Object value, String key2, Object value2) {
        params.put(key, value);
        params.put(key2, value2);
        return EventTracker2.getInstance();
    }

    public static EventTracker2 addTrackParams(com.alibaba.fastjson.JSONObject params, String key, Object value, String key2, Object value2) {
        return putTwoAndGet(params, key, value, key2, value2);
    }

    // ---- 同一用法的其它写法 ----

    public static <V, T> T createService(Map<String, V> params, String key, V value, int api, Class<T> service) {
        return putAndCreateService(params, key, value, api, service);
    }

    public static <V, T> T putAndCreate(Map<String, V> params, String key, V value, int api, Class<T> service) {
        return putAndCreateService(params, key, value, api, service);
    }

    public static <V, T> T putParamAndCreateService(Map<String, V> params, String key, V value, int api, Class<T> service) {
        return putAndCreateService(params, key, value, api, service);
    }

    public static <T> void subscribeWithView(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    public static <T> void subscribeShareWithView(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    public static <T> void bindAndSubscribe(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    public static <T> void applyAndSubscribe(LifecycleBinder<CommonViewEvent> binder, Maybe<T> source, MaybeObserver<? super T> observer) {
        subscribeWithLifecycle(binder, source, observer);
    }

    public static <T> Observable<T> bindActivity(Context context, Observable<T> source) {
        return replayWithActivity(context, source);
    }

    public static <T> MaybeSubscribeProxy<T> autoDispose(LifecycleOwner owner, Maybe<T> source) {
        return autoDisposeWithLifecycle(owner, source);
    }

    public static <T> void addDisposable(Observable<T> source) {
        subscribeOnIo(source);
    }

    public static EventTracker2 putParams(com.alibaba.fastjson.JSONObject params, String key, Object value, String key2, Object value2) {
        return putTwoAndGet(params, key, value, key2, value2);
    }

    // ---- 业务数据 ----

    /**
     * 追加“商品id + first + 数量 + second”
     */
    public static void appendProduct(NewProduct product, StringBuilder builder, String first, String second) {
        builder.append(product.getPid());
        builder.append(first);
        builder.append(product.getCount());
        builder.append(second);
    }

    /**
     * 以图片地址新建一条评论视频数据加入列表
     */
    public static void addCommentVideo(String imageUrl, List<CommentVideoData> target) {
        CommentVideoData video = new CommentVideoData();
        video.setImageUrl(imageUrl);
        target.add(video);
    }
}
