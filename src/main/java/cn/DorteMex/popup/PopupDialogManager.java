/*
 * Fetches operational popups and push notices for one page and shows them as image, lottie, login
 * or web popups, or as a top bar. On resume, fetchPopupInfo loads the current user's stored popup
 * records, adds the location, and requests popup and push data. The response is then routed
 * through showPopupInfo and showPushInfo. Assets are loaded on the io scheduler and delivered on
 * the main thread, tied to the lifecycle owner by autoDispose. The request objects, popupRecord
 * and sensorParams are shared, mutable state: the round checks stamp the popup id into them, and
 * every tracking call overwrites fields of the one sensorParams instance. The paused flag set by
 * onPause stops most callbacks from showing anything.
 */
package cn.DorteMex.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.support.LoginHelper;
import app.common.util.StringUtils;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.popup.PopupAction;
import cn.DorteMex.domain.popup.PopupInfoBean;
import cn.DorteMex.domain.popup.PopupInfoData;
import cn.DorteMex.domain.popup.PopupInfoReq;
import cn.DorteMex.domain.popup.PopupRecord;
import cn.DorteMex.domain.popup.PopupRewardReq;
import cn.DorteMex.domain.popup.PopupRound;
import cn.DorteMex.domain.popup.PushInfoBean;
import cn.DorteMex.domain.popup.SavePopupReq;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.popup.dialog.LottieDialogListener;
import cn.DorteMex.popup.dialog.PopupImageDialog;
import cn.DorteMex.popup.dialog.PopupLottieDialog;
import cn.DorteMex.popup.model.PopupDataSource;
import cn.DorteMex.popup.model.PopupDataSourceImpl;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.dortemex.util.Util;
import cn.DorteMex.view.topbar.TopBarBuilder;
import cn.DorteMex.view.topbar.TopBarClickListener;
import cn.DorteMex.view.topbar.TopBarDismissListener;
import cn.DorteMex.widget.pop.CouponClickListener;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.core.android.R;
import com.uber.autodispose.MaybeSubscribeProxy;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 运营弹窗管理器
 *
 */
public class PopupDialogManager implements DefaultLifecycleObserver {

    /**
     * Log tag; the saveRecord callback assigns it but nothing in this class logs with it.
     */
    static final String TAG = PopupDialogManager.class.getSimpleName();
    /**
     * Values of PopupInfoBean.getType(); showPopupInfo picks its branch by them, and any other
     * type is ignored there.
     */
    private static final int POPUP_TYPE_LOTTIE = 1;
    private static final int POPUP_TYPE_IMAGE = 2;
    private static final int POPUP_TYPE_ACTIVE_LOTTIE = 3;
    /**
     * Together with ACTION_TYPE_TWO and ACTION_TYPE_THREE, an action type that handleLoginAction
     * treats as needing a logged-in user.
     */
    public static final int ACTION_TYPE_LOGIN = 5;
    /**
     * PreferenceUtil2 key holding a JSON list of PopupRecord; fetchPopupInfo reads it, and
     * saveRecord trims it and appends to it.
     */
    private static final String POPUP_RECORD_KEY = "PopupRecord";
    private static final int ACTION_TYPE_ONE = 1;
    private static final int ACTION_TYPE_TWO = 2;
    private static final int ACTION_TYPE_THREE = 3;
    /**
     * 弹窗记录的最大保存数量
     */
    static final int MAX_RECORD_COUNT = 50;
    /**
     * Built from the lifecycle owner in the constructor and set to null in onDestroy; every
     * request to the server goes through it.
     */
    private PopupDataSource dataSource;
    /**
     * 弹窗请求入参
     */
    private PopupInfoReq infoReq;
    /**
     * 弹窗奖品请求
     */
    PopupRewardReq rewardRequest;
    /**
     * 保存请求
     */
    private SavePopupReq saveRequest;

    /**
     * Passed to StringUtils.autoDispose so that asset subscriptions end with this owner's
     * lifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Set by onPause and cleared by onResume; canShowPopup and most async callbacks check it, so a
     * result that arrives while the page is paused is dropped.
     */
    boolean paused;

    /**
     * 是否已打开 web webView (优先进入唤起web webView 逻辑)
     */
    private boolean webOpened = false;

    /**
     * Last response data; its server time is the reference for the round checks and for
     * startCountdown, so it must be set before those run.
     */
    private PopupInfoData popupInfoData;
    /**
     * 弹窗列表
     */
    private List<PopupInfoBean> popupInfoList;
    /**
     * 通知列表
     */
    private List<PushInfoBean> pushInfoList;
    /**
     * Cast to Activity by createLoginImageDialog and showTopBarPush, so those paths require an
     * Activity context.
     */
    Context context;
    /**
     * 弹窗记录
     */
    private PopupRecord popupRecord;
    /**
     * 弹窗日志信息
     */
    SensorPopupParams sensorParams;
    /**
     * User key seen at the last fetch; onResume compares it to decide whether a web return may
     * skip refetching.
     */
    private String lastUserKey;
    /**
     * Offset between the server time and the device clock, recomputed by the round checks;
     * saveRecord subtracts it so record times follow the server clock.
     */
    private long timeOffset;
    /**
     * Created by startCountdown; cancelCountDown stops it on pause and destroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the lottie dialog or the login dialog; imageDialog holds the image dialog, so both
     * kinds can be open at once.
     */
    Dialog dialog;
    Dialog imageDialog;
    /**
     * Set when the login popup is clicked and consumed by the next onResume to tell whether the
     * user came back from login.
     */
    private boolean clickedLogin;
    /**
     * Set in onDestroy; async callbacks check it before building a dialog.
     */
    boolean destroyed;

