/*
 * Builds the personal-center page from a server-supplied list of CMS modules. onPageCreate pairs
 * module type ids with module classes, shows a cached module list at once or after
 * ImageCacheHelper.load returns, and then requests a fresh list; each list goes through
 * buildModuleConfigs, which orders the modules, publishes them through the data center and binds
 * the floating promotion entry. A scroll listener fades the header in and shrinks the avatar as
 * the list moves. onResume refreshes the modules and the message badge, and may show a birthday
 * popup. Sticky EventBus handlers update the unread count and refresh the page when the network
 * comes back.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.model.Sentinel;
import cn.DorteMex.event.NetStatusEvent;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.BannerModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.CarInfoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.CarInfoModuleNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.ForumModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.FourXFourModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.IntegralModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.IntegralModuleNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.MyCenterCouponBannerModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OneXThreeModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OneXTwoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OrderInfoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.OrderInfoModuleNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.SuperMemberModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.UserInfoModule;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.module.UserInfoModuleNew;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.Activity.home.cms.module.HotZoneCmsModule;
import cn.DorteMex.Activity.home.view.MessageUtil;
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

import com.android.tuhukefu.KeFuSessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BasePage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;

import net.tsz.afinal.common.map.LegoObserverTransformer;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.home.track.CouponTrackHelper;
import app.imagecache.ImageCacheHelper;
import app.callback3.DataConsumer;
import app.cell.ExtraData;

/**
 * BasePage subclass that can be hosted by an activity or a fragment; isAlive, set in onViewCreated
 * and cleared in onDestroy, gates the event handlers and the deferred sticky-height update.
 */
public class MyCenterPageNew extends BasePage {
    public static final String TAG = "MyCenterPage";

    /**
     * createTime stays 0 with this constructor, so reportPerformance sends a duration of 0 for
     * every step.
     */
    public MyCenterPageNew(FragmentActivity context, Bundle args) {
        super(context, args);
    }

    public MyCenterPageNew(Fragment context, Bundle args) {
        super(context, args);
        setPullRefreshConfig(true, 4);
        // Uses SystemClock.uptimeMillis, the same clock reportPerformance reads, so each reported
        // duration counts from construction; for example a step at 1450 ms after a createTime of
        // 1000 ms reports 450.
        createTime = SystemClock.uptimeMillis();
        markPageStart();
    }

