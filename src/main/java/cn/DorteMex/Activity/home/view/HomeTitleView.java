/*
 * Drives the home screen's floating title bar: the city label and city picker, the search box with
 * rolling hot words, the scan and welfare entries, and the message badge. Location arrives through
 * onLocationOK and onLocationError, which write the chosen city through LocationUtil and ask
 * mIgetOneInt to reload home data. EventBus events and the host's lifecycle calls (onResume,
 * onPause, onResult, onDestroy) keep the badge, the city and the location model in step. Colors
 * come from the stored headViewInfo, so setTitleViewColorData has to run before setTitleViewColor
 * if the configured colors are to apply.
 */
package cn.DorteMex.Activity.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import login.LoginChecker;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeCmsModuleItemInfo;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AnimationConfig;
import app.util.ClickThrottle;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.UiThreadHelper;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.view.SwitcherView;
import cn.DorteMex.widget.CityChangeManager;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.tuhukefu.KeFuSessionManager;

import java.util.ArrayList;
import java.util.List;

import kefu.session.event.SessionListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页顶部悬浮的View
 */
public class HomeTitleView extends BaseRelativeLayout implements LocationModelIF.LocationFinishListener {
    /**
     * Period of the city-change prompt: a differing GPS city is offered only when
     * mRequestLocationCount is a multiple of this.
     */
    private static final int MaxCount = 3;
    /**
     * Top-bar configuration; its first item gives the welfare entry's target, icon and colors, and
     * its bgColor sets the bar and status bar.
     */
    HomeCmsModuleItemInfo headViewInfo;
    private LinearLayout hometitle_layout;
    private LinearLayout hometitle_location_layout;
    private RelativeLayout rl_home_search;
    private TextView hometitle_location_img;
    private TextView hometitle_location_text;
    private TextView hometitle_edit_search;
    private TextView iftv_saoyisao;
    private TextView home_message;
    private TextView home_message_tip;
    private LottieAnimationView iv_fuli;
    SwitcherView switcherView;
    private LocationModel mLocationUtil;
    /**
     * Set when the message entry is tapped, so the next onResume refreshes the badge once and
     * clears the flag.
     */
    private boolean isRegetMessageNum = false;
    /**
     * Keeps onLocationError from opening ChoiceCityActivity more than once between two onResume
     * calls.
     */
    private boolean isStartLocationActivity = false;
    private int mBgColor = 0;// 标题背景的颜色
    private int mTitleColor;// 标题文字的颜色
    /**
     * Chooses between the configurable themed colors (true) and the plain white bar (false) in
     * setTitleViewColor.
     */
    private boolean isOnTopTheme = true;

    @Override
    protected int getLayoutID() {
        return R.layout.item_hometitle_new_style;
    }

