/*
 * Downloads marketing popup, dynamic-effect and background assets before they are shown, and
 * writes the local results back onto a ModuleActionList's TemplateBean. Each prepare method builds
 * one RxJava Maybe per asset, and each Maybe runs a blocking Glide or Lottie fetch on the io
 * scheduler. The method zips these Maybes, fills the bean in the zipper and hands the same
 * ModuleActionList to the caller's observer on the main thread. Every subscription is bound to a
 * LifecycleOwner through AutoDispose. An empty URL or a failed Lottie load still succeeds with an
 * empty path or an empty holder, but an exception thrown by a fetch ends the zip with onError.
 */
package marketing.scene;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util2.GsonUtils2;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.SceneAnalysisInfo;
import cn.DorteMex.domain.scene.SceneAnalysisReg;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.model.SceneService;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.RxTransformers;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.concurrent.Future;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.http.RetrofitManager;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

/**
 * 营销相关 图片/lottie 文件 缓存 工具类
 */
public class SceneCacheUtil {

    private static final String TAG = "td.i";

    /**
     * 场景分析请求
     */
    public static void requestSceneAnalysis(SceneAnalysisReg sceneAnalysisReg, LifecycleOwner owner, MaybeObserver<Response<SceneAnalysisInfo>> callback) {
        // Serializes the request with GsonUtils2 into a request body, sends it through
        // SceneService and applies the shared default transformer. The result is tied to owner's
        // lifecycle scope, so callback gets nothing once that scope has ended.
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .analysisScene(GsonUtils2.toRequestBody(sceneAnalysisReg))
                .compose(RxTransformers.defaultTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(callback);
    }

    /**
     * 获取营销 弹窗图片、lottie 动画信息缓存
     *
     * @param owner    owner
     * @param template sceneAnalysis
     */
    public static void preparePopupCache(Context context,
                                         LifecycleOwner owner,
                                         ModuleActionList template,
                                         String popupInfoUrl,
                                         String lottieInfoUrl,
                                         MaybeObserver<ModuleActionList> callback) {
        // A null template, or a template with no TemplateBean, returns before subscribing, so
        // callback receives no signal at all in that case.
        if (template == null) {
            return;
        }
        TemplateBean info = template.getTemplate();
        if (info == null) {
            return;
        }
        // zip emits only after both sources succeed; the zipper writes onto the bean before the
        // hop to the main thread, and the same template instance reaches callback.
        Maybe.zip(
                SceneCacheUtil.cacheImage(context, popupInfoUrl),
                SceneCacheUtil.cacheLottieInfo(context, lottieInfoUrl),
                (path, lottieCompositions) -> {
                    // path is "" when the URL was empty or no file was fetched, never null.
                    info.setImgPopupCachedUrl(path);
                    // Null when lottieInfoUrl was empty or Lottie could not build a composition.
                    info.setLottieCompositionCached(lottieCompositions.getPopupInfoComposition());
                    return template;
                }).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(callback);
    }

    /**
     * 动态效果模块的弹窗和被点击后的图片和动画信息缓存
     *
     * @param owner    owner
     * @param template moduleActionList
     */
    public static void preparePopupEffectCache(Context context,
                                               LifecycleOwner owner,
                                               boolean
                                                       isForegroundPop,
                                               String imgPopupInfoUrl,
                                               ModuleActionList template,
                                               MaybeObserver<ModuleActionList> callback) {
        // Besides the template checks, this method also returns silently for an invalid context or
        // a null owner, again without signalling callback.
        if (Util.isContextInvalid(context) || owner == null) {
            return;
        }
        if (template == null) {
            return;
        }
        TemplateBean info = template.getTemplate();
        if (info == null) {
            return;
        }
        // Each background effect URL falls back when its primary is empty: an empty dynamic effect
        // file uses the before-expansion file, and an empty superpose file uses the
        // after-expansion file. For example, with no dynamic effect file and a before-expansion
        // file set, the popup composition comes from the before-expansion file. The front file is
        // passed unchanged.
        Maybe.zip(
                SceneCacheUtil.cacheImage(context, imgPopupInfoUrl),
                SceneCacheUtil.cacheDynamicEffects(
                        context,
                        isForegroundPop,
                        TextUtils.isEmpty(info.getDynamicEffectFile()) ? info.getBeforeExpansionDynamicEffectFile() : info.getDynamicEffectFile(),
                        TextUtils.isEmpty(info.getSuperposeDynamicEffectFile()) ? info.getAfterExpansionDynamicEffectFile() : info.getSuperposeDynamicEffectFile(),
                        info.getFrontDynamicFile()
                ),
                (path, lottieCompositions) -> {
                    info.setImgPopupCachedUrl(path);
                    // The three LottieCachedData slots map in order: first URL to the cached
                    // composition, second to the lottie result, front file to the front lottie.
                    // Each slot is null if its URL was empty or failed to load.
                    info.setLottieCompositionCached(lottieCompositions.getPopupInfoComposition());
                    info.setLottieResultCached(lottieCompositions.getPopupActionComposition());
                    info.setFrontLottieCached(lottieCompositions.getPopupActionFrontComposition());
                    return template;
                }
        ).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(callback);
    }

    /**
     * Fetches three background images and three Lottie layers (top, center, bottom) in parallel
     * and fills all six bean slots in one step. Returns with no signal on a null template or bean.
     */
    public static void prepareBackgroundCache(Context context, LifecycleOwner owner, ModuleActionList template, MaybeObserver<ModuleActionList> callback) {
        if (template == null) {
            return;
        }
        TemplateBean info = template.getTemplate();
        if (info == null) {
            return;
        }
        // With six sources, an error from any single fetch fails the whole result; the zipper then
        // never runs, so the bean gets no partial update.
        Maybe.zip(
                //图片缓存 top
                SceneCacheUtil.cacheImage(context, info.getBackGroundImageOne()),
                //图片缓存 center
                SceneCacheUtil.cacheImage(context, info.getBackGroundImageTwo()),
                //图片缓存 bottom
                SceneCacheUtil.cacheImage(context, info.getBackGroundImageThree()),
                //lottie 动效缓存 top
                SceneCacheUtil.cacheLottieInfo(context, info.getSuperposeDynamicEffectFileTop()),
                //lottie 动效缓存 center
                SceneCacheUtil.cacheLottieInfo(context, info.getDynamicEffectFile()),
                //lottie 动效缓存 bottom
                SceneCacheUtil.cacheLottieInfo(context, info.getSuperposeDynamicEffectFileBottom()),

                (imgPathOne, imgPathTwo, imgPathThree, lTop, lCernter, lBottom) -> {
                    //填充对应背景图的路径
                    info.setTopCacheImage(imgPathOne);
                    info.setCenterCacheImage(imgPathTwo);
                    info.setBottomCacheImage(imgPathThree);

                    //填充对应背景的动效
                    info.setTopLottieCached(lTop.getPopupInfoComposition());
                    // The center layer is loaded from the dynamic effect file, while top and
                    // bottom use their own superpose files.
                    info.setCenterLottieCached(lCernter.getPopupInfoComposition());
                    info.setBottomLottieCached(lBottom.getPopupInfoComposition());
                    return template;
                }
        ).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(callback);
    }

    /**
     * 缓存图片文件
     */
    private static Maybe<String> cacheImage(Context context, String imageUrl) {
        // Maybe.create runs fetchImageFile once per subscription. Because each source has its own
        // subscribeOn io, the zipped fetches run concurrently off the caller's thread.
        return Maybe.<String>create(emitter -> fetchImageFile(imageUrl, context, emitter)).subscribeOn(RxSchedulers.io());
    }

    /**
     * 缓存Lottie文件
     */
    public static Maybe<LottieCachedData> cacheLottieInfo(Context context, String lottieUrl) {
        // Emits a LottieCachedData where only the popup composition can be set.
        return Maybe.<LottieCachedData>create(emitter -> fetchLottieInfo(lottieUrl, context, emitter)).subscribeOn(RxSchedulers.io());
    }

    /**
     * 弹窗和被点击后的图片和动画信息缓存
     *
     * @param isForegroundPop         弹窗是否需要在app前台显示
     * @param lottieUrl               弹窗背景动效
     * @param afterExpansionLottieUrl 点击后背景动效
     * @param expansionLottieUrl      点击后前景动效
     */
    public static Maybe<LottieCachedData> cacheDynamicEffects(Context context,
                                                                boolean isForegroundPop,
                                                                String lottieUrl,
                                                                String afterExpansionLottieUrl,
                                                                String expansionLottieUrl) {
        // Loads up to three compositions one after another inside a single subscription, so its
        // time is the sum of the three downloads.
        return Maybe.<LottieCachedData>create(emitter -> fetchLottieCompositions(lottieUrl, context, afterExpansionLottieUrl, expansionLottieUrl, emitter)).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取 动态效果模块的弹窗动画
     *
     * @param owner    owner
     * @param template moduleActionList
     */
    public static void prepareDynamicEffectCache(Context context, LifecycleOwner owner, ModuleActionList template, MaybeObserver<ModuleActionList> callback) {
        if (template == null) {
            return;
        }
        TemplateBean info = template.getTemplate();
        if (info == null) {
            return;
        }
        // Only the dynamic effect file is used here; there is no before-expansion fallback as in
        // preparePopupEffectCache.
        String lottieUrl = info.getDynamicEffectFile();
        // No zip is used: a single Maybe loads the composition straight into info and emits
        // template.
        Maybe.<ModuleActionList>create(emitter -> fetchLottieIntoBean(context, lottieUrl, info, template, emitter)).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(callback);
    }

    /**
     * 拉取图片到本地，不设置图片，添加缓存
     *
     * @param url 图片 url
     */
    private static void fetchImageFile(String url, Context context, MaybeEmitter<String> emitter) throws Exception {
        // A null or empty URL skips Glide and falls through to emitting "".
        if (!TextUtils.isEmpty(url)) {
            // The returned Future is resolved with a blocking get, so this must run off the main
            // thread. If get throws, Maybe.create turns the exception into onError.
            Future<File> prefetchFile = GlideImageLoader.withContext(context).setLowQualityMode(true).prefetchFile(url);
            File lottieResearch = prefetchFile != null ? prefetchFile.get() : null;
            // A null future, a null file or a file that no longer exists all end with "".
            if (lottieResearch != null && lottieResearch.exists()) {
                lottieResearch.getCanonicalPath();
                // This canonical path is what the prepare methods store as the cached image
                // location.
                emitter.onSuccess(lottieResearch.getCanonicalPath());
                return;
            }
        }

        emitter.onSuccess("");
    }

    /**
     * 拉动画信息
     *
     * @param url lottie 动画 url
     */
    private static void fetchLottieInfo(String url, Context context, MaybeEmitter<LottieCachedData> emitter) throws Exception {
        // If the subscriber was disposed before io ran this, the network work is skipped and
        // nothing is emitted.
        if (emitter.isDisposed()) {
            return;
        }
        // A fresh holder per call; with an empty URL it is still emitted, so the zipper gets a
        // non-null object whose composition is null.
        LottieCachedData data = new LottieCachedData();
        if (!TextUtils.isEmpty(url)) {
            // fromUrlSync blocks until download and parse finish. On failure its result carries
            // the exception and getValue is null, rather than throwing.
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, url);
            if (result != null) {
                data.setPopupInfoComposition(result.getValue());
            }
        }
        emitter.onSuccess(data);
    }

    /**
     * 类似于拉图片一样 1、拉动画效果到本地 2、设置弹窗动画 3、设置点击结果动画（这时不一定需要弹出来）
     *
     * @param lottiePopupUrl 弹窗动画 url
     */
    private static void fetchLottieCompositions(String lottiePopupUrl,
                                                Context context,
                                                String afterExpUrl,
                                                String expUrl,
                                                MaybeEmitter<LottieCachedData> emitter) throws Exception {

        if (emitter.isDisposed()) {
            return;
        }
        LottieCachedData data = new LottieCachedData();
        // The three URLs are handled independently: an empty URL or a failed load leaves only its
        // own slot null, and the remaining URLs still load.
        if (!TextUtils.isEmpty(lottiePopupUrl)) {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, lottiePopupUrl);
            if (result != null) {
                LottieComposition composition = result.getValue();
                data.setPopupInfoComposition(composition);
                if (composition == null && result.getException() != null) {
                    result.getException().getMessage();
                }
            }
        }
        if (!TextUtils.isEmpty(afterExpUrl)) {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, afterExpUrl);
            if (result != null) {
                LottieComposition composition = result.getValue();
                data.setPopupActionComposition(composition);
                if (composition == null && result.getException() != null) {
                    result.getException().getMessage();
                }
            }
        }
        if (!TextUtils.isEmpty(expUrl)) {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, expUrl);
            if (result != null) {
                LottieComposition composition = result.getValue();
                data.setPopupActionFrontComposition(composition);
                if (composition == null && result.getException() != null) {
                    result.getException().getMessage();
                }
            }
        }
        // Once reached, this always emits, even when all three slots are null.
        emitter.onSuccess(data);
    }

    /**
     * @param context   context
     * @param lottieUrl 动画 url
     * @param template  弹窗 template
     */
    private static void fetchLottieIntoBean(
            Context context,
            String lottieUrl,
            TemplateBean template,
            ModuleActionList infoTemplate,
            MaybeEmitter<ModuleActionList> emitter) throws Exception {
        if (emitter.isDisposed()) {
            return;
        }
        // The URL goes to Lottie as is, with no emptiness check.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, lottieUrl);
        if (result != null) {
            // On failure getValue is null, so the bean's cached composition is overwritten with
            // null.
            template.setLottieCompositionCached(result.getValue());
        }
        // Emits the ModuleActionList rather than the bean, so the callback has the same type as in
        // the other prepare methods.
        emitter.onSuccess(infoTemplate);
    }
}