    /**
     * Inflated with attachToRoot false: parent only supplies layout params and the unattached view
     * is returned.
     */
    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_center_new, parent, false);
    }

    /**
     * mRv is bound by ButterKnife in onViewCreated, so this returns null if called before the view
     * exists.
     */
    @Override
    public ViewGroup getContainerView() {
        return mRv;
    }

    @Override
    public void onPageCreate(Bundle arguments) {
        super.onPageCreate(arguments);
        // Each call pairs the decimal string of a CMS module type id with the module class that
        // renders entities of that type.
        registerModuleWithName(String.valueOf(25), UserInfoModule.class);
        registerModuleWithName(
                String.valueOf(149), UserInfoModuleNew.class);
        registerModuleWithName(
                String.valueOf(148), SuperMemberModule.class);
        registerModuleWithName(String.valueOf(27), OrderInfoModule.class);
        registerModuleWithName(
                String.valueOf(151), OrderInfoModuleNew.class);
        registerModuleWithName(String.valueOf(29), CarInfoModule.class);
        registerModuleWithName(String.valueOf(152), CarInfoModuleNew.class);
        registerModuleWithName(String.valueOf(153), ForumModule.class);
        registerModuleWithName(String.valueOf(35), BannerModule.class);
        registerModuleWithName(String.valueOf(8), OneXTwoModule.class);
        registerModuleWithName(String.valueOf(10), OneXThreeModule.class);
        registerModuleWithName(String.valueOf(31), FourXFourModule.class);
        registerModuleWithName(
                String.valueOf(28), IntegralModule.class);
        registerModuleWithName(
                String.valueOf(150), IntegralModuleNew.class);
        registerModuleWithName(
                String.valueOf(173), MyCenterCouponBannerModule.class);
        registerModuleWithName(String.valueOf(13),
                DradeRexModule.class);
        registerModuleWithName(String.valueOf(7),
                HotZoneCmsModule.class);

        // A requestId of -1 means the cached list can be read directly; otherwise
        // ImageCacheHelper.load delivers it later through the callback. Both paths strip the first
        // car module, take dataSource from MyCenterCmsModules and stamp loadStartTime when the
        // list is applied, which finishDataLoad later reports.
        if (MyCenterCmsModules.requestId == -1) {
            setModuleList(buildModuleConfigs(removeCarModule(MyCenterCmsModules.getCmsModules())));
            dataSource = MyCenterCmsModules.dataSource;
            loadStartTime = SystemClock.uptimeMillis();
        } else {
            ImageCacheHelper.load(MyCenterCmsModules.requestId,
                    new DataConsumer<List<CMSModuleEntity>>() {
                        @Override
                        public void onResult(List<CMSModuleEntity> t) {
                            setModuleList(buildModuleConfigs(removeCarModule(t)));
                            dataSource = MyCenterCmsModules.dataSource;
                            loadStartTime = SystemClock.uptimeMillis();
                        }
                    });
        }
        // These snapshots are the baselines that isUserChanged and isCarInfoChanged compare
        // against on later resumes.
        userId = UserUtil.getInstance().getUserId(getContext());
        lastCarModel = ModelsManager.getInstance().getDefaultCar();
        // Passing true posts REFRESH_LIST right after the request is issued, without waiting for
        // its response.
        requestCmsModules(true);
    }

    /**
     * Key under which updateStickyHeight stores the header height, as a string, in the data center
     * extras.
     */
    private static final String TITLE_STICKY_HEIGHT = "TITLE_STICKY_HEIGHT";

    /**
     * Limits how often the birthday popup is shown; storing this value as the show count stops
     * further popups, and it is also handed to OnPopLayerImageClickListener.
     */
    private static final int BIRTHDAY_REWARD_COUNT = 2;

    private boolean isAlive;
    private String userId;
    private PriviRaDetailModel lastCarModel;
    /**
     * Set when a message icon is tapped, so the next non-forced updateMsgBadge refreshes the badge
     * once and then clears it.
     */
    private boolean msgBoxClicked = false;
    private SingleImageDialog birthdayDialog;
    /**
     * Set in onViewCreated so the first onResume does not repeat the request onPageCreate has just
     * made.
     */
    private boolean skipNextResume = false;
    /**
     * Show count read in loadBirthdayPopup; recordBirthdayPopupShown stores this value plus one.
     */
    private int birthdayPopupCount;
    /**
     * True when the first entity of the network list has pageId 69; it picks which badge and title
     * views updateMsgBadge and UpdateTheMessageNum use.
     */
    private boolean newStyle = false;
    /**
     * Decides whether a promotion exposure is reported again while the entry is already visible;
     * bindPromotion sets it only when the bound item changed.
     */
    private boolean showPromotionTrack = true;
    /**
     * Source label taken from MyCenterCmsModules and sent with performance steps.
     */
    private String dataSource = "";
    private long loadStartTime;
    /**
     * Latched when the "loadEnd" step is reported; after that reportPerformance drops every step.
     */
    private boolean performanceReported = false;
    private long createTime;
    /**
     * Sum of scroll dy in pixels since the list was last at the top; drives the header alpha, the
     * avatar size and the to-top button.
     */
    private int scrollOffset;

    /**
     * The header holds two sets of avatar and icon views, the "New" ones and the plain ones;
     * switchTitleStyle keeps exactly one set visible.
     */
    @BindView(R.id.rl_activity_my_center_header)
    RelativeLayout mRlHead;
    @BindView(R.id.fl_my_user_pic_container)
    FrameLayout flMyUserPicContainerNew;
    @BindView(R.id.fragment_my_user_pic_img_new)
    CircularImage mImgUserPicNew;
    @BindView(R.id.fragment_my_user_pic_rl_new)
    RelativeLayout mRlTitleUserPicNew;
    @BindView(R.id.iv_activity_my_center_msg_new)
    IconFontTextView mImgMessageBoxNew;
    @BindView(R.id.iv_activity_my_center_msg_hint_new)
    TextView mTvMsgNumNew;
    @BindView(R.id.iv_activity_my_center_settings_new)
    IconFontTextView mImgSettingNew;
    @BindView(R.id.iv_activity_my_center_scan_new)
    THDesignIconFontTextView ivMyCenterScanNew;
    @BindView(R.id.img_to_top)
    View toTopView;

    @BindView(R.id.iv_activity_my_center_scan)
    THDesignIconFontTextView ivMyCenterScan;
    @BindView(R.id.iv_activity_my_center_settings)
    IconFontTextView mImgSetting;
    @BindView(R.id.iv_activity_my_center_msg)
    IconFontTextView mImgMessageBox;
    @BindView(R.id.iv_activity_my_center_msg_hint)
    TextView mTvMsgNum;

    @BindView(R.id.fragment_my_user_pic_img)
    CircularImage mImgUserPic;
    @BindView(R.id.fragment_my_user_pic_rl)
    RelativeLayout mRlTitleUserPic;
    @BindView(R.id.img_user_icon_review)
    CircularImage mImgUserReviewPic;
    @BindView(R.id.layout_promotion)
    PromotionLayout mPromotionLayout;
    @BindView(cn.dortemex.kf.R.id.rv)
    RecyclerView mRv;

    /**
     * ButterKnife.bind must run before any bound field is touched, so it comes first here.
     */
    @Override
    public void onViewCreated(@NonNull View view) {
        hashCode();
        ButterKnife.bind(this, view);
        // Reports the "pageInit" step with the current uptime, so its duration runs from
        // construction to view creation.
        reportStep("pageInit", dataSource);
        isAlive = true;
        skipNextResume = true;

        // Caches the screen width globally the first time it is unknown; the scroll listener uses
        // it as the to-top threshold.
        if (AppState.screenWidth == 0) {
            int width = ((Activity) getContext()).getWindowManager()
                    .getDefaultDisplay().getWidth();
            AppState.screenWidth = width;
        }

        ObjectRegistrar.registerIfAbsent(this);
        // The header starts fully transparent; mutate gives this view its own drawable state so
        // the alpha change does not affect other users of the same drawable resource.
        mRlHead.getBackground().mutate().setAlpha(0);
        StatusBarUtil.initStatusBar((Activity) getContext());

        // Runs on every scroll step and recomputes header alpha, avatar size, to-top visibility
        // and header clickability from the accumulated scrollOffset.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean showToTopView = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the very top the accumulated offset is reset to 0, so any drift in the dy sum
                // cannot leave the header partly visible.
                if (!mRv.canScrollVertically(-1)) {
                    scrollOffset = 0;
                    mRlHead.getBackground().mutate().setAlpha(0);
                    mRlTitleUserPic.setAlpha(0f);
                } else {
                    scrollOffset += dy;
                    //根据用户滑动的距离 逐渐改变 "我的"界面 头部title 的透明度
                    int spaceMax = DisplayUtil.dp2px((float) 30);
                    // Alpha grows linearly over the first 30 dp of scrolling; if 30 dp is 90 px,
                    // an offset of 45 gives 127 and anything above 90 gives 255.
                    int a = scrollOffset > spaceMax ? 255 : (int) ((float) scrollOffset * 255 / spaceMax);
                    mRlHead.getBackground().mutate().setAlpha(a);
                    // The title avatar only fades in over the last 35 alpha steps: a = 255 gives
                    // 1, a = 238 about 0.51, a = 221 about 0.03.
                    if (a > 220) {
                        float alpha = 1 - ((255 - a) / 35f);
                        mRlTitleUserPic.setAlpha(alpha);
                    } else {
                        // Skips the call when the avatar is already hidden, so it is not reset on
                        // every scroll event.
                        if (mRlTitleUserPic.getAlpha() != 0f) {
                            mRlTitleUserPic.setAlpha(0f);
                        }
                    }
                }
                // Avatar size in dp is 46 minus 22 per 30 dp scrolled, never below 24: offset 0
                // gives 46, half of spaceMax gives 35, spaceMax or more gives 24. The container
                // stays 2 dp larger, and this also runs in the at-top branch, restoring 46.
                int spaceMax = DisplayUtil.dp2px((float) 30);
                float v = Math.max((46 - ((float) scrollOffset / spaceMax * 22)), 24);
                setImageSize(mImgUserPicNew, (int) v, (int) v);
                setImageSize(mImgUserReviewPic, (int) v, (int) v);
                setViewSize(flMyUserPicContainerNew, (int) v + 2, (int) v + 2);

                // The to-top button appears once the offset reaches twice the screen width, for
                // example 2160 px on a 1080 px screen; showToTopView keeps setVisibility from
                // being called on every event.
                if (scrollOffset < AppState.screenWidth * 2 && showToTopView) {
                    toTopView.setVisibility(View.GONE);
                    showToTopView = false;
                } else if (scrollOffset >= AppState.screenWidth * 2 && !showToTopView) {
                    toTopView.setVisibility(View.VISIBLE);
                    showToTopView = true;
                }
                // Past 30 dp of scrolling the header gets an empty listener and becomes clickable,
                // so it consumes taps itself; below that it stops consuming them.
                if (scrollOffset > spaceMax) {
                    mRlHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mRlHead.setClickable(true);
                    mRlHead.setFocusable(true);
                } else {
                    mRlHead.setClickable(false);
                    mRlHead.setFocusable(false);
                }
            }
        });

        // Scrolls straight to position 0 without animation; the scroll listener then hides the
        // to-top button.
        toTopView.setOnClickListener(this::onToTopClicked);
        // Posted so the height is read after the header has been laid out.
        mRlHead.post(this::updateStickyHeight);
    }

    /**
     * Does nothing once the page is destroyed or while the header still has zero height; it is
     * called again after every header background change.
     */
    private void updateStickyHeight() {
        if (isAlive && mRlHead != null) {
            int height = mRlHead.getHeight();
            if (height <= 0) {
                return;
            }
            getDataCenter().getExtras().put(TITLE_STICKY_HEIGHT, String.valueOf(height));
        }
    }

    private void onToTopClicked(View view) {
        mRv.scrollToPosition(0);
    }

    /**
     * Builds the module-list request body from device data, the stored location (empty strings
     * when unset) and, only when a default car exists, its vehicle fields.
     */
    private void requestCmsModules(boolean refreshData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // channelType 3, an empty moduleTypeIdList and pageId "69" are sent unchanged on every
            // request.
            jsonObject.put("channelType", 3);
            jsonObject.put("moduleTypeIdList", new JSONArray());
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("deviceMaker", Build.MANUFACTURER);
            jsonObject.put("deviceBrand", Build.BRAND);
            jsonObject.put("channel", ChannelUtil.getChannel(getContext()));
            jsonObject.put("terminal", "android");
            jsonObject.put("pageId", "69");
            JSONObject areaInfo = new JSONObject();
            areaInfo.put("province", LocationPrefs.getProvince(context, ""));
            areaInfo.put("provinceId", LocationPrefs.getProvinceId(context, ""));
            areaInfo.put("city", LocationPrefs.getCity(context, ""));
            areaInfo.put("cityId", LocationPrefs.getCityId(context, ""));
            areaInfo.put("district", LocationPrefs.getPd(context, ""));
            jsonObject.putOpt("areaInfo", areaInfo);

            PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
            if (car != null) {
                JSONObject vehicle = new JSONObject();
                vehicle.put("vehicleId", car.getVehicleID());
                vehicle.put("displacement", car.getPaiLiang());
                vehicle.put("productionYear", car.getNian());
                vehicle.put("tid", car.getTID());
                vehicle.put("peltaVik", car.getPeltaVikForSingle());
                vehicle.put("specialPeltaVik", car.getSpecialPeltaVikForSingle());
                vehicle.put("brand", TextUtil.emptyIfNull(car.getBrand()));
                vehicle.put("onRoadTime", TextUtil.emptyIfNull(car.getOnRoadMonth()));
                vehicle.put("carId", TextUtil.emptyIfNull(car.getPKID()));
                vehicle.put("distance", TextUtil.emptyIfNull(car.getTripDistance()));
                jsonObject.putOpt("vehicleInfo", vehicle);
            }
        } catch (JSONException e) {
            // On a JSONException the error is reported and the request is still sent with the
            // fields put so far.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The transformer hands the request URL and JSON body to the data center, which stores
        // them as the page name and as an extra keyed by the API path.
        RetrofitManager.getInstance(9).createService(MyCenterService.class)
                .getCMSModuleList(requestBody)
                .compose(new LegoObserverTransformer<Response<CMSModuleList>>(){
                    @Override
                    public void action(String url, @NonNull JSONObject jsonObject) {
                        getDataCenter().setPageName(url);
                        getDataCenter().putExtra("/cl-common-api/api/personalCenter/getCmsModuleList", jsonObject.toString());
                    }
                })
                .subscribe(new BaseObserver<Response<CMSModuleList>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<CMSModuleList> cmsResponse) {
                        // Only a successful response with a non-empty cms list replaces the
                        // modules. It is cached for the next page creation, clears the load-failed
                        // state, rebuilds the modules, picks the header style, refreshes the page,
                        // reports "loadEnd" and forces a badge update.
                        if (isSuccessful) {
                            if (cmsResponse != null && cmsResponse.isSuccessful() && cmsResponse.getData() != null) {
                                List<CMSModuleEntity> cmsList = cmsResponse.getData().getCmsList();
                                if (cmsList != null && !cmsList.isEmpty()) {
                                    reportStep("dataParser", "net");
                                    MyCenterCmsModules.cacheCmsModules(cmsResponse);
                                    setLoadFailed(false);
                                    setModuleList(buildModuleConfigs(cmsList));
                                    // pageId 69 is the same value sent as pageId in the request; a
                                    // match selects the member-style header and newStyle.
                                    if (cmsList.get(0) != null && cmsList.get(0).getPageId() == 69) {
                                        updateHeadBackground(true);
                                        newStyle = true;
                                    } else {
                                        updateHeadBackground(false);
                                        newStyle = false;
                                    }
                                    onPageRefresh(false);
                                    reportStep("loadEnd", "net");
                                    updateMsgBadge(true);
                                    return;
                                }
                            }
                            // Reached for a null or unsuccessful body or an empty list, as well as
                            // for a failed call; each case ends the load as failed.
                            finishDataLoad();
                        } else {
                            finishDataLoad();
                        }
                    }
                });

        // postValue can be called from any thread, and the value is posted as soon as the request
        // is subscribed.
        if (refreshData) {
            getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
        }
    }

    /**
     * Both steps use loadStartTime, the moment a cached list was applied, as their end time.
     * "loadEnd" latches performanceReported, so a later success does not report again.
     */
    private void finishDataLoad() {
        reportPerformance("dataParser", dataSource, loadStartTime);
        reportPerformance("loadEnd", dataSource, loadStartTime);
        setLoadFailed(true);
    }

    /**
     * Changes the given list in place and removes only the first entity whose type id is 29 or
     * 152, the ids registered for CarInfoModule and CarInfoModuleNew; for example [25, 29, 152]
     * becomes [25, 152]. A null or empty list is returned unchanged.
     */
    private List<CMSModuleEntity> removeCarModule(List<CMSModuleEntity> entityList) {
        // 移除第一个车辆信息模块
        if (entityList != null && entityList.size() > 0) {
            for (CMSModuleEntity item : entityList) {
                if (item.getModuleTypeId() == 29
                        || item.getModuleTypeId() == 152) {
                    // Returning right after remove keeps the for-each iterator from advancing past
                    // a structural change, which would throw ConcurrentModificationException.
                    entityList.remove(item);
                    return entityList;
                }
            }
        }
        return entityList;
    }

    /**
     * Returns null for a null or empty list. Otherwise each entity, itself a ModuleConfig, is
     * added in list order with moduleOrder set to its position among the added entries; for
     * example [25, 26, 35, 17, 8] yields 25 (order 0), 35 (order 1) and 8 (order 2), with 26
     * grouped and 17 held back as the promotion.
     */
    private ArrayList<ModuleConfig> buildModuleConfigs(List<CMSModuleEntity> entityList) {
        if (entityList == null || entityList.isEmpty()) {
            return null;
        }
        ArrayList<ModuleConfig> configs = new ArrayList<>();
        ArrayList<CMSModuleEntity> orderInfos = new ArrayList<>();
        ModuleConfig orderInfo = null;
        CMSModuleEntity promotion = null;
        for (CMSModuleEntity moduleEntity : entityList) {
            switch (moduleEntity.getModuleTypeId()) {
                // Ids 25, 26, 32 and 149 are all collected into orderInfos, but only 25 and 149
                // become configs, and the last of these becomes orderInfo.
                case 25:
                case 26:
                case 32:
                case 149:
                    orderInfos.add(moduleEntity);
                    if (moduleEntity.getModuleTypeId() == 25 ||
                            moduleEntity.getModuleTypeId() == 149) {
                        moduleEntity.setModuleOrder(configs.size());
                        configs.add(moduleEntity);
                        orderInfo = moduleEntity;
                    }
                    break;
                // Type 17 is not added as a module; the last one seen is bound to the floating
                // promotion entry.
                case 17:
                    promotion = moduleEntity;
                    break;
                // Every other entity is added and also published on LiveData under its own module
                // key. setValue delivers it synchronously, so this path must run on the main
                // thread.
                default:
                    moduleEntity.setModuleOrder(configs.size());
                    // Type 13 entities have their bundle cleared before they are published.
                    if (moduleEntity.getModuleTypeId() == 13) {
                        moduleEntity.setBundle(null);
                    }
                    configs.add(moduleEntity);
                    getDataCenter().getLiveData(moduleEntity.getModuleKey(), CMSModuleEntity.class).setValue(moduleEntity);
                    break;
            }
            // Runs for every entity, grouped or held back ones included, storing its trackId under
            // its id followed by "trackId".
            getDataCenter().getDataBundle().putString(moduleEntity.getId() + "trackId", moduleEntity.getTrackId());
        }
        // The whole grouped list, not just the displayed entity, is published under the displayed
        // entity's module key.
        if (orderInfo != null) {
            getDataCenter().getLiveData(orderInfo.getModuleKey(), List.class).setValue(orderInfos);
        }
        // Called even when no type 17 entity exists; a null entity hides the promotion entry.
        bindPromotion(promotion);
        return configs;
    }

    /**
     * isAlive is cleared so sticky events and posted runnables that arrive later do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.myCenterVisited = true;
        // The first resume after onViewCreated skips this because onPageCreate already made the
        // request.
        if (!skipNextResume) {
            refreshPage(false);
        }
        // Runs on every resume; loadBirthdayPopup returns early when the user is logged out or the
        // show limit is reached.
        loadBirthdayPopup();
        skipNextResume = false;

        // Avatars and icon colors are reapplied on each resume.
        MyCenterUtil.loadAvatar(getContext(), mImgUserPic);
        MyCenterUtil.loadAvatarWithReview(getContext(), mImgUserPicNew, mImgUserReviewPic);
        MyCenterUtil.applyTextColorByTheme(
                getContext(), mImgSettingNew, mImgMessageBoxNew, ivMyCenterScanNew);
        //上报页面曝光
        reportScanExposure();
    }

    /**
     * True only while a birthday dialog exists and is showing.
     */
    public boolean isPopupShowing() {
        return birthdayDialog != null && birthdayDialog.isShowing();
    }

    /**
     * Also replaces the stored userId, so a second call without a new login returns false.
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean isUserChanged() {
        String curUserId = UserUtil.getInstance().getUserId(getContext());
        boolean isUserChanged = !TextUtils.equals(userId, curUserId);
        userId = curUserId;
        return isUserChanged;
    }

    /**
     * Two nulls count as unchanged; a car appearing or disappearing counts as changed. Otherwise
     * any difference in the compared fields counts, and the baseline is replaced on every call
     * that gets past the first check.
     */
    private boolean isCarInfoChanged() {
        PriviRaDetailModel carModel = ModelsManager.getInstance().getDefaultCar();

        if (lastCarModel == null && carModel == null) {
            return false;
        }

        if (lastCarModel == null || carModel == null) {
            lastCarModel = carModel;
            return true;
        }

        boolean isCarInfoChanged =
                (!TextUtils.equals(carModel.getPKID(), lastCarModel.getPKID())) ||
                        (!TextUtils.equals(carModel.getPaiLiang(), lastCarModel.getPaiLiang())) ||
                        (!TextUtils.equals(carModel.getOnRoadMonth(), lastCarModel.getOnRoadMonth())) ||
                        (!TextUtils.equals(carModel.getPropertyList(),
                                lastCarModel.getPropertyList()))
                        || (!TextUtils.equals(carModel.getVehicleID(), lastCarModel.getVehicleID())) ||
                        (!TextUtils.equals(carModel.getPeltaVikForSingle(),
                                lastCarModel.getPeltaVikForSingle())) ||
                        (!TextUtils.equals(carModel.getTID(), lastCarModel.getTID())) ||
                        (!TextUtils.equals(carModel.getTripDistance(), lastCarModel.getTripDistance())) ||
                        (!TextUtils.equals(carModel.getNian(), lastCarModel.getNian())) ||
                        (!TextUtils.equals(carModel.getCarBrand(), lastCarModel.getCarBrand())) ||
                        (!TextUtils.equals(carModel.getLiYangName(), lastCarModel.getLiYangName()));

        lastCarModel = carModel;
        return isCarInfoChanged;
    }

    /**
     * 刷新页面
     *
     * @param force 是否强制刷新
     */
    private void refreshPage(boolean force) {
        updateMsgBadge(force);
        AppState.myCenterVisited = true;
        // Both checks are stored before the || so both baselines are always updated; the request
        // is always made, and REFRESH_LIST is posted only when the user or the default car
        // changed.
        boolean userChanged = isUserChanged();
        boolean carChanged = isCarInfoChanged();
        requestCmsModules(userChanged || carChanged);
    }

    /**
     * Without force and without AppState.forceRefreshMsg the badge is refreshed only after a
     * message icon tap. Otherwise a logged-out user gets a sticky count of "0", which is also
     * stored in preferences, and a logged-in user's badge is reloaded. In every branch only the
     * badge matching newStyle stays in use.
     */
    private void updateMsgBadge(boolean force) {
        if (!force && !AppState.forceRefreshMsg) {
            if (msgBoxClicked) {
                if (newStyle) {
                    mTvMsgNum.setVisibility(View.GONE);
                    MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNumNew);
                } else {
                    mTvMsgNumNew.setVisibility(View.GONE);
                    MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNum);
                }
                msgBoxClicked = false;
            }
        } else {
            //未读消息数
            if (TextUtils.isEmpty(UserUtil.getInstance().getUserToken(TuHuApplication.getInstance()))) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageNumEvent("0"));
                PreferenceUtil.putInt(TuHuApplication.getInstance(), "msgcount", 0,
                        PreferenceUtil.SP_KEY.TH_FOUND_MSG);
                if (newStyle) {
                    mTvMsgNum.setVisibility(View.GONE);
                    ScreenUtil.setMsgCount(mTvMsgNumNew, "0");
                } else {
                    mTvMsgNumNew.setVisibility(View.GONE);
                    ScreenUtil.setMsgCount(mTvMsgNum, "0");
                }
            } else {
                if (newStyle) {
                    mTvMsgNum.setVisibility(View.GONE);
                    MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNumNew);
                } else {
                    mTvMsgNumNew.setVisibility(View.GONE);
                    MessageUtil.updateMessageBadge((Activity) getContext(), mTvMsgNum);
                }
            }
        }
    }

    /**
     * 切换页面标题
     *
     * @param hasMember true 显示新样式标题
     */
    private void switchTitleStyle(boolean hasMember) {
        // true shows the "New" avatar and icons and hides the plain set; false does the reverse.
        if (hasMember) {
            mRlTitleUserPicNew.setVisibility(View.VISIBLE);
            mRlTitleUserPic.setVisibility(View.GONE);
            mImgMessageBoxNew.setVisibility(View.VISIBLE);
            mImgSettingNew.setVisibility(View.VISIBLE);
            ivMyCenterScanNew.setVisibility(View.VISIBLE);
            mImgMessageBox.setVisibility(View.GONE);
            mImgSetting.setVisibility(View.GONE);
            ivMyCenterScan.setVisibility(View.GONE);
        } else {
            mRlTitleUserPicNew.setVisibility(View.GONE);
            mRlTitleUserPic.setVisibility(View.VISIBLE);
            mImgMessageBoxNew.setVisibility(View.GONE);
            mImgSettingNew.setVisibility(View.GONE);
            ivMyCenterScanNew.setVisibility(View.GONE);
            mImgMessageBox.setVisibility(View.VISIBLE);
            mImgSetting.setVisibility(View.VISIBLE);
            ivMyCenterScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the popup at most BIRTHDAY_REWARD_COUNT times per stored count. A response with data
     * but no image stores the limit so the popup never returns; a null or failed response changes
     * nothing, so the next resume tries again.
     */
    private void loadBirthdayPopup() {
        if (UserUtil.getInstance().isNotLoggedIn()) return;
        //显示弹窗次数限制 2次
        birthdayPopupCount = MyCenterUtil.getBirthdayDialogShowTimes(getContext());
        if (birthdayPopupCount >= BIRTHDAY_REWARD_COUNT) return;
        JSONObject jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getBirthdayPopup(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseObserver<Response<BirthdayPopupImage>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<BirthdayPopupImage> response) {
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            if (!TextUtils.isEmpty(response.getData().getPopupImage())) {
                                showBirthdayPopup(response.getData().getPopupImage());
                            } else {
                                //弹窗 不再出现
                                MyCenterUtil.setBirthdayDialogShowTimes(getContext(), BIRTHDAY_REWARD_COUNT);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the count read at load time: 0 becomes 1 after the first show, 1 becomes 2 after the
     * second, and later loads stop.
     */
    private void recordBirthdayPopupShown() {
        MyCenterUtil.setBirthdayDialogShowTimes(getContext(), birthdayPopupCount + 1);
    }

    /**
     * No second dialog is built while one is showing. The show listener records the show, an image
     * tap requests the reward, and dismissal hands over to the hosting fragment.
     */
    private void showBirthdayPopup(String imgUrl) {
        if (birthdayDialog != null && birthdayDialog.isShowing()) return;
        SingleImageDialog.Builder builder = new SingleImageDialog.Builder(
                getContext(), SingleImageDialog.STYLE_B);
        // STYLE_B shows the image alone (no confirm button), and a tap on the image always
        // dismisses the dialog.
        builder.imageUrl = imgUrl;
        birthdayDialog = builder.setCancelable(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(BIRTHDAY_REWARD_COUNT) {

                    @Override
                    public void onClick(View v) {
                        requestBirthdayReward();
                    }
                })
                .setShowListener(this::recordBirthdayPopupShown).build();
        birthdayDialog.setOnDismissListener(this::onPopupDismissed);
        if (birthdayDialog != null) {
            birthdayDialog.show();
        }
    }

    /**
     * Acts only when the page is hosted by a MyCenterFragment.
     */
    private void onPopupDismissed(DialogInterface d) {
        if (getFragment() instanceof MyCenterFragment) {
            ((MyCenterFragment) getFragment()).showSceneAction();
        }
    }

    /**
     * A successful response opens the welfare exchange; an unsuccessful response or an error shows
     * the same failure toast.
     */
    private void requestBirthdayReward() {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class)
                .getBirthdayReward("5")
                .compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseProductObserver<BaseBean>((Activity) getContext(), false) {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response.isSuccessful()) {
                            MyCenterUtil.openWelfareExchange(getContext());
                        } else {
                            NotifyMsgHelper.showToast(getContext(), "领取失败");
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        NotifyMsgHelper.showToast(getContext(), "领取失败");
                    }
                });
    }

    /**
     * Sticky, so the most recent count is delivered on registration too. Null events or empty
     * counts are ignored, and the trimmed count goes to the badge matching newStyle.
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void UpdateTheMessageNum(MessageNumEvent event) {
        if (!isAlive) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.getCount())) {
            if (newStyle) {
                mTvMsgNum.setVisibility(View.GONE);
                ScreenUtil.setMsgCount(mTvMsgNumNew, event.getCount().trim());
            } else {
                mTvMsgNumNew.setVisibility(View.GONE);
                ScreenUtil.setMsgCount(mTvMsgNum, event.getCount().trim());
            }
        }
    }

    /**
     * Adds the session unread count to MessageUtil.latestCount unless latestCount is -1, in which
     * case the session count alone is used; for example 5 and 3 give "8". Nothing happens once
     * latestCount is 99 or more.
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateSessionList(Sentinel event) {
        if (!isAlive) {
            return;
        }
        if (MessageUtil.latestCount < 99) {
            int count = KeFuSessionManager.getInstance().getUnreadCount();
            count = MessageUtil.latestCount == -1 ? count : count + MessageUtil.latestCount;
            UpdateTheMessageNum(new MessageNumEvent(count + ""));
        }
    }

    /**
     * A connected event forces a full refresh, including the badge; being sticky, an existing
     * connected event also triggers one on registration.
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void netStatusChanged(NetStatusEvent event) {
        if (!isAlive) return;
        if (event != null && event.isConnected()) {
            refreshPage(true);
        }
    }

    /**
     * The "New" ids report clickElement with login status; the plain scan icon reports
     * clickPlaceListing instead. Both scan ids return early on a fast repeat tap, before tracking
     * or opening. Message taps set msgBoxClicked so the badge refreshes when the page resumes.
     */
    @OnClick({
            R.id.iv_activity_my_center_msg_new,
            R.id.iv_activity_my_center_scan_new,
            R.id.iv_activity_my_center_settings_new,
            R.id.iv_activity_my_center_msg,
            R.id.iv_activity_my_center_scan,
            R.id.iv_activity_my_center_settings
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_my_center_msg_new:
                AppRouter.startRoute(getContext(), AppRouter.buildRoute(null, MessageBoxActivity.class.getName()), null);
                msgBoxClicked = true;
                reportElementClick("消息盒子", "a1.b8.c2251.d713.clickElement", true);
                break;
            case R.id.iv_activity_my_center_scan_new:
                if (ClickUtil.isFastClick()) return;
                reportElementClick("扫一扫", "a1.b8.c2251.d712.clickElement", true);
                AppRouter.openUrl(getContext(), "tuhu:///scanQRCode?fromPage=my");
                break;
            case R.id.iv_activity_my_center_settings_new:
                MyCenterUtil.startActivity(getContext(), SettingsActivity.class);
                reportElementClick("设置", "a1.b8.c2251.d714.clickElement", true);
                break;
            case R.id.iv_activity_my_center_msg:
                AppRouter.startRoute(getContext(), AppRouter.buildRoute(null, MessageBoxActivity.class.getName()), null);
                msgBoxClicked = true;
                reportElementClick("消息盒子", "a1.b8.c2024.clickElement", false);
                break;
            case R.id.iv_activity_my_center_scan:
                if (ClickUtil.isFastClick()) return;
                try {
                    JSONObject param = new JSONObject();
                    param.put("pageUrl", pageUrl);
                    param.put("placeIdStr", "扫一扫");
                    param.put("track_id", "a1.b8.c945.clickPlaceListing");
                    EventTracker.getInstance().track("clickPlaceListing", param);
                } catch (JSONException e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
                AppRouter.openUrl(getContext(), "tuhu:///scanQRCode?fromPage=my");
                break;
            case R.id.iv_activity_my_center_settings:
                MyCenterUtil.startActivity(getContext(), SettingsActivity.class);
                reportElementClick("设置", "a1.b8.c2023.clickElement", false);
                break;
            default:
                break;
        }
    }

    /**
     * 消息盒子，扫一扫，设置  点击上报
     *
     * @param elementName 元素名称
     * @param track_id    统计id
     */
    public void reportElementClick(String elementName, String track_id, boolean isNewStyle) {
        // The status field, login state, is added only for new-style clicks; a JSONException is
        // reported and nothing is tracked.
        try {
            JSONObject param = new JSONObject();
            param.put("url", pageUrl);
            param.put("elementId", elementName);
            param.put("track_id", track_id);
            if (isNewStyle) {
                param.put("status", UserUtil.getInstance().isLogin() ? "登录" : "未登录");
            }
            EventTracker.getInstance().track("clickElement", param);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 设置视图的宽高
     *
     * @param circularImage 头像
     * @param width         宽
     * @param height        高
     */
    private void setImageSize(CircularImage circularImage, int width, int height) {
        // width and height are in dp and converted with dp2px; non-positive sizes are ignored.
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = circularImage.getLayoutParams();
            //设置头像的宽高
            params.width = DisplayUtil.dp2px(width);
            params.height = DisplayUtil.dp2px(height);
            circularImage.setLayoutParams(params);
        }
    }

    /**
     * 设置容器视图的宽高
     *
     * @param view   视图
     * @param width  宽
     * @param height 高
     */
    private void setViewSize(View view, int width, int height) {
        // Same as setImageSize, but also tolerates a null view.
        if (view != null && width > 0 && height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            //设置容器尺寸
            params.width = DisplayUtil.dp2px(width);
            params.height = DisplayUtil.dp2px(height);
            view.setLayoutParams(params);
        }
    }

    /**
     * 切换头部背景
     *
     * @param hasMember true 使用新样式头部
     */
    private void updateHeadBackground(boolean hasMember) {
        // The current alpha is read first and reapplied after the new background is set, so a
        // style switch keeps the fade the scroll listener set; 255 is used when there was no
        // background.
        int alpha = mRlHead.getBackground() != null ? mRlHead.getBackground().getAlpha() : 255;

        if (hasMember) {
            switchTitleStyle(true);
            if (MyCenterUtil.isSuperMember()) {
                mRlHead.setBackgroundResource(R.drawable.bg_member_top);
                flMyUserPicContainerNew.setBackgroundResource(R.drawable.super_mamber_user_pic_bg);
            } else {
                mRlHead.setBackgroundResource(R.drawable.bg_no_member_top);
                flMyUserPicContainerNew.setBackgroundResource(0);
            }
        } else {
            switchTitleStyle(false);
            mRlHead.setBackgroundResource(R.drawable.bg_with_bottom_border_2);
            flMyUserPicContainerNew.setBackgroundResource(0);
        }
        if (mRlHead.getBackground() != null && mRlHead.getBackground().mutate() != null) {
            mRlHead.getBackground().mutate().setAlpha(alpha);
        }

        // The header height can change with the new background, so the sticky height is measured
        // again after layout.
        if (mRlHead != null) {
            mRlHead.post(this::updateStickyHeight);
        }
    }

    /**
     * showDate is the date stored when the user closed the entry for this item. With a stored date
     * the entry shows only when DateUtil.daysBetween from now to that date is at least 3; without
     * one it always shows. Exposure is tracked when the entry becomes visible, or while visible
     * only if showPromotionTrack is set.
     */
    private void updatePromotionLayout(String uri, String paramValue,String showDate) {
        //标记是否显示推广入口
        Date date = new Date();
        if (!TextUtils.isEmpty(showDate)) {
            if (DateUtil.daysBetween(date, DateUtil.parseDate(showDate)) >= 3) {
                if (mPromotionLayout.getVisibility() != View.VISIBLE) {
                    mPromotionLayout.expandPromotionIcon();
                    mPromotionLayout.setVisibility(View.VISIBLE);
                    CouponTrackHelper.trackExposure(pageUrl, uri, paramValue, "", "", "");
                } else {
                    if (showPromotionTrack) {
                        CouponTrackHelper.trackExposure(pageUrl, uri, paramValue, "", "", "");
                    }
                }
            } else {
                mPromotionLayout.setVisibility(View.GONE);
            }
        } else {
            if (mPromotionLayout.getVisibility() != View.VISIBLE) {
                mPromotionLayout.expandPromotionIcon();
                mPromotionLayout.setVisibility(View.VISIBLE);
                CouponTrackHelper.trackExposure(pageUrl, uri, paramValue, "", "", "");
            } else {
                if (showPromotionTrack) {
                    CouponTrackHelper.trackExposure(pageUrl, uri, paramValue, "", "", "");
                }
            }
        }
    }

    /**
     * Reads uri, itemId and itemMaterials from the first item when it is a JSON object; the
     * material supplies the link and the background image. A missing background image hides the
     * entry.
     */
    private void bindPromotion(CMSModuleEntity entity) {
        if (entity == null) {
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        CMSCellMaterial material = null;
        String v = null;
        String backgroundImgUrl = null;
        String uri = null;
        String itemId = null;
        if (entity.getItems() != null && entity.getItems().size() > 0
                && entity.getItems().get(0).isJsonObject()) {
            JsonObject json = entity.getItems().get(0).getAsJsonObject();
            if (json != null) {
                ExtraData data = new ExtraData(json);
                uri = data.getString("uri");
                itemId = data.getString("itemId");
                if (data.getElement("itemMaterials") != null)
                    material = new Gson().fromJson(data.getElement("itemMaterials"),
                            CMSCellMaterial.class);
                if (material != null) {
                    v = material.getLink();
                    backgroundImgUrl = material.getBackgroundImgUrl();
                }
            }
        }
        String paramValue = v;
        // A null entity, missing items or missing materials all end here with the entry hidden.
        if (backgroundImgUrl == null) {
            mPromotionLayout.setVisibility(View.GONE);
            return;
        }
        //是否是上报替换数据
        boolean isChanged = mPromotionLayout.getVisibility() != View.VISIBLE
                || !(mPromotionLayout.getTag(cn.dortemex.kf.R.id.tag) instanceof String)
                || !TextUtils.equals((String) mPromotionLayout.getTag(cn.dortemex.kf.R.id.tag),
                itemId);
        // The item counts as changed when the entry was hidden, has no string tag, or carries a
        // different itemId; the new itemId is then stored as the tag for the next bind.
        showPromotionTrack = isChanged;
        mPromotionLayout.setTag(cn.dortemex.kf.R.id.tag, itemId);

        //设置活动链接
        mPromotionLayout.setImageIconUrl(backgroundImgUrl)
                .setLinkUrl(v).setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(mRv)
                .setAnimTranslationX(60);
        // uri and itemId are reassigned above, so effectively final copies are needed for the
        // anonymous listener to capture them.
        String finalUri = uri;
        String finalItemId = itemId;
        mPromotionLayout
                .setOnPromotionLayoutListener(new PromotionLayout.PromotionLayoutListener() {
                    @Override
                    public void onFloatingClick(String url) {
                        // Taps open and track the link only when it is non-empty.
                        if (!TextUtils.isEmpty(paramValue)) {
                            AppRouter.openUrl(getActivity(), paramValue);
                            CouponTrackHelper.trackClick(pageUrl, finalUri, paramValue, "", "","","open");
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        mPromotionLayout.setVisibility(View.GONE);
                        String sf_id = MyCenterUtil.getUserKey(getActivity());
                        String date = DateUtil.getCurrentDate();
                        // Stores today's date under the user key plus "-" plus itemId, for example
                        // "u1-42"; updatePromotionLayout reads this same key to decide when the
                        // entry may return.
                        PreferenceUtil.putString(getActivity(), sf_id + "-" + finalItemId, date,
                                        PreferenceUtil.SP_KEY.TUHU_MY_CENTER_FLOAT_BALL);
                    }
                });

        String sf_id = MyCenterUtil.getUserKey(getActivity());
        String showDate = PreferenceUtil.getString(getActivity(), sf_id + "-" + itemId, null,
                PreferenceUtil.SP_KEY.TUHU_MY_CENTER_FLOAT_BALL);
        updatePromotionLayout(uri, paramValue, showDate);
    }

    /**
     * 上报页面曝光
     */
    public void reportScanExposure() {
        // Reports a single placed item, "扫一扫" at index "0", so itemCount is 1; this runs on every
        // resume.
        try {
            JSONArray items = new JSONArray();
            items.put("扫一扫");
            JSONArray indexArray = new JSONArray();
            indexArray.put("0");
            JSONObject param = new JSONObject();
            param.put("items", items);
            param.put("itemCount", items.length());
            param.put("itemIndexs", indexArray);
            param.put("pageUrl", pageUrl);
            param.put("track_id", "a1.b8.c945.placeListing");
            EventTracker.getInstance().track("placeListing", param);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * -1 tells reportPerformance to use the current uptime as the end time.
     */
    private void reportStep(@NonNull String step, String dataSource) {
        reportPerformance(step, dataSource, -1);
    }

    /**
     * Once performanceReported is set every step is dropped; "loadEnd" sets it before sending, so
     * that step itself still goes out. The duration is the end time minus createTime, or 0 when
     * createTime was never set.
     */
    private void reportPerformance(@NonNull String step, String dataSource, long timeStamp) {
        if (performanceReported) {
            return;
        } else if (TextUtils.equals(step, "loadEnd")) {
            performanceReported = true;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("step", step);
            jsonObject.put("moduleType", "cms");
            long endTime = timeStamp == -1 ? SystemClock.uptimeMillis() : timeStamp;
            jsonObject.put("duration", createTime == 0 ? 0 : endTime - createTime);
            jsonObject.put("dataSource", TextUtil.emptyIfNull(dataSource));
            EventTracker.getInstance().track("performance_monitor", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.getMessage();
        }
    }
}