    /**
     * Both reward and save requests copy the page id here; the popup id is filled in later by the
     * round checks. The popup record starts with the current user id.
     */
    public PopupDialogManager(Context context, PopupInfoReq request, LifecycleOwner owner, boolean observeLifecycle) {
        this.context = context;
        this.infoReq = request;
        rewardRequest = new PopupRewardReq();
        rewardRequest.setPageId(infoReq.getPageId());
        saveRequest = new SavePopupReq();
        saveRequest.setPageId(infoReq.getPageId());
        popupRecord = new PopupRecord();
        popupRecord.setUserId(UserUtil.getInstance().getUserId(context));
        popupInfoList = new ArrayList<>();
        pushInfoList = new ArrayList<>();
        dataSource = new PopupDataSourceImpl(owner);
        sensorParams = new SensorPopupParams();
        sensorParams.setPageUrl(infoReq.getRouter());
        this.lifecycleOwner = owner;
        // Without a non-null owner and observeLifecycle true, nothing calls onResume, so no fetch
        // happens unless the caller invokes the lifecycle methods itself.
        if (owner != null && observeLifecycle) {
            owner.getLifecycle().addObserver(this);
        }
        // Captured now so the first onResume can compare against it.
        this.lastUserKey = UserUtil.getInstance().getUserKey(context);
    }

