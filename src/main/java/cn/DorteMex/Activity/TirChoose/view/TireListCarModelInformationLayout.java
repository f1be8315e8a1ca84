/*
 * Renders a tire-list header that holds two alternative car-model bars, an older one and a newer
 * one. Every setter writes the same data into both bars, while setMatchEnterData decides which bar
 * is visible and records that choice for later delayed work. setBarTipData fills the tire-pressure
 * status row and can open a popup under it. setCarMatchData fills the match or unmatch label and,
 * 300 ms later, may open an original-size tip, and setMatchEnterData can start a one-time bubble.
 * All popups share the popupWindow and builder fields, and the code that opens one usually
 * dismisses the other first, so callers should call setShowPeltaVikTip, then setMatchEnterData,
 * before setCarMatchData.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.CouponSelectionTracker;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SharedPrefUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.weidget.popover.view.BasePopupView;
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup;
import cn.DorteMex.util.DensityUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:    轮胎列表适配View
 */
public class TireListCarModelInformationLayout extends LinearLayout {
    // 胎压监测
    private LottieAnimationView lav_tire_health_monitor_animation_new, lav_tire_health_monitor_animation;
    /**
     * Each view here comes in a pair, one suffixed _new for the newer bar and one for the older
     * bar; the setters write to both, so switching bars in setMatchEnterData shows data that is
     * already current.
     */
    private IconFontTextView iftv_tire_health_monitor_icon_new, iftv_tire_health_monitor_icon;
    private RelativeLayout rl_health_monitor_new, rl_health_monitor;
    private RelativeLayout ll_tire_health_monitor_mileage_new, ll_tire_health_monitor_goto_complete;
    private LinearLayout ll_tire_health_monitor_mileage;
    private THDesignTextView tv_tire_health_monitor_text_new, tv_tire_health_monitor_mileage_text_new;
    private TextView tv_tire_health_monitor_text, tv_tire_health_monitor_mileage_text, tv_tire_health_monitor_goto_complete_text;
    // 车型信息
    private LinearLayout ll_tire_list_model_information_layout_old, ll_car_preference;
    private RelativeLayout rl_tire_list_model_information_layout_new, rl_is_match_middle_new, rl_is_match_middle;
    private TextView tv_fore_back_wheel_new, tv_fore_back_wheel, tv_match_middle_new, tv_match_middle;
    private TextView tv_unmatch_middle_new, tv_unmatch_middle;
    private IconFontTextView iftv_go_to_match_new, iftv_go_to_match;
    /**
     * Null until setMatchEnterData runs; the delayed task in setCarMatchData does nothing while it
     * is null, and otherwise uses it to pick which bar's match area anchors the original-size tip.
     */
    private Boolean mIsShowNewTitleStyle;
    private THDesignTextView tv_car_name_new, tv_tire_size_middle_new;
    private TextView tv_car_name, tv_tire_size_middle;
    /**
     * One shared slot for whichever PopupWindow is open: the status-0 and status-7 popups of
     * setBarTipData and the original-size tip of setNoMatchTip all assign it, and the buttons
     * inside those popups dismiss whatever it holds when they are clicked.
     */
    private PopupWindow popupWindow;
    // 是否显示轮胎规格提示
    private Boolean isShowPeltaVikTip = false;
    /**
     * Maps a timestamp key in yyyy-MM-dd HH:mm:ss form to a vehicle TID; setNoMatchTip reloads it
     * from shared preferences, keeps entries under one day old, adds one entry when it shows the
     * tip and writes the result back.
     */
    private JSONObject TireOriginalSizeForTid = new JSONObject();

    /**
     * Holds the bubble built by showPeltaVikTip; setBarTipData and setNoMatchTip dismiss it before
     * opening their own popup, and the delayed show and dismiss tasks act on whatever this field
     * holds when they run.
     */
    BasePopupView builder = null;

    /**
     * Delegates to the two-argument constructor with no attributes, so init runs on both
     * construction paths.
     */
    public TireListCarModelInformationLayout(Context context) {
        this(context, null);
    }

