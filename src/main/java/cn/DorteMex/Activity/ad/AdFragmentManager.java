/*
 * Fetches, caches and shows the launch-screen ad, and records how often it has been shown.
 * getAdInfo builds a scene request from the stored splash record, the saved location and the
 * current vehicle. It turns the first module action of the reply into an AdInfoData and caches its
 * image, Lottie or video material on a background scheduler. It then stores that data as JSON
 * under AD_INFO_KEY and calls getSceneCheck, which clears the stored data when the server rejects
 * the scheme. Separately, showAd takes the AdInfoData given to the constructor and adds one of
 * three fragments into R.id.ad_fragment. Its finish and click callbacks report events, notify the
 * AdActionCallback and write the splash record through saveData.
 */
package cn.DorteMex.Activity.ad;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.ad.AdRecord;
import cn.DorteMex.domain.ad.AdReq;
import cn.DorteMex.domain.popup.AdLottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.SceneBean;
import cn.DorteMex.domain.scene.SceneCar;
import cn.DorteMex.domain.scene.SceneCheckData;
import cn.DorteMex.domain.scene.SceneLocation;
import cn.DorteMex.domain.scene.ScenePropertyList;
import cn.DorteMex.domain.scene.SceneSource;
import cn.DorteMex.domain.scene.SchemeCheckResultList;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import com.google.gson.Gson;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import app.location.LocationPrefs;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.http.AjaxFileSuccessCallBack;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;

import com.google.gson.reflect.TypeToken;

import app.router3.Router2;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeObserver;

import schedulers.RxSchedulers;

/**
 * Acts as a lifecycle observer only when the constructor registers it. The onPause flag and
 * fragment release depend on that registration, so without it a show can still happen after the
 * host pauses.
 */
public class AdFragmentManager implements DefaultLifecycleObserver {

    public static final String TAG = AdFragmentManager.class.getSimpleName();
    /**
     * SharedPreferences key for the JSON-serialised AdRecord. saveData writes it, and getAdInfo
     * and getSceneCheck read it back.
     */
    public static final String SPLASH_RECORD_KEY = "splashRecordInfoKey";
    /**
     * SharedPreferences key for the JSON AdInfoData saved after a successful cache.
     * clearLocalAdInfo resets it to an empty string rather than removing it.
     */
    public static final String AD_INFO_KEY = "localAdInfoKey";
    /**
     * Removed at the start of every non-null scene-check response.
     */
    public static final String SCHEME_CHECK_KEY = "schemeCheckKey";
    /**
     * The three type codes come from getAdType's mapping of the server style strings IMAGE, AE and
     * VIDEO. They select both the fragment to show and the caching path to take.
     */
    public static final int AD_TYPE_IMAGE = 1;
    public static final int AD_TYPE_LOTTIE = 2;
    public static final int AD_TYPE_VIDEO = 3;
    private static final String VIDEO_FORMAT = ".mp4";
    /**
     * Threshold for the clearCacheFiles methods: the video folder is trimmed only when it holds
     * more than this many files.
     */
    public static final int MAX_CACHE_VIDEO_NUM = 5;
    /**
     * Set to true by the lifecycle onPause and never reset here. Once the host has paused, every
     * show method bails out through removeAdView.
     */
    private boolean onPause;
    /**
     * Guards saveData so the splash record is written at most once per manager instance, even if
     * both finish and click fire.
     */
    public boolean isSaved = false;
    /**
     * Set before any early return in getAdInfo, so a second call never sends another request, even
     * on API levels below N.
     */
    public boolean hasGetAdInfo = false;
    private Context mContext;
    private AdInfoData mAdInfoData;
    private LifecycleOwner mLifecycleOwner;
    private final FragmentManager mSupportFragmentManager;
    private AdImageFragment mAdImageFragment;
    private AdLottieFragment mAdLottieFragment;
    private AdVideoFragment mAdVideoFragment;
    private AdActionCallback adFragmentListener;
    /**
     * Set to null in onDestroy, so getAdInfo and getSceneCheck must not run after the owner is
     * destroyed.
     */
    private SceneRequestApi mAdModel;
    /**
     * Carries the module token and last splash id from the stored AdRecord into the show-scheme
     * request. It is recreated in getAdInfo if onDestroy cleared it.
     */
    private AdReq mAdInfoReq;
    /**
     * Screening id of the ad returned by the latest show-scheme reply. getSceneCheck prefers it
     * over the id in the stored record.
     */
    private String mScreeningId;

