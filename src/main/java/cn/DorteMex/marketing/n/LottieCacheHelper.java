/*
 * Preloads the images and Lottie animations a scene template uses and stores the results on the
 * TemplateBean of a ModuleActionList. cacheImage and the two loadLottie methods each wrap blocking
 * loads in a Maybe on the io scheduler; three cache methods feed several of these to a combiner
 * object that writes the results into the template, while cacheTemplateLottie loads one animation
 * itself. Each cache method needs a non-null actionList with a non-null template, subscribes
 * through StringUtils.autoDisposeWithLifecycle for the given lifecycleOwner and delivers the same
 * ModuleActionList to the callback on the Android main thread.
 */
package cn.DorteMex.marketing.n;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.common.util.StringUtils;

import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.util.GlideImageLoader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.uber.autodispose.MaybeSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.MaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Future;

/**
 * <p>Lottie工具类</p>
 *
 */
public class LottieCacheHelper {

    public static final String LOG_TAG = "cn.DorteMex.marketing.n.i";

    /**
     * 缓存图片以及 Lottie
     *
     * @param context       context
     * @param actionList    方案模型、模板Bean数据
     * @param mainUrl       图片地址
     * @param superposeUrl  Lottie 地址
     * @param callback      RX回调
     */
    public static void cacheImageAndLottie(Context context, LifecycleOwner lifecycleOwner, ModuleActionList actionList, String mainUrl, String superposeUrl, MaybeObserver<ModuleActionList> callback) {
        // A null actionList or template returns before anything is subscribed, so the callback is
        // never notified in that case.
        if (actionList == null) {
            return;
        }
        TemplateBean templateBean = actionList.getTemplate();
        if (templateBean == null) {
            return;
        }
        // Each source already runs on the io scheduler and always succeeds with a value, an empty
        // path or an empty LottieCachedData, when its URL is empty.
        io.reactivex.Maybe<String> imageFile = cacheImage(context, mainUrl);
        io.reactivex.Maybe<LottieCachedData> lottieComposition = loadLottieComposition(context, superposeUrl);
        // TemplateCacheBinder receives the image path and the LottieCachedData, writes them into
        // templateBean and yields actionList itself; observeOn moves delivery to the main thread
        // so the callback may touch views.
        io.reactivex.Maybe<ModuleActionList> aggregation =
                io.reactivex.Maybe.U1(imageFile, lottieComposition, new TemplateCacheBinder(templateBean, actionList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        // The raw cast drops the generic type, so callback is subscribed unchecked.
        MaybeSubscribeProxy observableLife = (MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, aggregation);
        observableLife.subscribe(callback);
    }

    /**
     * 缓存动效以及图片
     *
     * @param context           context
     * @param lifecycleOwner    宿主
     * @param imageUrl          图片地址
     * @param actionList        方案
     * @param callback          回调
     */
    public static void cacheDynamicEffects(Context context, LifecycleOwner lifecycleOwner, String imageUrl, ModuleActionList actionList, MaybeObserver<ModuleActionList> callback) {
        if (actionList == null) {
            return;
        }
        TemplateBean templateBean = actionList.getTemplate();
        if (templateBean == null) {
            return;
        }
        io.reactivex.Maybe<String> cacheImage = cacheImage(context, imageUrl);
        // The dynamic effect file fills popupInfoComposition and the superpose file
        // popupActionComposition, which TemplateCacheCombiner2 stores as lottieCompositionCached
        // and lottieResultCached.
        io.reactivex.Maybe<LottieCachedData> lottieCompositions =
                loadLottieCompositions(context, templateBean.getDynamicEffectFile(), templateBean.getSuperposeDynamicEffectFile());
        io.reactivex.Maybe<ModuleActionList> aggregation =
                io.reactivex.Maybe.U1(cacheImage, lottieCompositions, new TemplateCacheCombiner2(templateBean, actionList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        MaybeSubscribeProxy observableLife = (MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, aggregation);
        observableLife.subscribe(callback);
    }

    /**
     * 缓存背景图片以及 Lottie 动效
     *
     * @param context           context
     * @param lifecycleOwner    宿主
     * @param actionList        方案
     * @param callback          回调
     */
    public static void cacheBackgroundAssets(Context context,
                                             LifecycleOwner lifecycleOwner,
                                             ModuleActionList actionList,
                                             MaybeObserver<ModuleActionList> callback) {
        if (actionList == null) {
            return;
        }
        TemplateBean templateBean = actionList.getTemplate();
        if (templateBean == null) {
            return;
        }
        io.reactivex.Maybe<String> cacheImage1 = cacheImage(context, templateBean.getBackGroundImageOne());
        io.reactivex.Maybe<String> cacheImage2 = cacheImage(context, templateBean.getBackGroundImageTwo());
        io.reactivex.Maybe<String> cacheImage3 = cacheImage(context, templateBean.getBackGroundImageThree());
        io.reactivex.Maybe<LottieCachedData> lottieComposition1 = loadLottieComposition(context, templateBean.getSuperposeDynamicEffectFileTop());
        io.reactivex.Maybe<LottieCachedData> lottieComposition2 = loadLottieComposition(context, templateBean.getDynamicEffectFile());
        io.reactivex.Maybe<LottieCachedData> lottieComposition3 = loadLottieComposition(context, templateBean.getSuperposeDynamicEffectFileBottom());
        // Argument order must match TemplateCacheCombiner6.apply: images one, two, three become
        // top, center, bottom, then the top superpose file, the dynamic effect file and the bottom
        // superpose file become the top, center and bottom Lottie.
        io.reactivex.Maybe<ModuleActionList> aggregation =
                io.reactivex.Maybe.Q1(cacheImage1,
                        cacheImage2,
                        cacheImage3,
                        lottieComposition1,
                        lottieComposition2,
                        lottieComposition3,
                        new TemplateCacheCombiner6(templateBean, actionList))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        MaybeSubscribeProxy observableLife = (MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, aggregation);
        observableLife.subscribe(callback);
    }

    /**
     * 预缓存图片
     *
     * @param context   context
     * @param imageUrl  图片地址
     * @return 缓存文件路径
     */
    public static io.reactivex.Maybe<String> cacheImage(Context context, String imageUrl) {
        return io.reactivex.Maybe.<String>E(emitter -> {
            // A null or empty URL emits an empty string, so downstream combiners always get a
            // String, never null.
            if (!TextUtils.isEmpty(imageUrl)) {
                // future.get blocks until the download finishes, which is why this Maybe runs on
                // the io scheduler.
                Future<File> future = GlideImageLoader.with(context).setLowQuality(true).preloadFile(imageUrl);
                File cacheFile = null;
                if (future != null) {
                    cacheFile = future.get();
                }
                // A missing or absent file also yields an empty string; for example an unreachable
                // image leaves the template with an empty cached path rather than a stale one.
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.getCanonicalPath();
                    emitter.onSuccess(cacheFile.getCanonicalPath());
                } else {
                    emitter.onSuccess("");
                }
            } else {
                emitter.onSuccess("");
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 预解析单个 Lottie 文件
     *
     * @param context   context
     * @param url       地址
     * @return 解析后的 Lottie 数据
     */
    public static io.reactivex.Maybe<LottieCachedData> loadLottieComposition(Context context, String url) {
        return io.reactivex.Maybe.<LottieCachedData>E(emitter -> {
            // When already disposed, the load is skipped and nothing is emitted.
            if (!emitter.isDisposed()) {
                // A LottieCachedData is emitted even for an empty URL or a null result, leaving
                // its composition unset, so combiners never receive null here.
                LottieCachedData data = new LottieCachedData();
                if (!TextUtils.isEmpty(url)) {
                    // fromUrlSync downloads and parses on the current thread; on failure
                    // LottieResult carries an exception and getValue returns null.
                    LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, url);
                    if (result != null) {
                        data.setPopupInfoComposition(result.getValue());
                    }
                }
                emitter.onSuccess(data);
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 预解析 Lottie 文件
     *
     * @param context   context
     * @param url1      地址 1
     * @param url2      地址 2
     * @return 解析后的 Lottie 数据
     */
    public static io.reactivex.Maybe<LottieCachedData> loadLottieCompositions(Context context, String url1, String url2) {
        return io.reactivex.Maybe.<LottieCachedData>E(emitter -> {
            if (!emitter.isDisposed()) {
                LottieCachedData data = new LottieCachedData();
                // url1 fills popupInfoComposition and url2 fills popupActionComposition; either
                // empty URL simply leaves that slot unset.
                if (!TextUtils.isEmpty(url1)) {
                    LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, url1);
                    if (result != null) {
                        data.setPopupInfoComposition(result.getValue());
                    }
                }
                if (!TextUtils.isEmpty(url2)) {
                    LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, url2);
                    if (result != null) {
                        data.setPopupActionComposition(result.getValue());
                    }
                }
                emitter.onSuccess(data);
            }
        }).subscribeOn(Schedulers.io());
    }

        /**
     * 预缓存单个 Lottie 文件(不包括图片)
     *
     * @param context   context
     * @param actionList 方案模型、模板Bean数据
     * @param callback  回调，主线程中返回
     */
    public static void cacheTemplateLottie(Context context, LifecycleOwner lifecycleOwner, ModuleActionList actionList, MaybeObserver<ModuleActionList> callback) {
        if (actionList == null) {
            return;
        }
        final TemplateBean templateBean = actionList.getTemplate();
        if (templateBean == null){
            return;
        }
        String lottieUrl = templateBean.getDynamicEffectFile();
        // Unlike the other cache methods no image is loaded and no combiner is used; the
        // composition is written straight into templateBean on the io thread and the unchanged
        // actionList reference is emitted.
        io.reactivex.Maybe<ModuleActionList> aggregation = io.reactivex.Maybe.<ModuleActionList>E(emitter -> {
            if (!emitter.isDisposed()) {
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, lottieUrl);
                if (result != null) {
                    templateBean.setLottieCompositionCached(result.getValue());
                }
                emitter.onSuccess(actionList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        MaybeSubscribeProxy observableLife = (MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, aggregation);
        observableLife.subscribe(callback);
    }

}