    public HomeTitleView(Context context) {
        super(context);
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clears the children first so the old layout does not stay beside the newly inflated one,
     * then rebinds every view and listener through initView.
     */
    public void setNewStyle() {
        removeAllViews();
        view = LayoutInflater.from(getContext()).inflate(getLayoutID(), this, true);
        initView();
    }


    /**
     * Makes sure the EventBus registration done from init happens only once, even if init runs
     * again.
     */
    private boolean registerOnce = false;

    @Override
    protected void init(Context context) {
        super.init(context);
        registerEvent();
    }

    /**
     * Synchronized together with the flag so that two calls racing through init still register a
     * single time.
     */
    private synchronized void registerEvent() {
        LogUtil.debug("registerEvent:" + registerOnce);
        if (registerOnce) {
            return;
        }
        registerOnce = true;
        ActivityInitHelper.registerEventBus(this);
    }

    @Override
    protected void initView() {
        hometitle_location_img = getView(R.id.hometitle_location_img);

        // 选择地址
        hometitle_location_text = getView(R.id.hometitle_location_text);
        LogUtil.info(">>>> hometitle_location_text mDistrict = "
                + LocationUtil.getTitleLocation(getActivity(), "定位中"));
        // "定位中" is passed as the fallback, so until a city has been stored the label reads as
        // locating.
        hometitle_location_text.setText(LocationUtil.getTitleLocation(getActivity(),
                "定位中"));
        hometitle_layout = getView(R.id.hometitle_layout);
        hometitle_location_layout = getView(R.id.hometitle_location_layout);
        hometitle_location_layout.setOnClickListener(v -> {
            HomeTracker.trackHomeEntryClick(new HomeTrackInfo("手动定位", FilterRouterAtivityEnums.selectCity.getFormat(), "", "false"));
            Bundle bundle = new Bundle();
            bundle.putString("intoType", "home_title");
            // Request code 999 is the same one onLocationError uses to launch ChoiceCityActivity,
            // so the host can route the result of either picker to onResult.
            ActivityJumpHelper.getInstance().routeWithBundleForResult(getActivity(), "手动定位", FilterRouterAtivityEnums.selectCity.getFormat(), bundle, 999);
        });
        hometitle_edit_search = getView(R.id.hometitle_edit_search);
        hometitle_edit_search.setOnClickListener(v -> skipToSearch("", ""));
        hometitle_edit_search.setOnLongClickListener(v -> {
            skipToSearch("", "");
            return true;
        });
        rl_home_search = getView(R.id.rl_home_search);
        rl_home_search.setOnClickListener(v -> skipToSearch("", ""));
        switcherView = getView(R.id.home_switcherView);
        switcherView.setAnimationTop2Bottom();
        iftv_saoyisao = getView(R.id.iftv_saoyisao);
        iftv_saoyisao.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(), "扫一扫", FilterRouterAtivityEnums.scanQRCode.getFormat());
        });
        iv_fuli = getView(R.id.iv_fuli);
        // Starts the looping animation right away with whatever the layout supplies; setFuliIcon
        // may swap the content later.
        iv_fuli.setRepeatCount(LottieDrawable.INFINITE);
        iv_fuli.playAnimation();
        iv_fuli.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            String uri;
            String link;
            // The first configured item decides where the welfare icon leads; with no config, or
            // an empty item list, the fixed default label and "/memberTasks" are used.
            if (headViewInfo != null && headViewInfo.getItems() != null && !headViewInfo.getItems().isEmpty()) {
                uri = headViewInfo.getItems().get(0).getUri();
                link = headViewInfo.getItems().get(0).getItemMaterials().getLink();
            } else {
                // 未配置时使用默认的福利入口
                uri = HomeTracker.welfareLabel;
                link = "/memberTasks";
            }
            ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(), uri, link);
        });
        home_message = getView(R.id.home_message);
        home_message.setOnClickListener(v -> {
            HomeTracker.trackHomeEntryClick(new HomeTrackInfo("消息中心", FilterRouterAtivityEnums.messageCenter.getFormat(), "", "false"));
            // The flag is set before the login check, so the badge is refreshed on return whether
            // the message center opened or a login was required first.
            isRegetMessageNum = true;
            if (!LoginChecker.getInstance().needLogin(getActivity())) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "我的消息");
                ActivityJumpHelper.getInstance().routeWithBundle(getActivity(), "消息中心", FilterRouterAtivityEnums.messageCenter.getFormat(), bundle);
            }
        });
        home_message_tip = getView(R.id.home_message_tip);
        MessageUtil.updateMessageBadge(getActivity(), home_message_tip);
    }

    /**
     * Picks the welfare icon by priority: an animation URL under "ICON" played in a loop, then a
     * static icon URL loaded with ic_fuli as the placeholder, then plain ic_fuli. A null argument
     * goes straight to ic_fuli.
     */
    private void setFuliIcon(ItemMaterialsInfo itemMaterialsInfo) {
        if (itemMaterialsInfo == null) {
            iv_fuli.setImageResource(R.drawable.ic_fuli);
        } else {
            String aeUrl = itemMaterialsInfo.getLocalAEUrl("ICON");
            if (!TextUtils.isEmpty(aeUrl)) {
                iv_fuli.setVisibility(View.VISIBLE);
                // The composition loads asynchronously; the repeat count is set again and playback
                // restarted once it arrives.
                LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), aeUrl).addListener(lottieComposition -> {
                    iv_fuli.setRepeatCount(LottieDrawable.INFINITE);
                    iv_fuli.setComposition(lottieComposition);
                    iv_fuli.playAnimation();
                });
            } else {
                String icon = itemMaterialsInfo.getLocalIcon();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.with(getActivity()).loadImage(R.drawable.ic_fuli, icon, iv_fuli);
                } else {
                    iv_fuli.setImageResource(R.drawable.ic_fuli);
                }
            }
        }
    }

    /**
     * 跳转到搜索界面
     */
    private void skipToSearch(String word, String link) {
        // Every search entry shares this throttle, so a fast second tap on any of them is dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        HomeTracker.trackHomeEntryClick(new HomeTrackInfo("搜索", FilterRouterAtivityEnums.search.getFormat(), "", "false"));
        Bundle bundle = new Bundle();
        // The plain search box passes empty strings here; only a tap on a rolling hot word fills
        // the word and its link.
        bundle.putString("homeHotWord", word);
        bundle.putString("homeHotWordLinks", link);
        ActivityJumpHelper.getInstance().routeWithBundle(getActivity(), "搜索",
                FilterRouterAtivityEnums.search.getFormat(), bundle);
    }

    public void clickCity() {
        // Reuses the location layout's own listener, so tracking and routing match a real tap.
        hometitle_location_layout.performClick();
    }

    public void getMessageNum() {
        // Returns early when initView has not bound the badge view yet.
        if (home_message_tip == null) {
            return;
        }
        MessageUtil.updateMessageBadge(getActivity(), home_message_tip);
    }

    @Override
    public void onLocationError() {
        // The listener is told to show loading first, whichever branch follows.
        if (locationOKStatusListener != null) {
            locationOKStatusListener.showLoading(true);
        }
        final String oldPd = LocationUtil.getTitleLocation(getActivity(), "");
        // An empty stored title means no city has ever been set: the label shows 未知, which is also
        // stored, and the user is sent to pick a city. Because 未知 is stored, later errors take the
        // else branch and just restore it.
        if (oldPd.equals("")) {
            UiThreadHelper.getInstance().post(() -> {
                hometitle_location_text.setText("未知");
                LocationUtil.setTitleLocation(getActivity(), "未知");
                if (!isStartLocationActivity) {
                    Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                    intent.putExtra("intoType", "home_title");
                    intent.putExtra("ISRESTURN", false);
                    // The transition animations are static settings and must be set before the
                    // picker is started.
                    AnimationConfig.enterAnim = R.anim.push_left_in;
                    AnimationConfig.exitAnim = R.anim.push_left_out;
                    getActivity().startActivityForResult(intent, 999);
                }
                // Set even when no picker was launched, so repeated errors before the next
                // onResume stay silent.
                isStartLocationActivity = true;
            });
        } else {
            UiThreadHelper.getInstance().post(() -> {
                LogUtil.info(">>>> hometitle_location_text mOldPd = " + oldPd);
                hometitle_location_text.setText(oldPd);
                LocationUtil.setTitleLocation(getActivity(), oldPd);
            });
        }

    }

    @Override
    public void onLocationOK(String province, String city, String district) {
        LogUtil.debug(">>>> 首页定位onLocationOK__" + province + "__" + city
                + "__" + district);
        // A fix without a city is handled exactly like a failed fix.
        if (city == null || city.equals("")) {
            onLocationError();
        } else {
            String oldtitlecity = LocationUtil.getTitleLocation(getActivity(),
                    "");
            String cityTemp;
            // Trace: province 北京市, city 北京市, district 朝阳区 gives city, since the district lacks
            // 县/市/旗 and province equals city. District 昆山市 gives province, as does province 江苏省
            // with city 苏州市, because the two differ.
            if (!TextUtils.isEmpty(district)
                    && (TextUtils.isEmpty(district) || district.endsWith("县")
                    || district.endsWith("市") || district.endsWith("旗"))
                    || province == null || !province.equals(city)) {
                cityTemp = province;
            } else {
                cityTemp = city;
            }
            // First fix with no stored title: it is accepted only when getStatus() returns 1, the
            // location fields are saved with the city id cleared, and home data reloads. Any other
            // status goes to onLocationError.
            if (oldtitlecity.equals("")) {
                if (mLocationUtil.getStatus() == 1) {
                    LogUtil.info(">>>> mDistrict = " + cityTemp);
                    String finalTitlecity = cityTemp;
                    // Only the label update is posted to the UI thread; the LocationUtil writes
                    // below run on the calling thread.
                    UiThreadHelper.getInstance().post(() -> hometitle_location_text.setText(finalTitlecity));
                    LocationUtil.setTitleLocation(getActivity(), province);
                    LocationUtil.setRegion(getActivity(), province);
                    LocationUtil.setBelong(getActivity(), city);
                    LocationUtil.setDistrict(getActivity(), district);
                    LocationUtil.setSelectedCity(getActivity(), cityTemp);
                    LocationUtil.setCityId(getActivity(), "");
                    initHomeData();
                } else {
                    onLocationError();
                }
            } else {
                // With a title already stored, GPS never overwrites it; it can only offer a change
                // dialog, and only while the view is marked shown.
                if (isShow) {
                    // The count starts at 0 and onResult resets it, so a differing city is
                    // prompted on the 1st, 4th, 7th… shown fix: counts 0 and 3 prompt, counts 1
                    // and 2 do not.
                    if (mRequestLocationCount % MaxCount == 0 && !oldtitlecity.equals(cityTemp)) {
                        UiThreadHelper.getInstance().post(() -> {
                            // The dialog callback turns loading back on, and loading is turned off
                            // right after the dialog is requested.
                            CityChangeManager.getInstance().showCityChangeDialog(getActivity(), dialog -> {
                                if (locationOKStatusListener != null) {
                                    locationOKStatusListener.showLoading(true);
                                }
                            });
                            if (locationOKStatusListener != null) {
                                locationOKStatusListener.showLoading(false);
                            }
                        });
                    }
                    // Counted only while shown, so fixes that arrive while hidden do not move the
                    // prompt cycle.
                    mRequestLocationCount++;

                }
                // Tracked for every fix that arrives with a stored title, shown or not.
                HomeTrackUtil.trackCitySearch(getActivity(), province, "GPS");
            }
        }
    }

    /**
     * Host callback for loading state; every use is null-checked, so it may stay unset.
     */
    private LocationStatusListener locationOKStatusListener;

    public void setLocationOKStatusListener(LocationStatusListener locationOKStatusListener) {
        this.locationOKStatusListener = locationOKStatusListener;
    }

    public void onPause() {

        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
        }
    }

    /**
     * Destroys the location model, unregisters from EventBus and releases the shared city-change
     * dialog manager.
     */
    public void onDestroy() {
        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        CityChangeManager.getInstance().release();

    }

    /**
     * data must not be null. Resetting the count lets the next shown GPS fix with a differing city
     * prompt at once.
     */
    public void onResult(Intent data) {
        mRequestLocationCount = 0;
        String district = data.getStringExtra("district");
        String province = data.getStringExtra("region");
        String city = data.getStringExtra("belong");
        String city_id = data.getStringExtra("CityId");
        String province_id = data.getStringExtra("ProvinceId");
        String oldtitlecity = LocationUtil.getTitleLocation(getActivity(), "");
        // The location fields are rewritten and home data reloaded only when the picked district
        // differs from the stored title; the label, stored title and tracking are updated either
        // way.
        if (!oldtitlecity.equals(district)) {
            LocationUtil.setRegion(getActivity(), province);
            LocationUtil.setBelong(getActivity(), city);
            LocationUtil.setDistrict(getActivity(), district);
            LocationUtil.setSelectedCity(getActivity(), district);
            LocationUtil.setCityId(getActivity(), city_id);
            LocationUtil.setProvinceId(getActivity(), province_id);
            initHomeData();
        }
        LogUtil.info(">>>> onResult pd = " + district);
        hometitle_location_text.setText(district);
        LocationUtil.setTitleLocation(getActivity(), district);
        HomeTrackUtil.trackCitySearch(getActivity(), province, "User");

    }

    public void onResume() {
        // Re-arms the one-time picker launch in onLocationError for this resume.
        isStartLocationActivity = false;
        if (isRegetMessageNum) {
            getMessageNum();
            isRegetMessageNum = false;
        }
        // Relocates only with fine-location permission, and againLocation acts only once
        // requestLocation has created the model.
        if (!PermissionUtil.lacksPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            againLocation();
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventMessage(ChangeStoreLocation changeStoreLocation) {
        // Events that do not ask for a home refresh are ignored completely.
        if (!changeStoreLocation.isrefreshhome) {
            return;
        }
        LocationUtil.setSelectedCity(TuHuApplication.getInstance(),
                changeStoreLocation.city);
        LocationUtil.setDistrict(TuHuApplication.getInstance(),
                changeStoreLocation.district);
        // Shows the district when present; otherwise the city, with null shown as empty text.
        if (StringUtil.isNullOrEmpty(changeStoreLocation.district)) {
            hometitle_location_text.setText(StringUtil
                    .nullToEmpty(changeStoreLocation.city));
        } else {
            hometitle_location_text
                    .setText(changeStoreLocation.district);
        }
        initHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateSessionList(SessionListEvent event) {
        // Once the other message count reaches 99, session events no longer change the badge.
        if (MessageUtil.latestCount >= 99) return;
        int unread = KeFuSessionManager.getInstance().getUnreadCount();
        // A value of -1 is left out of the sum: with 2 unread sessions and a count of 5 the badge
        // gets "7", with -1 it gets "2".
        int otherUnread = MessageUtil.latestCount;
        if (otherUnread != -1) {
            unread += otherUnread;
        }
        updateMessageNum(new MessageNumEvent(unread + ""));
    }

    private void initHomeData() {
        // Does nothing when no loader has been set; otherwise it is called with 0.
        if (mIgetOneInt != null) {
            mIgetOneInt.getOneInt(0);
        }
    }

    /**
     * Creates the model lazily with the application context and this view as its listener;
     * requires getActivity() to be non-null.
     */
    public void requestLocation() {
        if (mLocationUtil == null) {
            mLocationUtil = LocationModel.create(getActivity().getApplicationContext(), this);
        }
        // Remembers whether the network was up at request time, so netStatusChanged can retry a
        // request that was skipped offline.
        if (NetworkUtil.isConnected(getActivity().getApplication())) {
            isConnectNetwork = true;
            mLocationUtil.startLocation();
        } else {
            isConnectNetwork = false;
        }
    }

    /**
     * True only when the last requestLocation actually started locating.
     */
    private boolean isConnectNetwork = false;
    /**
     * Counts shown GPS fixes since the last manual pick; read modulo MaxCount in onLocationOK.
     */
    private int mRequestLocationCount = 0;
    /**
     * Set by the host; gates the city-change prompt in onLocationOK.
     */
    private boolean isShow = false;

    public void setIsShow(boolean show) {
        this.isShow = show;
    }

    public void netStatusChanged() {
        // Retries only after a request skipped for lack of network, and only while the model
        // exists and is not already locating.
        if (!isConnectNetwork && this.mLocationUtil != null && !mLocationUtil.isLocating()) {
            requestLocation();
        }
    }

    private void againLocation() {
        // Restarts location without creating the model; before the first requestLocation this does
        // nothing.
        if (this.mLocationUtil != null && !this.mLocationUtil.isLocating()) {
            requestLocation();
        }
    }

    /**
     * 根据是否置顶主题及顶部配置设置标题栏颜色
     */
    public void setTitleViewColor() {
        // Three paths: themed with no config and non-themed both use white and gray with a red
        // stroke, while themed with config uses the first item's colors. Only the first two call
        // setStatusColorWithHomeTitleColor or setLightMode, and only the themed paths touch the
        // welfare icon.
        if (isOnTopTheme) {
            if (headViewInfo == null || headViewInfo.getItems() == null || headViewInfo.getItems().isEmpty()) {
                StatusBarUtil.setLightMode(getActivity());
                hometitle_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                hometitle_location_text.setTextColor(getResources().getColor(R.color.gray_66));
                hometitle_location_img.setTextColor(getResources().getColor(R.color.gray_66));
                // The cast that follows needs this background to be a shape drawable, or it throws
                // ClassCastException.
                rl_home_search.setBackgroundResource(R.drawable.shape_searchac_bg_stroke_red);
                ((GradientDrawable) rl_home_search.getBackground()).setStroke(DensityUtil.dp2px(getActivity(), 2.0F), getResources().getColor(com.dortemex.kefu.R.color.app_red));
                home_message.setTextColor(getResources().getColor(R.color.gray_66));
                iv_fuli.setImageResource(R.drawable.ic_fuli);
                setFuliIcon(null);
            } else {
                setStatusColorWithHomeTitleColor();
                // At least one item is present here. Invalid background and main title colors fall
                // back to white and gray, while the search stroke falls back to app red.
                CmsItemsInfo item = headViewInfo.getItems().get(0);
                int titleColor = ColorUtil.parseColorOrDefault(item.getMainTitleColor(), getResources().getColor(R.color.gray_66));
                hometitle_layout.setBackgroundColor(ColorUtil.parseColorOrDefault(headViewInfo.getBgColor(), Color.WHITE));
                hometitle_location_text.setTextColor(titleColor);
                hometitle_location_img.setTextColor(titleColor);
                rl_home_search.setBackgroundResource(R.drawable.shape_searchac_bg_stroke_red);
                ((GradientDrawable) rl_home_search.getBackground()).setStroke(DensityUtil.dp2px(getActivity(), 2.0F),
                        ColorUtil.parseColorOrDefault(item.getSubTitleColor(),
                                getResources().getColor(com.dortemex.kefu.R.color.app_red)));
                home_message.setTextColor(titleColor);
                setFuliIcon(item.getItemMaterials());
            }
        } else {
            // The welfare icon is left as it is on this path.
            StatusBarUtil.setLightMode(getActivity());
            hometitle_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            hometitle_location_text.setTextColor(getResources().getColor(R.color.gray_66));
            hometitle_location_img.setTextColor(getResources().getColor(R.color.gray_66));
            rl_home_search.setBackgroundResource(R.drawable.shape_searchac_bg_stroke_red);
            ((GradientDrawable) rl_home_search.getBackground()).setStroke(DensityUtil.dp2px(getActivity(), 2.0F), getResources().getColor(com.dortemex.kefu.R.color.app_red));
            home_message.setTextColor(getResources().getColor(R.color.gray_66));
        }
    }

    /**
     * Callback used by initHomeData to have the home page reload after the city changes.
     */
    private IgetOneInt mIgetOneInt;

    public void setmIgetOneInt(IgetOneInt iGetIntInterface) {
        this.mIgetOneInt = iGetIntInterface;
    }

    /**
     * Saves the theme flag and repaints at once, so the flag and the colors never disagree.
     */
    public void showTuHuView(boolean style) {
        isOnTopTheme = style;
        setTitleViewColor();
    }

    private void changeTheme() {
        setTitleViewColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateMessageNum(MessageNumEvent messageNumEvent) {
        // The count must be non-null; it is trimmed before display. updateSessionList also calls
        // this directly with its summed count.
        DisplayUtil.showMessageCount(home_message_tip, messageNumEvent.getCount().trim());
    }

    public void setDefaultSearchWord(final List<RollingWords> words) {
        // No words: the switcher is hidden and the search box falls back to its default hint.
        if (words == null || words.isEmpty()) {
            switcherView.setVisibility(GONE);
            hometitle_edit_search.setHint(getActivity().getString(R.string.search_tips_soso));
        } else {
            // The hint is cleared so it does not show behind the rolling words.
            hometitle_edit_search.setHint("");
            switcherView.setVisibility(VISIBLE);
            if (switcherView != null) {
                ArrayList<String> data = new ArrayList<>();
                for (RollingWords word : words) {
                    data.add(word.getWord());
                }
                if (!data.isEmpty()) {
                    switcherView.setResource(data);
                    // Posted so rolling starts after the switcher has been laid out.
                    switcherView.post(() -> switcherView.startRolling());
                    switcherView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // data was built from words in the same order, so the switcher's
                            // current index maps straight back to the entry whose word and link go
                            // to search.
                            RollingWords entity = words.get(switcherView.getCurrentIndex());
                            LogUtil.info("setDefaultSearchWord:  " + entity.getWord());
                            skipToSearch(entity.getWord(), entity.getAppLink());
                        }
                    });
                }
            }
        }
    }

    /**
     * 根据首页顶部标题配置的颜色改变状态栏颜色
     */
    private void setStatusColorWithHomeTitleColor() {
        // A background that is not light selects setDarkMode; a null config or a light background
        // selects setLightMode.
        if (headViewInfo != null && !ColorUtil.isLightColor(ColorUtil.parseColor(getContext(), headViewInfo.getBgColor()))) {
            StatusBarUtil.setDarkMode(getActivity());
        } else {
            StatusBarUtil.setLightMode(getActivity());
        }
    }

    /**
     * 保存顶部配置，并按其背景色设置状态栏颜色
     */
    public void setTitleViewColorData(HomeCmsModuleItemInfo headViewInfo) {
        // Stores the config and updates the status bar only; bar colors and the welfare icon
        // change on the next setTitleViewColor.
        this.headViewInfo = headViewInfo;
        setStatusColorWithHomeTitleColor();
    }

    /**
     * Implemented by the host to show or hide loading as location errors and city-change prompts
     * occur.
     */
    public interface LocationStatusListener {
        void showLoading(boolean loading);
    }
}