    /**
     * The observer is added only when lifecycleOwner is non-null and isAutoFinish is true. The
     * lifecycle owner is also reused as the AutoDispose scope for every cache subscription.
     */
    public AdFragmentManager(Context context, AdInfoData adInfoData,
                             LifecycleOwner lifecycleOwner, boolean isAutoFinish, final FragmentManager fragmentManager) {
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        mSupportFragmentManager = fragmentManager;
        mAdModel = new SceneRepository(lifecycleOwner);
        if (mLifecycleOwner != null && isAutoFinish) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }
        mAdInfoReq = new AdReq();
        mAdInfoData = adInfoData;
    }

    /**
     * Maps an action string to one of the three tracking events. Any other string, and any call
     * while mAdInfoData is null, reports nothing. The finish callbacks pass their autoSkip
     * argument straight in, so only values matching these cases produce an event.
     */
    private void trackLaunchimage(String action) {
        if (mAdInfoData == null) {
            return;
        }
        switch (action) {
            case "曝光":
                trackListing();
                break;
            case "点击跳转":
                trackClickListing();
                break;
            case "自动跳过":
                trackAutoShip();
                break;
        }
    }

    /**
     * 曝光上报
     */
    private void trackListing() {
        // The payload is sent even if a put throws, so a JSONException leaves a partial object
        // that is still tracked.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b257.c394.listing1178");
            jsonObject.put("pageUrl", "/flashScreen");
            jsonObject.put("popupId", TextUtil.nullToEmpty(mAdInfoData.getScreeningId()));
            jsonObject.put("ruleId", TextUtil.nullToEmpty(mAdInfoData.getRuleId()));
            jsonObject.put("businessLine", TextUtil.nullToEmpty(mAdInfoData.getSubBusinessName()));
            JSONArray jsonElements = new JSONArray();
            jsonElements.put(TextUtil.nullToEmpty(mAdInfoData.getFlashMaterial()));
            jsonObject.put("items", jsonElements);

            JSONObject ext = new JSONObject();
            String materialtype = "";
            // An unknown type leaves materialtype empty. The ext object is then stored as a JSON
            // string, not as a nested object.
            switch (mAdInfoData.getType()) {
                case AD_TYPE_IMAGE:
                    materialtype = "图片";
                    break;
                case AD_TYPE_LOTTIE:
                    materialtype = "AE动效";
                    break;
                case AD_TYPE_VIDEO:
                    materialtype = "视频";
                    break;
            }
            ext.put("materialtype", TextUtil.nullToEmpty(materialtype));
            jsonObject.put("ext", ext.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("listing", jsonObject);
    }

    /**
     * 点击上报
     */
    private void trackClickListing() {
        // Builds the same fields as the exposure event, plus the clicked material id and jump URL.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b257.c394.clickListing1179");
            jsonObject.put("pageUrl", "/flashScreen");
            jsonObject.put("itemIdStr", TextUtil.nullToEmpty(mAdInfoData.getFlashMaterial()));
            jsonObject.put("popupId", TextUtil.nullToEmpty(mAdInfoData.getScreeningId()));
            jsonObject.put("ruleId", TextUtil.nullToEmpty(mAdInfoData.getRuleId()));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(mAdInfoData.getJumpUrl()));
            jsonObject.put("businessLine", TextUtil.nullToEmpty(mAdInfoData.getSubBusinessName()));
            JSONObject ext = new JSONObject();
            String materialtype = "";
            switch (mAdInfoData.getType()) {
                case AD_TYPE_IMAGE:
                    materialtype = "图片";
                    break;
                case AD_TYPE_LOTTIE:
                    materialtype = "AE动效";
                    break;
                case AD_TYPE_VIDEO:
                    materialtype = "视频";
                    break;
            }
            ext.put("materialtype", TextUtil.nullToEmpty(materialtype));
            jsonObject.put("ext", ext.toString());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickListing", jsonObject);
    }

    /**
     * 跳过上报
     */
    private void trackAutoShip() {
        // Carries only fixed identifiers, so it needs no ad data beyond the null check in
        // trackLaunchimage.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b257.c394.clickElement1180");
            jsonObject.put("url", "/flashScreen");
            jsonObject.put("elementId", "flash_autoskip");
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * Used only by the Lottie click path. It adds a sceneFlag extra and swallows routing
     * exceptions after reporting them; the image and video paths start Router2 directly without
     * that extra.
     */
    private void jump(@NonNull String jumpUrl) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sceneFlag", "flashScreen");
            Router2.fromUrl(jumpUrl).extras(bundle).start(mContext);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 图片广告
     *
     * @param adInfo 广告信息
     */
    private void showImageFragment(@NonNull final AdInfoData adInfo) {
        // Requires both a cached local image and the remote material. Any failed precondition,
        // including a prior pause, hides the ad container instead of showing anything.
        if (TextUtils.isEmpty(adInfo.getCacheImageUrl())
                || TextUtils.isEmpty(adInfo.getFlashMaterial()) || Util.isContextInvalid(mContext)
                || onPause || mSupportFragmentManager == null) {
            removeAdView();
            return;
        }

        // The fragment reads the jump URL, cached image path and display duration from these
        // argument keys.
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", adInfo.getJumpUrl());
        bundle.putString("imageUrl", adInfo.getCacheImageUrl());
        bundle.putInt("materialDuration", adInfo.getMaterialDuration());
        mAdImageFragment = new AdImageFragment();
        // On finish, the listener reports any auto-skip action, then hides the container and
        // records the impression. Only after that does it remove and forget the fragment.
        mAdImageFragment.setFragmentStateListener(new AdFragmentStateListener() {
            @Override
            public void onAdFinish(String autoSkip) {

                if (!TextUtils.isEmpty(autoSkip)) {
                    trackLaunchimage(autoSkip);
                }

                removeAdView();
                saveData(adInfo);

                // The null check keeps a repeated finish, or one arriving after releaseFragment,
                // from removing the fragment twice.
                if (mAdImageFragment != null) {
                    mSupportFragmentManager.beginTransaction().remove(mAdImageFragment).commitAllowingStateLoss();
                    mAdImageFragment = null;
                }
            }

            @Override
            public void onAdClick() {
                // A click with no jump URL is ignored entirely: no tracking, no callback and no
                // record save.
                if (TextUtils.isEmpty(adInfo.getJumpUrl())) {
                    return;
                }
                trackLaunchimage("点击跳转");

                // adJump calls the listener's onShow before navigation starts. removeAdView, by
                // contrast, calls onHide.
                adJump();

                Router2.fromUrl(adInfo.getJumpUrl()).start(mContext);
                saveData(adInfo);
            }
        });
        // commitAllowingStateLoss lets the add run even after the host has saved its state, at the
        // cost of not restoring it later.
        mAdImageFragment.setArguments(bundle);
        mSupportFragmentManager.beginTransaction().add(R.id.ad_fragment, mAdImageFragment)
                .show(mAdImageFragment).commitAllowingStateLoss();

    }

    /**
     * lottie广告
     *
     * @param adInfo 广告信息
     */
    private void showLottieFragment(final AdInfoData adInfo) {
        // Needs only the remote animation URL, because the fragment loads the animation from it
        // rather than from a local cache path.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getFlashMaterial())
                || Util.isContextInvalid(mContext) || onPause || mSupportFragmentManager == null) {
            removeAdView();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("animationUrl", adInfo.getFlashMaterial());
        bundle.putString("popupName", adInfo.getTitle());
        bundle.putString("jumpUrl", adInfo.getJumpUrl());
        mAdLottieFragment = new AdLottieFragment();
        // Behaves like the image listener, except that clicks go through jump() and so carry the
        // sceneFlag extra.
        mAdLottieFragment.setFragmentStateListener(new AdFragmentStateListener() {
            @Override
            public void onAdFinish(String autoSkip) {
                if (!TextUtils.isEmpty(autoSkip)) {
                    trackLaunchimage(autoSkip);
                }

                removeAdView();
                saveData(adInfo);

                if (mAdLottieFragment != null) {
                    mSupportFragmentManager.beginTransaction().remove(mAdLottieFragment).commitAllowingStateLoss();
                    mAdLottieFragment = null;
                }
            }

            @Override
            public void onAdClick() {
                if (TextUtils.isEmpty(adInfo.getJumpUrl())) {
                    return;
                }
                trackLaunchimage("点击跳转");

                adJump();

                jump(adInfo.getJumpUrl());
                saveData(adInfo);
            }
        });
        mAdLottieFragment.setArguments(bundle);
        mSupportFragmentManager.beginTransaction().add(R.id.ad_fragment, mAdLottieFragment).show(mAdLottieFragment).commitAllowingStateLoss();
    }

    /**
     * 视频广告
     *
     * @param adInfo 广告信息
     */
    private void showVideoFragment(AdInfoData adInfo) {
        // Requires a cached local path, and a second check confirms the file is still on disk. A
        // deleted or trimmed cache file therefore hides the container instead of failing inside
        // the fragment.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getCacheVideoUrl()) || Util.isContextInvalid(mContext)
                || onPause || mSupportFragmentManager == null) {
            removeAdView();
            return;
        }

        if (!new File(adInfo.getCacheVideoUrl()).exists()) {
            removeAdView();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("cacheVideoUrl", adInfo.getCacheVideoUrl());
        bundle.putString("jumpUrl", adInfo.getJumpUrl());
        mAdVideoFragment = new AdVideoFragment();
        // Unlike the image path, the click handler saves the record before routing.
        mAdVideoFragment.setFragmentStateListener(new AdFragmentStateListener() {
            @Override
            public void onAdFinish(String autoSkip) {
                if (!TextUtils.isEmpty(autoSkip)) {
                    trackLaunchimage(autoSkip);
                }

                removeAdView();
                saveData(adInfo);

                if (mAdVideoFragment != null) {
                    mSupportFragmentManager.beginTransaction().remove(mAdVideoFragment).commitAllowingStateLoss();
                    mAdVideoFragment = null;
                }
            }

            @Override
            public void onAdClick() {
                if (TextUtils.isEmpty(adInfo.getJumpUrl())) {
                    return;
                }
                trackLaunchimage("点击跳转");

                adJump();

                saveData(adInfo);
                Router2.fromUrl(adInfo.getJumpUrl()).start(mContext);
            }
        });
        mAdVideoFragment.setArguments(bundle);
        mSupportFragmentManager.beginTransaction().add(R.id.ad_fragment, mAdVideoFragment).show(mAdVideoFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 缓存视频到本地
     */
    public void cacheVideo(AdInfoData adInfo, MaybeObserver<String> callback) {
        // Subscribes only when the material URL is non-empty. Otherwise the callback is never
        // invoked at all.
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getFlashMaterial())) {
                createVideoCache(adInfo)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainScheduler.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                        .subscribe(callback);
            }
        }
    }

    /**
     * 异步缓存视频
     */
    private Maybe<String> createVideoCache(AdInfoData adInfo) {
        // Uses the same naming as fileExist and the clearCacheFiles methods: material URL hash
        // code plus ".mp4". For example, a URL hashing to 12345 is saved as advideo/12345.mp4 and
        // downloaded first to advideo/12345.temp.
        return Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> subscribe) throws Exception {
                if (subscribe.isDisposed()) {
                    return;
                }
                // First returns a checksum-valid file already in the folder. fileExist also writes
                // that path into adInfo.
                String materialUrl = adInfo.getFlashMaterial();
                if (!TextUtils.isEmpty(materialUrl)) {
                    String path = fileExist(adInfo);
                    if (!TextUtils.isEmpty(path)) {
                        subscribe.onSuccess(path);
                    }

                    try {
                        String fileDirPath = getFileDirPath();
                        OkhttpReqAgent reqAgent = new OkhttpReqAgent(OkHttpWrapper.getResClient());

                        // Built before the download so the callback can rename the temp file onto
                        // it.
                        final File file = new File(fileDirPath + File.separator + (materialUrl.hashCode()) + VIDEO_FORMAT);
                        String tempPath = fileDirPath + File.separator + (materialUrl.hashCode()) + ".temp";
                        File tempFile = new File(tempPath);

                        // Any stale partial temp file from an earlier interrupted download is
                        // deleted before writing.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        //先下载到临时文件，成功后重命名
                        reqAgent.download(materialUrl, tempPath, new AjaxFileSuccessCallBack() {
                            @Override
                            public void onFailure(int statusCode, String strMsg) {
                                // A failed download is reported as an empty string, so observers
                                // treat an empty path as "not cached".
                                subscribe.onSuccess("");
                            }

                            @Override
                            public void onSuccess(File responseBody) {
                                // Any older file with the same name is deleted so renameTo can
                                // succeed.
                                if (file.exists()) {
                                    file.delete();
                                }
                                //重命名
                                if (responseBody.renameTo(file)) {
                                    // The path is emitted only when the MD5 of the renamed file
                                    // matches getMaterialMd5. A renamed file with the wrong
                                    // checksum is deleted and an empty string is emitted.
                                    if (SplashAdHelper
                                            .isChecksumValid(file.getPath(), adInfo.getMaterialMd5())) {
                                        subscribe.onSuccess(file.getPath());
                                    } else {
                                        file.delete();
                                        subscribe.onSuccess("");
                                    }
                                } else {
                                    subscribe.onSuccess("");
                                }
                            }
                        });
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                    }

                }
            }
        }).subscribeOn(RxSchedulers.background());
    }

    /**
     * Tells the host to hide the ad area through onHide. Every precondition failure, every finish
     * and releaseFragment call it.
     */
    private void removeAdView() {
        if (adFragmentListener != null) {
            adFragmentListener.onHide();
        }
    }

    /**
     * Called on click just before navigation. It signals the host through onShow.
     */
    private void adJump() {
        if (adFragmentListener != null) {
            adFragmentListener.onShow();
        }
    }

    /**
     * 查询本地是否有视频缓存
     */
    private String fileExist(AdInfoData adInfo) {
        // Matches a file by the hash-based name and then by MD5 against getMaterialMd5. A name
        // match with a bad checksum is skipped, and the method returns an empty string.
        String fileDirPath = getFileDirPath();
        File file = new File(fileDirPath);
        if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
            for (File f : file.listFiles()) {
                // getFlashMaterial must be non-null here, because its hashCode builds the expected
                // name.
                if ((adInfo.getFlashMaterial().hashCode() + VIDEO_FORMAT).equals(f.getName())) {
                    if (SplashAdHelper.isChecksumValid(f.getPath(), adInfo.getMaterialMd5())) {
                        adInfo.setCacheVideoUrl(f.getPath());
                        return f.getPath();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Creates files/advideo on first use, so callers can list or write into it without checking
     * first.
     */
    private String getFileDirPath() {
        File file = new File(mContext.getFilesDir().getPath() + "/advideo");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * Deletes every cached video except the one for this ad, once the folder exceeds the limit.
     * getAdInfo calls it for the newly fetched ad.
     */
    private void clearCacheFiles(AdInfoData adInfo) {
        String fileDirPath = getFileDirPath();
        File file = new File(fileDirPath);
        // Trimming only happens once the folder holds more than MAX_CACHE_VIDEO_NUM (5) files. For
        // example, with 6 files present, every file not named after this adInfo's material is
        // deleted. With 5 or fewer files, nothing is removed.
        if (!file.exists() || file.listFiles() == null || file.listFiles().length <= MAX_CACHE_VIDEO_NUM) {
            return;
        }

        for (File f : file.listFiles()) {
            if (!TextUtils.isEmpty(f.getName()) && !TextUtils.isEmpty(adInfo.getFlashMaterial()) && !f.getName().equals(adInfo.getFlashMaterial().hashCode() + VIDEO_FORMAT)) {
                f.delete();
            }
        }
    }

    /**
     * Works like the single-ad version but keeps any file whose name matches the hash name of at
     * least one entry in the list. An empty list deletes all files once the folder exceeds the
     * limit.
     */
    private void clearCacheFiles(List<AdInfoData> adInfoDataList) {
        String fileDirPath = getFileDirPath();
        File file = new File(fileDirPath);
        if (!file.exists() || file.listFiles() == null || file.listFiles().length <= MAX_CACHE_VIDEO_NUM) {
            return;
        }

        for (File f : file.listFiles()) {
            boolean isNeedRemove = true;
            for (AdInfoData data : adInfoDataList) {
                if (!TextUtils.isEmpty(f.getName()) && !TextUtils.isEmpty(data.getFlashMaterial()) && f.getName().equals(data.getFlashMaterial().hashCode() + VIDEO_FORMAT)) {
                    isNeedRemove = false;
                    break;
                }
            }
            if (isNeedRemove) {
                f.delete();
            }
        }
    }

    /**
     * 异步缓存图片
     */
    public void cacheImage(AdInfoData adInfo, MaybeObserver<String> callback) {
        // Subscribes only for a non-empty material URL, so an empty one never reaches the
        // callback.
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getFlashMaterial())) {
                createImageCache(adInfo.getFlashMaterial())
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainScheduler.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                        .subscribe(callback);
            }
        }
    }

    /**
     * Always emits exactly one value: the Glide cache file path, or an empty string when the file
     * is missing or the prefetch throws.
     */
    private Maybe<String> createImageCache(String materialUrl) {
        return Maybe.<String>create(emitter -> {
                    if (!TextUtils.isEmpty(materialUrl)) {
                        try {
                            // Future.get blocks, which is why the work is placed on the background
                            // scheduler.
                            Future<File> fileFuture = GlideImageLoader.withContext(mContext).setLowQualityMode(true).prefetchFile(materialUrl);
                            File cacheFile = null;
                            if (fileFuture != null) {
                                cacheFile = fileFuture.get();
                            }
                            if (cacheFile != null && cacheFile.exists()) {
                                emitter.onSuccess(cacheFile.getPath());
                            } else {
                                emitter.onSuccess("");
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                            e.printStackTrace();
                            emitter.onSuccess("");
                        }
                    } else {
                        emitter.onSuccess("");
                    }
                }
        ).subscribeOn(RxSchedulers.background());
    }

    /**
     * 异步缓存lottie
     */
    public void cacheLottie(AdInfoData adInfo, MaybeObserver<AdLottieCachedData> callback) {
        // Like the other cache entry points, it skips subscription when the material URL is empty.
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getFlashMaterial())) {
                createLottieCache(adInfo.getFlashMaterial())
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainScheduler.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                        .subscribe(callback);
            }
        }
    }

    /**
     * Always emits a data object, even on failure. The composition is null when Lottie could not
     * load the URL.
     */
    private Maybe<AdLottieCachedData> createLottieCache(String materialUrl) {
        return Maybe.create(new MaybeOnSubscribe<AdLottieCachedData>() {
            @Override
            public void subscribe(MaybeEmitter<AdLottieCachedData> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                AdLottieCachedData lottieCachedData = new AdLottieCachedData();
                if (!TextUtils.isEmpty(materialUrl)) {
                    // fromUrlSync downloads and parses on the calling thread, which here is the
                    // background scheduler.
                    LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(mContext, materialUrl);
                    if (result != null) {
                        lottieCachedData.setAdInfoComposition(result.getValue());
                    }
                }
                emitter.onSuccess(lottieCachedData);
            }
        }).subscribeOn(RxSchedulers.background());
    }

    /**
     * The listener must be set before showing, because precondition failures call removeAdView
     * immediately.
     */
    public void showAd(AdActionCallback fragmentListener) {
        adFragmentListener = fragmentListener;
        showAdDialog();
    }

    /**
     * Unknown types show nothing. The page-appear tracking and exposure event still run whenever
     * mAdInfoData is non-null, even if the chosen show method bailed out.
     */
    private void showAdDialog() {
        if (mAdInfoData != null) {
            switch (mAdInfoData.getType()) {
                case AD_TYPE_IMAGE:
                    showImageFragment(mAdInfoData);
                    break;
                case AD_TYPE_LOTTIE:
                    showLottieFragment(mAdInfoData);
                    break;
                case AD_TYPE_VIDEO:
                    showVideoFragment(mAdInfoData);
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", mAdInfoData.getScreeningId());
            PageTracker.getInstance().enterPageFirstAppear("/flashScreen", bundle, true);
            trackLaunchimage("曝光");
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    /**
     * Once set, the show methods refuse to add a fragment. Showing after a pause has no effect.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause = true;
    }

    /**
     * Fragments are removed as soon as the host stops, not only on destroy.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        releaseFragment();
    }

    /**
     * Clears the request objects so no further scene requests are built after destroy, then
     * releases fragments as on stop.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mAdModel = null;
        mAdInfoReq = null;
        releaseFragment();
    }

    /**
     * Safe to run twice: each field is nulled after its removal. removeAdView still calls onHide
     * on every invocation.
     */
    private void releaseFragment() {
        removeAdView();
        if (mSupportFragmentManager != null) {
            if (mAdImageFragment != null) {
                mSupportFragmentManager.beginTransaction().remove(mAdImageFragment).commitAllowingStateLoss();
                mAdImageFragment = null;
            }
            if (mAdLottieFragment != null) {
                mSupportFragmentManager.beginTransaction().remove(mAdLottieFragment).commitAllowingStateLoss();
                mAdLottieFragment = null;
            }
            if (mAdVideoFragment != null) {
                mSupportFragmentManager.beginTransaction().remove(mAdVideoFragment).commitAllowingStateLoss();
                mAdVideoFragment = null;
            }
        }

    }

    /**
     * 获取服务端广告信息
     */
    public void getAdInfo() {
        // One request per manager instance.
        if (hasGetAdInfo) {
            return;
        }
        hasGetAdInfo = true;
        // On API levels below N no request is sent and getSceneCheck is never reached from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        ShowSchemeReg schemeReg = new ShowSchemeReg();
        // A stored record feeds the module token and last splash id into the request, so the
        // server knows what was shown before.
        String splashRecordJson = SpUtil.getString(mContext, SPLASH_RECORD_KEY);
        AdRecord record = null;
        if (!TextUtils.isEmpty(splashRecordJson)) {
            record = JsonUtil.fromJson(splashRecordJson, AdRecord.class);
        }
        if (record != null) {
            if (mAdInfoReq == null) {
                mAdInfoReq = new AdReq();
            }
            mAdInfoReq.setModuleToken(record.getModuleToken());
            mAdInfoReq.setLastSplashId(record.getLastSplashId());
        }
        if (mAdInfoReq != null) {
            schemeReg.setSplash(mAdInfoReq);
        }

        // Identifies the request as the platform launch screen.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setBusinessType("platform");
        sceneBean.setPageId("/launch");
        sceneBean.setPageType("launch_screen");
        sceneBean.setActivityPageId("");
        schemeReg.setScene(sceneBean);

        SceneSource sceneSource = new SceneSource();
        sceneSource.setFirstInstall(TuHuStateManager.firstInstall);
        sceneSource.setUtmId(TuHuStateManager.utmId);
        schemeReg.setSource(sceneSource);

        // Mixes saved location preferences, each defaulting to an empty string, with the live
        // values held by LocationHelper.
        SceneLocation sceneLocation = new SceneLocation();
        sceneLocation.setProvinceName(LocationPrefs.getPp(mContext, ""));
        sceneLocation.setCityName(LocationPrefs.getPc(mContext, ""));
        sceneLocation.setCityId(LocationPrefs.getCityId(mContext, ""));
        sceneLocation.setDistrictName(LocationPrefs.getPd(mContext, ""));
        sceneLocation.setLatitude(LocationPrefs.getLat(mContext, ""));
        sceneLocation.setLongitude(LocationPrefs.getLng(mContext, ""));
        sceneLocation.setLocationProvinceName(LocationHelper.getProvince());
        sceneLocation.setLocationCityName(LocationHelper.city);
        sceneLocation.setLocationDistrictName(LocationHelper.district);
        schemeReg.setLocation(sceneLocation);

        // Vehicle data is sent only when a current vehicle exists.
        PriviRaDetailModel carModel = AppContextHolder.getPriviRa();
        if (carModel != null) {
            SceneCar sceneCar = new SceneCar();
            sceneCar.setVehicleId(carModel.getVehicleID());
            sceneCar.setTid(carModel.getTID());
            sceneCar.setCarId(carModel.getPKID());
            sceneCar.setBrand(carModel.getBrand());
            sceneCar.setPeltaVik(carModel.getPeltaVikForSingle());
            sceneCar.setSpecialPeltaVik(carModel.getSpecialPeltaVikForSingle());
            if (!TextUtils.isEmpty(carModel.getPropertyList())) {
                try {
                    Gson gson = new Gson();
                    // The vehicle's property list is a JSON string parsed into key and value
                    // pairs. A parse failure is reported and leaves the car without properties,
                    // while the other car fields are still set.
                    List<PropertyList> propertyList =
                            gson.fromJson(carModel.getPropertyList(), new TypeToken<List<PropertyList>>() {
                            }.getType());
                    List<ScenePropertyList> scenePropertyList = new ArrayList<>();
                    if (propertyList != null && !propertyList.isEmpty()) {
                        for (int i = 0; i < propertyList.size(); i++) {
                            PropertyList property = propertyList.get(i);
                            ScenePropertyList propertyList1 = new ScenePropertyList();
                            propertyList1.setPropertyName(property.getPropertyKey());
                            propertyList1.setPropertyValue(property.getPropertyValue());
                            scenePropertyList.add(propertyList1);
                        }
                    }
                    sceneCar.setProperties(scenePropertyList);
                } catch (Exception ex) {
                    DTReportAPI.reportError(ex, null);
                    ex.printStackTrace();
                }
            }
            sceneCar.setProductionYear(carModel.getNian());
            sceneCar.setDisplacement(carModel.getPaiLiang());
            sceneCar.setDistance(carModel.getTripDistance());
            sceneCar.setOnRoadTime(carModel.getOnRoadMonth());
            schemeReg.setCar(sceneCar);
        }

        // A usable reply replaces the stored ad: it records the screening id, clears the stored
        // info and trims cached videos, then caches the new material. Without a usable ad, it goes
        // straight to the scene check.
        mAdModel.requestShowScheme(schemeReg, new CommonMaybeObserver<Response<ShowSchemeData>>() {
            @Override
            public void onResponse(@io.reactivex.annotations.Nullable Response<ShowSchemeData> res) {
                // A null response returns with no tracking and no scene check.
                if (res == null) {
                    return;
                }
                if (res.getData() != null) {
                    AdInfoData adInfoData = getAdInfoFromShowSchemeData(res.getData());
                    if (adInfoData != null) {
                        // Must be set before dealWithPopupData, because getSceneCheck, reached
                        // from the cache callbacks, checks this id.
                        mScreeningId = adInfoData.getScreeningId();
                        clearLocalAdInfo();
                        clearCacheFiles(adInfoData);
                        dealWithPopupData(adInfoData);
                    } else {
                        getSceneCheck();
                    }
                } else {
                    // A missing data body is tracked as a failure and still validates the
                    // previously stored scheme. The early return skips the success event below.
                    EventTracker.getInstance().trackNodeResult("获取闪屏", "失败res=null");
                    getSceneCheck();
                    return;
                }
                EventTracker.getInstance().trackNodeResult("获取闪屏", "成功");
            }
        });
    }

    /**
     * Reads only the first module action. It returns null when the list is empty or the style
     * string maps to no known type.
     */
    @Nullable
    private AdInfoData getAdInfoFromShowSchemeData(ShowSchemeData data) {
        if (invalidAdInfo(data)) {
            return null;
        }
        TemplateBean template = data.getModuleActionList().get(0).getTemplate();
        if (getAdType(template.getSplashScreenStyle()) == -1) {
            return null;
        }
        AdInfoData adInfoData = new AdInfoData();
        adInfoData.setScreeningId(template.getSchemeId());
        adInfoData.setSchemeName(template.getSchemeName());
        adInfoData.setModuleToken(data.getModuleActionList().get(0).getModuleToken());
        adInfoData.setSubBusinessType(data.getModuleActionList().get(0).getSubBusinessType());
        adInfoData.setSubBusinessName(data.getModuleActionList().get(0).getSubBusinessName());
        adInfoData.setBusinessType(data.getModuleActionList().get(0).getBusinessType());
        adInfoData.setBusinessName(data.getModuleActionList().get(0).getBusinessName());
        adInfoData.setType(getAdType(template.getSplashScreenStyle()));
        adInfoData.setJumpUrl(template.getSplashScreenHrefUrl());
        adInfoData.setMaterialDuration(template.getMaterialDuration());
        adInfoData.setRuleId(template.getRuleId());
        adInfoData.setFlashMaterial(template.getSplashScreenMaterial());
        adInfoData.setServerTime(data.getMachineTime());
        adInfoData.setStartDateTime(data.getModuleActionList().get(0).getStartTime());
        adInfoData.setEndDateTime(data.getModuleActionList().get(0).getEndTime());
        // Only video ads get an MD5, which later decides whether a cached video file is accepted.
        if (getAdType(template.getSplashScreenStyle()) == AD_TYPE_VIDEO) {
            adInfoData.setMaterialMd5(TextUtil.nullToEmpty(template.getSplashVideoMd5()));
        }
        // The frequency is fixed at 2 for every ad built here. saveData copies it into a new
        // AdRecord.
        adInfoData.setFrequency(2);
        if (data.getModuleActionList().get(0).getReleaseWindow() != null) {
            adInfoData.setReleaseWindow(data.getModuleActionList().get(0).getReleaseWindow());
        }

        return adInfoData;
    }

    /**
     * Matching is exact and case-sensitive through TextUtils.equals. Anything else, including
     * null, yields -1.
     */
    private int getAdType(String key) {
        if (TextUtils.equals("IMAGE", key)) {
            return AD_TYPE_IMAGE;
        } else if (TextUtils.equals("AE", key)) {
            return AD_TYPE_LOTTIE;
        } else if (TextUtils.equals("VIDEO", key)) {
            return AD_TYPE_VIDEO;
        }
        return -1;
    }

    /**
     * Writes an empty string rather than removing the key, so a later read of AD_INFO_KEY sees
     * empty JSON.
     */
    private void clearLocalAdInfo() {
        SpUtil.putString(mContext, AD_INFO_KEY, "");
    }

    private boolean invalidAdInfo(ShowSchemeData data) {
        return data == null || data.getModuleActionList() == null || data.getModuleActionList().size() < 1 || data.getModuleActionList().get(0) == null;
    }

    /**
     * Each caching branch ends in getSceneCheck on success or error. If the material URL is empty,
     * the cache method subscribes nothing and this chain stops.
     */
    private void dealWithPopupData(@NonNull AdInfoData adInfoData) {
        // The interval is the difference DateUtil.getTimeDiff computes between server time and
        // local time. It stays 0 when the server sent no time.
        if (TextUtils.isEmpty(adInfoData.getServerTime())) {
            adInfoData.setRealTimeInterval(0);
        } else {
            adInfoData.setRealTimeInterval(DateUtil.getTimeDiff(adInfoData.getServerTime(), DateUtil.now()));
        }
        switch (adInfoData.getType()) {
            case AD_TYPE_IMAGE:
                cacheImage(adInfoData, new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String path) {
                        // The image ad is stored even when the path is empty. showImageFragment
                        // would then reject it.
                        adInfoData.setCacheImageUrl(path);
                        SpUtil.putString(mContext, AD_INFO_KEY, JsonUtil.toJson(adInfoData));
                        getSceneCheck();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getSceneCheck();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case AD_TYPE_LOTTIE:
                cacheLottie(adInfoData, new MaybeObserver<AdLottieCachedData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(AdLottieCachedData adLottieCachedData) {
                        // The composition is not stored. Only the AdInfoData JSON is saved, and
                        // the fragment reloads the animation from its URL.
                        SpUtil.putString(mContext, AD_INFO_KEY, JsonUtil.toJson(adInfoData));
                        getSceneCheck();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getSceneCheck();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case AD_TYPE_VIDEO:
                cacheVideo(adInfoData, new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String videoLocalPath) {
                        // Video info is stored only with a real local path, so a failed or
                        // mismatched download keeps nothing under AD_INFO_KEY.
                        if (!TextUtils.isEmpty(videoLocalPath)) {
                            adInfoData.setCacheVideoUrl(videoLocalPath);
                            SpUtil.putString(mContext, AD_INFO_KEY, JsonUtil.toJson(adInfoData));
                        }
                        getSceneCheck();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getSceneCheck();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }

    /**
     * Returns true when there is no earlier info, or when the new ad is not a video.
     */
    private boolean needCache(AdInfoData adInfoData, @Nullable List<AdInfoData> previousAdInfo) {
        if (previousAdInfo == null || previousAdInfo.isEmpty()) {
            return true;
        }

        if (AD_TYPE_VIDEO != adInfoData.getType()) {
            return true;
        }
        String fileDirPath = getFileDirPath();
        File file = new File(fileDirPath);
        if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
            for (File f : file.listFiles()) {
            }
        }

        //以最后一条视频记录的md5校验结果为准
        boolean needCache = true;
        // Scans the earlier video records. An empty cache path forces a download. Otherwise the
        // checksum of the last video record against the new ad's MD5 decides, and when no earlier
        // record is a video, the result stays true.
        for (AdInfoData data : previousAdInfo) {
            if (AD_TYPE_VIDEO != data.getType()) {
                continue;
            }
            if (TextUtils.isEmpty(data.getCacheVideoUrl())) {
                return true;
            }
            needCache = !SplashAdHelper.isChecksumValid(data.getCacheVideoUrl(), adInfoData.getMaterialMd5());
        }
        return needCache;
    }

    /**
     * Orders two records by their date string. When both parse, their dates are compared. An
     * unparseable second date gives 1 if the first parsed, otherwise 0. A parseable second date
     * with an unparseable first gives -1, so unreadable dates sort first.
     */
    private int customCompareRecord(AdRecord record1, AdRecord record2) {
        // A new formatter is made per call, because SimpleDateFormat is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(record1.getDate());
        } catch (ParseException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        try {
            date2 = format.parse(record2.getDate());
        } catch (ParseException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            return date1.compareTo(date2);
        }
        if (date2 == null) {
            return date1 != null ? 1 : 0;
        }
        return -1;
    }

    /**
     * Keeps a per-day show count for the last splash. Showing the same screening id again on the
     * same day increments the count, while a different id or day starts a new record with count 1.
     */
    public void saveData(AdInfoData adInfoData) {
        if (isSaved) {
            return;
        }
        isSaved = true;
        AdRecord splashRecord = null;
        String splashRecordJson = SpUtil.getString(mContext, SPLASH_RECORD_KEY);
        if (!TextUtils.isEmpty(splashRecordJson)) {
            splashRecord = JsonUtil.fromJson(splashRecordJson, AdRecord.class);
        }
        // The same-day test compares DateUtil.formatDate of now with the stored date string, and
        // the update then writes getDateWithLocale. For example, a record with id A and today's
        // date and count 2 becomes count 3 when A is saved again.
        if (splashRecord != null && !TextUtils.isEmpty(splashRecord.getLastSplashId()) && splashRecord.getLastSplashId().equals(adInfoData.getScreeningId())
                && DateUtil.formatDate(new Date()).equals(splashRecord.getDate())) {
            splashRecord.setCount(splashRecord.getCount() + 1);
            splashRecord.setDate(DateUtil.getDateWithLocale(Locale.CHINA));
        } else {
            splashRecord = new AdRecord();
            splashRecord.setLastSplashId(adInfoData.getScreeningId());
            splashRecord.setModuleToken(adInfoData.getModuleToken());
            splashRecord.setFrequency(adInfoData.getFrequency());
            splashRecord.setDate(DateUtil.getDateWithLocale(Locale.CHINA));
            splashRecord.setCount(1);
        }
        // The whole record is rewritten as JSON on every save that passes the isSaved guard.
        SpUtil.putString(mContext, SPLASH_RECORD_KEY, JsonUtil.toJson(splashRecord));
    }

    /**
     * Validates the most relevant scheme: the id just fetched, or else the last id in the stored
     * record. With neither, no request is sent.
     */
    public void getSceneCheck() {
        String scheme = "";
        AdRecord splashRecord = null;
        String splashRecordJson = SpUtil.getString(mContext, SPLASH_RECORD_KEY);
        if (!TextUtils.isEmpty(splashRecordJson)) {
            splashRecord = JsonUtil.fromJson(splashRecordJson, AdRecord.class);
        }
        if (!TextUtils.isEmpty(mScreeningId)) {
            scheme = mScreeningId;
        } else if (splashRecord != null && !TextUtils.isEmpty(splashRecord.getLastSplashId())) {
            scheme = splashRecord.getLastSplashId();
        }

        if (!TextUtils.isEmpty(scheme)) {
            List<String> schemeList = new ArrayList<>();
            schemeList.add(scheme);
            HashMap<String, List<String>> map = new HashMap<>();
            map.put("schemeIds", schemeList);
            String finalScheme = scheme;
            // Sends a single-id list under the schemeIds key. The final copy lets the callback
            // compare against the id that was sent.
            mAdModel.requestSceneCheck(map, new CommonMaybeObserver<Response<SceneCheckData>>() {
                @Override
                public void onResponse(@io.reactivex.annotations.Nullable Response<SceneCheckData> res) {
                    if (res == null) {
                        return;
                    }
                    // Runs before the result is inspected, so any non-null response clears the key
                    // even if no result matches.
                    SpUtil.remove(SCHEME_CHECK_KEY);
                    SceneCheckData data = res.getData();
                    if (data != null && data.getSchemeCheckResultList() != null && data.getSchemeCheckResultList().size() > 0) {
                        for (SchemeCheckResultList item : data.getSchemeCheckResultList()) {
                            String schemeId = item.getSchemeId();
                            // Only a result for the sent id counts. A false result clears the
                            // stored ad info and stops scanning, while true or unrelated results
                            // keep it.
                            if (!TextUtils.isEmpty(schemeId) && TextUtils.equals(schemeId, finalScheme)) {
                                if (!item.isResult()) {
                                    clearLocalAdInfo();
                                    return;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

}
