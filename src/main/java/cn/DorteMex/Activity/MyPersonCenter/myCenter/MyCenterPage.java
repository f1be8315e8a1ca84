/*
 * Builds the personal-center page as a list of CMS-driven modules. onPageCreate registers module
 * classes under numeric type ids and shows stored modules first, then requestCmsModules fetches
 * fresh ones, which buildModuleConfigs turns into ordered ModuleConfig entries, LiveData values
 * and a floating promotion. onViewCreated binds views and wires the scroll-driven header fade, a
 * back-to-top button and the header buttons. onResume, network events and refreshPage re-request
 * the module list and the unread badge, and they force a list refresh when the user or the current
 * car differs from the stored baseline. A birthday popup is fetched on resume until its stored
 * show count reaches two.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.Sentinel;
import app.model.TypedLabel;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.BannerModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.CarInfoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.FourXFourModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.IntegralModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OneXThreeModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OneXTwoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OrderInfoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.UserInfoModule;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.PromotionLayout;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.util.DisplayUtil;

import app.cell.ExtraData;
import app.location.LocationPrefs;
import app.callback3.DataConsumer;
import app.imagecache.ImageCacheHelper;
import app.home.track.CouponTrackHelper;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;

import com.android.tuhukefu.KeFuSessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BasePage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.common.map.LegoObserverTransformer;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterPage extends BasePage {
    public static final String TAG = "MyCenterPage";
    /**
     * Module list: getContainerView returns it, and setupPromotion attaches it to the promotion
     * layout.
     */
    @BindView(cn.dortemex.kf.R.id.rv)
    public RecyclerView mRv;
    /**
     * Set in onViewCreated and cleared in onDestroy; the sticky EventBus handlers check it before
     * touching the badge or refreshing the page.
     */
    public boolean isAlive;
    @BindView(R.id.layout_promotion)
    public PromotionLayout mPromotionLayout;
    @BindView(R.id.rl_activity_my_center_header)
    public RelativeLayout mRlHead;
    @BindView(R.id.iv_activity_my_center_msg)
    public IconFontTextView mImgMessageBox;
    @BindView(R.id.iv_activity_my_center_msg_hint)
    public TextView mTvMsgNum;
    @BindView(R.id.iv_activity_my_center_settings)
    public IconFontTextView mImgSetting;
    @BindView(R.id.fragment_my_user_pic_rl)
    public RelativeLayout mRlTitleUserPic;
    @BindView(R.id.fragment_my_user_pic_img)
    public CircularImage mImgUserPic;
    @BindView(R.id.img_to_top)
    public View toTopView;
    /**
     * Running sum of vertical scroll deltas, reset to 0 when the list reaches its top; it drives
     * the header alpha and the back-to-top button.
     */
    public int scrollOffset;
    public THDesignIconFontTextView scanButton;
    /**
     * Set when the message box is opened, so the next non-initial badge update reloads the count
     * once and then clears it.
     */
    public boolean msgBoxClicked = false;
    /**
     * Set in onViewCreated so the onResume that follows view creation skips refreshPage; onResume
     * clears it after that one use.
     */
    public boolean skipNextResume = false;
    /**
     * Computed by setupPromotion: true when the promotion is hidden or shows a different item id
     * than before, so showPromotion repeats the exposure event only for a new item.
     */
    public boolean showPromotionTrack = true;
    /**
     * Data source label copied from MyCenterCmsModules when stored modules are applied;
     * fallbackToLocal sends it as dataSource.
     */
    public String pageSource = "";
    /**
     * Baseline user id compared and replaced by isUserChanged.
     */
    public String userId;
    /**
     * Baseline car compared and replaced by isCarChanged; null means no car was selected.
     */
    public PriviRaDetailModel lastCarModel;
    /**
     * Latched to true by the first loadEnd step, after which reportPerformance drops every call,
     * so only one loadEnd, from either the network path or the fallback, is sent per page.
     */
    public boolean performanceReported = false;
    /**
     * Uptime at construction through the Fragment constructor; with the Activity constructor it
     * stays 0 and every reported duration is 0.
     */
    public long createTime;

    public MyCenterPage(FragmentActivity activity, Bundle args) {
        super(activity, args);
    }

    public MyCenterPage(Fragment fragment, Bundle bundle) {
        super(fragment, bundle);
        // Reference point for every duration computed in reportPerformance.
        createTime = SystemClock.uptimeMillis();
        markPageStart();
    }

    /**
     * Uptime at which stored modules were applied in onPageCreate; fallbackToLocal reports its
     * steps at this time instead of the current time.
     */
    public long loadStartTime;

    /**
     * 降级到本地数据
     */
    public final void fallbackToLocal() {
        // Runs when the network list is unusable: both steps are reported against loadStartTime,
        // and loadEnd latches performanceReported. reportDrawTime receives true here and false on
        // the network path.
        reportPerformance("dataParser", pageSource, loadStartTime);
        reportPerformance("loadEnd", pageSource, loadStartTime);
        reportDrawTime(true);
    }

    public final void requestBirthdayReward() {
        // Uses the RetrofitManager instance keyed 1, while the CMS and popup requests use 9.
        MyCenterService service = RetrofitManager.getInstance(1).createService(MyCenterService.class);
        // A successful response opens the welfare exchange through MyCenterUtil; an unsuccessful
        // response and an error both show the same failure toast.
        service.getBirthdayReward("5")
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseProductObserver<BaseBean>((Activity) getContext(), false) {
                    @Override
                    public void onResponse(BaseBean data) {
                        if (data.isSuccessful()) {
                            MyCenterUtil.openWelfareExchange(getContext());
                        } else {
                            NotifyMsgHelper.showToast(getContext(), "领取失败");
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        NotifyMsgHelper.showToast(getContext(), "领取失败");
                    }
                });
    }

    /**
     * Posts a JSON body with device, channel, stored location and, if one is selected, the current
     * car, and receives the ordered module list. A usable response is cached, built into module
     * configs and applied; a failure, unsuccessful or empty result falls back to the modules
     * already shown. With forceRefresh true, REFRESH_LIST is posted right after subscribing,
     * before any response.
     */
    public final void requestCmsModules(boolean forceRefresh) {
        JSONObject params = new JSONObject();
        try {
            params.put("channelType", 3);
            params.put("moduleTypeIdList", new JSONArray());
            params.put("deviceModel", Build.MODEL);
            params.put("deviceMaker", Build.MANUFACTURER);
            params.put("deviceBrand", Build.BRAND);
            params.put("channel", ChannelUtil.getChannel(getContext()));
            params.put("terminal", "android");
            params.put("pageId", "8");

            // Missing location values are sent as empty strings, the default passed to each
            // LocationPrefs getter.
            JSONObject city = new JSONObject();
            city.put("province", LocationPrefs.getPp(context, ""));
            city.put("provinceId", LocationPrefs.getProvinceId(context, ""));
            city.put("city", LocationPrefs.getPc(context, ""));
            city.put("cityId", LocationPrefs.getCityId(context, ""));
            city.put("district", LocationPrefs.getPd(context, ""));
            params.putOpt("areaInfo", city);

            // vehicleInfo is left out when no car is selected; string fields that can be null go
            // through TextUtil.nullToEmpty so they are sent as empty strings.
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
            if (null != currentCar) {
                JSONObject carInfo = new JSONObject();
                carInfo.put("vehicleId", currentCar.getVehicleID());
                carInfo.put("displacement", currentCar.getPaiLiang());
                carInfo.put("productionYear", currentCar.getNian());
                carInfo.put("tid", currentCar.getTID());
                carInfo.put("peltaVik", currentCar.getPeltaVikForSingle());
                carInfo.put("specialPeltaVik", currentCar.getSpecialPeltaVikForSingle());
                carInfo.put("brand", TextUtil.nullToEmpty(currentCar.getBrand()));
                carInfo.put("onRoadTime", TextUtil.nullToEmpty(currentCar.getOnRoadMonth()));
                carInfo.put("carId", TextUtil.nullToEmpty(currentCar.getPKID()));
                carInfo.put("distance", TextUtil.nullToEmpty(currentCar.getTripDistance()));
                params.putOpt("vehicleInfo", carInfo);
            }
        } catch (JSONException e) {
            // The JSON error is reported and the request still goes out with the fields added
            // before it.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        MyCenterService service = RetrofitManager.getInstance(9)
                .createService(MyCenterService.class);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        // LegoObserverTransformer passes the raw response JSON to action, which sets the data
        // center page name to the request key and stores the JSON as an extra under the endpoint
        // path.
        service.getCMSModuleList(body)
                .compose(new LegoObserverTransformer<Response<CMSModuleList>>() {
                    @Override
                    public void action(String requestKey, @NonNull JSONObject json) {
                        getDataCenter().setPageName(requestKey);
                        getDataCenter()
                                .putExtra("/cl-common-api/api/personalCenter/getCmsModuleList",
                                        json.toString());
                    }
                })
                .subscribe(new BaseObserver<Response<CMSModuleList>>() {
                    @Override
                    public void onResponse(boolean success, Response<CMSModuleList> result) {
                        // There are three fallback cases: the observer reports failure; the
                        // response is missing, unsuccessful or has no data; or its CMS list is
                        // null or empty.
                        if (!success) {
                            fallbackToLocal();
                            return;
                        }

                        if (null == result || !result.isSuccessful()
                                || null == result.getData()) {
                            fallbackToLocal();
                        } else {
                            CMSModuleList moduleList = result.getData();
                            List<CMSModuleEntity> cmsList = moduleList.getCmsList();
                            if (null == cmsList || cmsList.isEmpty()) {
                                fallbackToLocal();
                                return;
                            }
                            // dataParser is reported before caching and drawing, and loadEnd comes
                            // last, because loadEnd latches performanceReported and suppresses any
                            // step after it.
                            reportStep("dataParser",
                                    "net");

                            // 缓存接口数据
                            MyCenterCmsModules.cacheCmsModules(result);
                            reportDrawTime(false);
                            // buildModuleConfigs also publishes LiveData values and sets up the
                            // promotion before setModuleList applies the configs.
                            setModuleList(buildModuleConfigs(cmsList));
                            onPageRefresh(false);
                            reportStep("loadEnd",
                                    "net");
                        }
                    }
                });
        // onPageCreate passes true, and refreshPage passes true after a user or car change, so
        // REFRESH_LIST receives true in those cases.
        if (forceRefresh) {
            getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
        }
    }

    /**
     * True only while the birthday dialog exists and is visible.
     */
    public boolean isPopupShowing() {
        return null != birthdayDialog && birthdayDialog.isShowing();
    }


    /**
     * Show count read from storage in requestBirthdayPopup; recordBirthdayPopupShown stores this
     * value plus one each time the dialog is shown.
     */
    public int birthdayPopupCount;

    /**
     * Skips the request for logged-out users and once the stored count reaches 2. Example: count
     * 1, the request is sent, the dialog shows and the show listener stores 2, so later resumes
     * stop here. A failed request leaves the count unchanged.
     */
    public final void requestBirthdayPopup() {
        if (UserUtil.getInstance().isNotLoggedIn()) {
            return;
        }

        birthdayPopupCount = MyCenterUtil.getBirthdayDialogShowTimes(getContext());
        if (birthdayPopupCount >= 2) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        MyCenterService service = RetrofitManager.getInstance(9).createService(MyCenterService.class);
        service.getBirthdayPopup(body)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<BirthdayPopupImage>>() {
                    @Override
                    public void onResponse(boolean success, Response<BirthdayPopupImage> result) {
                        if (null != result && result.isSuccessful() && null != result.getData()) {
                            if (!TextUtils.isEmpty(result.getData().getPopupImage())) {
                                showBirthdayDialog(result.getData().getPopupImage());
                            }else {
                                //服务器没返回，就置上弹了2次，后面就不请求了
                                MyCenterUtil.setBirthdayDialogShowTimes(getContext(), 2);
                            }
                        }
                    }
                });
    }

    /**
     * Held so a second call does not open another dialog while one is visible, and so
     * isPopupShowing can check it.
     */
    public SingleImageDialog birthdayDialog;

    /**
     * Returns early while a dialog is visible, so repeated resumes do not stack dialogs. Clicking
     * the image requests the reward, showing the dialog increments the stored count, and
     * dismissing it calls showSceneAction when the page's fragment is a MyCenterFragment.
     */
    public final void showBirthdayDialog(String imageUrl) {
        if (null != birthdayDialog && birthdayDialog.isShowing()) {
            return;
        }
        SingleImageDialog.Builder builder = new SingleImageDialog.Builder(getContext(), SingleImageDialog.STYLE_B);
        builder.imageUrl = imageUrl;
        builder.extraId = "";
        birthdayDialog = builder
                .reportShow(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(2) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        requestBirthdayReward();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setShowListener(this::recordBirthdayPopupShown)
                .setCancelable(true)
                .build();
        birthdayDialog.setOnDismissListener(this::onPopupDismiss);
        if (birthdayDialog != null) {
            birthdayDialog.show();
        }
    }

    /**
     * Writes the count read before the request plus one, e.g. 0 becomes 1.
     */
    private void recordBirthdayPopupShown() {
        MyCenterUtil.setBirthdayDialogShowTimes(getContext(), birthdayPopupCount + 1);
    }

    private void onPopupDismiss(DialogInterface dialog) {
        if (getFragment() instanceof MyCenterFragment) {
            ((MyCenterFragment) getFragment()).showSceneAction();
        }
    }

    /**
     * Compares the current car with lastCarModel field by field, then makes the current car the
     * new baseline, so a difference is reported by the first call that sees it. Both null counts
     * as no change; exactly one null counts as a change. Example: a car with a different PKID from
     * the baseline makes the first TextUtils.equals fail, and the result is true.
     */
    public final boolean isCarChanged() {
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (lastCarModel == null && currentCar == null) {
            return false;
        }

        if (lastCarModel == null || currentCar == null) {
            lastCarModel = currentCar;
            return true;
        }

        boolean result = !TextUtils.equals(currentCar.getPKID(), lastCarModel.getPKID())
                || !TextUtils.equals(currentCar.getPaiLiang(), lastCarModel.getPaiLiang())
                || !TextUtils.equals(currentCar.getOnRoadMonth(), lastCarModel.getOnRoadMonth())
                || !TextUtils.equals(currentCar.getPropertyList(), lastCarModel.getPropertyList())
                || !TextUtils.equals(currentCar.getVehicleID(), lastCarModel.getVehicleID())
                || !TextUtils.equals(currentCar.getPeltaVikForSingle(), lastCarModel.getPeltaVikForSingle())
                || !TextUtils.equals(currentCar.getTID(), lastCarModel.getTID())
                || !TextUtils.equals(currentCar.getTripDistance(), lastCarModel.getTripDistance())
                || !TextUtils.equals(currentCar.getNian(), lastCarModel.getNian())
                || !TextUtils.equals(currentCar.getCarBrand(), lastCarModel.getCarBrand())
                || !TextUtils.equals(currentCar.getLiYangName(), lastCarModel.getLiYangName());
        lastCarModel = currentCar;
        return result;
    }

    /**
     * Same pattern for the user id: compares with the stored userId, then replaces it.
     * TextUtils.equals treats two nulls as equal, so a user who stays logged out gives false.
     */
    public final boolean isUserChanged() {
        String _userId = UserUtil.getInstance().getUserId(getContext());
        boolean result = !TextUtils.equals(userId, _userId);
        userId = _userId;
        return result;
    }


    /**
     * Sticky subscriber, so the last posted count is delivered when the page registers. The count
     * is applied only while the page is alive and non-empty, and it is trimmed before display;
     * updateSessionList also calls this directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void UpdateTheMessageNum(MessageNumEvent msg) {
        if (isAlive && msg != null && !TextUtils.isEmpty(msg.getCount()))
            ScreenUtil.setBadgeText(mTvMsgNum, msg.getCount().trim());
    }


    /**
     * Updates the badge first, then re-requests the module list, forcing REFRESH_LIST when the
     * user or the car changed since the previous check; isInit only affects updateMessageBadge.
     */
    public final void refreshPage(boolean isInit) {
        updateMessageBadge(isInit);

        AppState.enableSound = true;

        // Both checks are called before the request, each on its own, so both the user and the
        // car baselines are refreshed on every call.
        boolean userChanged = isUserChanged();
        boolean carChanged = isCarChanged();
        requestCmsModules(userChanged || carChanged);

    }

    /**
     * On init, or when AppState.isWebViewReady is set, a logged-out user gets a badge of 0, a
     * stored msgcount of 0 and a sticky 0 event, while a logged-in user gets the count loaded by
     * MessageUtil. Otherwise the count is reloaded only if msgBoxClicked is set.
     */
    public final void updateMessageBadge(boolean isInit) {
        //更新消息牌
        if (isInit || AppState.isWebViewReady) {
            String userId = UserUtil.getInstance().getUserIdOrEmpty(TuHuApplication.getInstance());
            if (TextUtils.isEmpty(userId)) {
                // Being sticky, this event also reaches UpdateTheMessageNum on this page and on
                // later subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageNumEvent("0"));
                PreferenceUtil.putInt(TuHuApplication.getInstance(), "msgcount", 0, PreferenceUtil.SP_KEY.TH_FOUND_MSG);
                ScreenUtil.setBadgeText(mTvMsgNum, "0");
            } else {
                MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNum);
            }
        } else {
            //从消息盒子返回刷新消息牌
            if (msgBoxClicked) {
                MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNum);
                msgBoxClicked = false;
            }
        }
    }

    /**
     * ButterKnife binding comes first because every later step uses the bound fields. The page is
     * then marked alive, the next onResume is set to skip its refresh, and the header starts fully
     * transparent.
     */
    @Override
    public void onViewCreated(View view) {
        hashCode();
        ButterKnife.bind(this, view);
        reportStep("pageInit", pageSource);
        isAlive = true;
        skipNextResume = true;
        // When AppState.launchCount is 0 it is set to the display width in pixels; the scroll
        // listener uses twice this value as the back-to-top threshold.
        if (AppState.launchCount == 0) {
            AppState.launchCount = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }

        ObjectRegistrar.registerIfAbsent(this);

        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background drawable.
        mRlHead.getBackground().mutate().setAlpha(0);
        StatusBarUtil.initStatusBar((Activity) getContext());

        //监听滚动
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean showToTopView = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top of the list the summed offset is reset to 0, so the header and the
                // title avatar are hidden exactly there whatever deltas came before.
                if (!mRv.canScrollVertically(-1)) {
                    scrollOffset = 0;
                    mRlHead.getBackground().mutate().setAlpha(0);
                    mRlTitleUserPic.setAlpha(0);
                } else {
                    scrollOffset += dy;
                    // Header alpha ramps linearly over the first 50dp of scroll. Example: topBg
                    // 150px and scrollOffset 75 give 255*75/150 = 127; past 150 the alpha stays
                    // 255.
                    int topBg = DisplayUtil.dpToPxStatic(50f);
                    int scrollYAlpha = (scrollOffset > topBg) ? 255 : (int) (255f * scrollOffset / topBg);
                    mRlHead.getBackground().mutate().setAlpha(scrollYAlpha);

                    // The title avatar fades in over the last 35 alpha steps. Example: header
                    // alpha 241 gives 1 - 14/35 = 0.6; at 220 or below the avatar is reset to 0.
                    if (scrollYAlpha > 220) {
                        mRlTitleUserPic.setAlpha(1f - (255f - scrollYAlpha) / 35f);
                    } else if (mRlTitleUserPic.getAlpha() != 0) {
                        mRlTitleUserPic.setAlpha(0);
                    }
                }

                // showToTopView makes visibility change only when the offset crosses the
                // threshold, not on every scroll event. Example: width 1080 shows the button at
                // offset 2160 and hides it below that.
                if (scrollOffset < AppState.launchCount * 2 && showToTopView) {
                    showToTopView = false;
                    toTopView.setVisibility(View.GONE);
                } else if (scrollOffset >= AppState.launchCount * 2 && !showToTopView) {
                    showToTopView = true;
                    toTopView.setVisibility(View.VISIBLE);
                }
            }
        });

        mImgSetting.setOnClickListener(this::onSettingClick);
        mImgMessageBox.setOnClickListener(this::onMessageBoxClick);

        scanButton = view.findViewById(R.id.iv_activity_my_center_scan);
        scanButton.setOnClickListener(this::onScanClick);

        mRlHead.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // 添加埋点，禁止点击穿透
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        toTopView.setOnClickListener(this::onToTopClick);
    }

    /**
     * Opens settings first, then sends the click event; a JSON error is reported without undoing
     * the navigation.
     */
    @SensorsDataInstrumented
    private void onSettingClick(View v) {
        MyCenterUtil.startActivityWithAnim(getContext(), SettingsActivity.class);
        try {
            JSONObject object = new JSONObject();
            object.put("url", pageUrl);
            object.put("elementId", "设置");
            object.put("track_id", "a1.b8.c2023.clickElement");
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Setting msgBoxClicked lets the next updateMessageBadge call with isInit false and
     * AppState.isWebViewReady unset, such as the one in onResume's refreshPage, reload the count
     * once the user returns.
     */
    @SensorsDataInstrumented
    private void onMessageBoxClick(View v) {
        AppRouter.openUrlWithListener(getContext(),
                AppRouter.resolveBundleUrl(null, MessageBoxActivity.class.getName()), null);
        msgBoxClicked = true;
        try {
            JSONObject object = new JSONObject();
            object.put("url", pageUrl);
            object.put("elementId", "消息盒子");
            object.put("track_id", "a1.b8.c2024.clickElement");
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScanClick(View v) {
        // When ClickUtil.isFastClick returns true, neither the event nor the scanner route runs;
        // the Sensors click tracking at the end still does.
        if (!ClickUtil.isFastClick()) {
            try {
                JSONObject object = new JSONObject();
                object.put("pageUrl", pageUrl);
                object.put("placeIdStr", "扫一扫");
                object.put("track_id", "a1.b8.c945.clickPlaceListing");
                EventTracker.getInstance().track2("clickPlaceListing", object);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }

            AppRouter.openUrl(getContext(), "tuhu:///scanQRCode?fromPage=my");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onToTopClick(View v) {
        mRv.scrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports the scan entry as a one-item listing at index "0"; onResume calls this on every
     * resume.
     */
    public void reportPlaceListing() {
        try {
            JSONArray items = new JSONArray();
            items.put("扫一扫");
            JSONArray index = new JSONArray();
            index.put("0");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("items", items);
            jsonObject.put("itemCount", items.length());
            jsonObject.put("itemIndexs", index);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("track_id", "a1.b8.c945.placeListing");
            EventTracker.getInstance().track2("placeListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // 前端加载性能监测：埋点与上报
    public final void reportStep(@NonNull String step, String dataSource) {
        // -1 makes reportPerformance measure up to the current uptime.
        reportPerformance(step, dataSource, -1);
    }

    /**
     * Duration is the given time, or the current uptime when time is -1, minus createTime, or 0 if
     * createTime was never set. Example: createTime 1000 and loadStartTime 1400 give 400. The
     * first loadEnd sets the latch before sending, so that loadEnd still goes out and later calls
     * return early.
     */
    public final void reportPerformance(@NonNull String step, String dataSource, long time) {
        if (performanceReported) {
            return;
        }
        if (TextUtils.equals(step, "loadEnd")) {
            performanceReported = true;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("step", step);
            jsonObject.put("moduleType", "cms");
            jsonObject.put("duration",
                    createTime == 0 ? 0 : (time == -1 ? SystemClock.uptimeMillis() : time) - createTime);
            jsonObject.put("dataSource", TextUtil.nullToEmpty(dataSource));
            EventTracker.getInstance().track2("performance_monitor", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Removes the first entry with module type id 29 in place and returns the same list. The break
     * right after remove stops the for-each loop before its iterator advances over the changed
     * list. Null or empty input is returned unchanged, and onPageCreate applies this only to
     * stored lists.
     */
    public final List<CMSModuleEntity> removeHiddenModule(List<CMSModuleEntity> list) {
        if (list != null && list.size() > 0) {
            for (CMSModuleEntity item : list) {
                if (item.getModuleTypeId() == 29) {
                    list.remove(item);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    @NonNull
    public View onCreateView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_center, viewGroup, false);
    }


    /**
     * Sticky subscriber: while alive, a TypedLabel whose isBasicType() is true triggers
     * refreshPage(true), which also takes the init branch of updateMessageBadge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel event) {
        if (isAlive && event != null) {
            //有网络的情况下才刷新服务器的数据
            if (event.isBasicType()) {
                refreshPage(true);
            }

        }
    }

    @Override
    public ViewGroup getContainerView() {
        return mRv;
    }

    /**
     * Clears isAlive and unregisters from the default EventBus, so no more events reach the sticky
     * handlers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * The resume right after view creation skips refreshPage because onPageCreate already
     * requested the list and the badge; the birthday popup request, avatar load and place-listing
     * report run on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppState.enableSound = true;

        if (!skipNextResume) {
            refreshPage(false);
        }
        requestBirthdayPopup();
        skipNextResume = false;
        MyCenterUtil.loadAvatar(getContext(), mImgUserPic);

        reportPlaceListing();
    }

    /**
     * Maps each numeric module type id to its module class before the first setModuleList call in
     * this method. Then it applies stored modules, takes the user and car baselines and requests
     * fresh modules with forceRefresh true.
     */
    @Override
    public void onPageCreate(Bundle intent) {
        super.onPageCreate(intent);

        this.registerModuleWithName(String.valueOf(25), UserInfoModule.class);
        this.registerModuleWithName(String.valueOf(27), OrderInfoModule.class);
        this.registerModuleWithName(String.valueOf(29), CarInfoModule.class);
        this.registerModuleWithName(String.valueOf(35), BannerModule.class);
        this.registerModuleWithName(String.valueOf(8), OneXTwoModule.class);
        this.registerModuleWithName(String.valueOf(10), OneXThreeModule.class);
        this.registerModuleWithName(String.valueOf(31), FourXFourModule.class);
        this.registerModuleWithName(String.valueOf(28), IntegralModule.class);
        this.registerModuleWithName(String.valueOf(13), DradeRexModule.class);
        this.registerModuleWithName(String.valueOf(7), HotZoneCmsModule.class);

        // A requestId of -1 reads the stored modules synchronously from MyCenterCmsModules; any
        // other id loads them through ImageCacheHelper and applies them in the callback.
        if (MyCenterCmsModules.requestId == -1) {
            List<CMSModuleEntity> localCms = removeHiddenModule(MyCenterCmsModules.getCmsModules());
            ArrayList<ModuleConfig> moduleConfig = buildModuleConfigs(localCms);
            setModuleList(moduleConfig);
            pageSource = MyCenterCmsModules.dataSource;
            loadStartTime = SystemClock.uptimeMillis();
        } else {
            ImageCacheHelper.load(MyCenterCmsModules.requestId, new DataConsumer<List<CMSModuleEntity>>() {
                @Override
                public void onResult(List<CMSModuleEntity> cmsModuleEntities) {
                    List<CMSModuleEntity> local = removeHiddenModule(cmsModuleEntities);
                    ArrayList<ModuleConfig> moduleConfig = buildModuleConfigs(local);
                    setModuleList(moduleConfig);
                    pageSource = MyCenterCmsModules.dataSource;
                    loadStartTime = SystemClock.uptimeMillis();
                }
            });
        }

        // With the baselines taken here, the first refreshPage reports no change unless the user
        // or car changed after creation.
        userId = UserUtil.getInstance().getUserId(getContext());
        lastCarModel = ModelsManager.getInstance().getCurrentCar();

        requestCmsModules(true);
        updateMessageBadge(true);
    }

    /**
     * Merges unread customer-service sessions with the last known message count into one badge,
     * and is skipped once MessageUtil.latestCount is 99 or more. A count of -1 means no message
     * data. Example: 3 sessions and latestCount 5 give 8, while 3 sessions and latestCount -1 give
     * 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void updateSessionList(Sentinel event) {
        if (isAlive && MessageUtil.latestCount < 99) {
            // 客服会话未读数与消息未读数合并展示
            int sessionCount = KeFuSessionManager.getInstance().getUnreadCount();
            int messageCount = MessageUtil.latestCount;
            int total = messageCount != -1 ? sessionCount + messageCount : sessionCount;
            UpdateTheMessageNum(new MessageNumEvent(total + ""));
        }
    }

    /**
     * savedDate is the day the user closed this promotion item. If DateUtil.daysBetween returns
     * below 3, e.g. 2, the layout is hidden; at 3 or more, or with no saved date, a hidden layout
     * is expanded, shown and tracked, while a visible one is tracked again only when
     * showPromotionTrack is set.
     */
    public final void showPromotion(String tab, String link, String savedDate) {
        Date today = new Date();
        if (!TextUtils.isEmpty(savedDate)) {
            Date date = DateUtil.parseDate(savedDate);
            int days = DateUtil.daysBetween(today, date);
            if (days < 3) {
                // 3 天内不展示悬浮窗
                mPromotionLayout.setVisibility(View.GONE);
            } else {
                if (mPromotionLayout.getVisibility() != View.VISIBLE) {
                    mPromotionLayout.expandPromotionIcon();
                    mPromotionLayout.setVisibility(View.VISIBLE);
                    //曝光埋点
                    CouponTrackHelper.trackExposure(pageUrl, tab, link, "", "", "");
                } else {
                    if (showPromotionTrack) {
                        //曝光埋点
                        CouponTrackHelper.trackExposure(pageUrl, tab, link, "", "", "");
                    }
                }
            }
        } else {
            if (mPromotionLayout.getVisibility() != View.VISIBLE) {
                mPromotionLayout.expandPromotionIcon();
                mPromotionLayout.setVisibility(View.VISIBLE);
                //曝光埋点
                CouponTrackHelper.trackExposure(pageUrl, tab, link, "", "", "");
            } else {
                if (showPromotionTrack) {
                    //曝光埋点
                    CouponTrackHelper.trackExposure(pageUrl, tab, link, "", "", "");
                }
            }
        }
    }

    //悬浮窗口
    public final void setupPromotion(CMSModuleEntity entity) {
        // Reads the entity's first item: uri as tab, itemId as tid, and link and background image
        // from itemMaterials parsed with Gson. A null entity, a first item that is not a JSON
        // object, or a missing image URL hides the layout. Closing the promotion stores today's
        // date per user id and item id, and that stored date decides visibility in showPromotion.
        if (entity == null) {
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        String tab = null;
        String link = null;
        String tid = null;
        String imgUrl = null;
        if (entity.getItems() != null && entity.getItems().size() > 0) {
            if (entity.getItems().get(0).isJsonObject()) {
                JsonObject item = entity.getItems().get(0).getAsJsonObject();
                if (item != null) {
                    ExtraData extraData = new ExtraData(item);
                    tab = extraData.getString("uri");
                    tid = extraData.getString("itemId");
                    CMSCellMaterial materials = new Gson().fromJson(extraData.getElement("itemMaterials"),
                            CMSCellMaterial.class);
                    if (materials != null) {
                        link = materials.getLink();
                        imgUrl = materials.getBackgroundImgUrl();
                    }
                }
            }
        }
        if (imgUrl == null) {
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        // True when the layout is hidden, has no String tag or carries a different item id.
        // Example: a refresh returning the same tid while the layout is visible gives false, so no
        // duplicate exposure is sent; the tag is then set to the current tid.
        showPromotionTrack = (mPromotionLayout.getVisibility() != View.VISIBLE)
                || !(mPromotionLayout.getTag(cn.dortemex.kf.R.id.tag) instanceof String)
                || !TextUtils.equals((String) mPromotionLayout.getTag(cn.dortemex.kf.R.id.tag), tid);
        mPromotionLayout.setTag(cn.dortemex.kf.R.id.tag, tid);

        mPromotionLayout.setImageIconUrl(imgUrl).setLinkUrl(link);
        mPromotionLayout.setScrollType(1);
        mPromotionLayout.setHideAnimationEnable(true);
        mPromotionLayout.setRecyclerView(mRv);
        mPromotionLayout.setAnimTranslationX(60);
        // Final copies let the listener below capture tab, tid and link.
        String finalTab = tab;
        String finalTid = tid;
        String finalLink = link;
        mPromotionLayout.setOnPromotionLayoutListener(new PromotionLayout.PromotionLayoutListener() {
            @Override
            public void onFloatingClick(String url) {
                if (!TextUtils.isEmpty(finalLink)) {
                    AppRouter.openUrl(getActivity(), finalLink);
                    //点击埋点
                    CouponTrackHelper.trackClick(pageUrl, finalTab, finalLink, "", "", "", "open");
                }
            }

            @Override
            public void onCloseClick() {
                mPromotionLayout.setVisibility(View.GONE);
                String userId = MyCenterUtil.getUserId(getActivity());
                String today = DateUtil.getToday();

                // The key is the user id and the item id joined by "-", and it must match the one
                // read below.
                String key = userId + "-" + finalTid;
                PreferenceUtil.putString(getActivity(), key, today, PreferenceUtil.SP_KEY.TUHU_MY_CENTER_FLOAT_BALL);
            }
        });
        // dateFormat holds the user id from MyCenterUtil, so this key matches the one written in
        // onCloseClick.
        String dateFormat = MyCenterUtil.getUserId(getActivity());
        String key = dateFormat + "-" + tid;
        String d = PreferenceUtil.getString(getActivity(), key, null, PreferenceUtil.SP_KEY.TUHU_MY_CENTER_FLOAT_BALL);
        showPromotion(tab, link, d);
    }

    /**
     * Returns null for null or empty input. Each entity added to moduleConfigs gets a moduleOrder
     * equal to its position there. Types 25, 32 and 26 go into a shared adapter list, and only 25
     * also becomes a config; the last 17 becomes the promotion; 90 is kept in the recommendation
     * AB group and otherwise becomes type 31 with its bundle cleared. Example: [25, 26, 17, 8]
     * gives configs [25 at 0, 8 at 1], adapter list [25, 26] and promotion 17.
     */
    public final ArrayList<ModuleConfig> buildModuleConfigs(List<CMSModuleEntity> cmsList) {
        if (cmsList == null || cmsList.isEmpty()) {
            return null;
        }
        ArrayList<ModuleConfig> moduleConfigs = new ArrayList<>();
        ArrayList<Object> adapterList = new ArrayList<>();
        CMSModuleEntity promotionEntity = null;

        CMSModuleEntity userInfoEntity = null;
        for (CMSModuleEntity entity : cmsList) {
            int moduleTypeId = entity.getModuleTypeId();
            switch (moduleTypeId) {
                case 25:
                case 32:
                case 26:
                    adapterList.add(entity);
                    if (entity.getModuleTypeId() == 25) {
                        entity.setModuleOrder(moduleConfigs.size());
                        moduleConfigs.add(entity);
                        userInfoEntity = entity;
                    }
                    break;
                case 17:
                    promotionEntity = entity;
                    break;
                case 90:
                    //推荐模块
                    boolean recommendAbTestResult = ABTuhuManager.getInstance().isInGroup(ABTestCode.MoreRecommendTestCode);
                    if (recommendAbTestResult) {
                        entity.setModuleOrder(moduleConfigs.size());
                        moduleConfigs.add(entity);
                    } else {
                        entity.setModuleTypeId(31);
                        entity.setModuleId("31");
                        entity.setBundle(null);
                        entity.setModuleOrder(moduleConfigs.size());
                        moduleConfigs.add(entity);
                    }
                    break;
                default:
                    entity.setModuleOrder(moduleConfigs.size());
                    moduleConfigs.add(entity);
                    break;
            }

            // Every entity other than 25, 26, 32 and 17 is also published on LiveData under its
            // module key, and every entity's trackId is stored in the data bundle under its id
            // followed by "trackId".
            if (moduleTypeId != 25 && moduleTypeId != 26 && moduleTypeId != 32 && moduleTypeId != 17) {
                getDataCenter().getLiveData(entity.getModuleKey(), CMSModuleEntity.class).setValue(entity);

            }
            getDataCenter().getDataBundle().putString(entity.getId() + "trackId", entity.getTrackId());
        }

        // The adapter list is published only when a 25 entity exists, under that entity's module
        // key, so 26 or 32 entities without a 25 are not published.
        if (userInfoEntity != null) {
            getDataCenter().getLiveData(userInfoEntity.getModuleKey(), List.class).setValue(adapterList);
        }

        // Receives null when no 17 entity was found, which hides the promotion layout.
        setupPromotion(promotionEntity);


        return moduleConfigs;
    }

}
