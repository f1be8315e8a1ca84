/*
 * Drives the user-info header of the personal center list: it shows a logged-in or logged-out look
 * and fills in the grade badge, growth value, counters, weather and member-card strip. The
 * constructor builds a presenter with this holder as its view. bindData asks that presenter for
 * grade, counters, plus status and VIP info, and the PersonCenterView callbacks below update the
 * views with the replies. Static flags on ScreenUtil decide when user info or location is
 * reloaded. The isVip and isBlackCard fields, set by callbacks, decide the name badge and width,
 * and the module list saved in bindData feeds the card strip and head config link.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import cn.DorteMex.util.TrackUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterView;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterPresenter;
import cn.DorteMex.Activity.MyPersonCenter.personCenter.PersonCenterPresenterImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.util.Logger;
import app.util.ClickThrottle;
import config.AppConfigHolder;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.widget.TuhuMediumTextView;

import login.LoginChecker;
import cn.DorteMex.util.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;

/**
 * 个人中心，用户信息模块
 */
public class MyCenterUserInfoViewHolder extends PersonCenterViewHolder implements PersonCenterView {

    @BindView(R.id.person_center_head_bg_img)
    ImageView imgHeadBg;

    @BindView(R.id.username_tv)
    TextView tvUserName;
    @BindView(R.id.img_userpic)
    ImageView imgUserPic;

    @BindView(R.id.ll_head_config)
    LinearLayout llHeadConfig;
    @BindView(R.id.tv_config_name)
    TextView tvConfigName;

    @BindView(R.id.img_level)
    ImageView imgLevel;

    @BindView(R.id.tv_growth_value)
    TextView tvGrowthValue;

    /**
     * Strip whose size and padding are set from the screen width in adjustCardEntranceLayout, and
     * whose text and click target are set by bindCardEntrance or showDefaultCardEntrance.
     */
    @BindView(R.id.person_center_card_entrance_ll)
    LinearLayout llPersonCenterCardEntrance;
    @BindView(R.id.person_center_card_desc_tv)
    TextView tvPersonCenterCardDesc;
    @BindView(R.id.person_center_card_entrance_tv)
    TextView tvPersonCenterCardEntrance;


