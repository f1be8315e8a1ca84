/*
 * Shows one banner that, depending on the configured style and current app state, asks the user to
 * grant location permission, turn on system location, log in or add a car, or else skips itself.
 * setParams drives everything: it inflates the layout, picks at most one variant by testing
 * conditions in a fixed order, posts a LocationTipEvent saying whether anything is shown, then
 * applies margins and texts and wires the click handlers. Closing writes a snooze deadline to
 * SpUtil or clears an AppState flag, so the same variant is suppressed on later checks.
 * dismissInternal then stops the login button's looping pulse and removes the view from its parent
 * on a posted runnable. Show and click events for each variant go through EventTracker or
 * TrackUtil.
 */
package cn.DorteMex.location

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import config.AppConfigHolder
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.LocationDialogHelper
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import com.core.android.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ab.ABTuhuManager
import events.EventDispatcher
import com.dortemex.android.models.ModelsManager
import cn.DorteMex.location.LocationTipEvent
import org.json.JSONException
import org.json.JSONObject
import app.router3.Router2

/**
 * 定位提示
 */
class LocationTipView @JvmOverloads constructor(
    context: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * The inherited context is only a Context, so the Activity is kept separately. It is passed to
     * the permission request, the settings call and the car-brand route.
     */
    private val activity: Activity = context

    /**
     * Config from the last setParams call. The click and close listeners read it, and
     * dismissByClose and dismiss use its dismissCallback.
     */
    private var params: LocationTip.LocationTipConfig? = null
    private var layoutLocationTip: ViewGroup? = null
    private var titleTextView: TextView? = null
    private var messageTextView: TextView? = null
    private var tvClose: TextView? = null
    private var actionButton: THDesignButtonView? = null
    /**
     * Set only when the GPS-off variant is shown. The close handler uses it to choose
     * GPS_DISMISS_TIME over LOCATION_DISMISS_TIME.
     */
    private var showingGpsTip = false
    /**
     * Holds the looping pulse on btn_ae_login so dismissInternal can strip its listeners and
     * cancel it. It stays null when the login variant never started it.
     */
    private var scaleAnimation: AnimatorSet? = null
    /**
     * Pixel offset, set from params.topMarginDp in setParams. onLayout adds it to the status bar
     * height when layoutGravity is TOP; it is not written into any LayoutParams.
     */
    var topMargin = 0
    /**
     * Copied from params.gravity in setParams; only Gravity.TOP changes what onLayout does.
     */
    var layoutGravity = Gravity.BOTTOM

    /**
     * Inflates either the caller's layout, handing its root (child 0) to the initializer, or the
     * default layout_locationtip, then caches the shared views. Each call adds another inflated
     * copy to this view, while getChildAt(0) keeps pointing at the first one. The layout must
     * provide ll_location_tip, because it is dereferenced with !! here and in setParams.
     */
    private fun initViews(@LayoutRes layout: Int, initializer: LocationTip.ViewInitializer?) {
        if (layout != 0) {
            inflate(context, layout, this)
            initializer?.initialize(getChildAt(0))
        } else {
            inflate(context, R.layout.layout_locationtip, this)
        }
        // Forces the inflated root to the bottom of this LinearLayout whenever its params are
        // LinearLayout params.
        if (getChildAt(0).layoutParams is LayoutParams) {
            (getChildAt(0).layoutParams as LayoutParams).gravity = Gravity.BOTTOM
        }
        layoutLocationTip = findViewById(R.id.ll_location_tip)
        titleTextView = findViewById(R.id.tv_title)
        messageTextView = findViewById(R.id.tv_message)
        tvClose = findViewById(R.id.tv_close)
        actionButton = findViewById(R.id.tv_open)

        // Only the tip container gets the consuming touch listener; touches elsewhere in this view
        // are not intercepted by it.
        layoutLocationTip!!.setOnTouchListener(this)
    }

    /**
     * For TOP gravity, children are laid out with a top edge of -(status bar height + topMargin)
     * and a bottom equal to the tip's measured height, instead of the given bounds. For example, a
     * 24 px bar, topMargin 10 and a 120 px tip pass top -34 and bottom 120. Any other gravity uses
     * the normal bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (layoutGravity == Gravity.TOP) {
            val barHeight = DisplayUtil.getStatusBarHeight(context)
            super.onLayout(
                changed,
                l,
                -(barHeight + topMargin),
                r,
                layoutLocationTip!!.measuredHeight
            )
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // 消费触摸事件，防止点击穿透到下层布局
        return true
    }

    /**
     * Picks one variant by testing conditions in order: login, missing location permission, system
     * location off, add car, CMS add car, else skip. The first match posts a LocationTipEvent with
     * true; the skip branch posts false and calls onSkip. After the choice, margins, texts and
     * listeners are applied to whatever was inflated. Views looked up here without a safe call
     * must exist in the layout, or dereferencing the lookup throws.
     */
    fun setParams(params: LocationTip.LocationTipConfig) {
        this.params = params
        initViews(params.layoutRes, params.viewInitializer)
        // A loginAndNewTip group id of 1 swaps the plain login row for the coupon login row in the
        // login branch.
        val addCarCmsEnabled =
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.loginAndNewTip) == 1
        // Login needs three things at once: LOGIN_STYLE, no logged-in user, and
        // AppState.isPushEnabled still true. Closing the login tip clears that flag, so this
        // branch stops matching.
        if (params.style == LOGIN_STYLE && !UserUtil.getInstance().isLoggedIn && AppState.isPushEnabled) {
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, LOGIN_STYLE, true))
            if (addCarCmsEnabled) {
                findViewById<RelativeLayout>(R.id.rl_root_login).visibility =
                    View.GONE
                findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_root_login).visibility =
                    View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE
            }
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.GONE

            // Reports the login layer impression with an empty action.
            loginShowAndClickElement(true, params.url, "")
        } else if (params.style == LOCATION_STYLE && !PermissionHelper.hasPermissions(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            )
            && SpUtil.getLong(LOCATION_DISMISS_TIME) - System.currentTimeMillis() < 0.toLong()
        ) {
            // Reached only with LOCATION_STYLE, no fine-location permission and a
            // LOCATION_DISMISS_TIME deadline already in the past. It is checked before the GPS
            // branch, so a missing permission wins even when system location is also off.
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, LOCATION_STYLE, true))
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_root_login).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.GONE
            // Impression for the location hint, tracked under common_open_location_hint.
            showElement(params.url)
        } else if (params.style == LOCATION_STYLE && !LocationDialogHelper.isLocationEnabled(
                context
            ) &&
            SpUtil.getLong(GPS_DISMISS_TIME) - System.currentTimeMillis() < 0.toLong()
        ) {
            // Also reached while the permission tip is snoozed, as long as system location is off
            // and the GPS_DISMISS_TIME deadline has passed.
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, LOCATION_STYLE, true))
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_root_login).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.GONE
            showElement(params.url)
            // Clearing title and message keeps the generic text block further down from
            // overwriting the fixed GPS texts set just after.
            params.title = null
            params.message = null
            // Makes the close handler of this instance write the GPS snooze key.
            showingGpsTip = true
            titleTextView?.text = "开启系统定位服务"
            messageTextView?.text = "系统定位未开启，需前往系统设置中开启"
        } else if (params.style == ADD_CAR_STYLE && ModelsManager.getInstance().getDefaultCar() == null && AppState.isShareEnabled
        ) {
            // Plain add-car variant: ADD_CAR_STYLE, no default car, and AppState.isShareEnabled
            // still true. Either add-car close clears that flag.
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, ADD_CAR_STYLE, true))
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.VISIBLE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_login).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE

            addCarShowAndClickElement(true, params.url, "")
        } else if (params.style == ADD_CAR_CMS_STYLE && params.addCarCmsData != null
            && ModelsManager.getInstance().getDefaultCar() == null && AppState.isShareEnabled
        ) {
            // The CMS variant additionally needs non-null addCarCmsData, which the !! below relies
            // on.
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, ADD_CAR_CMS_STYLE, true))
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.VISIBLE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_login).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE

            val addCarCmsData = params.addCarCmsData!!
            // Loads the prospect image in low-quality mode.
            GlideImageLoader.withContext(context).setLowQualityMode(true).loadSimple(
                addCarCmsData.prospectImgUrl,
                findViewById<ImageView>(R.id.img_add_car_cms)
            )
            // 实验分组 1、2 使用实验样式
            val useExperimentStyle = TextUtils.equals(addCarCmsData.abV3GroupIndex, "1")
                    || TextUtils.equals(addCarCmsData.abV3GroupIndex, "2")
            // The close icon's left padding is 16 dp in experiment groups and 8 dp otherwise, with
            // 12 dp right and 13.5 dp top and bottom. These locals only pad the icon and shadow
            // the topMargin field, which stays untouched here.
            val leftMargin: Int =
                DisplayUtil.dpToPx(context, if (useExperimentStyle) 16f else 8f)
            val rightMargin = DisplayUtil.dpToPx(context, 12f)
            val topMargin = DisplayUtil.dpToPx(context, 13.5f)
            val bottomMargin = DisplayUtil.dpToPx(context, 13.5f)
            findViewById<IconFontTextView?>(R.id.tv_close_add_car_cms)?.setPadding(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin
            )
            // The experiment style runs after the padding is set and hides that same icon.
            if (useExperimentStyle) {
                applyAddCarExperimentStyle()
            }
            // The CMS impression carries the CMS uri, dataSource and trackId, so the helper builds
            // the track id from trackId when it is non-empty.
            addCarShowAndClickElement(
                true,
                params.url,
                "",
                addCarCmsData.uri,
                addCarCmsData.dataSource,
                addCarCmsData.trackId
            )
        } else {
            // No variant matched: state is reported as not shown, the caller's onSkip runs and
            // every root is hidden. setParams still goes on to apply layout and listeners.
            EventDispatcher.getDefault().post(LocationTipEvent(params.url, params.style, false))
            params.dismissCallback?.onSkip()
            findViewById<RelativeLayout>(R.id.ll_root).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_login).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility = View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car)?.visibility =
                View.GONE
            findViewById<RelativeLayout?>(R.id.rl_root_add_car_cms)?.visibility =
                View.GONE
        }
        // Layout settings from here on apply to every branch, including the skip branch.
        layoutGravity = params.gravity
        val layoutParams = layoutLocationTip!!.layoutParams as LayoutParams
        // The top margin is stored in the field for onLayout rather than in layoutParams; bottom
        // and left margins go straight onto the tip container.
        topMargin = DisplayUtil.dpToPx(context, params.topMarginDp)
        layoutParams.bottomMargin = DisplayUtil.dpToPx(context, params.bottomMarginDp)
        layoutParams.leftMargin = DisplayUtil.dpToPx(context, params.leftMarginDp)
        // A tipHeightDp of 0 or less keeps the height from the layout.
        if (params.tipHeightDp > 0) {
            layoutParams.height = DisplayUtil.dpToPx(context, params.tipHeightDp)
        }
        layoutLocationTip!!.layoutParams = layoutParams
        // A non-zero close background also forces the close view visible. closeVisibility, when
        // set, is applied afterwards and overrides that.
        if (params.closeBackgroundRes != 0) {
            tvClose?.visibility = View.VISIBLE
            tvClose?.setBackgroundResource(params.closeBackgroundRes)
        }
        params.closeVisibility?.let { tvClose?.visibility = it }
        // Title and message are shown only when non-empty; otherwise their visibility stays as
        // inflated. A color resource of 0 keeps the layout's color.
        if (titleTextView != null && !TextUtils.isEmpty(params.title)) {
            titleTextView!!.visibility = View.VISIBLE
            titleTextView!!.text = params.title
            if (params.titleColorRes != 0) {
                titleTextView!!.setTextColor(ContextCompat.getColor(context, params.titleColorRes))
            }
        }
        if (messageTextView != null && !TextUtils.isEmpty(params.message)) {
            messageTextView!!.visibility = View.VISIBLE
            messageTextView!!.text = params.message
            if (params.messageColorRes != 0) {
                messageTextView!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        params.messageColorRes
                    )
                )
            }
        }
        // The action button is always made visible. On click it requests the permission when it is
        // missing, otherwise opens location settings, then logs the "去开启" click. Both checks run
        // at click time, so they reflect the state after the tip appeared.
        actionButton?.visibility = View.VISIBLE
        actionButton?.setOnClickListener { v: View ->
            if (!PermissionHelper.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION")) {
                // 申请定位权限
                PermissionHelper.requestLocationPermission(activity, 0, null)
            } else {
                // 去开启定位
                LocationDialogHelper.openLocationSettingsForResult(activity)
            }
            clickElement(params.url, "去开启")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Close hides and removes the tip first, then writes the snooze deadline. With
        // gpsGuideReshow of 3 days the deadline is now + 3 × 86,400,000 = now + 259,200,000 ms.
        // setParams shows that variant again only once the stored time minus the current time is
        // below 0.
        tvClose!!.setOnClickListener { v ->
            dismissByClose()
            // The shown variant and the permission decide which snooze key to write: the GPS tip
            // snoozes the GPS key; otherwise no permission snoozes the permission tip.
            if (!showingGpsTip && !PermissionHelper.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION")) {
                // 定位提示关闭，设置再次弹框时间
                val time: Long = System.currentTimeMillis()
                SpUtil.putLong(
                    LOCATION_DISMISS_TIME,
                    time + AppConfigHolder.instance.gpsGuideReshow * 86400000L
                )
            } else {
                // GPS提示关闭，设置再次弹框时间
                val time: Long = System.currentTimeMillis()
                SpUtil.putLong(
                    GPS_DISMISS_TIME,
                    time + AppConfigHolder.instance.gpsGuideReshow * 86400000L
                )
            }
            clickElement(params.url, "关闭")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The background color replaces the container background only when a resource id is given.
        if (params.backgroundColorRes != 0) {
            layoutLocationTip!!.setBackgroundColor(
                ContextCompat.getColor(context, params.backgroundColorRes)
            )
        }
        // Login wiring runs only if the login branch made one of the two login rows visible.
        if (findViewById<RelativeLayout>(R.id.rl_root_login).visibility == View.VISIBLE
            || findViewById<RelativeLayout>(R.id.rl_root_coupon_login).visibility == View.VISIBLE
        ) {
            findViewById<ImageView>(R.id.img_login_avatar).setImageResource(R.drawable.ic_home_login_tip)
            findViewById<THDesignTextView>(R.id.tv_login_title).text =
                context.resources.getString(R.string.home_login_tip)
            // Falls back to the bundled HTML string when the config cache has no
            // loginBannerMessage; either way the text is parsed with Html.fromHtml.
            var string = ApiConfigCache.getInstance().getValue(APIConfigEnum.loginBannerMessage)
            if (string == null) {
                string = context.resources.getString(R.string.home_login_coupon_tip_html)
            }
            findViewById<THDesignTextView>(R.id.tv_login_coupon_title).text =
                Html.fromHtml(string)

            // Both login buttons open the login route with home_login_hint as source and
            // needAddCar set, and report the click with action "1". Neither button dismisses the
            // tip.
            findViewById<THDesignButtonView>(R.id.btn_login).setOnClickListener { v ->
                Router2.fromUrl(FilterRouterAtivityEnums.login.format)
                    .withExtras(buildLoginBundle("home_login_hint"))
                    .navigate(context, null)
                loginShowAndClickElement(false, params.url, "1")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            findViewById<THDesignButtonView>(R.id.btn_ae_login)
                .setOnClickListener { v ->
                    Router2.fromUrl(FilterRouterAtivityEnums.login.format)
                        .withExtras(buildLoginBundle("home_login_hint"))
                        .navigate(context, null)
                    loginShowAndClickElement(false, params.url, "1")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            // Starts the repeating pulse on btn_ae_login; scaleAnimation keeps a reference so a
            // later dismiss can stop the loop.
            startScaleAnimation(findViewById<THDesignButtonView>(R.id.btn_ae_login))
            findViewById<IconFontTextView>(R.id.tv_close_login)
                .setOnClickListener { v ->
                    dismissByClose()
                    // Clearing isPushEnabled blocks the login branch on later setParams calls; the
                    // click is reported with action "0".
                    AppState.isPushEnabled = false
                    loginShowAndClickElement(false, params.url, "0")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        }
        // The plain add-car button opens the car brand route with source /home and carLevel 5 and
        // reports action "1". It does not dismiss the tip.
        if (findViewById<RelativeLayout>(R.id.rl_root_add_car).visibility == View.VISIBLE) {
            findViewById<THDesignButtonView>(R.id.btn_add_car).setOnClickListener { v ->
                val bundle = Bundle().apply {
                    putString("source", "/home")
                    putInt("carLevel", 5)
                }
                RouteFactory.buildRoute(FilterRouterAtivityEnums.CarBrandActivity, bundle)
                    .navigate(activity, null)
                addCarShowAndClickElement(
                    false,
                    params.url,
                    "1"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            findViewById<IconFontTextView>(R.id.tv_close_add_car)
                .setOnClickListener { v ->
                    dismissByClose()
                    // Clearing isShareEnabled blocks both add-car branches on later calls.
                    AppState.isShareEnabled = false
                    addCarShowAndClickElement(
                        false,
                        params.url,
                        "0"
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        }
        if (findViewById<RelativeLayout>(R.id.rl_root_add_car_cms).visibility == View.VISIBLE) {
            // CMS fields are captured once for both listeners. A null dataSource becomes "" here
            // rather than the helper's default of "default".
            val addCarCmsData = params.addCarCmsData
            val uri = (addCarCmsData?.uri) ?: ""
            val dataSource = addCarCmsData?.dataSource ?: ""
            val trackId = addCarCmsData?.trackId

            findViewById<THDesignButtonView>(R.id.btn_add_car_cms).setOnClickListener { v ->
                val bundle = Bundle().apply {
                    putString("source", "/home")
                    putInt("carLevel", 5)
                }
                RouteFactory.buildRoute(FilterRouterAtivityEnums.CarBrandActivity, bundle)
                    .navigate(activity, null)
                addCarShowAndClickElement(
                    false,
                    params.url,
                    "1",
                    uri,
                    dataSource,
                    trackId
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            findViewById<IconFontTextView>(R.id.tv_close_add_car_cms)
                .setOnClickListener { v ->
                    dismissByClose()
                    // This clears the same flag as the plain close, so closing either variant
                    // suppresses both add-car variants.
                    AppState.isShareEnabled = false
                    addCarShowAndClickElement(
                        false,
                        params.url,
                        "0",
                        uri,
                        dataSource,
                        trackId
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        }
    }

    /**
     * Builds a clickElement event for the location hint. The url is added only when non-empty, a
     * fixed track_id only when url equals the home route format, and action only when non-empty. A
     * JSONException is passed to DTReportAPI instead of propagating.
     */
    fun clickElement(url: String?, action: String?) {
        try {
            val dataMap = JSONObject()
            dataMap.put("elementId", "common_open_location_hint")
            if (!TextUtils.isEmpty(url)) {
                dataMap.put("url", url)
            }
            if (TextUtils.equals(url, FilterRouterAtivityEnums.home.format)) {
                dataMap.put("track_id", "a1.b5.c2808.clickElement")
            }
            if (!TextUtils.isEmpty(action)) {
                dataMap.put("action", action)
            }
            EventTracker.getInstance().track2("clickElement", dataMap)
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
        }
    }

    /**
     * Builds the impression the same way as clickElement, without an action; for the home url the
     * track_id ends in showElement.
     */
    fun showElement(url: String?) {
        try {
            val dataMap = JSONObject()
            dataMap.put("elementId", "common_open_location_hint")
            if (!TextUtils.isEmpty(url)) {
                dataMap.put("url", url)
            }
            if (TextUtils.equals(url, FilterRouterAtivityEnums.home.format)) {
                dataMap.put("track_id", "a1.b5.c2808.showElement")
            }
            EventTracker.getInstance().track2("showElement", dataMap)
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
        }
    }

    /**
     * User-initiated dismissal: after removal, the callback gets onDismiss(true), and without a
     * callback a LocationTipEvent with false is posted instead. With params still null, only the
     * removal happens.
     */
    private fun dismissByClose() {
        dismissInternal()
        val params = this.params
        if (params != null) {
            val dismissCallback = params.dismissCallback
            if (dismissCallback != null) {
                dismissCallback.onDismiss(true)
            } else {
                EventDispatcher.getDefault().post(LocationTipEvent(params.url, params.style, false))
            }
        }
    }

    /**
     * Dismissal by the owner reports onDismiss(false) to the callback and posts no event when
     * there is none.
     */
    fun dismiss() {
        dismissInternal()
        params?.dismissCallback?.onDismiss(false)
    }

    private fun dismissInternal() {
        // handler is null while the view is detached, so only removal is scheduled; when attached,
        // the button animation loop is stopped first, before hiding.
        if (handler == null) {
            removeFromParent()
            return
        }
        scaleAnimation?.removeAllListeners()
        scaleAnimation?.cancel()
        visibility = GONE
        removeFromParent()
    }

    /**
     * Removal is posted instead of done inline, so it runs after the current click or dismiss call
     * returns. The parent is cast to ViewGroup, and any exception from the removal is reported
     * instead of thrown.
     */
    private fun removeFromParent() {
        post {
            try {
                parent?.apply {
                    (this as ViewGroup).removeView(this@LocationTipView)
                }
            } catch (throwable: Exception) {
                DTReportAPI.reportError(throwable, null)
            }
        }
    }

    /**
     * One helper covers both add-car layers' show and click events. A null or empty extraTrackId
     * falls back to a1.b5.c2460, so a click with trackId "t9" sends "t9.clickElement" and one with
     * none sends "a1.b5.c2460.clickElement". Show events add pageUrl; click events add the action
     * as content.
     */
    private fun addCarShowAndClickElement(
        isShow: Boolean,
        url: String?,
        action: String?,
        uri: String = "",
        dataSource: String = "default",
        extraTrackId: String? = null
    ) {
        val trackId = if (TextUtils.isEmpty(extraTrackId)) "a1.b5.c2460" else extraTrackId
        if (isShow) {
            val dataMap = JSONObject()
            dataMap.put("url", TextUtil.nullToEmpty(url))
            dataMap.put("pageUrl", TextUtil.nullToEmpty(url))
            dataMap.put("track_id", "$trackId.showElement")
            dataMap.put("uri", TextUtil.nullToEmpty(uri))
            dataMap.put("dataSource", TextUtil.nullToEmpty(dataSource))
            TrackUtil.reportShowElementObject("home_addcar_layer", dataMap)
        } else {
            val dataMap = JSONObject()
            dataMap.put("url", TextUtil.nullToEmpty(url))
            dataMap.put("content", TextUtil.nullToEmpty(action))
            dataMap.put("track_id", "$trackId.clickElement")
            dataMap.put("uri", TextUtil.nullToEmpty(uri))
            dataMap.put("dataSource", TextUtil.nullToEmpty(dataSource))
            TrackUtil.reportClickElementObject("home_addcar_layer", dataMap)
        }
    }

    /**
     * Login-layer counterpart with fixed a1.b5.c2459 track ids and no uri or dataSource.
     */
    private fun loginShowAndClickElement(isShow: Boolean, url: String?, action: String?) {
        if (isShow) {
            val dataMap = JSONObject()
            dataMap.put("url", TextUtil.nullToEmpty(url))
            dataMap.put("pageUrl", TextUtil.nullToEmpty(url))
            dataMap.put("track_id", "a1.b5.c2459.showElement")
            TrackUtil.reportShowElementObject("home_login_layer", dataMap)
        } else {
            val dataMap = JSONObject()
            dataMap.put("url", TextUtil.nullToEmpty(url))
            dataMap.put("content", TextUtil.nullToEmpty(action))
            dataMap.put("track_id", "a1.b5.c2459.clickElement")
            TrackUtil.reportClickElementObject("home_login_layer", dataMap)
        }
    }

    /**
     * Extras for the login route: the calling element and a needAddCar flag set to true.
     */
    private fun buildLoginBundle(sourceElement: String?): Bundle {
        return Bundle().apply {
            putString("sourceElement", sourceElement)
            putBoolean("needAddCar", true)
        }
    }

    // 实验样式：隐藏关闭按钮，按钮靠右，去掉提示条左右外边距
    private fun applyAddCarExperimentStyle() {
        findViewById<IconFontTextView?>(R.id.tv_close_add_car_cms)?.visibility =
            View.GONE
        val addBtnLp =
            findViewById<THDesignButtonView?>(
                R.id.btn_add_car_cms
            )?.layoutParams
        // The rule change applies only when the button sits in a RelativeLayout. It drops LEFT_OF,
        // pins the button to the parent end with a 12 dp right margin and reassigns the params to
        // request a new layout.
        val rlAddBtnLp = addBtnLp as? RelativeLayout.LayoutParams
        rlAddBtnLp?.apply {
            removeRule(RelativeLayout.LEFT_OF)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            rightMargin = DisplayUtil.dpToPx(context, 12f)
            findViewById<THDesignButtonView?>(
                R.id.btn_add_car_cms
            )?.layoutParams = this
        }
        // The container's left and right margins are zeroed here. setParams later sets leftMargin
        // again from params.leftMarginDp, so only the right margin stays at 0.
        val parentLp = layoutLocationTip?.layoutParams
        if (parentLp is LinearLayout.LayoutParams) {
            parentLp.leftMargin = 0
            parentLp.rightMargin = 0
            layoutLocationTip?.layoutParams = parentLp
        }
    }

    /**
     * Builds a 1-second pulse: shrink to 0.8 in 250 ms, grow back to 1 in 250 ms, then the same
     * again. Each ofFloat has only an end value, so it animates from the current scale. The clones
     * give the second shrink and grow their own animator instances, and loopAnimation reruns the
     * whole set after a 1-second pause.
     */
    private fun startScaleAnimation(targetView: View) {
        val scaleA = AnimatorSet()
        scaleA.playTogether(
            ObjectAnimator.ofFloat(targetView, "scaleX", 0.8f).setDuration(250),
            ObjectAnimator.ofFloat(targetView, "scaleY", 0.8f).setDuration(250)
        )
        val scaleB = AnimatorSet()
        scaleB.playTogether(
            ObjectAnimator.ofFloat(targetView, "scaleX", 1f).setDuration(250),
            ObjectAnimator.ofFloat(targetView, "scaleY", 1f).setDuration(250)
        )
        val set = AnimatorSet()
        set.playSequentially(scaleA, scaleB, scaleA.clone(), scaleB.clone())
        scaleAnimation = set
        loopAnimation(set, targetView)
    }

    /**
     * Style codes compared against params.style, plus the SpUtil keys whose stored values are
     * epoch-millisecond snooze deadlines.
     */
    companion object {
        const val LOCATION_STYLE = 0
        const val LOGIN_STYLE = 1
        const val ADD_CAR_STYLE = 2
        const val ADD_CAR_CMS_STYLE = 4
        const val LOCATION_DISMISS_TIME = "location_dismiss_time"
        const val GPS_DISMISS_TIME = "gps_dismiss_time"
        /**
         * After each run finishes, the listener is removed and the same set is restarted 1 s
         * later, so listeners never pile up. The loop runs until the set's listeners are removed
         * and it is cancelled.
         */
        private fun loopAnimation(a: AnimatorSet, b: View) {
            // start runs before the listener is added, so the listener attached just below fires
            // at the end of this same run.
            a.start()
            a.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    a.removeAllListeners()
                    b.postDelayed({ loopAnimation(a, b) }, 1000)
                }
            })
        }
    }
}
