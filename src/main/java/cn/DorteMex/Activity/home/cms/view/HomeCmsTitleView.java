/*
 * A home-page title bar that shows the current area, a rolling search hint, a one-a-day slogan
 * animation, a message badge and a welfare icon, and restyles itself from CMS header data.
 * Location fixes from LocationUtil are compared with the area saved through LocationHelper2 and,
 * on first fix or manual choice, are persisted before the host is told to reload through
 * IgetOneInt. CMS data must arrive through setTitleViewColorData before setTitleViewColor or
 * showTuHuView can apply its colors, and setDefaultSearchWord drives the slogan-then-switcher
 * sequence. Sticky EventBus subscribers update the badge and area text, and the host's onResume,
 * onPause and onDestroy start, stop and release location work.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.callback.IgetOneInt;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.Activity.home.view.BaseRelativeLayout;
import cn.DorteMex.Activity.home.view.HomeMessageUtil;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.router.listener.LocationOKStatusListener;
import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.event.SessionListEvent;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.CarAnimFlags;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.KeyNodeDataUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.BadgeUtil;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.display.StatusBarHeightUtil;
import cn.DorteMex.view.SwitcherView;
import cn.DorteMex.widget.DialogUtil;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.util.ThreadUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.LottieCompositionFactory;
import com.android.tuhukefu.KeFuSessionManager;
import com.bumptech.glide.request.transition.Transition;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.ui.component.util.MonochromeHelper;

import core.member.login.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeCmsTitleView extends BaseRelativeLayout
        implements HomeTitleCallback,
        LocationUtil.LocationCallback2 {

    private static final String TAG = "HomeCmsTitleView";
    /**
     * Period of the location-changed dialog: it is considered only when mRequestLocationCount is a
     * multiple of this value.
     */
    private static final int MaxCount = 3;

    private RelativeLayout hometitle_location_layout;
    private RelativeLayout rl_home_search;
    private TextView hometitle_location_text;
    private LocationUtil mLocationUtil;
    private boolean isRegetMessageNum = false;
    /**
     * Host callback invoked with 0 by initHomeData whenever the saved area changes; null means no
     * reload is signalled.
     */
    private IgetOneInt mIgetOneInt;
    private TextView home_message;
    private TextView home_message_tip;
    private boolean isStartLocationActivity = false;
    private SwitcherView switcherView;
    private TextView hometitle_edit_search;
    private TextView iftv_location;
    private ImageView iv_title_bar;
    private LottieAnimationView iv_fuli, ae_slogan;
    private IconFontTextView iftv_search_icon;
    private TextView iftv_saoyisao;

    /**
     * Kept in the same order as rollingTexts, so the switcher's current index also indexes this
     * list when a search is opened.
     */
    List<RollingWords> keywordList;

    ArrayList<String> rollingTexts;
    /**
     * True when the slogan animation has not yet played today; set from the stored date in
     * initView and cleared once it plays.
     */
    boolean showAeSlogan;
    String AeSloganOnceDay = "";

    /**
     * Chooses CMS styling (true) or the fixed white default style (false) in setTitleViewColor.
     */
    private boolean isOnTopTheme = true;

    /**
     * First item parsed from the CMS header entity; it stays set when a later null entity arrives,
     * because setTitleViewColorData does not clear it.
     */
    CmsItemsInfo headViewCmsInfo;

    String cmsBgColor;
    String cmsBgImgUrl;
    /**
     * Toolbar height in pixels (48dp plus status bar), used in setBgImg to align the bottom of the
     * background image with the bottom of the bar.
     */
    int titleHeight;

    /**
     * Distance the slogan slides up when it hides after playing once.
     */
    int homeTitleTransY = DensityUtil.dp2px(TuHuApplication.getInstance(), 36);
    long homeTitleDuration = 500;

    public HomeCmsTitleView(Context context) {
        super(context);
    }

    public HomeCmsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCmsTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeCmsTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_home_cms_title_view;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        registerEvent();
    }

    @Override
    protected void initView() {
        iftv_location = (TextView) getView(R.id.iftv_location);
        iftv_search_icon = (IconFontTextView) getView(R.id.iftv_search_icon);
        ae_slogan = (LottieAnimationView) getView(R.id.ae_slogan);
        // A repeat count of 0 makes the slogan play a single pass, which is what lets
        // onAnimationEnd hand over to the switcher.
        ae_slogan.setRenderMode(RenderMode.AUTOMATIC);
        ae_slogan.setRepeatCount(0);

        hometitle_location_text =
                (TextView) getView(R.id.hometitle_location_text);
        LogUtil.debug(HomeCmsTitleView.class.getSimpleName() + ">>>> hometitle_location_text" + " mDistrict = " + LocationHelper2.getDisplayArea(getActivity(), "定位中"));
        hometitle_location_text.setText(LocationHelper2.getDisplayArea(getActivity(), "定位中"));
        iv_title_bar = (ImageView) getView(R.id.iv_title_bar);
        hometitle_location_layout =
                (RelativeLayout) getView(R.id.hometitle_location_layout);

        int statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(getActivity()); // 状态栏高度
        titleHeight =
                DensityUtil.dp2px(getActivity(), 48)
                        + statusBarHeight; // Toolbar的高度，按照默认48dp算，再加上状态栏的高度
        // Request code 999 matches the one used by onLocationError, so either path returns its
        // choice to the same result handler that calls onResult.
        hometitle_location_layout.setOnClickListener(
                v -> {

                    FilterRouterAtivityEnums selectCity = FilterRouterAtivityEnums.selectCity;
                    HomeTrackHelper.trackClick(
                            new HomeTrackInfo("手动定位", selectCity.getFormat()));
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("intoType", "home_title");
                    ActivityJumpHelper.getInstance().routeWithBundleForResult(getActivity(), "手动定位", selectCity.getFormat(), bundle1, 999);
                });

        switcherView =
                (SwitcherView) getView(R.id.SwitcherView);
        switcherView.setAnimationTop2Bottom();

        hometitle_edit_search =
                (TextView) getView(R.id.hometitle_edit_search);
        rl_home_search = (RelativeLayout) getView(R.id.rl_home_search);
        // The bounds check guards against the switcher index being stale after keywordList was
        // replaced with a shorter list; with no valid word the search page opens without a hint or
        // link.
        rl_home_search.setOnClickListener(v -> {
            if (keywordList != null
                    && !keywordList.isEmpty()
                    && switcherView.getCurrentIndex() >= 0
                    && switcherView.getCurrentIndex() < keywordList.size()) {
                RollingWords rollingWords = keywordList.get(switcherView.getCurrentIndex());
                LogUtil.debug("setDefaultSearchWord:  " + rollingWords.getWord());
                skipToSearch(rollingWords.getWord(), rollingWords.getAppLink());
            } else {
                skipToSearch("", "");
            }
        });

        iftv_saoyisao = (TextView) getView(R.id.iv_saoyisao);
        iftv_saoyisao.setOnClickListener(
                v -> {
                    // Fast-click guard stops two scan pages opening from a double tap.
                    if (ClickUtil.isFastClick()) return;
                    JSONObject saoyisaoJson = new JSONObject();
                    try {
                        saoyisaoJson.put("listStyle", ItemExposeHomeOneTimeTracker.listStyle);
                    } catch (JSONException e) {
                        LogUtil.error(e.getMessage());
                    }
                    TrackUtil.reportClickElementObject("HomePageScanEntryClick", saoyisaoJson);
                    ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(), "扫一扫", "tuhu:///scanQRCode?fromPage=home");
                });

        iv_fuli = (LottieAnimationView) getView(R.id.iv_fuli);
        // A repeat count of -1 loops the default welfare animation until setFuliIcon replaces it.
        iv_fuli.setRepeatCount(-1);
        iv_fuli.playAnimation();
        iv_fuli.setOnClickListener(
                v -> {
                    if (ClickUtil.isFastClick()) return;

                    // Without CMS header data, a fixed entry name and member-tasks link are used.
                    // Without item materials, the member-tasks link is used.
                    ActivityJumpHelper.getInstance().trackAndJumpUrl(getActivity(),
                            headViewCmsInfo == null
                                    ? HomeTracker.welfareLabel
                                    : headViewCmsInfo.getUri(),
                            headViewCmsInfo == null || headViewCmsInfo.getItemMaterials() == null
                                    ? "/memberTasks"
                                    : headViewCmsInfo.getItemMaterials().getLink());
                }
        );

        home_message = (TextView) getView(R.id.home_message);
        home_message.setOnClickListener(
                v -> {
                    FilterRouterAtivityEnums messageCenter = FilterRouterAtivityEnums.messageCenter;
                    HomeTrackHelper.trackClick(new HomeTrackInfo("消息中心", messageCenter.getFormat()));
                    // Setting this before navigating makes the next onResume refetch the badge
                    // count after the user returns from the message page.
                    isRegetMessageNum = true;
                    // Navigation happens only when needLogin returns false; the tracking event
                    // above is sent either way.
                    if (!UserManager.getInstance().needLogin(getActivity())) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("key", "我的消息");
                        ActivityJumpHelper.getInstance().routeWithBundle(getActivity(), "消息中心", messageCenter.getFormat(), bundle1);
                    }
                });
        home_message_tip =
                (TextView) getView(R.id.home_message_tip);
        HomeMessageUtil.requestMessageCount(getActivity(), home_message_tip);
        // Slogan shows only if the stored date differs from today; an empty default means it shows
        // on first run.
        AeSloganOnceDay = SpUtil.getString(getContext(),
                "HOME_SHOW_AE_SLOGAN", "");
        showAeSlogan = !AeSloganOnceDay.equals(DateUtil.getToday());
    }

    /**
     * Sticky subscription means the last posted count is delivered as soon as this view registers,
     * not only on later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateMessageNum(MessageNumEntity resetMessageNum) {
        BadgeUtil.setBadgeText(
                home_message_tip,
                resetMessageNum.getMessageNum().trim());
    }

    /**
     * Returns early when called before initView has bound the badge view.
     */
    public void getMessageNum() {
        if (home_message_tip == null) {
            return;
        }
        HomeMessageUtil.requestMessageCount(getActivity(), home_message_tip);
    }

    /**
     * Records whether the last requestLocation found a network, so netStatusChanged retries only
     * after an offline attempt.
     */
    private boolean isConnectNetwork = false;

    @Override
    public void netStatusChanged() {
        if (!isConnectNetwork) {
            if (mLocationUtil != null) {
                if (!mLocationUtil.isLocated()) {
                    requestLocation();
                }
            }
        }
    }

    @Override
    public void requestLocation() {
        // Hidden title views skip location work; receiveEventMessage uses the same GONE check.
        if (getVisibility() == GONE) {
            return;
        }
        // Created lazily with the application context so the location helper does not hold this
        // view's activity.
        if (mLocationUtil == null) {
            mLocationUtil = LocationModel.createSimple(getActivity().getApplicationContext(), this);
        }
        if (NetworkUtil.isNetworkAvailable(getActivity().getApplication())) { // 已联网，则联网开始定位
            isConnectNetwork = true;
            mLocationUtil.startLocation(); // 导航原来没联网，联网后重新定位
        } else {
            isConnectNetwork = false;
        }
    }

    private int mRequestLocationCount = 0;

    /**
     * With no saved city, the first usable fix is stored and triggers a reload; with a saved city,
     * only a possible change dialog is shown. An empty or null province is treated as a failed
     * fix.
     */
    @Override
    public void onLocationOK(String city, String locationProvince, String district) {
        LogUtil.debug(HomeCmsTitleView.class.getSimpleName() + ">>>> 首页定位onLocationOK__" + city + "__" + locationProvince + "__"
                + district);
        if (locationProvince == null || locationProvince.equals("")) {
            onLocationError();
            return;
        }
        String savedCity = LocationHelper2.getCity(getActivity(), "");

        // tempCity keeps the city exactly as reported; it is what gets saved as display area and
        // city, while city is shown and saved as location area.
        String tempCity = city;
        if ((TextUtils.isEmpty(district) || (!TextUtils.isEmpty(district) && !district.endsWith("县") && !district.endsWith("市") && !district.endsWith("旗")))
                && city != null && city.equals(locationProvince)) {
            city = locationProvince;
        }
        KeyNodeDataUtil.getInstance().record(
                "HomeLocationKeyNodeDataSource", "定位");
        if (savedCity.equals("")) {
            // Any location status other than 1 on a first-time fix is handled as an error, which
            // leads to the manual city picker.
            if (mLocationUtil.getLocationStatus() != 1) {
                onLocationError();
                return;
            }
            LogUtil.debug(HomeCmsTitleView.class.getSimpleName() + ">>>> mDistrict = " + city);
            String finalCity = city;
            // Location callbacks may arrive off the main thread, so text changes are posted to the
            // UI thread.
            ThreadUtil.getInstance().runOnUiThread(() -> hometitle_location_text.setText(finalCity));
            LocationHelper2.saveDisplayArea(getActivity(), tempCity);
            LocationHelper2.saveCity(getActivity(), tempCity);
            LocationHelper2.saveProvince(getActivity(), locationProvince);
            LocationHelper2.saveDistrict(getActivity(), district);
            LocationHelper2.saveLocationArea(getActivity(), city);
            // The city id is cleared because an automatic fix gives no id; onResult is the path
            // that stores one.
            LocationHelper2.saveCityId(getActivity(), "");

            initHomeData();
        } else {
            // Change checks run only while setIsShow(true) is in effect. Example: after onResult
            // resets the count to 0, the next fix with a different city shows the dialog, count
            // becomes 1, fixes at counts 1 and 2 are ignored, and the check runs again at count 3.
            if (isShow) {
                if ((mRequestLocationCount % MaxCount == 0) && !savedCity.equals(city)) {
                    ThreadUtil.getInstance().runOnUiThread(() -> {
                        // The listener hears false right after the dialog is shown and true when
                        // the dialog's callback runs.
                        DialogUtil.getInstance().showLocationChangedDialog(getActivity(), dialog -> {
                            if (locationOKStatusListener != null) {
                                locationOKStatusListener.onLocationStatusChanged(true);
                            }
                        });
                        if (locationOKStatusListener != null) {
                            locationOKStatusListener.onLocationStatusChanged(false);
                        }
                    });
                }
                mRequestLocationCount++;
            }
        }
    }

    @Override
    public void onLocationError() {
        if (locationOKStatusListener != null) {
            locationOKStatusListener.onLocationStatusChanged(true);
        }
        String mOldPd = LocationHelper2.getCity(getActivity(), "");
        if (mOldPd.equals("")) {
            ThreadUtil.getInstance().runOnUiThread(() -> {
                hometitle_location_text.setText("未知");
                LocationHelper2.saveDisplayArea(getActivity(), "未知");
                // The flag stops repeated errors from stacking multiple pickers; onResume clears
                // it so a later error can open the picker again.
                if (!isStartLocationActivity) {
                    Intent intent = new Intent(getActivity(), ChoiceCityActivity.class);
                    intent.putExtra("intoType", "home_title");
                    intent.putExtra("ISRESTURN", false);
                    ActivityAnimUtil.setTransitionAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                    getActivity().startActivityForResult(intent, 999);
                }
                isStartLocationActivity = true;
            });
        } else {
            ThreadUtil.getInstance().runOnUiThread(() -> {
                LogUtil.debug(HomeCmsTitleView.class.getSimpleName() + ">>>> hometitle_location_text" + " mOldPd = " + mOldPd);
                hometitle_location_text.setText(mOldPd);
                LocationHelper2.saveDisplayArea(getActivity(), mOldPd);
            });
        }
    }

    @Override
    public void clickCity() {
        hometitle_location_layout.performClick();
    }

    private void initHomeData() {
        if (mIgetOneInt != null) {
            mIgetOneInt.getOneInt(0);
        }
    }

    private void initSwitcherData() {
        if (rollingTexts != null && !rollingTexts.isEmpty()) {
            switcherView.setResource(rollingTexts);
            switcherView.post(() -> switcherView.startRolling());
        } else {
            skipToSearch("", "");
        }
    }

    /**
     * Re-inflating drops all child views and their listeners; initView then rebinds them, requests
     * the badge count again and re-reads the slogan date.
     */
    public void setNewStyle() {
        // 重新加载布局并初始化控件
        removeAllViews();
        view = LayoutInflater.from(getContext()).inflate(getLayoutID(), this, true);
        initView();
    }

    /**
     * 首页title恢复默认样式：白色背景，深色字体
     */
    private void defaultStyle() {
        StatusBarUtil.setDarkIcons(getActivity());
        setBackgroundColor(Color.parseColor("#ffffff"));
        hometitle_location_text.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.black_ued));
        iftv_location.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.black_ued));
        home_message.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.black_ued));
        setBgImg(null);

        // The cast assumes the search icon's background is a GradientDrawable; the null check
        // covers a view with no background.
        GradientDrawable background = (GradientDrawable) iftv_search_icon.getBackground();
        if (background != null) {
            // carEnergyType 3 selects the blue background with dark text; every other value
            // selects the red background with white text. The same split appears in
            // setTitleViewColor and the slogan asset choice.
            if (CarAnimFlags.carEnergyType == 3) {
                iftv_search_icon.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.black_ued));
                background.setColor(getResources().getColor(cn.dortemex.kf.R.color.car_ev_blue));
            } else {
                iftv_search_icon.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
                background.setColor(getResources().getColor(cn.dortemex.kf.R.color.home_red));
            }
        }
    }

    private void setBgImg(String bgImgUrl) {
        // An empty URL hides the image, so the plain background color shows through.
        if (StringUtil.isEmpty(bgImgUrl)) {
            iv_title_bar.setVisibility(GONE);
        } else {
            iv_title_bar.setVisibility(VISIBLE);
            // The URL is stored as the view's tag along with the load request.
            iv_title_bar.setTag(bgImgUrl);
            ImageLoader.with(getActivity()).enableCache(true)
                    .loadDrawable(bgImgUrl, new DrawableTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int mDrawableWidth = resource.getIntrinsicWidth();   // 获取图片的宽
                            int mDrawableHeight = resource.getIntrinsicHeight(); // 获取图片的高
                            iv_title_bar.setImageDrawable(resource);
                            int mTitleBarHeight = titleHeight;                      // 获取Toolbar的高
                            Matrix matrix = new Matrix();
                            float scale = ((float) ScreenInfo.screenWidth) / mDrawableWidth;
                            matrix.postScale(scale, scale, 0, 0);    // 放大或者缩小图片
                            float transY = -(((mDrawableHeight * ScreenInfo.screenWidth) / mDrawableWidth) - mTitleBarHeight);
                            matrix.postTranslate(0, transY);                 // 上移图片
                            iv_title_bar.setImageMatrix(matrix);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    public void setTitleViewColor() {
        if (isOnTopTheme) {
            if (headViewCmsInfo == null) {
                defaultStyle();
                setFuliIcon(null);
            } else {
                setBgImg(cmsBgImgUrl);
                // Copies the CMS subtitle into the field read when the slogan is tapped, so the
                // slogan searches whatever subtitle was applied last.
                aeSloganSearchWords = headViewCmsInfo.getSubTitle();
                setStatusColorWithHomeTitleColor();
                setBackgroundColor(ColorUtil.getColorOr(cmsBgColor, Color.parseColor("#ffffff")));

                hometitle_location_text.setTextColor(ColorUtil.getColorOr(headViewCmsInfo.getMainTitleColor(), getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
                iftv_location.setTextColor(ColorUtil.getColorOr(headViewCmsInfo.getMainTitleColor(), getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
                home_message.setTextColor(ColorUtil.getColorOr(headViewCmsInfo.getMainTitleColor(), getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
                setFuliIcon(headViewCmsInfo.getItemMaterials());

                // The background is not null-checked here, unlike in defaultStyle.
                GradientDrawable background = (GradientDrawable) iftv_search_icon.getBackground();
                int bgColor;
                int textColor;
                if (CarAnimFlags.carEnergyType == 3) {
                    bgColor = getResources().getColor(cn.dortemex.kf.R.color.car_ev_blue);
                    textColor = getResources().getColor(cn.dortemex.kf.R.color.black_ued);
                } else {
                    bgColor = getResources().getColor(cn.dortemex.kf.R.color.home_red);
                    textColor = getResources().getColor(cn.dortemex.kf.R.color.white);
                }

                iftv_search_icon.setTextColor(ColorUtil.getColorOr(headViewCmsInfo.getSubTitleColor(), textColor));
                background.setColor(ColorUtil.getColorOr(headViewCmsInfo.getSubTitleBgColor(), bgColor));
            }
        } else {
            defaultStyle();
        }
    }

    /**
     * 设置状态栏颜色跟随首页title颜色
     */
    private void setStatusColorWithHomeTitleColor() {
        //根据cmsBgColor色值来设置状态栏字体颜色
        int cmsBgBg = ColorUtil.getColor(getContext(), cmsBgColor);
        if (ColorUtil.isLightColor(cmsBgBg)) {
            StatusBarUtil.setDarkIcons(getActivity());
        } else {
            StatusBarUtil.setLightIcons(getActivity());
        }
    }

    @Override
    public void showTuHuView(boolean isOnTopTheme) {
        this.isOnTopTheme = isOnTopTheme;
        setTitleViewColor();
    }

    private void setFuliIcon(ItemMaterialsInfo itemMaterials) {
        // Resolution order: null materials give the bundled icon; a local AE URL gives a Lottie
        // animation; a local icon URL gives an image with the bundled icon as placeholder;
        // otherwise the bundled icon.
        if (itemMaterials == null) {
            iv_fuli.setImageResource(R.drawable.ic_fuli);
            return;
        }
        String url = itemMaterials.getLocalAEUrl("ICON");
        if (!TextUtils.isEmpty(url)) {
            iv_fuli.setVisibility(View.VISIBLE);
            // The lambda given to b builds a message from the error's cause class name and message
            // and reports it with the URL; the lambda given to c installs the composition and
            // starts it.
            LottieCompositionFactory
                    .v(TuHuApplication.getInstance(), url)
                    .b(error -> {
                        StringBuilder errMsg = new StringBuilder();
                        if (error != null) {
                            if (error.getCause() != null) {
                                errMsg.append(error.getCause().getClass().getName()).append(":");
                            }
                            if (error.getMessage() != null) {
                                errMsg.append(error.getMessage());
                            }
                        }
                        TrackUtil.reportKeyNodeResult("首页头部福利中心AE资源获取失败", "",
                                url, errMsg.toString());
                    })
                    .c(lottieComposition -> {
                        iv_fuli.setComposition(lottieComposition);
                        iv_fuli.playAnimation();
                    });
            return;
        }

        String iconUrl = itemMaterials.getLocalIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.with(getActivity()).loadImage(R.drawable.ic_fuli, iconUrl, iv_fuli);
            return;
        }
        iv_fuli.setImageResource(R.drawable.ic_fuli);
    }

    // cms后台配置的滚动文字列表
    @Override
    public void setDefaultSearchWord(List<RollingWords> keyword) {
        // Stores the list before the empty check, so a null or empty list makes search taps open
        // the page with no hint word.
        keywordList = keyword;
        if (keyword == null || keyword.isEmpty()) {
            switcherView.setVisibility(GONE);
            ae_slogan.setVisibility(VISIBLE);
            hometitle_edit_search.setHint(getActivity().getString(R.string.search_tips_soso));
        } else {
            hometitle_edit_search.setHint("");
            switcherView.setVisibility(VISIBLE);
            if (switcherView != null) {
                // Texts are copied in list order, so switcher index i shows keyword i.
                rollingTexts = new ArrayList<>();
                for (RollingWords array : keyword) {
                    rollingTexts.add(array.getWord());
                }
            }
            // The slogan plays at most once per day: today's date is saved and the flag cleared
            // before playback starts, so a later call the same day skips straight to the switcher.
            if (showAeSlogan) {
                ae_slogan.setOnClickListener(v -> {
                    String searchWords = StringUtil.nullToEmpty(aeSloganSearchWords);
                    skipToSearch(searchWords, "");
                });
                SpUtil.putString("HOME_SHOW_AE_SLOGAN", DateUtil.getToday());
                showAeSlogan = false;
                ae_slogan.setVisibility(View.VISIBLE);
                if (CarAnimFlags.carEnergyType == 3) {
                    ae_slogan.setAnimation("home_title_ev_slogan.zip");
                } else {
                    ae_slogan.setAnimation("home_title_gas_slogan.zip");
                }
                // A listener is added on every slogan play and none is removed.
                ae_slogan.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ae_slogan.animate()
                                .translationY(-homeTitleTransY) // 隐藏
                                .setDuration(homeTitleDuration)
                                .start();
                        switcherView.animate()
                                .translationY(0) // 显示
                                .setDuration(homeTitleDuration)
                                .start();
                        initSwitcherData();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                ae_slogan.playAnimation();
            } else {
                ae_slogan.setVisibility(View.GONE);
                initSwitcherData();
            }
        }
    }

    private void skipToSearch(String word, String links) {
        // Fast-click guard covers every search entry point (search box, slogan) since they all go
        // through here.
        if (ClickUtil.isFastClick()) return;
        FilterRouterAtivityEnums search = FilterRouterAtivityEnums.search;
        HomeTrackHelper.trackClick(new HomeTrackInfo("搜索", search.getFormat()));
        Bundle bundle = new Bundle();
        bundle.putString("homeHotWord", word);
        bundle.putString("homeHotWordLinks", links);
        ActivityJumpHelper.getInstance().routeWithBundle(getActivity(), "搜索", search.getFormat(), bundle);
    }

    @Override
    public void onResult(Intent data) {
        mRequestLocationCount = 0;
        String pd = data.getStringExtra("district");
        String region = data.getStringExtra("region");
        String belong = data.getStringExtra("belong");
        String cityId = data.getStringExtra("CityId");
        String provinceId = data.getStringExtra("ProvinceId");
        String mOldPd = LocationHelper2.getCity(getActivity(), "");
        // Only a region that differs from the saved city is persisted and triggers a reload; the
        // district text is updated either way.
        if (!mOldPd.equals(region)) {
            LocationHelper2.saveCity(getActivity(), region);
            LocationHelper2.saveProvince(getActivity(), belong);
            LocationHelper2.saveDistrict(getActivity(), pd);
            LocationHelper2.saveLocationArea(getActivity(), region);
            LocationHelper2.saveCityId(getActivity(), cityId);
            LocationHelper2.saveProvinceId(getActivity(), provinceId);
            initHomeData();
        }
        LogUtil.debug(HomeCmsTitleView.class.getSimpleName() + ">>>> onResult" + " pd = " + pd);
        hometitle_location_text.setText(pd);
        LocationHelper2.saveDisplayArea(getActivity(), pd);
    }

    @Override
    public void onPause() {
        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
        }
    }

    private boolean isShow = false;

    @Override
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onResume() {

        // Clearing this lets onLocationError open the city picker again after the user has
        // returned.
        isStartLocationActivity = false;
        if (isRegetMessageNum) {
            getMessageNum();
            isRegetMessageNum = false;
        }
        // Location is re-requested on resume only when fine-location permission is already
        // granted; this view never asks for it.
        if (!PermissionUtil.lacksPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void setIgetOneInt(IgetOneInt iGetOneInt) {
        this.mIgetOneInt = iGetOneInt;
    }

    /**
     * Ignored unless the event asks for a home refresh and this view is visible. The district is
     * used as location area when it ends with 县, 市 or 旗; otherwise the city is. Example: district
     * "X县" is saved as the area, while district "Y区" saves the city.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventMessage(ChangeStoreLocation changeStoreLocation) {
        if (!changeStoreLocation.isrefreshhome) {
            return;
        }
        if (getVisibility() == View.GONE) {
            return;
        }
        String city = changeStoreLocation.city;
        String district = changeStoreLocation.district;
        String tmpCity =
                TextUtils.isEmpty(district)
                        || (!TextUtils.isEmpty(district)
                        && !district.endsWith("县")
                        && !district.endsWith("市")
                        && !district.endsWith("旗"))
                        ? city
                        : district;
        LocationHelper2.saveLocationArea(TuHuApplication.getInstance(), tmpCity);
        LocationHelper2.saveDistrict(TuHuApplication.getInstance(), changeStoreLocation.district);
        // The label shows the district when present and falls back to the city, with null shown as
        // empty text.
        if (StringUtil.isEmpty(changeStoreLocation.district)) {
            hometitle_location_text.setText(StringUtil.nullToEmpty(changeStoreLocation.city));
        } else {
            hometitle_location_text.setText(changeStoreLocation.district);
        }
        initHomeData();
    }

    @Override
    public void setChildAlpha(int scrollY) {

    }

    @Override
    public void setRollingControl(boolean rolling) {
        if (rolling) {
            switcherView.startRolling();
        } else {
            switcherView.stopRolling();
        }
    }

    private LocationOKStatusListener locationOKStatusListener;

    @Override
    public void setLocationOKStatusListener(LocationOKStatusListener locationOKStatusListener) {
        this.locationOKStatusListener = locationOKStatusListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        String mOldPd = LocationHelper2.getDisplayArea(getActivity(), "");

        if (visibility == VISIBLE && !TextUtils.isEmpty(mOldPd)) {
            hometitle_location_text.setText(mOldPd);
        }
    }

    /**
     * cms接口请求成功
     * cms接口解析成功 header view
     *
     */
    @Override
    public void setTitleViewColorData(CMSModuleEntity entity, String requestId, String pageInstanceId) {
        if (entity == null) {
            cmsBgColor = "#ffffff";
            cmsBgImgUrl = "";
            aeSloganSearchWords = "";
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            return;
        }
        this.cmsBgColor = entity.getBgColor();
        this.cmsBgImgUrl = entity.getBgImgUrl();
        MonochromeHelper.setMonochrome(this, entity.isMonochromeMode());

        // Items are serialized to a string and parsed with Gson into CmsItemsInfo; only the first
        // item is used as header data.
        List<CmsItemsInfo> list = GsonUtil.fromJsonList(entity.getItems().toString(),CmsItemsInfo.class);
        if (list != null && !list.isEmpty()) {
            headViewCmsInfo = list.get(0);
            setStatusColorWithHomeTitleColor();
        }

    }

    String aeSloganSearchWords;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateSessionList(SessionListEvent sessionListEvent) {
        if (HomeMessageUtil.messageCount >= 99) {
            return;
        }
        int size = KeFuSessionManager.getInstance().getUnreadCount();
        int msgCount = size;
        if (HomeMessageUtil.messageCount != -1) {
            msgCount += HomeMessageUtil.messageCount;
        }

        updateMessageNum(new MessageNumEntity(msgCount + ""));

    }

    private boolean registerOnce = false;

    /**
     * Synchronized with a one-time flag so register runs at most once per instance, even though
     * init can run more than once.
     */
    private synchronized void registerEvent() {
        LogUtil.error("registerEvent:" + registerOnce);
        if (registerOnce) {
            return;
        }
        registerOnce = true;
        ActivityHelper.register(this);
    }

}