    public MyCenterUserInfoViewHolder(View itemView, String previousName, BaseRxFragment baseRxFragment) {
        super(itemView);
        // Binding must come first: the layout adjustment and the login-state methods below all
        // touch the bound views, which stay null until this call.
        ButterKnife.bind(this, itemView);
        this.previousName = previousName;
        presenter = new PersonCenterPresenterImpl(this, baseRxFragment);
        // The initial look comes from the login state at construction time; bindData later
        // refreshes it when the static flags or isRefresh ask for it.
        adjustCardEntranceLayout();
        if (UserUtil.getInstance().isLogin()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    /**
     * 调整会员卡入口布局
     */
    private void adjustCardEntranceLayout() {
        // Full screen width by one ninth of it, e.g. 1080 px wide gives 120 px high; padding is
        // also a share of width, about 315, 18 and 63 px on a 1080 px screen, so the strip scales
        // the same on every device.
        ViewGroup.LayoutParams params = llPersonCenterCardEntrance.getLayoutParams();
        params.width = ScreenUtil.screenWidth;
        params.height = (int) (params.width * 0.11111111F);
        llPersonCenterCardEntrance.setLayoutParams(params);
        int screenWidth = ScreenUtil.screenWidth;
        llPersonCenterCardEntrance.setPadding((int) (screenWidth * 0.29166666F),
                (int) (screenWidth * 0.016666668F),
                (int) (screenWidth * 0.058333334F),
                0);
    }

    // 打开会员Plus页
    private void openMemberPlus(View v) {
        AppRouter.navigate(getActivity(), "/memberPlus");
    }

    // 打开模块链接
    private void openModuleItem(final ModuleItem item,View view) {
        String link = item.getLink();
        if(!TextUtils.isEmpty(link)){
            // The context is cast to Activity for routing, so this holder needs an Activity
            // context; an empty link only records the click.
            AppRouter.navigate((Activity) context, link);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 打开首部配置链接
    private void openHeadConfigItem(final ModuleItem item,View view) {
        String link = item.getLink();
        if(!TextUtils.isEmpty(link)){
            AppRouter.navigate((Activity) context, link);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 打开购买会员链接
    private void openBuyPlus(View v) {
        // The buy link comes from the global configuration; if none is loaded or it is empty, the
        // tap is only tracked and nothing opens.
        Configure configure = AppConfigHolder.configure;
        String buyPlusLink = "";
        if (configure != null) {
            buyPlusLink = configure.getBuyPlusLink();
        }
        if(!TextUtils.isEmpty(buyPlusLink)){
            AppRouter.navigate(getActivity(), buyPlusLink);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Page name passed in by the caller and used as the source page in click tracking.
     */
    private String previousName;
    private PersonCenterPresenter presenter;
    /**
     * Set by showIsVip and read by updateUserNameWidth together with isBlackCard.
     */
    private boolean isVip;
    /**
     * Last plus state from showPlusState; it also stops bindData from resetting the black-card
     * background once that state is known.
     */
    private boolean isBlackCard;

    private void loadLocation() {
        String city = LocationUtil.getCity(context, "");
        String province = LocationUtil.getProvince(context, "");
        // Weather is requested only when both city and province are known; otherwise the weather
        // area keeps whatever it showed before.
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
            presenter.loadBeautyWeather(city, province);
        }
    }

    /**
     * 个人信息模块点击埋点
     */
    private void trackModuleClick(String action) {
        JSONObject properties = new JSONObject();
        properties.put("action", action);
        // Appending an empty string turns a null previousName into the text "null" instead of
        // passing null.
        TrackerManager.getInstance().logAction(context, previousName + "", "MyCenterUI", "my_personInfo_module_click", JSON.toJSONString(properties));
    }

    /**
     * beautyWeatherUrl is set when a promoted weather image is shown and cleared otherwise;
     * defaultWeatherUrl is the fallback used by the weather click.
     */
    private String beautyWeatherUrl, defaultWeatherUrl;

    private void trackBeautyPitClick(String url) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("clickUrl", url);
            // A JSONException from put is only printed, so a failed report never blocks the click
            // that follows.
            TrackUtil.reportClickElementObject("my_top_beauty_pit", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.weather_detail_layout)
    RelativeLayout rlweatherDetailLayout;

    @BindView(R.id.weather_layout)
    LinearLayout llweatherLayout;
    @BindView(R.id.weather_pic)
    ImageView imgWeatherPic;
    @BindView(R.id.weather_pic_business)
    ImageView imgWeatherBusinessPic;
    @BindView(R.id.weather_num)
    TextView tvWeatherNum;
    @BindView(R.id.weather_text)
    TextView tvWeatherText;

    @BindView(R.id.rl_head_root)
    RelativeLayout rlHeadRoot;
    @BindView(R.id.img_icon)
    ImageView imgNameIcon;

    private boolean isRequestGrowth = false;
    /**
     * Items of the last module bound with type 1; null for any other module, which makes the card
     * strip fall back to defaults and hides the head config.
     */
    private List<ModuleItem> moduleContentList;

    /**
     * 页面显示时刷新用户信息
     */
    @Override
    public void bindData(PersonCenterModule personCenterModule, String logIndex, boolean isRefresh) {
        // Any of the static flags forces the cached name, avatar and grade to be shown again; only
        // needRefreshUserInfo is cleared here, the other flags are left for other code to reset.
        if (ScreenUtil.needRefreshUserInfo || ScreenUtil.userInfoChanged
                || (ScreenUtil.refreshMode == 2
                && UserUtil.getInstance().isLogin())) {
            ScreenUtil.needRefreshUserInfo = false;
            showLoggedInState();
        }
        if (personCenterModule != null && personCenterModule.getModuleType() == 1) {
            moduleContentList = personCenterModule.getModuleContentList();
        } else {
            moduleContentList = null;
        }

        Logger.debug("UerInfo:onResumeRefresh = " + isRefresh + ",loginState =" + ScreenUtil.loginState);
        // On a refresh the grade icon and growth value are blanked to a placeholder until the
        // presenter replies, and VIP info is requested anew.
        if (isRefresh) {
            if (UserUtil.getInstance().isLogin()) {
                showLoggedInState();
                ScreenUtil.loginState = false;
                imgNameIcon.setVisibility(View.GONE);
                imgLevel.setVisibility(View.INVISIBLE);
                tvGrowthValue.setText("当前成长值 -");
                tvGrowthValue.setContentDescription("已登录");
                presenter.getVipInfo();
                isRequestGrowth = false;
            } else {
                showLoggedOutState();
                // Logged-out users always get the non-black-card strip, using the configured item
                // if the module list has one.
                bindCardEntrance(moduleContentList, false);
            }
        }

        // The location flag is cleared after use so the weather is requested once per reload
        // request.
        if (ScreenUtil.needReloadLocation) {
            loadLocation();
            ScreenUtil.needReloadLocation = false;
        }
        // Grade, counters and plus info are fetched on every bind while logged in, even without
        // isRefresh.
        if (UserUtil.getInstance().isLogin()) {
            presenter.loadUserGrade();
            presenter.getQuantityBean();
            bindHeadConfig(moduleContentList);
            // Show the black-card background at once from the cached plus flag, before getPlusInfo
            // answers. isBlackCard is false until showPlusState has run at least once.
            if (MyCenterUtil.isSuperMember() &&
                    !isBlackCard) {
                imgHeadBg.setImageResource(R.drawable.bg_my_center_head_black_card);
            }
            presenter.getPlusInfo();
        }
    }

    @Override
    public void showUserGrade(PersonCenterUserGrade personCenterUserGrade) {
        if (personCenterUserGrade == null) {
            ScreenUtil.loginState = true;
            return;
        }
        UserGradeInfo userGradeInfo = personCenterUserGrade.getUserGrade();
        // 用户等级
        String gradeCode = MyCenterUtil.getGradeCode();
        int growthValue = 0;
        if (userGradeInfo != null) {
            gradeCode = userGradeInfo.getGradeCode();
            // The new grade is cached so later logged-in renders can show it before the next
            // request.
            MyCenterUtil.saveNewGrade(userGradeInfo.getGradeName(), gradeCode);
            // 成长值
            growthValue = userGradeInfo.getGrowthValue();
        }
        // 当前成长参数
        tvGrowthValue.setText("当前成长值 " + growthValue);
        tvGrowthValue.setContentDescription("已登录");
        showUserLevel(gradeCode);
    }

    /**
     * 根据当前的等级代码，更新会员等级
     */
    private void showUserLevel(String gradeCode) {
        // An empty code leaves the badge in its current visibility, e.g. INVISIBLE after a refresh
        // or a logout.
        if (MyCenterUtil.isEmptyString(gradeCode)) {
            return;
        }
        // Codes V0 to V4 pick a badge image; any other code makes the badge visible with whatever
        // image it had before.
        imgLevel.setVisibility(View.VISIBLE);
        switch (gradeCode) {
            case "V0":
                imgLevel.setImageResource(R.drawable.ic_v0_bronze);
                break;
            case "V1":
                imgLevel.setImageResource(R.drawable.ic_v1_silver);
                break;
            case "V2":
                imgLevel.setImageResource(R.drawable.ic_v2_gold);
                break;
            case "V3":
                imgLevel.setImageResource(R.drawable.ic_v3_platinum);
                break;
            case "V4":
                imgLevel.setImageResource(R.drawable.ic_v4_diamond);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.person_center_integral_tv)
    TuhuMediumTextView person_center_integral_tv;
    @BindView(R.id.person_center_coupon_tv)
    TuhuMediumTextView person_center_coupon_tv;
    @BindView(R.id.person_center_cart_tv)
    TuhuMediumTextView person_center_cart_tv;
    @BindView(R.id.person_center_collect_tv)
    TuhuMediumTextView person_center_collect_tv;
    @BindView(R.id.person_center_appointment_tv)
    TuhuMediumTextView person_center_appointment_tv;

    @OnClick({R.id.img_userpic, R.id.username_tv, R.id.ll_growth_value, R.id.img_level,
            R.id.person_center_coupon_ll, R.id.person_center_cart_ll, R.id.person_center_integral_ll,
            R.id.person_center_collect_ll, R.id.person_center_appointment_ll, R.id.weather_layout})
    public void onClick(View v) {
        // A tap inside the throttle window is tracked but performs no navigation.
        if (ClickThrottle.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            // 头像
            case R.id.img_userpic:
                // No break here: an avatar tap records its own event and then falls into the
                // user-name case, opening personal info or login.
                trackModuleClick("头像");
            case R.id.username_tv:
                if (UserUtil.getInstance().isLogin()) {
                    // Returns after tracking so the shared tracking call at the end of the method
                    // is not reached twice.
                    AppRouter.navigate(getActivity(), AppRouter.buildRoute(null, "/personalInfo"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    ActivityAnimUtil.setPendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                break;

            case R.id.ll_growth_value:
                // needLogin returns true when the user must log in first; the tap is then tracked
                // and nothing else happens.
                if (LoginChecker.getInstance().needLogin((Activity) context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                trackModuleClick("会员特权");
                Bundle growthValueBundle = new Bundle();
                growthValueBundle.putString("sourceElement", "my_info_currentPoint");
                AppRouter.navigate(getActivity(), AppRouter.buildRoute(growthValueBundle, "/memberCenter"));
                break;
            // 等级
            case R.id.img_level:
                if (LoginChecker.getInstance().needLogin((Activity) context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                trackModuleClick("会员特权");
                Bundle levelBundle = new Bundle();
                levelBundle.putString("sourceElement", "my_info_levelIcon");
                AppRouter.navigate(getActivity(), AppRouter.buildRoute(levelBundle, "/memberCenter"));
                break;

            // 天气
            case R.id.weather_layout:
                // The promoted weather link wins over the default one; with neither set the tap
                // does nothing but track.
                String url = defaultWeatherUrl;
                if (!TextUtils.isEmpty(beautyWeatherUrl)) {
                    url = beautyWeatherUrl;
                }
                if (!TextUtils.isEmpty(url)) {
                    trackBeautyPitClick(url);
                    AppRouter.navigate(getActivity(), url);
                }
                break;
            case R.id.person_center_integral_ll:
                AppRouter.navigate(getActivity(), "/jifen");
                break;

            case R.id.person_center_coupon_ll:
                AppRouter.navigate(getActivity(), "/coupons");
                break;

            case R.id.person_center_cart_ll:
                AppRouter.navigate(getActivity(), "/cart");
                break;

            case R.id.person_center_collect_ll:
                AppRouter.navigate(getActivity(), "/fav");
                break;

            case R.id.person_center_appointment_ll:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("requireUser", true);
                // The target address is passed already URL-encoded, and requireUser marks the web
                // page as one that needs the logged-in user.
                bundle1.putString("url", "https%3a%2f%2fwx.shop.example%2fvue%2fwx%2fpages%2fpersonal%2fappointment");
                AppRouter.navigate(getActivity(), AppRouter.buildRoute(bundle1, "/webView"));
                break;
            default:
                break;
        }
        // Every path that does not return early reaches this single tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showQuantityBean(@Nullable PersonCenterQuantityBean personCenterQuantityBean) {
        // Logged-out users see dashes, a logged-in user with no data sees zeros, so the two cases
        // stay distinguishable.
        if (!UserUtil.getInstance().isLogin()) {
            person_center_integral_tv.setText("--");
            person_center_coupon_tv.setText("--");
            person_center_cart_tv.setText("--");
            person_center_collect_tv.setText("--");
            person_center_appointment_tv.setText("--");
            return;
        }
        if (personCenterQuantityBean == null) {
            person_center_integral_tv.setText("0");
            person_center_coupon_tv.setText("0");
            person_center_cart_tv.setText("0");
            person_center_collect_tv.setText("0");
            person_center_appointment_tv.setText("0");
            return;
        }
        person_center_integral_tv.setText(personCenterQuantityBean.getIntegralNumber());
        person_center_coupon_tv.setText(personCenterQuantityBean.getPromotionNumber());
        person_center_cart_tv.setText(personCenterQuantityBean.getCartNumber());
        person_center_collect_tv.setText(personCenterQuantityBean.getFavoritesNumber());
        person_center_appointment_tv.setText(personCenterQuantityBean.getMyBookNumber());
    }

    @Override
    public void showPlusState(boolean isPlus) {
        // The plus flag is saved first so MyCenterUtil.isSuperMember reflects it on the next
        // bindData.
        MyCenterUtil.setPlusMember(isPlus);

        if (isPlus) {
            imgHeadBg.setImageResource(R.drawable.bg_my_center_head_black_card);
        } else {
            imgHeadBg.setImageResource(R.drawable.bg_my_center_head);
        }
        // Must be set before updateUserNameWidth, which reads it to choose the badge and width.
        isBlackCard = isPlus;
        bindCardEntrance(moduleContentList, isPlus);
        updateUserNameWidth();
    }

    @Override
    public void showIsVip(boolean isVip) {
        this.isVip = isVip;
        updateUserNameWidth();

    }

    /**
     * 展示天气模块
     */
    @Override
    public void showBeautyWeather(BeautyWeatherModule beautyWeatherModule) {
        Logger.error("BeautyWeatherModule:  " + beautyWeatherModule);
        // A null module hides the whole weather area.
        if (beautyWeatherModule == null) {
            llweatherLayout.setVisibility(View.GONE);
            return;
        }

        llweatherLayout.setVisibility(View.VISIBLE);
        String weatherCode = beautyWeatherModule.getWeather();
        if (!TextUtils.isEmpty(weatherCode)) {
            // Codes are reduced to a base name when they contain CLEAR, HAZE or PARTLY_CLOUDY,
            // e.g. CLEAR_DAY becomes CLEAR and maps to a drawable named weather_clear; other codes
            // are kept whole.
            if (weatherCode.contains("CLEAR")) {
                weatherCode = "CLEAR";
            } else if (weatherCode.contains("HAZE")) {
                weatherCode = "HAZE";
            } else if (weatherCode.contains("PARTLY_CLOUDY")) {
                weatherCode = "PARTLY_CLOUDY";
            }
            weatherCode = "weather_" + weatherCode;

            int weatherId = context.getResources().getIdentifier(weatherCode.toLowerCase(), "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and the previous icon is
            // then kept.
            if (weatherId != 0) {
                imgWeatherPic.setImageResource(weatherId);
            }
        }
        tvWeatherNum.setText(beautyWeatherModule.getTemperatureRange());
        tvWeatherText.setText(beautyWeatherModule.getCarWashingIndex());
        defaultWeatherUrl = beautyWeatherModule.getDefaultUrl();

        BeautyWeatherModule.BeautyModule beautyModule = beautyWeatherModule.getBeautyModule();
        // A promoted image replaces the temperature and wash-index text and brings its own link;
        // without one the text returns and the promoted link is cleared so clicks use the default
        // URL.
        if (beautyModule != null && !TextUtils.isEmpty(beautyModule.getImage())) {
            tvWeatherNum.setVisibility(View.INVISIBLE);
            tvWeatherText.setVisibility(View.INVISIBLE);
            imgWeatherBusinessPic.setVisibility(View.VISIBLE);
            ImageLoader.with(context).display(beautyModule.getImage(), imgWeatherBusinessPic);
            beautyWeatherUrl = beautyModule.getUrl();
        } else {
            tvWeatherNum.setVisibility(View.VISIBLE);
            tvWeatherText.setVisibility(View.VISIBLE);
            imgWeatherBusinessPic.setVisibility(View.GONE);
            beautyWeatherUrl = "";
        }
    }

    /**
     * 登录情况下View展示
     */
    private void showLoggedInState() {
        // 用户名
        String userName = MyCenterUtil.getUserName();
        tvUserName.setText(TextUtils.isEmpty(userName) ? "未填写" : userName);

        // 用户头像
        String headPicUrl = MyCenterUtil.getUserAvatar(context);
        if (!TextUtils.isEmpty(headPicUrl)) {
            // The avatar URL is tried first; the head image path is only a fallback.
            ImageLoader.with(context).loadWithPlaceholder(R.drawable.mycenter_default_pic, headPicUrl, imgUserPic);
        } else {
            headPicUrl = MyCenterUtil.getHeadImg(context);
            // A path not containing "resource" is treated as relative and prefixed with the
            // resource host before loading.
            if (!TextUtils.isEmpty(headPicUrl) && !headPicUrl.contains("resource")) {
                headPicUrl = "http://res.shop.example" + headPicUrl;
            }
            if (TextUtils.isEmpty(headPicUrl)) {
                imgUserPic.setImageResource(R.drawable.mycenter_default_pic);
            } else {
                ImageLoader.with(context).loadWithPlaceholder(R.drawable.mycenter_default_pic, headPicUrl, imgUserPic);
            }
        }
        // VIP会员等级
        showUserLevel(MyCenterUtil.getGradeCode());
    }

    private void showLoggedOutState() {
        imgUserPic.setImageResource(R.drawable.mycenter_default_pic);
        imgLevel.setVisibility(View.INVISIBLE);
        // The coin icon beside the login prompt uses the same view as the VIP badge, so later
        // calls to updateUserNameWidth replace or hide it.
        imgNameIcon.setVisibility(View.VISIBLE);
        imgNameIcon.setImageResource(R.drawable.ic_coin);
        tvUserName.setText("登录领今日积分");
        tvGrowthValue.setText("立即登录");
        tvGrowthValue.setContentDescription("未登录");
        //未登录状态更换头像背景
        imgHeadBg.setImageResource(R.drawable.bg_my_center_head);
        // Passing null hides the head config link and fills the counters with dashes, since the
        // user is logged out.
        bindHeadConfig(null);
        showQuantityBean(null);
    }

    /**
     * 调整用户名布局的宽度
     */
    private void updateUserNameWidth() {
        // With no badge the name may use the screen width minus 104 dp; with a badge it loses 127
        // dp, leaving room for the icon.
        if (!isVip
                && !isBlackCard) {
            imgNameIcon.setVisibility(View.GONE);
            tvUserName.setMaxWidth(ScreenUtil.screenWidth - DensityUtil.dp2px(context, 104f));

        } else {
            imgNameIcon.setVisibility(View.VISIBLE);
            // When both flags are set, the black-card icon wins over the VIP icon.
            if (!isBlackCard) {
                imgNameIcon.setImageResource(R.drawable.ic_vip);
            } else {
                imgNameIcon.setImageResource(R.drawable.ic_vx_black_card);
            }
            tvUserName.setMaxWidth(ScreenUtil.screenWidth - DensityUtil.dp2px(context, 127f));
        }
    }

    private void bindCardEntrance(List<ModuleItem> modules, boolean isBlackCard) {
        // The first item with data type 8 whose corner-mark flag equals isBlackCard is used; e.g.
        // for a plus member an item with type 8 and corner mark true is chosen, and if none
        // matches the default text is shown.
        if (modules == null || modules.isEmpty()) {
            showDefaultCardEntrance(isBlackCard);
            return;
        }

        boolean isMatching = false;
        for (ModuleItem module : modules) {
            if (module != null
                    && module.getDataType() == 8
                    && module.isEnableCornerMark() == isBlackCard) {
                isMatching = true;
                String title = StringUtils.nullToEmpty(module.getTitle());
                // The title is rendered as HTML, so the configured text may carry markup such as
                // color spans.
                tvPersonCenterCardDesc.setText(Html.fromHtml(title));
                tvPersonCenterCardEntrance.setText(StringUtils.nullToEmpty(module.getDescription()));

                if (isBlackCard) {
                    tvPersonCenterCardEntrance.setTextColor(Color.parseColor("#E0C48A"));
                    tvPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_round_corner_stroke_e0c48a);
                    // Black-card members are sent to the member plus page regardless of the item's
                    // link.
                    llPersonCenterCardEntrance.setOnClickListener((v) -> {
                        openMemberPlus(v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    tvPersonCenterCardEntrance.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
                    tvPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_person_center_gradient_ffe8bf_d6b489);
                    llPersonCenterCardEntrance.setOnClickListener((v) -> {
                        openModuleItem(module,v);
                    });
                }
                // Only the first matching item is applied.
                break;
            }
        }

        if (!isMatching) {
            showDefaultCardEntrance(isBlackCard);
        }
    }

    private void bindHeadConfig(List<ModuleItem> modules) {
        if (modules == null || modules.isEmpty()) {
            llHeadConfig.setVisibility(View.GONE);
            return;
        }

        boolean isMatching = false;
        for (ModuleItem module : modules) {
            // Only the first item with show type 1 counts; if its title is empty the loop stops
            // and the link stays hidden, even when a later item has a title.
            if (module.getShowType() == 1) {
                // 第一个 showType 为 1 的配置无标题时不展示
                if (TextUtils.isEmpty(module.getTitle())) {
                    break;
                }
                isMatching = true;
                tvConfigName.setText(module.getTitle());
                llHeadConfig.setVisibility(View.VISIBLE);
                // 添加埋点
                llHeadConfig.setOnClickListener((v) -> openHeadConfigItem(module,v));
                break;
            }
        }
        if (!isMatching) {
            llHeadConfig.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback used when no configured item matches; it always offers the buy-plus link, styled
     * for the black-card or normal background.
     */
    private void showDefaultCardEntrance(boolean isBlackCard) {
        tvPersonCenterCardDesc.setText("开通即享12次免费洗车");
        tvPersonCenterCardEntrance.setText("去开通");
        if (isBlackCard) {
            tvPersonCenterCardEntrance.setTextColor(Color.parseColor("#E0C48A"));
            tvPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_round_corner_stroke_e0c48a);
        } else {
            tvPersonCenterCardEntrance.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
            tvPersonCenterCardEntrance.setBackgroundResource(R.drawable.bg_person_center_gradient_ffe8bf_d6b489);
        }
        llPersonCenterCardEntrance.setOnClickListener((v) ->  openBuyPlus(v));
    }
}