    public TireListCarModelInformationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the fractional number of days between now and oldTime parsed as yyyy-MM-dd HH:mm:ss.
     * For example, a key six hours old gives 0.25 and one 36 hours old gives 1.5. If parsing
     * fails, the calendar still holds the current time, so the result is about 0; a time in the
     * future gives a negative value. Both of those pass the under-one-day check in setNoMatchTip.
     */
    private float betweenDays(String oldTime) {

        // 24 hours in milliseconds, 86,400,000; the int product fits before it is widened, and the
        // float type makes the final division fractional instead of truncating to whole days.
        float mm = 1000 * 60 * 60 * 24; // 一天的毫秒数

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        long newTime = calendar.getTimeInMillis(); // 得到当前时间的毫秒数
        try {
            calendar.setTime(format.parse(oldTime));
        } catch (ParseException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        long oldTimes = calendar.getTimeInMillis(); // 得到参数time的毫秒数，解析失败时为当前时间

        return (newTime - oldTimes) / (mm);
    }

    /**
     * Inflates the layout into this view itself and binds the fields of both bars; every public
     * setter dereferences these fields, so this must run from the constructor before any of them
     * is called.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tire_list_car_model_information_layout, this);
        // 原来的车型条
        ll_tire_list_model_information_layout_old = findViewById(R.id.ll_tire_list_model_information_layout_old);
        rl_is_match_middle = findViewById(R.id.rl_is_match_middle);

        tv_car_name = findViewById(R.id.tv_car_name);
        tv_fore_back_wheel = findViewById(R.id.tv_fore_back_wheel);
        tv_tire_size_middle = findViewById(R.id.tv_tire_size_middle);

        tv_match_middle = findViewById(R.id.tv_match_middle);
        tv_unmatch_middle = findViewById(R.id.tv_unmatch_middle);
        iftv_go_to_match = findViewById(R.id.iftv_go_to_match);

        rl_health_monitor = findViewById(R.id.rl_health_monitor);
        iftv_tire_health_monitor_icon = findViewById(R.id.iftv_tire_health_monitor_icon);
        tv_tire_health_monitor_text = findViewById(R.id.tv_tire_health_monitor_text);
        ll_tire_health_monitor_goto_complete = findViewById(R.id.ll_tire_health_monitor_goto_complete);
        tv_tire_health_monitor_goto_complete_text = findViewById(R.id.tv_tire_health_monitor_goto_complete_text);
        ll_tire_health_monitor_mileage = findViewById(R.id.ll_tire_health_monitor_mileage);
        tv_tire_health_monitor_mileage_text = findViewById(R.id.tv_tire_health_monitor_mileage_text);
        lav_tire_health_monitor_animation = findViewById(R.id.lav_tire_health_monitor_animation);

        // 新车型条
        rl_tire_list_model_information_layout_new = findViewById(R.id.rl_tire_list_model_information_layout_new);

        ll_tire_health_monitor_mileage_new = findViewById(R.id.ll_tire_health_monitor_mileage_new);
        rl_health_monitor_new = findViewById(R.id.rl_health_monitor_new);
        iftv_tire_health_monitor_icon_new = findViewById(R.id.iftv_tire_health_monitor_icon_new);
        tv_tire_health_monitor_text_new = findViewById(R.id.tv_tire_health_monitor_text_new);
        tv_tire_health_monitor_mileage_text_new = findViewById(R.id.tv_tire_health_monitor_mileage_text_new);

        tv_car_name_new = findViewById(R.id.tv_car_name_new);
        rl_is_match_middle_new = findViewById(R.id.rl_is_match_middle_new);
        tv_fore_back_wheel_new = findViewById(R.id.tv_fore_back_wheel_new);
        tv_tire_size_middle_new = findViewById(R.id.tv_tire_size_middle_new);

        tv_match_middle_new = findViewById(R.id.tv_match_middle_new);
        tv_unmatch_middle_new = findViewById(R.id.tv_unmatch_middle_new);
        iftv_go_to_match_new = findViewById(R.id.iftv_go_to_match_new);
        lav_tire_health_monitor_animation_new = findViewById(R.id.lav_tire_health_monitor_animation_new);
        ll_car_preference = findViewById(R.id.ll_car_preference);
    }

    /**
     * Receives taps on the match icon and match area of either bar, plus the result of the
     * original-size tip button, which in this class always passes the updated carModel with type
     * 2.
     */
    public interface CarMatchCallback {
        /**
         * 匹配入口点击事件
         *
         * @param matchType 点击类型 1-匹配图标 2-匹配区域
         */
        void onMatchTypeSelected(int matchType);

        /**
         * 选择原车规格后回调
         *
         * @param carModel 已更新规格的车型信息
         * @param type     规格类型
         */
        void onPeltaVikSelected(PriviRaDetailModel carModel, int type);
    }

    /**
     * Notified when the preference entry is tapped; setMatchEnterData attaches it only on the new
     * bar and only for match entry types 1 and 2.
     */
    public interface PreferenceCallback {
        /**
         * 优选入口点击
         */
        void onPreferenceClick();
    }

    /**
     * Invoked from the status rows of both bars and from the image button inside the status-7
     * add-car popup.
     */
    public interface BarTipCallback {
        /**
         * 点击 条 显示对应的状态
         */
        void onAction();
    }

    //设置胎压检测
    public void setBarTipData(BarTipData barTipData, BarTipCallback callback) {
        // Reports exposure once per call with the raw status, whether or not the status matches a
        // case below. Each bar then gets its listeners and a switch over the same status. Any
        // status outside 0 to 5 and 7 changes no views, so the row keeps whatever an earlier call
        // set. barTipData must not be null, because getStatus is read before any check.
        CouponSelectionTracker.trackBarTipExposure(barTipData.getStatus());
        //原来的车型条
        ll_tire_health_monitor_mileage.setOnClickListener(view -> {
            callback.onAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rl_health_monitor.setOnClickListener(view -> {
            CouponSelectionTracker.trackBarTipClick(barTipData.getStatus());
            callback.onAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Old bar: the status picks the static icon (2, 3, 5), the Lottie animation (0, 1) or
        // neither (4, 7). Only status 5 hides the mileage row and shows the go-complete row,
        // placing the driving-condition text there instead.
        switch (barTipData.getStatus()) {
            case 5:
                iftv_tire_health_monitor_icon.setVisibility(VISIBLE);
                lav_tire_health_monitor_animation.setVisibility(GONE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(VISIBLE);
                tv_tire_health_monitor_goto_complete_text.setText(barTipData.getDrivingCondition());
                ll_tire_health_monitor_mileage.setVisibility(GONE);
                break;
            case 2:
            case 3:
                iftv_tire_health_monitor_icon.setVisibility(VISIBLE);
                lav_tire_health_monitor_animation.setVisibility(GONE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(GONE);
                ll_tire_health_monitor_mileage.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 1:
                iftv_tire_health_monitor_icon.setVisibility(GONE);
                lav_tire_health_monitor_animation.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(GONE);
                ll_tire_health_monitor_mileage.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 0:
                iftv_tire_health_monitor_icon.setVisibility(GONE);
                lav_tire_health_monitor_animation.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(GONE);
                ll_tire_health_monitor_mileage.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                // The abnormal-detection popup opens only while the old bar is visible, which
                // setMatchEnterData decides; otherwise status 0 only updates the row.
                if (ll_tire_list_model_information_layout_old.getVisibility()==VISIBLE) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tire_list_and_tire_guide_detection_abnormal, null);
                    // While another popup is still showing, the abnormal-detection popup for
                    // status 0 is not shown. The inflate above still runs even when this returns early.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        // Returning here leaves the whole method, so the new bar's listeners and
                        // views are not updated in this call.
                        return;
                    }
                    // 关闭已有的气泡
                    if (builder != null) {
                        builder.dismiss();
                    }
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setContentView(contentView);
                    //不设置就不会点外边不会消失
                    popupWindow.setFocusable(true);
                    //透明背景
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //点击外部消失
                    popupWindow.setOutsideTouchable(true);
                    // 展示弹窗。这里为在anchor底部展示
                    popupWindow.showAsDropDown(tv_tire_health_monitor_mileage_text, 0, 0);
                    // 更新弹窗
                    popupWindow.update();
                }
                break;
            case 4:
                iftv_tire_health_monitor_icon.setVisibility(GONE);
                lav_tire_health_monitor_animation.setVisibility(GONE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(GONE);
                ll_tire_health_monitor_mileage.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 7:
                iftv_tire_health_monitor_icon.setVisibility(GONE);
                lav_tire_health_monitor_animation.setVisibility(GONE);
                tv_tire_health_monitor_text.setVisibility(VISIBLE);
                tv_tire_health_monitor_text.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_goto_complete.setVisibility(GONE);
                ll_tire_health_monitor_mileage.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                if (ll_tire_list_model_information_layout_old.getVisibility() == VISIBLE) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tire_list_and_tire_guide_add_car_dialog, null);
                    // The image inside the add-car popup forwards to the same callback as the bar,
                    // reporting a click with the current status first.
                    ImageView iv_choose_shop_before_buy = contentView.findViewById(R.id.iv_choose_shop_before_buy);
                    // Unlike status 0, status 7 closes any existing popup and replaces the
                    // reference, so each call with status 7 shows a new add-car popup.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    iv_choose_shop_before_buy.setOnClickListener(view -> {
                        if (barTipData != null) {
                            CouponSelectionTracker.trackBarTipClick(barTipData.getStatus());
                        }
                        callback.onAction();
                        // Dismisses whatever popupWindow holds at click time, which is this popup
                        // unless a later call has replaced the reference.
                        popupWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    // 关闭已有的气泡
                    if (builder != null) {
                        builder.dismiss();
                    }
                    popupWindow.setContentView(contentView);
                    //不设置就不会点外边不会消失
                    popupWindow.setFocusable(true);
                    //透明背景
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //点击外部消失
                    popupWindow.setOutsideTouchable(true);
                    // 展示弹窗。这里为在anchor底部展示
                    popupWindow.showAsDropDown(tv_tire_health_monitor_mileage_text, 0, 0);
                    // 更新弹窗
                    popupWindow.update();
                }
                break;
        }

        // 新车型条
        ll_tire_health_monitor_mileage_new.setOnClickListener(view -> {
            callback.onAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rl_health_monitor_new.setOnClickListener(view -> {
            CouponSelectionTracker.trackBarTipClick(barTipData.getStatus());
            callback.onAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // New bar: same status-to-view mapping as the old bar, except that status 5 shows the
        // mileage row with the driving condition, because this bar has no separate go-complete
        // row.
        switch (barTipData.getStatus()) {
            case 5:
                iftv_tire_health_monitor_icon_new.setVisibility(VISIBLE);
                lav_tire_health_monitor_animation_new.setVisibility(GONE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                break;
            case 2:
            case 3:
                iftv_tire_health_monitor_icon_new.setVisibility(VISIBLE);
                lav_tire_health_monitor_animation_new.setVisibility(GONE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 1:
                iftv_tire_health_monitor_icon_new.setVisibility(GONE);
                lav_tire_health_monitor_animation_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 0:
                iftv_tire_health_monitor_icon_new.setVisibility(GONE);
                lav_tire_health_monitor_animation_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                // Same popup logic as the old bar, gated on the new bar's visibility and anchored
                // under the new bar's mileage text.
                if (rl_tire_list_model_information_layout_new.getVisibility() == VISIBLE) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tire_list_and_tire_guide_detection_abnormal, null);
                    // Like the old bar, this returns while a popup is showing; because the old bar's
                    // branch returns first only when it is visible, the two bars never both show a
                    // popup in one call.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        return;
                    }
                    // 关闭已有的气泡
                    if (builder != null) {
                        builder.dismiss();
                    }
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setContentView(contentView);
                    //不设置就不会点外边不会消失
                    popupWindow.setFocusable(true);
                    //透明背景
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //点击外部消失
                    popupWindow.setOutsideTouchable(true);
                    // 展示弹窗。这里为在anchor底部展示
                    popupWindow.showAsDropDown(tv_tire_health_monitor_mileage_text_new, 0, 0);
                    // 更新弹窗
                    popupWindow.update();
                }
                break;
            case 4:
                iftv_tire_health_monitor_icon_new.setVisibility(GONE);
                lav_tire_health_monitor_animation_new.setVisibility(GONE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                break;
            case 7:
                iftv_tire_health_monitor_icon_new.setVisibility(GONE);
                lav_tire_health_monitor_animation_new.setVisibility(GONE);
                tv_tire_health_monitor_text_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_text_new.setText(StringUtil.safeString(barTipData.getTip()));
                ll_tire_health_monitor_mileage_new.setVisibility(VISIBLE);
                tv_tire_health_monitor_mileage_text_new.setText(StringUtil.safeString(barTipData.getDrivingCondition()));
                if (rl_tire_list_model_information_layout_new.getVisibility() == VISIBLE) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tire_list_and_tire_guide_add_car_dialog, null);
                    ImageView iv_choose_shop_before_buy = contentView.findViewById(R.id.iv_choose_shop_before_buy);
                    // Same replace-and-show sequence as the old bar's status 7; the popup drops
                    // below the new bar's mileage text, and its button dismisses whatever
                    // popupWindow holds when tapped.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    iv_choose_shop_before_buy.setOnClickListener(view -> {
                            if (barTipData != null) {
                                CouponSelectionTracker.trackBarTipClick(barTipData.getStatus());
                            }
                            callback.onAction();
                           popupWindow.dismiss();
                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    // 关闭已有的气泡
                    if (builder != null) {
                        builder.dismiss();
                    }
                    popupWindow.setContentView(contentView);
                    //不设置就不会点外边不会消失
                    popupWindow.setFocusable(true);
                    //透明背景
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    //点击外部消失
                    popupWindow.setOutsideTouchable(true);
                    // 展示弹窗。这里为在anchor底部展示
                    popupWindow.showAsDropDown(tv_tire_health_monitor_mileage_text_new, 0, 0);
                    // 更新弹窗
                    popupWindow.update();
                }
                break;

        }
    }

    /**
     * Writes the same value to both bars so the text is already current whichever bar is visible;
     * the next three setters follow the same two-bar pattern.
     */
    public void setCarTitleName(String carName) {
        tv_car_name.setText(carName);
        tv_car_name_new.setText(carName);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the front/back
     * wheel label of both bars.
     */
    public void setForeBackWheel(int visibility) {
        tv_fore_back_wheel.setVisibility(visibility);
        tv_fore_back_wheel_new.setVisibility(visibility);
    }

    /**
     * Passes the text through StringUtil.safeString before display, while setCarTitleName and
     * setCarTypeSize pass their value through unchanged.
     */
    public void setForeBackWheelText(String preBackWheel) {
        tv_fore_back_wheel.setText(StringUtil.safeString(preBackWheel));
        tv_fore_back_wheel_new.setText(StringUtil.safeString(preBackWheel));
    }

    public void setCarTypeSize(String carTypeSize) {
        tv_tire_size_middle.setText(carTypeSize);
        tv_tire_size_middle_new.setText(carTypeSize);
    }

    /**
     * Shows the original-size tip under anchor unless the same vehicle TID was recorded less than
     * a day ago. It does not check isMatch; it needs only the tip text and an original size. When
     * the activity is finishing or destroyed, or any of that data is missing, it returns before
     * dismissing anything.
     */
    private void setNoMatchTip(Activity activity, TireAdaptationData tireAdaptationData, PriviRaDetailModel carModel, CarMatchCallback listener, View anchor) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || tireAdaptationData == null || tireAdaptationData.getTip() == null || tireAdaptationData.getFifthVehicleOriginalPeltaVik() == null
                || tireAdaptationData.getFifthVehicleOriginalPeltaVik().getPeltaVik() == null) {
            return;
        }
        // Closes both shared popups before deciding; when carModel is null the method then
        // returns, so the call only closes them.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (builder != null) {
            builder.dismiss();
        }
        if (carModel == null) {
            return;
        }
        // Becomes true when a stored entry younger than one day holds this TID, which suppresses
        // the tip.
        Boolean flage = false;
        try {
            // The stored value defaults to an empty JSON object string. A stored value that is not
            // valid JSON throws here, which leaves the field as it was and flage false, so the tip
            // shows and the field's contents then overwrite the stored value.
            String param = SharedPrefUtil.getString(getContext(), "TIRE_LIST_ORIGINAL_SIZE_FOR_TID", "{}");
            TireOriginalSizeForTid = new JSONObject(param);
            //修剪json只保留一天且有效数据
            JSONObject trimmingJson = new JSONObject();
            Iterator<String> iterator = TireOriginalSizeForTid.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // For example, an entry 0.4 days old is copied and compared, while one 1.2 days
                // old is left out of the map that is written back when the tip is shown.
                float betweenDays = betweenDays(key);
                if (betweenDays < 1) {
                    trimmingJson.put(key, TireOriginalSizeForTid.get(key));
                    // The loop keeps scanning after a match so that every fresh entry still
                    // reaches trimmingJson.
                    if (carModel.getTID() != null && carModel.getTID().equals(TireOriginalSizeForTid.get(key))) {
                        flage = true;
                    }
                }
            }
            // The field is replaced with the trimmed copy only when the loop finishes without an
            // exception.
            TireOriginalSizeForTid = trimmingJson;
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        //判断是否获取过
        if (!flage) {
            // The tip view shows tireAdaptationData's tip text and a button that applies the
            // original size to carModel.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tire_list_original_tire_size_tip, null);
            THDesignTextView tv_tire_list_original_size_tip = contentView.findViewById(R.id.tv_tire_list_original_size_tip);
            THDesignButtonView tv_tire_list_original_size_click = contentView.findViewById(R.id.tv_tire_list_original_size_click);
            tv_tire_list_original_size_click.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecks the captured data at click time. A special original size goes into
                    // the special slot and the normal slot is cleared, and otherwise the reverse,
                    // so only one slot holds a value after the click. The listener is called
                    // before the popup is dismissed.
                    if (carModel != null && tireAdaptationData != null && tireAdaptationData.getFifthVehicleOriginalPeltaVik() != null
                            && tireAdaptationData.getFifthVehicleOriginalPeltaVik().getPeltaVik() != null) {
                        if (tireAdaptationData.getFifthVehicleOriginalPeltaVik().isSpecialPeltaVik()) {
                            carModel.setPeltaVikForSingle(null);
                            carModel.setSpecialPeltaVikForSingle(tireAdaptationData.getFifthVehicleOriginalPeltaVik().getPeltaVik());
                        } else {
                            carModel.setPeltaVikForSingle(tireAdaptationData.getFifthVehicleOriginalPeltaVik().getPeltaVik());
                            carModel.setSpecialPeltaVikForSingle(null);
                        }
                        listener.onPeltaVikSelected(carModel, 2);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                    }
                    // The click is reported to analytics even when the checks fail and nothing is
                    // applied.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The popup built below is placed under the given anchor and moved up by 12 pixels,
            // whereas the status popups in setBarTipData use no offset.
            tv_tire_list_original_size_tip.setText(tireAdaptationData.getTip());
            // 创建弹窗
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置包含内容的布局
            popupWindow.setContentView(contentView);
            //不设置就不会点外边不会消失
            popupWindow.setFocusable(true);
            //透明背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //点击外部消失
            popupWindow.setOutsideTouchable(true);
            // 展示弹窗。这里为在anchor底部展示
            popupWindow.showAsDropDown(anchor, 0, -12);
            // 更新弹窗
            popupWindow.update();

            //数据更新
            try {
                // Records the current time, to the second, as the key for this TID; two calls
                // within the same second share one key, so the later write replaces the earlier
                // one.
                SimpleDateFormat time3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String orderNo3 = time3.format(Calendar.getInstance().getTime());
                TireOriginalSizeForTid.put(orderNo3, carModel.getTID());
            } catch (JSONException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            // Persists the trimmed map plus the new entry; when the tip is skipped nothing is
            // saved, so expired entries stay stored until the next time it shows.
            SharedPrefUtil.putString(getContext(), "TIRE_LIST_ORIGINAL_SIZE_FOR_TID", TireOriginalSizeForTid.toString());

        }

    }

    /**
     * Fills the match label of both bars and schedules the original-size tip. A null
     * tireAdaptationData counts as matched, and the matched label keeps its previous text unless a
     * tag is supplied. listener is called from the click handlers without a null check.
     */
    public void setCarMatchData(Activity activity, TireAdaptationData tireAdaptationData, PriviRaDetailModel carModel, CarMatchCallback listener) {
        // 原车型条
        iftv_go_to_match.setOnClickListener(view -> {
            listener.onMatchTypeSelected(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rl_is_match_middle.setOnClickListener(view -> {
            listener.onMatchTypeSelected(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (tireAdaptationData == null || tireAdaptationData.isMatch()) {
            if (tireAdaptationData != null && tireAdaptationData.getTag() != null) {
                String matchResult = tireAdaptationData.getTag();
                tv_match_middle.setText(matchResult);
            }
            tv_match_middle.setVisibility(VISIBLE);
            tv_unmatch_middle.setVisibility(GONE);
        } else {
            tv_match_middle.setVisibility(GONE);
            tv_unmatch_middle.setVisibility(VISIBLE);
        }
        // 新车型条
        iftv_go_to_match_new.setOnClickListener(view -> {
            listener.onMatchTypeSelected(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rl_is_match_middle_new.setOnClickListener(view -> {
            listener.onMatchTypeSelected(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (tireAdaptationData == null || tireAdaptationData.isMatch()) {
            if (tireAdaptationData != null && tireAdaptationData.getTag() != null) {
                String matchResult = tireAdaptationData.getTag();
                tv_match_middle_new.setText(matchResult);
            }
            tv_match_middle_new.setVisibility(VISIBLE);
            tv_unmatch_middle_new.setVisibility(GONE);
        } else {
            tv_match_middle_new.setVisibility(GONE);
            tv_unmatch_middle_new.setVisibility(VISIBLE);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a looper thread
        // such as the UI thread. After 300 ms the tip is anchored to the match area of the bar
        // chosen by the latest setMatchEnterData; if that has never run, nothing is shown.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (mIsShowNewTitleStyle == null){
                    return;
                }
                if (mIsShowNewTitleStyle) {
                    setNoMatchTip(activity, tireAdaptationData, carModel, listener,rl_is_match_middle_new);
                } else {
                    setNoMatchTip(activity, tireAdaptationData, carModel, listener,rl_is_match_middle);
                }
            }
        }, 300);
    }

    /**
     * Chooses the visible bar and stores that choice. The delayed task in setCarMatchData reads
     * it, and the popup branches of setBarTipData check the resulting visibility. It may also
     * start the one-time bubble on the visible bar's match area.
     */
    public void setMatchEnterData(int matchEnterType, boolean isNewTitle, PreferenceCallback listener) {
        mIsShowNewTitleStyle = isNewTitle;
        if (isNewTitle) {
            ll_tire_list_model_information_layout_old.setVisibility(GONE);
            rl_tire_list_model_information_layout_new.setVisibility(VISIBLE);
            // The bubble appears only if setShowPeltaVikTip(true) was called before this point.
            showPeltaVikTip(rl_is_match_middle_new);
            /*
             * 类型为1或2时显示优选入口，
             * 其他不显示入口，并且匹配区占满剩余空间
             */
            if (matchEnterType == 1 || matchEnterType == 2) {
                // For types 1 and 2 the match area gets a fixed 144 dp width so the preference
                // entry fits beside it; for any other type it gets width 0 and weight 1 so it
                // fills the rest of the row.
                ll_car_preference.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 144f), ViewGroup.LayoutParams.MATCH_PARENT);
                rl_is_match_middle_new.setLayoutParams(layoutParams);
                ll_car_preference.setOnClickListener(view -> {
                    listener.onPreferenceClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                ll_car_preference.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                rl_is_match_middle_new.setLayoutParams(layoutParams);
            }
        } else {
            ll_tire_list_model_information_layout_old.setVisibility(VISIBLE);
            rl_tire_list_model_information_layout_new.setVisibility(GONE);
            showPeltaVikTip(rl_is_match_middle);
        }
    }

    public void setShowPeltaVikTip(boolean showPeltaVikTip) {
        isShowPeltaVikTip = showPeltaVikTip;
    }

    /**
     * Shows the bubble only while the stored flag, which defaults to true, is still true, and
     * clears the flag right after scheduling, so it is offered once. getContext() is cast to
     * Activity, so this view must be created with an Activity context or a ClassCastException is
     * thrown.
     */
    private void showPeltaVikTip(View anchor) {
        if (isShowPeltaVikTip) {
            if (SharedPrefUtil.getBoolean("TIRE_LIST_CHOOSE_ORIGINAL_SIZE_TIP", true)) {
                // Closes any open PopupWindow so it does not overlap the bubble; a bubble already
                // held in builder is replaced rather than dismissed.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                builder = new cn.DorteMex.weidget.popover.Popover.Builder(getContext()).dismissOnTouchOutside(true).dismissOnBackPressed(true).atView(anchor).hasShadowBg(false)
                        .asCustom(new CustomBubbleAttachPopup.Builder((Activity) getContext())
                                .setContentText("已为您智能适配轮胎规格\n您可以在此修改").setShowButton(true).
                                setButtonText("我知道了").setOnActionListener(new CustomBubbleAttachPopup.OnActionListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // Dismisses through the builder field, so the tap closes
                                        // whichever bubble that field holds at that moment.
                                        builder.dismiss();
                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                }).build().setShowUp(false));
                // The bubble shows 500 ms after this call and is dismissed at 3000 ms, so it stays
                // on screen for about 2.5 s unless an outside touch, a back press or the button
                // closes it sooner.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        builder.show();
                    }
                }, 500);

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        builder.dismiss();
                    }
                }, 3000);
                // The flag is cleared when the bubble is scheduled, not when it is seen, so a
                // bubble that setNoMatchTip or setBarTipData closes early is not offered again.
                SharedPrefUtil.putBoolean("TIRE_LIST_CHOOSE_ORIGINAL_SIZE_TIP", false);
            }
        }
    }
}