    /**
     * 弹窗资源下载 (最终回调触发在主线程)
     *
     * @param bean     运营数据
     * @param observer 回调接口
     */
    private void subscribePopupAssets(PopupInfoBean bean, MaybeObserver<PopupInfoBean> observer) {
        // A null bean returns without subscribing, so the observer is never called.
        if (null == bean) return;
        PopupAction action = bean.getPopupAction();
        // zip waits for both sources: the popup image path (empty string when absent) and the
        // lottie data. It then hands both, with the bean and action, to PopupDataCombiner. An
        // error from either source goes to the observer instead of a result.
        Maybe<PopupInfoBean> sources = Maybe.zip(
                downloadFileObservable(bean.getPopupUrl()),
                loadLottieObservable(bean.getAnimationUrl(), null != action ? action.getActionAeUrl() : null),
                new PopupDataCombiner(bean, action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((MaybeSubscribeProxy) StringUtils.autoDispose(lifecycleOwner, sources)).subscribe(observer);
    }

    /**
     * 处理需要登录的弹窗，这种类型的弹窗，直接显示登录弹窗
     *
     * @param action 弹窗动作
     * @return true 表示动作为空，或需要登录并已经处理
     */
    final boolean handleLoginAction(PopupAction action, PopupInfoBean bean) {
        // A null action counts as handled, so callers stop and do not show an action popup.
        if (null == action) {
            clearCouponPopupFlag();
            return true;
        }
        // Login is needed only for action types 2, 3 and 5 while the user is logged out. A
        // logged-in user gets false here, and the caller goes on to the action popup.
        final boolean needLogin = (action.getActionType() == ACTION_TYPE_TWO
                || action.getActionType() == ACTION_TYPE_THREE
                || action.getActionType() == ACTION_TYPE_LOGIN) && !UserUtil.getInstance().isLoggedIn();
        if (needLogin) {
            // 关闭上一个正在弹窗的
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The record is saved before canShowPopup is checked, so the popup counts as shown
            // even if the login dialog is never displayed.
            saveRecord();
            dialog = createLoginImageDialog();
            if (canShowPopup()) {
                dialog.show();
                sensorParams.setAction(context.getString(R.string.popup_show));
                sensorParams.setType(context.getString(R.string.popup_login_dialog));
                // Any type other than lottie is tracked as an image popup.
                sensorParams.setPopupType(bean.getType() == POPUP_TYPE_LOTTIE ?
                        context.getString(R.string.popup_lottie) : context.getString(R.string.popup_image));
                sensorParams.setAeUrl(null);
                sensorParams.setImageUrl(null);
                sensorParams.setClickUrl(null);
                sensorParams.setActionId(String.valueOf(action.getId()));
                sensorParams.setRuleId(action.getRuleId());
                SensorsTrackUtils.trackPopup(sensorParams);
            }
        }
        return needLogin;
    }

    /**
     * 获取下载文件的 io-操作流，任务执行后的返回结果为文件下载的主路径
     *
     * @param url 远端文件地址
     * @return io-操作流
     */
    private Maybe<String> downloadFileObservable(String url) {
        // Runs downloadFile on the io scheduler; it emits the cached file path, or an empty string
        // when the URL is empty or no file is found.
        return Maybe.create((MaybeOnSubscribe<String>) emitter -> downloadFile(url, emitter)).subscribeOn(Schedulers.io());
    }

    /**
     * 获取加载lottie动画资源的 io-操作流，任务执行后的返回结果为lottie动画加载结果
     *
     * @param lottieUrl 远端 lottie Url 地址
     * @return io-操作流
     */
    private Maybe<LottieCachedData> loadLottieObservable(String lottieUrl, String actionLottieUrl) {
        return Maybe.create(
                new MaybeOnSubscribe<LottieCachedData>() {
                    @Override
                    public void subscribe(MaybeEmitter<LottieCachedData> emitter) throws Exception {
                        // When the subscriber has already disposed, nothing is emitted and no
                        // loading starts.
                        if (!emitter.isDisposed()) {
                            LottieCachedData data = new LottieCachedData();
                            if (!TextUtils.isEmpty(lottieUrl)) {
                                // fromUrlSync blocks this io thread until the lottie is fetched
                                // and parsed; getValue is null when loading failed, so a
                                // composition may stay null.
                                LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, lottieUrl);
                                if (null != result) {
                                    data.setPopupInfoComposition(result.getValue());
                                }
                            }
                            // The action lottie is loaded the same way; an empty URL leaves that
                            // composition null while still emitting data.
                            if (!TextUtils.isEmpty(actionLottieUrl)) {
                                LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(context, actionLottieUrl);
                                if (null != result) {
                                    data.setPopupActionComposition(result.getValue());
                                }
                            }
                            emitter.onSuccess(data);
                        }
                    }
                }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Orders two records by their popup time. A time that cannot be parsed sorts before a parsed
     * one. For example, a null date1 against a valid date2 gives -1, and two unparseable times
     * compare as 0. After sorting, records without a readable time are oldest and are the first to
     * be trimmed.
     */
    private int comparePopupTime(PopupRecord record1, PopupRecord record2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(record1.getPopupTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = format.parse(record2.getPopupTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null != date1 && null != date2) {
            return date1.compareTo(date2);
        } else if (null == date2) {
            return null == date1 ? 0 : 1;
        } else {
            return null == date1 ? -1 : 0;
        }
    }

    /**
     * 处理弹窗数据
     */
    private void showPopupInfo() {
        // Nothing is shown unless the response held exactly one popup; a list of two or more is
        // ignored.
        if (null == popupInfoList || popupInfoList.isEmpty()) {
            return;
        }
        if (popupInfoList.size() != 1) {
            return;
        }
        final PopupInfoBean bean = popupInfoList.get(0);
        // isRoundActive and isRoundNotStarted also write the popup id into both requests, the
        // record and the tracking params. A bean with no round, or no response data, is neither
        // active nor pending, so nothing is shown.
        if (isRoundActive(bean)) {
            // Active lottie popup: after its assets load, the record is saved and showImageDialog
            // shows the image first, or the lottie directly when there is no image path.
            if (bean.getType() == POPUP_TYPE_LOTTIE) {
                subscribePopupAssets(bean, new CommonMaybeObserver<PopupInfoBean>() {
                    @Override
                    protected void onResponse(PopupInfoBean result) {
                        if (paused) return;
                        saveRecord();
                        showImageDialog(result);
                    }
                });
            } else if (bean.getType() == POPUP_TYPE_IMAGE) {
                subscribePopupAssets(bean, new CommonMaybeObserver<PopupInfoBean>() {
                    @Override
                    protected void onResponse(PopupInfoBean result) {
                        showPopupAction(result);
                    }
                });
            } else if (bean.getType() == POPUP_TYPE_ACTIVE_LOTTIE) {
                // Active web popup: no assets are preloaded here; it opens the enhanced web view.
                showActiveLottieWeb(bean);
            }
        } else if (isRoundNotStarted(bean)) {
            // When the round has not started, assets are loaded now and a countdown shows the
            // popup at the round's start time.
            if (bean.getType() == POPUP_TYPE_LOTTIE) {
                subscribePopupAssets(bean, new CommonMaybeObserver<PopupInfoBean>() {
                    @Override
                    protected void onResponse(PopupInfoBean result) {
                        startCountdown(result, POPUP_TYPE_LOTTIE);
                    }
                });
            } else if (bean.getType() == POPUP_TYPE_IMAGE) {
                subscribePopupAssets(bean, new CommonMaybeObserver<PopupInfoBean>() {
                    @Override
                    protected void onResponse(PopupInfoBean result) {
                        if (result == null) {
                            return;
                        }
                        final PopupAction action = result.getPopupAction();
                        if (action == null) {
                            return;
                        }
                        // For an image popup, the action background is also downloaded, and its
                        // path replaces the image cache path before the countdown starts.
                        Maybe<String> sources = downloadFileObservable(action.getActionBgImg()).observeOn(AndroidSchedulers.mainThread());
                        ((MaybeSubscribeProxy) StringUtils.autoDispose(lifecycleOwner, sources)).subscribe(new CommonMaybeObserver<String>() {
                            @Override
                            protected void onResponse(String cachePath) {
                                result.setImgCachedUrl(cachePath);
                                startCountdown(result, POPUP_TYPE_IMAGE);
                            }
                        });
                    }
                });
            } else if (bean.getType() == POPUP_TYPE_ACTIVE_LOTTIE) {
                // The web type needs no preloading, so its countdown starts at once.
                startCountdown(bean, POPUP_TYPE_ACTIVE_LOTTIE);
            }
        }
    }

    /**
     * 处理通知数据
     */
    private void showPushInfo() {
        if (null == pushInfoList || pushInfoList.isEmpty()) {
            return;
        }
        // Only the first push notice is shown; the others stay in the list.
        showTopBarPush(pushInfoList.get(0));
    }

    /**
     * 请求弹窗奖品 此方法下回调由外部整定
     *
     * @param observer 回调接口
     */
    final void requestReward(MaybeObserver<BaseBean> observer) {
        // The caller's observer receives the result directly; paused is not checked here.
        dataSource.requestPopupReward(rewardRequest, observer);
    }

    private void fetchPopupInfo() {
        // 弹窗记录
        String json = PreferenceUtil2.getString(context, POPUP_RECORD_KEY);
        List<PopupRecord> records = null;
        if (!TextUtils.isEmpty(json)) {
            records = JsonUtil.parseList(json, PopupRecord.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                records = records.stream().filter(r -> isCurrentUserRecord(r)).collect(Collectors.toList());
            } else {
                Iterator<PopupRecord> iterator = records.iterator();
                while (iterator.hasNext()) {
                    PopupRecord r = iterator.next();
                    if (null != r && !TextUtils.equals(r.getUserId(), UserUtil.getInstance().getUserId(context))) {
                        iterator.remove();
                    }
                }
            }
        }
        // 弹窗 请求
        infoReq.setPopupRecord(records);
        String province = LocationUtil2.getProvince(context, "");
        String city = LocationUtil2.getCityName(context, "");
        String cityId = LocationUtil2.getCityId(context, "");
        String provinceId = LocationUtil2.getProvinceId(context, "");
        String area = LocationUtil2.getDistrict(context, "");
        // The province and city ids come from stored text and are parsed with parseIntegerSafe.
        AreaInfo2 areaInfo2 = new AreaInfo2(province, CarTextUtils.parseIntegerSafe(provinceId),
                city, CarTextUtils.parseIntegerSafe(cityId), area);
        infoReq.setAreaInfo(areaInfo2);
        dataSource.requestPopupInfo(infoReq, new CommonMaybeObserver<Response<PopupInfoData>>() {
            @Override
            protected void onResponse(Response<PopupInfoData> result) {
                // A response that arrives while paused is dropped entirely, including the flag
                // clearing below.
                if (paused) return;
                if (null != result) {
                    popupInfoData = result.getData();
                    if (null != popupInfoData) {
                        List<PopupInfoBean> tempPopupInfo = popupInfoData.getPopupInfo();
                        List<PushInfoBean> tempPushInfo = popupInfoData.getPushInfo();
                        // The coupon flag is cleared only when neither list has items. Examples:
                        // an empty popup list with a null push list is cleared at the first check,
                        // and a null popup list with an empty push list at the second. Two empty
                        // lists are caught by the last check. A non-empty list leaves the flag to
                        // the display path.
                        if (null == tempPopupInfo || tempPopupInfo.isEmpty()) {
                            if (null == tempPushInfo) {
                                clearCouponPopupFlag();
                            }
                        } else {
                            // The previous contents are replaced, so showPopupInfo sees only this
                            // response.
                            popupInfoList.clear();
                            popupInfoList.addAll(tempPopupInfo);
                            showPopupInfo();
                        }
                        if (null == tempPushInfo || tempPushInfo.isEmpty()) {
                            if (null == tempPopupInfo) {
                                clearCouponPopupFlag();
                            }
                        } else {
                            pushInfoList.clear();
                            pushInfoList.addAll(tempPushInfo);
                            showPushInfo();
                        }
                        if (null != tempPopupInfo && null != tempPushInfo && tempPopupInfo.isEmpty() && tempPushInfo.isEmpty()) {
                            clearCouponPopupFlag();
                        }
                    } else clearCouponPopupFlag();
                } else clearCouponPopupFlag();
            }
        });
    }

    /**
     * 请求弹窗奖品 (内部ui实现)
     */
    final void requestRewardMessage(final String afterLoginUrl) {
        // A toast is shown only when the result has a message, and afterLoginUrl is opened only in
        // that case too.
        dataSource.requestPopupReward(rewardRequest, new CommonMaybeObserver<BaseBean>() {
            @Override
            protected void onResponse(BaseBean result) {
                if (paused) return;
                if (null != result && !TextUtils.isEmpty(result.getMessage())) {
                    NotifyMsgHelper.showToast(context, result.getMessage());
                    if (!TextUtils.isEmpty(afterLoginUrl)) {
                        LoginHelper.getInstance().openUrl(context, afterLoginUrl);
                    }
                }
            }
        });
    }

    /**
     * 将图片缓存路径与 lottie 动画写入弹窗数据
     */
    static PopupInfoBean fillCachedAssets(PopupInfoBean bean, PopupAction action, String cachedPath, LottieCachedData data)
            throws Exception {
        // Fills the bean in place and returns the same object; data must not be null, but a null
        // action skips the action composition.
        bean.setImgCachedUrl(cachedPath);
        bean.setLottieCompositionCached(data.getPopupInfoComposition());
        if (action != null) {
            action.setLottieCompositionCached(data.getPopupActionComposition());
        }
        return bean;
    }

    private void downloadFile(String url, MaybeEmitter e) throws Exception {
        // An empty URL succeeds with an empty string rather than an error, so the zip in
        // subscribePopupAssets still completes.
        if (TextUtils.isEmpty(url)) {
            e.onSuccess("");
            return;
        }
        // Preloads the file through Glide in low quality; future.get blocks the calling io thread
        // until the download finishes or throws.
        Future<File> future = (Future<File>) GlideImageLoader.with(context).setLowQuality(true).preloadFile(url);
        File file = null;
        if (future != null) {
            file = future.get();
        }
        // A missing file also yields an empty string, which showImageDialog treats as having no
        // image.
        if (file != null && file.exists()) {
            file.getCanonicalPath();
            e.onSuccess(file.getCanonicalPath());
        } else {
            e.onSuccess("");
        }
    }

    /**
     * Compares the record's user id with the current user id; a record is never null here, per its
     * annotation.
     */
    private boolean isCurrentUserRecord(@NonNull PopupRecord record) {
        return TextUtils.equals(record.getUserId(), UserUtil.getInstance().getUserId(context));
    }

    /**
     * Not started means the round start is after the server time. For example, a start of 10:00:05
     * against a server time of 10:00:00 gives -5000 ms, so this returns true. It also stamps the
     * popup id into the shared objects.
     */
    private boolean isRoundNotStarted(PopupInfoBean bean) {
        if (null == bean) {
            clearCouponPopupFlag();
            return false;
        }
        rewardRequest.setPopupId(bean.getPopupId());
        saveRequest.setPopupId(bean.getPopupId());
        popupRecord.setPopupId(bean.getPopupId());
        sensorParams.setPopupId(String.valueOf(bean.getPopupId()));
        PopupRound round = bean.getRound();
        if (null != popupInfoData && null != round) {
            long interval = DateUtil.getMillisBetween(round.getStartTime(), popupInfoData.getServerTime());
            timeOffset = DateUtil.getMillisBetween(popupInfoData.getServerTime(), DateUtil.getNowDateTime());
            // A pending round clears the coupon flag before its countdown starts.
            if (interval < 0) {
                clearCouponPopupFlag();
                return true;
            }
        }
        return false;
    }

    /**
     * Active means the server time is at or after the round start, so a start equal to the server
     * time counts as active. It also recomputes timeOffset and stamps the popup id.
     */
    private boolean isRoundActive(PopupInfoBean bean) {
        if (null == bean) {
            clearCouponPopupFlag();
            return false;
        }
        rewardRequest.setPopupId(bean.getPopupId());
        saveRequest.setPopupId(bean.getPopupId());
        popupRecord.setPopupId(bean.getPopupId());
        sensorParams.setPopupId(String.valueOf(bean.getPopupId()));
        PopupRound round = bean.getRound();
        if (null != popupInfoData && null != round) {
            long interval = DateUtil.getMillisBetween(round.getStartTime(), popupInfoData.getServerTime());
            timeOffset = DateUtil.getMillisBetween(popupInfoData.getServerTime(), DateUtil.getNowDateTime());
            return interval >= 0;
        }
        return false;
    }

    /**
     * 如果此时真是global优惠券弹窗，清除标志位
     */
    final void clearCouponPopupFlag() {
        // Only the page whose router matches the tire-list route touches the flag; on any other
        // page this does nothing.
        if (TextUtils.equals(infoReq.getRouter(), FilterRouterAtivityEnums.tireList.getFormat())) {
            PreferenceUtil2.putBoolean(context, "global_coupon_popup", false);
        }
    }

    /**
     * 打开弹窗的链接：http/https 链接在 webView 中打开，其它按路由打开；空链接不处理
     */
    final void openLink(String link) {
        // Same rule as the top-bar click: http and https links go to the web view, and any other
        // non-empty link is passed to RouterNavigator.
        if (!CarTextUtils.isEmptyOrNull(link)) {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                Bundle bundle = new Bundle();
                bundle.putString("Url", link);
                StringUtils.openRouter(FilterRouterAtivityEnums.webView, bundle).start(context);
            } else {
                RouterNavigator.build(link).start(context);
            }
        }
    }

    /**
     * Dismisses and drops the dialogs this manager shows, before another one is built.
     */
    final void clearDialog() {
        if (null != imageDialog && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        imageDialog = null;
        dialog = null;
    }

    /**
     * Shows a lottie popup whose assets are already loaded, as the active-round branch of
     * showPopupInfo does.
     */
    final void showPopup(@NonNull PopupInfoBean bean) {
        if (paused) return;
        saveRecord();
        showImageDialog(bean);
    }

    /**
     * Called when an action dialog is closed or clicked.
     */
    final void onDialogFinished() {
        clearCouponPopupFlag();
    }

    private void cancelCountDown() {
        // The timer is kept after cancelling; startCountdown replaces it with a new one.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    final void saveRecord() {
        // The device time is shifted by timeOffset and formatted in the China locale. It is then
        // written into the shared popupRecord, which carries the latest popup and user ids.
        final long now = DateUtil.getNowMillis() - timeOffset;
        final String nowTimeStr = DateUtil.formatDateTimeLocale(new Date(now), Locale.CHINA);
        popupRecord.setPopupTime(nowTimeStr);
        List<PopupRecord> tempRecordList = new ArrayList<>();
        String json = PreferenceUtil2.getString(context, POPUP_RECORD_KEY);
        if (!TextUtils.isEmpty(json)) {
            List<PopupRecord> localRecordList = JsonUtil.parseList(json, PopupRecord.class);
            if (!localRecordList.isEmpty()) {
                final int recordSize = localRecordList.size();
                // Once more than MAX_RECORD_COUNT records are stored, they are sorted oldest first
                // and only the newest MAX_RECORD_COUNT are kept. For example, 60 stored records keep
                // the 50 newest, and with the new record 51 are written back. At MAX_RECORD_COUNT
                // or fewer, every record is kept.
                if (recordSize > MAX_RECORD_COUNT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            tempRecordList.addAll(localRecordList.stream().sorted(new Comparator<PopupRecord>() {
                                @Override
                                public int compare(PopupRecord o1, PopupRecord o2) {
                                    return comparePopupTime(o1, o2);
                                }
                            }).skip(recordSize - MAX_RECORD_COUNT).collect(Collectors.toList()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Collections.sort(localRecordList, new Comparator<PopupRecord>() {
                                @Override
                                public int compare(PopupRecord o1, PopupRecord o2) {
                                    return comparePopupTime(o1, o2);
                                }
                            });
                            tempRecordList.addAll(localRecordList.subList(recordSize - MAX_RECORD_COUNT, localRecordList.size()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    tempRecordList.addAll(localRecordList);
                }
            }
        }
        // The new record is appended after trimming, so after a trim 51 entries are stored.
        tempRecordList.add(popupRecord);
        PreferenceUtil2.putString(context, POPUP_RECORD_KEY, JsonUtil.toJson(tempRecordList));
        JsonUtil.toJson(tempRecordList);
        tempRecordList.size();
        // Reports the popup to the server using saveRequest, which holds the page id and popup id.
        dataSource.savePopupLog(saveRequest, new CommonMaybeObserver<BaseBean>() {
            @Override
            protected void onResponse(BaseBean result) {
                if (paused) return;
                if (null != result && result.isSuccessful()) {
                    String tag = TAG;
                } else {
                    String tag = TAG;
                }
            }
        });
    }

    final void showActiveLottieWeb(@NonNull PopupInfoBean bean) {
        // Returns early, without opening anything, when the bean or the request is null.
        if (null == bean || null == infoReq) {
            clearCouponPopupFlag();
            return;
        }
        // Tracking params are filled first because they travel to the web page in the bundle, not
        // through trackPopup.
        sensorParams.setAction(context.getString(R.string.popup_soft_close));
        sensorParams.setPopupType(context.getString(R.string.popup_active_lottie));
        sensorParams.setAeUrl(bean.getAnimationUrl());
        sensorParams.setImageUrl(bean.getPopupUrl());
        sensorParams.setPushTemplateId(null);
        if (null != bean.getPopupAction()) {
            sensorParams.setClickUrl(bean.getPopupAction().getLinkUrl());
            sensorParams.setActionId(String.valueOf(bean.getPopupAction().getId()));
            sensorParams.setRuleId(bean.getPopupAction().getRuleId());
            sensorParams.setRuleType(String.valueOf(bean.getPopupAction().getRuleType()));
        } else {
            sensorParams.setActionId(null);
            sensorParams.setRuleId(null);
            sensorParams.setRuleType(null);
        }
        bean.setPageUrl(infoReq.getRouter());
        // 弹窗信息保存本地
        PreferenceUtil.putString(context, "PopupInfoForWeb", JsonUtil.toJson(bean), PreferenceUtil.SP_KEY.ENHANCE_WEBVIEW);
        // Without a preload config nothing opens and the coupon flag is cleared.
        WebViewPlusConfigEntity configEntity = AppHolder.getInstance().getPreloadConfig();
        if (null == configEntity) {
            clearCouponPopupFlag();
            return;
        }
        // Only a config with a local path URL proceeds. The page checked is index.html under
        // getLocalPath, not under the URL.
        if (!TextUtils.isEmpty(configEntity.getLocalPathUrl())) {
            final String url = configEntity.getLocalPath() + "index.html";
            boolean exists = LocalWebLoader.fileExists(context, url);
            LogUtil2.info("JsBridgeDebug checkConfigByRouter url：" + url + " file.exists()：" + exists);
            if (exists) {
                if (canShowPopup()) {
                    // Marks that the web view was opened, so the next onResume for the same user
                    // skips one refetch.
                    webOpened = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("h5ZipRemoteUrl", configEntity.getZipDownloadUrl());
                    bundle.putLong("h5ZipLastModified", configEntity.getZipLastModified());
                    bundle.putString("h5ZipMD5", configEntity.getZipMd5());
                    bundle.putSerializable("sensorPopup", sensorParams);// 日志参数
                    bundle.putString("popupType", "global");
                    // Opened as a new task with the centre animation; the bundle carries the zip
                    // location, its modification time and MD5, and the tracking params.
                    RouterNavigator.build(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withBundle(bundle)
                            .withAnimation(R.anim.push_center_in, R.anim.push_center_out).start(context);
                    // 保存弹窗记录
                    clearCouponPopupFlag();
                    saveRecord();
                }
            } else {
                // When the local page is missing, the error is tracked, the coupon flag is left as
                // is and no record is saved.
                EventTracker.getInstance().trackError("html not exists", "createWebView", "", "", url);
            }
        }
    }

    /**
     * 创建登录弹窗
     */
    private Dialog createLoginImageDialog() {
        // No image URL is given, so the dialog shows the fallback login drawable.
        return new PopupImageDialog.Builder(context, null, null)
                .setFallbackFlag(R.drawable.img_popup_login)
                .setListener(
                        new CouponClickListener() {
                            @Override
                            public void onClose() {
                                sensorParams.setAction(context.getString(R.string.popup_close));
                                SensorsTrackUtils.trackPopup(sensorParams);
                            }

                            @Override
                            public void onCouponClick(String couponId) {
                                // Set before the login check, so the next onResume knows the user
                                // left for login.
                                clickedLogin = true;
                                LoginHelper.getInstance().checkLoginIntercept((Activity) context);
                                sensorParams.setAction(context.getString(R.string.popup_click));
                                SensorsTrackUtils.trackPopup(sensorParams);
                            }
                        }
                ).build();
    }

    /**
     * 展示 AE
     *
     * @param bean 运营数据
     */
    private void showLottieDialog(final PopupInfoBean bean) {
        // Any open lottie or login dialog is dismissed and replaced; imageDialog is left as it is.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new PopupLottieDialog.Builder(context, bean.getLottieCompositionCached())
                .setAnimationUrl(bean.getAnimationUrl())
                .setPopupName(bean.getPopupName())
                .setListener(new LottieDialogListener() {
                    @Override
                    public void onClose() {
                        sensorParams.setAction(context.getString(R.string.popup_close));
                        SensorsTrackUtils.trackPopup(sensorParams);
                        clearCouponPopupFlag();
                    }

                    @Override
                    public void onAnimationEnd() {
                        // When the animation ends, the login popup is shown if one is needed;
                        // otherwise the action popup follows.
                        if (!handleLoginAction(bean.getPopupAction(), bean)) {
                            showPopupAction(bean);
                        }
                    }
                })
                .build();
        if (canShowPopup()) {
            dialog.show();
            sensorParams.setAction(context.getString(R.string.popup_show));
            sensorParams.setType(context.getString(R.string.popup_lottie));
            // Any type other than lottie is tracked as an image popup.
            sensorParams.setPopupType(bean.getType() == POPUP_TYPE_LOTTIE ?
                    context.getString(R.string.popup_lottie) : context.getString(R.string.popup_image));
            sensorParams.setAeUrl(bean.getAnimationUrl());
            sensorParams.setImageUrl(null);
            sensorParams.setClickUrl(null);
            sensorParams.setPushTemplateId(null);
            if (null != bean.getPopupAction()) {
                sensorParams.setActionId(String.valueOf(bean.getPopupAction().getId()));
                sensorParams.setRuleId(bean.getPopupAction().getRuleId());
                sensorParams.setRuleType(String.valueOf(bean.getPopupAction().getRuleType()));
            } else {
                sensorParams.setActionId(null);
                sensorParams.setRuleId(null);
                sensorParams.setRuleType(null);
            }
            SensorsTrackUtils.trackPopup(sensorParams);
        }
    }

    final void showImageDialog(@NonNull PopupInfoBean bean) {
        if (null == bean) return;
        // A cached image path shows the image dialog first, and a click on it opens the lottie.
        // Without a path, a cached composition shows the lottie directly. With neither, nothing is
        // shown and the flag is left as is.
        if (!TextUtils.isEmpty(bean.getImgCachedUrl())) {
            if (null != imageDialog && imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
            bean.getImgCachedUrl();
            imageDialog = new PopupImageDialog.Builder(
                    context,
                    bean.getImgCachedUrl(),
                    null)
                    .setListener(new CouponClickListener() {
                        @Override
                        public void onClose() {
                            sensorParams.setAction(context.getString(R.string.popup_close));
                            SensorsTrackUtils.trackPopup(sensorParams);
                            clearCouponPopupFlag();
                        }

                        @Override
                        public void onCouponClick(String couponId) {
                            sensorParams.setAction(context.getString(R.string.popup_click));
                            SensorsTrackUtils.trackPopup(sensorParams);
                            // The click opens the lottie dialog in the dialog field; the image
                            // dialog itself is not dismissed here.
                            showLottieDialog(bean);
                        }
                    })
                    .build();
            if (canShowPopup()) {
                imageDialog.show();
                sensorParams.setAction(context.getString(R.string.popup_show));
                sensorParams.setType(context.getString(R.string.popup_start_dialog));
                sensorParams.setPopupType(bean.getType() == POPUP_TYPE_LOTTIE ?
                        context.getString(R.string.popup_lottie) : context.getString(R.string.popup_image));
                sensorParams.setAeUrl(null);
                sensorParams.setImageUrl(bean.getPopupUrl());
                sensorParams.setClickUrl(null);
                sensorParams.setPushTemplateId(null);
                if (null != bean.getPopupAction()) {
                    sensorParams.setActionId(String.valueOf(bean.getPopupAction().getId()));
                    sensorParams.setRuleId(bean.getPopupAction().getRuleId());
                    sensorParams.setRuleType(String.valueOf(bean.getPopupAction().getRuleType()));
                } else {
                    sensorParams.setActionId(null);
                    sensorParams.setRuleId(null);
                    sensorParams.setRuleType(null);
                }
                SensorsTrackUtils.trackPopup(sensorParams);
            }
        } else if (null != bean.getLottieCompositionCached()) {
            showLottieDialog(bean);
        }
    }

    /**
     * 展示 TopBar
     *
     * @param bean 通知数据
     */
    private void showTopBarPush(PushInfoBean bean) {
        if (null == bean) {
            clearCouponPopupFlag();
            return;
        }
        final String title = CarTextUtils.emptyIfBlank(bean.getTitle());
        final String des = CarTextUtils.emptyIfBlank(bean.getContent());
        final String link = CarTextUtils.emptyIfBlank(bean.getLink());
        // Requires an Activity context; the bar shows for 5000 ms using the app icon, with blank
        // title, content and link turned into empty strings.
        TopBarBuilder.builder((Activity) context)
                .setTitle(title)
                .setIconRes(R.mipmap.ic_launcher)
                .setText(des)
                .setDuration(5000L)
                .setDismissListener(new TopBarDismissListener() {
                    @Override
                    public void onDismiss(int reason) {
                        clearCouponPopupFlag();
                        // Dismiss reason 1 is tracked as a close and reason 2 as a click; any
                        // other reason only clears the coupon flag.
                        if (reason == 1) {
                            sensorParams.setAction(context.getString(R.string.popup_close));
                            SensorsTrackUtils.trackPopup(sensorParams);
                        } else if (reason == 2) {
                            sensorParams.setAction(context.getString(R.string.popup_click));
                            SensorsTrackUtils.trackPopup(sensorParams);
                        }
                    }
                }).setAnimator(new TopBarClickListener() {
            @Override
            public void onTopBarClick() {
                // Opens the link with the same rule as openLink; an empty link makes the click do
                // nothing.
                if (!CarTextUtils.isEmptyOrNull(link)) {
                    if (link.startsWith("http://") || link.startsWith("https://")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", link);
                        StringUtils.openRouter(FilterRouterAtivityEnums.webView, bundle).start(context);
                    } else {
                        RouterNavigator.build(link).start(context);
                    }
                }
            }
        }).createAndShow();
        // Tracked right after createAndShow, with no canShowPopup check. The push id overwrites
        // the popup id in the shared tracking params.
        sensorParams.setAction(context.getString(R.string.popup_show));
        sensorParams.setType(context.getString(R.string.popup_push));
        sensorParams.setPopupId(bean.getPushId());
        sensorParams.setPopupType(bean.getElementType());
        sensorParams.setAeUrl(null);
        sensorParams.setClickUrl(bean.getLink());
        sensorParams.setImageUrl(null);
        sensorParams.setActionId(bean.getActionId());
        sensorParams.setRuleId(bean.getRuleId());
        sensorParams.setRuleType(bean.getRuleType());
        sensorParams.setPushTemplateId(bean.getPushTemplateId());
        SensorsTrackUtils.trackPopup(sensorParams);
    }

    /**
     * 根据非登录的动作显示弹窗
     *
     * @param bean 弹窗数据
     */
    private void showPopupAction(PopupInfoBean bean) {
        if (null == bean) {
            clearCouponPopupFlag();
            return;
        }
        PopupAction action = bean.getPopupAction();
        if (null == action) {
            clearCouponPopupFlag();
            return;
        }
        // A null action is handled, and so is a pending login, which shows the login popup; either
        // way no action popup follows.
        if (handleLoginAction(action, bean)) {
            return;
        }
        // The action background is downloaded, and StringPopupObserver receives its path together
        // with this manager, the action and the bean.
        Maybe<String> sources = downloadFileObservable(action.getActionBgImg()).observeOn(AndroidSchedulers.mainThread());
        ((MaybeSubscribeProxy) StringUtils.autoDispose(lifecycleOwner, sources)).subscribe(new StringPopupObserver(this, action, bean));
    }

    /**
     * 开启倒计时
     *
     * @param bean 弹窗数据
     * @param type 倒计时结束后展示的弹窗类型
     */
    private void startCountdown(PopupInfoBean bean, int type) {
        if (null == bean) {
            return;
        }
        final PopupRound round = bean.getRound();
        if (null != popupInfoData && null != round) {
            // Countdown length is the round start minus the server time. For example, a server
            // time of 12:00:00 and a start of 12:00:30 give 30000 ms, ticking every 1000 ms.
            // PopupCountdownTimer receives the popup type so it knows what to show when the
            // countdown ends.
            final long interval = DateUtil.getMillisBetween(popupInfoData.getServerTime(), round.getStartTime());
            countDownTimer = new PopupCountdownTimer(PopupDialogManager.this, interval, 1000L, type, bean);
            countDownTimer.start();
        }
    }

    public boolean canShowPopup() {
        // Showing needs all of these: a usable context, not paused, a request still present, and a
        // non-empty HomeState.carModel that contains this page's router as a substring.
        return !Util.isContextUnusable(context) &&
                !paused && null != infoReq &&
                !CarTextUtils.isEmptyOrNull(HomeState.carModel) &&
                HomeState.carModel.contains(infoReq.getRouter());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // The record's user id is refreshed here because the user may have logged in or out while
        // the page was in the background.
        paused = false;
        popupRecord.setUserId(UserUtil.getInstance().getUserId(context));
        // clickedLogin is read once and reset. Coming back from login still logged out only saves
        // a record and skips the fetch.
        final boolean returnedFromLogin = clickedLogin;
        clickedLogin = false;
        if (returnedFromLogin && !UserUtil.getInstance().isLoggedIn()) {
            saveRecord();
            return;
        }
        final String currentUserKey = UserUtil.getInstance().getUserKey(context);
        // Returning from the web popup as the same user skips the fetch once; a changed user key
        // always refetches.
        if (TextUtils.equals(lastUserKey, currentUserKey) && webOpened) {
            webOpened = false;
            return;
        }
        lastUserKey = currentUserKey;
        // 获取弹窗信息
        fetchPopupInfo();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        infoReq.getPageId();
        // Setting paused first makes in-flight callbacks drop their results; both dialogs are
        // dismissed and the countdown stopped.
        paused = true;
        if (null != imageDialog) {
            imageDialog.dismiss();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        cancelCountDown();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Requests, data and dialogs are released here; pushInfoList and popupRecord are kept.
        destroyed = true;
        dataSource = null;
        infoReq = null;
        rewardRequest = null;
        saveRequest = null;
        popupInfoData = null;
        popupInfoList = null;
        sensorParams = null;
        if (null != imageDialog && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        imageDialog = null;
        cancelCountDown();
        countDownTimer = null;
    }

    /**
     * onCreate, onStart and onStop only call the default no-op methods of
     * DefaultLifecycleObserver.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
