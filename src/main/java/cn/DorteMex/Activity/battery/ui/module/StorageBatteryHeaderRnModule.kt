/*
 * Hosts a React Native header cell for the battery page and relays data and events between native
 * live data and the RN side. initModule builds a single-cell container and a pull-to-refresh
 * header, and resetCellData fills that cell from stored address and area strings. onCreated
 * registers observers that forward location updates to RN and turn RN clicks, reloads and toasts
 * into native actions. It also schedules a delayed, at most once-a-day location popup. The
 * maintenance jump sets a flag that onResume consumes to reload the RN header, and onDestroy
 * removes the JS listener and closes the popup.
 */
package cn.DorteMex.Activity.battery.ui.module

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView

import cn.DorteMex.Activity.Adapter.AddressTextHelper
import cn.DorteMex.Activity.Address.BundleFactory
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.battery.BatteryTrackHelper
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.view.dialog.DialogBase
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.util.DensityUtil

import com.google.gson.JsonObject
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.refresh.PullRefreshContainer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import observer.SimpleObserver

import com.dortemex.ui.component.binding.CellRegistry

class StorageBatteryHeaderRnModule(context: Context?, bridge: RNBridge, config: ModuleConfig) :
    BaseRNModule(context, bridge, config) {

    /**
     * Holds the one header cell. It is built in initModule, and resetCellData dereferences it with
     * !!, so initModule must run before any cell reset.
     */
    private var mContainer: BaseContainer? = null
    /**
     * Null until the first maintenance jump. onResume fires the reload only on a strict true, then
     * sets it to false, so each jump causes exactly one reload event.
     */
    private var isJumpToMaintenance: Boolean? = null
    private var refreshContainer: PullRefreshContainer? = null

    override fun initModule(registry: CellRegistry) {
        // A pull gesture publishes LOAD_REFRESH on the logistic module's refresh key. The spinner
        // stays until the LOAD_FINISH observer in onCreated calls completeRefresh.
        refreshContainer = createPullRefreshHeader {
            setLiveData(
                BatteryLogisticModule.LOAD_STATUS_REFRESH,
                String::class.java,
                "LOAD_REFRESH"
            )
        }
        mContainer = BaseContainer.ContainerBuilder("container-single", this, "0").build()
        addContainer(mContainer, false)
        addContainer(refreshContainer, true)
    }

    @SuppressLint("AutoDispose")
    override fun onCreated() {
        super.onCreated()
        observeEventData(
            BatteryLogisticModule.LOAD_STATUS_FINISH,
            String::class.java,
            fun(str: String) {
                // Only the exact string LOAD_FINISH ends the refresh. Any other payload leaves the
                // header spinning.
                if (TextUtils.equals(str, "LOAD_FINISH")) {
                    refreshContainer?.completeRefresh()
                }
            })
        // This observer and the next one forward the native address and area strings to RN
        // unchanged. resetCellData reads the same two keys to seed the first cell, so later
        // changes reach RN only through these events.
        observeLiveData(
            CHANGE_LOCATION_INFO_TO_RN,
            String::class.java,
            fun(it: String) {
                RNEventEmitterUtil.sendEvent(
                    RNEnvMonitor.getInstance().reactContext,
                    "battery_address_detail",
                    it
                )
            })
        observeLiveData(
            BATTERY_TO_RN_AREA_INFO,
            String::class.java,
            fun(it: String) {
                RNEventEmitterUtil.sendEvent(
                    RNEnvMonitor.getInstance().reactContext,
                    "battery_address_cityId",
                    it
                )
            })
        // RN clicks are mapped to the shared click tag: 1 for the car change here and 2 for the
        // map address below. Empty payloads are ignored.
        observeEventData(
            "BatteryChangeCarClick",
            String::class.java,
            fun(it: String) {
                if (!TextUtils.isEmpty(it)) {
                    setLiveData(
                        ChangeCarAndLocationV3Module.CLICK_LISTENER_TAG,
                        Int::class.java,
                        1
                    )
                }
            })
        observeEventData(
            "BatteryChangeMapAddressClick",
            String::class.java,
            fun(it: String) {
                if (!TextUtils.isEmpty(it)) {
                    setLiveData(
                        ChangeCarAndLocationV3Module.CLICK_LISTENER_TAG,
                        Int::class.java,
                        2
                    )
                }
            })
        // An RN reload request reuses the pull header's refresh key and value, so it triggers the
        // same list reload as a manual pull.
        observeEventData(
            "BatteryListReload",
            String::class.java,
            fun(it: String) {
                if (!TextUtils.isEmpty(it)) {
                    setLiveData(
                        BatteryLogisticModule.LOAD_STATUS_REFRESH,
                        String::class.java,
                        "LOAD_REFRESH"
                    )
                }
            })
        observeEventData(
            "BatteryListToast",
            String::class.java,
            fun(it: String?) {
                // The dialog needs a non-empty text and an attached activity. The !! on both is
                // only reached after these checks.
                if (!TextUtils.isEmpty(it) && null != activity) {
                    showDialog(activity!!, it!!)
                }
            })
        JSMessageManager.getInstance().observe(
            this@StorageBatteryHeaderRnModule,
            "PageToMaintenance",
            fun(message: Any?) {
                // Any non-empty String message opens the maintenance web page. Its content is not
                // read beyond the emptiness check.
                if (message != null) {
                    var jsonObject: String?
                    jsonObject = message as String
                    if (!TextUtils.isEmpty(jsonObject)) {
                        val bundle = BundleFactory.create("url", "newMaintenanceRecord", "navHidden", "1")
                        bundle.putString("routerType", "1")
                        bundle.putString("sourcePageUrl", "batteryList")
                        RouteFactory.buildRoute(FilterRouterAtivityEnums.enhancedWebView, bundle)
                            .navigate(activity)
                        // Marks the trip so the header is reloaded when this page resumes.
                        isJumpToMaintenance = true
                    }
                }
            })
        // Waits 500 ms before checking the popup, then delivers the tick on the main thread,
        // because the PopupWindow must be touched there. This runs once per onCreated.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Long>() {
                override fun onNext(t: Long) {
                    // Bails out when there is no activity or when the host is a
                    // StorageBatteryNewActivity that is finishing.
                    if (activity != null && !(activity is StorageBatteryNewActivity && (activity as StorageBatteryNewActivity).isFinishing)) {
                        val currentAddress =
                            dataCenter.getLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_INFO, String::class.java)
                                .value as String?
                        val clickNearShopTime = System.currentTimeMillis() - SpUtil.getLong(
                            context,
                            "day_key"
                        )
                        // 24*60*60*1000 = 86,400,000 ms, so the popup is considered only if more
                        // than a day has passed since the saved day_key time. The current address
                        // must also be non-empty and differ from both fixed status texts.
                        if (clickNearShopTime > 24 * 60 * 60 * 1000L
                            && !TextUtils.equals(currentAddress, "未获取到地址")
                            && !TextUtils.equals(currentAddress, "定位中...")
                            && !TextUtils.isEmpty(currentAddress)
                        ) {
                            // The popup is inflated once and reused. Later passes only show it
                            // again.
                            if (mPopWindow == null) {
                                val view: View =
                                    LayoutInflater.from(context).inflate(
                                        cn.DorteMex.android.R.layout.battery_pop_layout,
                                        null
                                    )

                                // Focusable, with a transparent background and outside touch
                                // enabled, so a tap outside the window closes it.
                                mPopWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true)
                                // 设置布局
                                mPopWindow?.contentView = view
                                // 设置可聚焦
                                mPopWindow?.isFocusable = true
                                mPopWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                mPopWindow?.isOutsideTouchable = true
                                val tv_confirm = view.findViewById<View>(cn.DorteMex.android.R.id.tv_confirm_pop)
                                // The confirm tap closes the popup and records the click.
                                tv_confirm.setOnClickListener {
                                    mPopWindow?.dismiss()
                                    BatteryTrackHelper.trackLocationPopConfirmClick()
                                }
                                AddressTextHelper.setPrefixText(
                                    "送至：",
                                    currentAddress, view.findViewById<TextView>(cn.DorteMex.android.R.id.tv_ad_des),
                                )
                            }
                            if (null != mPopWindow && !mPopWindow!!.isShowing) {
                                // Vertical offset from the top edge. For example, at density 3
                                // this is 630 − 54 = 576 px, anchored top-right with no horizontal
                                // shift.
                                val yDistance = DensityUtil.dp2px(
                                    context,
                                    210f
                                ) - DensityUtil.dp2px(
                                    context,
                                    18f
                                )
                                mPopWindow?.showAtLocation(
                                    activity!!.window.decorView,
                                    Gravity.TOP or Gravity.RIGHT,
                                    0,
                                    yDistance
                                )
                                mPopWindow?.update() // 刷新状态
                                BatteryTrackHelper.trackLocationPopShow()
                            }
                            // The time is saved whenever the day and address checks pass, even if
                            // the popup was already showing, which restarts the one-day window.
                            SpUtil.putLong(context, "day_key", System.currentTimeMillis())
                        }
                        // Any visible popup is closed after 5 s by PopupDismissSubscriber, which
                        // guards against a missing or finishing activity first.
                        if (null != mPopWindow && mPopWindow!!.isShowing) {
                            Observable.timer(
                                5L,
                                TimeUnit.SECONDS
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(PopupDismissSubscriber(this@StorageBatteryHeaderRnModule))
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the JS listener by its key and closes any open popup, so neither outlives the
        // module.
        JSMessageManager.getInstance().removeListener("PageToMaintenance")
        mPopWindow?.dismiss()
    }

    private fun showDialog(activity: Activity, text: String) {
        val dialogBase = DialogBase(activity, R.layout.show_dialog)
        val dialogWindow = dialogBase.window!!
        val lp = dialogWindow.attributes
        // The size is taken from the screen width only. For a width of 1080 px the dialog is 540
        // px wide and 324 px high.
        lp.height = (ScreenUtil.screenWidth * 0.3).toInt()
        lp.width = (ScreenUtil.screenWidth * 0.5).toInt()
        dialogWindow.attributes = lp
        dialogBase.view.findViewById<TextView>(R.id.show_text).text = text
        dialogBase.view.findViewById<TextView>(R.id.show_text).gravity = Gravity.CENTER
        dialogBase.view.findViewById<View>(R.id.v).visibility = View.GONE

        // Outside taps are disabled, so the dialog closes only through the timer below.
        dialogBase.setCanceledOnTouchOutside(false)
        dialogBase.show()
        // The dialog is closed by DialogDismissTimer after 2 s.
        val countDownTimer = DialogDismissTimer(dialogBase);
        countDownTimer.cancel();
        countDownTimer.start();
    }

    override fun resetCellData(defaultCellType: String) {
        // The cell JSON carries the current address detail and area strings. A missing value is
        // stored as JSON null by Gson's addProperty.
        val cellJson = JsonObject()
        cellJson.addProperty(
            "addressDetail",
            dataCenter.getLiveData(CHANGE_LOCATION_INFO_TO_RN, String::class.java).value as String?
        )
        cellJson.addProperty(
            "areaInfo",
            dataCenter.getLiveData(BATTERY_TO_RN_AREA_INFO, String::class.java).value as String?
        )
        val headerCell = parseCellFromJson(cellJson, defaultCellType)
        // The cell is marked as not exposed, and the container's cells are replaced by this single
        // one.
        headerCell.isExpose = false
        mContainer!!.setCells(listOf(headerCell))
    }

    override fun onRNCellException(cellType: String, reason: String) {
    }

    /**
     * Sends the header reload event to RN after returning from maintenance, then clears the flag
     * so a plain resume does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (isJumpToMaintenance == true) {
            RNEventEmitterUtil.sendEvent(
                RNEnvMonitor.getInstance().reactContext,
                "battery_reload_batteryHead",
                ""
            )
            isJumpToMaintenance = false
        }
    }

    /**
     * 定时消失popupWindow
     */
    private class PopupDismissSubscriber(private val module: StorageBatteryHeaderRnModule) :
        SimpleObserver<Long>() {
        override fun onNext(t: Long) {
            // Same guard as the delayed popup check: it skips when the activity is gone or a
            // StorageBatteryNewActivity is finishing.
            if (null == module.activity ||
                module.activity is StorageBatteryNewActivity && (module.activity as StorageBatteryNewActivity).isFinishing
            ) return
            if (module.mPopWindow != null) {
                module.mPopWindow!!.dismiss()
            }
        }
    }

    /**
     * Shared by the popup check, PopupDismissSubscriber and onDestroy. It stays null until the
     * first popup is built.
     */
    var mPopWindow: PopupWindow? = null

    // 自定义计时方法
    private class DialogDismissTimer(private val base: DialogBase) :
        CountDownTimer(2000, 2000) {
        override fun onTick(millisUntilFinished: Long) {}

        //计时结束
        override fun onFinish() {
            if (null != base && base.isShowing) {
                base.dismiss()
            }
        }
    }

    companion object {

        /**
         * This key and the next one are read by resetCellData and observed in onCreated to push
         * the address detail and area info to RN.
         */
        const val CHANGE_LOCATION_INFO_TO_RN = "ChangeLocationInfoToRn"

        const val BATTERY_TO_RN_AREA_INFO = "BatteryToRnAreaInfo"

        const val BATTERY_ERROR_REPORT_CLICK = "BatteryErrorReportClick" // 举报错误
    }
}
