/*
 * Shows a maintenance manual dialog: a tab strip and a ViewPager over one list of mileage nodes,
 * loaded from MaintenanceService a page at a time around a starting distance. setUpData makes the
 * first request with down = null, which rebuilds nodeList. Later scrolling near either end calls
 * loadManual with true to append behind nodes or false to prepend previous ones. The loading,
 * noPreviousNodes, noBehindNodes and currentDistancePage fields decide whether a request is sent.
 * A page action posts a SimpleVersionCommandEvent on EventBus and dismisses the dialog; onCancel
 * and onDismiss share actionTaken and cancelled so a close without an action is tracked once as a
 * cancel.
 */
package cn.DorteMex.Activity.NewMaintenance.manual

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.BaseWeightDialogFragment
import androidx.viewpager.widget.ViewPager

import cn.DorteMex.Activity.JaldaTia.CarInfoUtil
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceManualData
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceManualNode
import cn.DorteMex.Activity.NewMaintenance.original.trackAlertAction
import cn.DorteMex.Activity.NewMaintenance.original.trackAlertShown
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualItemClickParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualSwitchPackageParam
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.RxTransformers

import com.core.android.listener.TitleBarClickListener
import com.core.android.widget.TitleBar
import com.google.gson.Gson
import com.dortemex.android.maintenance.R

import net.tsz.afinal.common.observable.CommonMaybeObserver
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

/**
 * 原厂手册 Dialog
 */
class MaintenanceManualDialog : BaseWeightDialogFragment() {
    private var tabLayout: MaintenanceManualTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: MaintenanceManualPagerAdapter? = null
    /**
     * Distance page of the latest request; a paging call for the same value is skipped, and a
     * response without data resets it to null so that page can be asked for again.
     */
    private var currentDistancePage: String? = null

    /**
     * Set once a response brings an empty list for that direction; after that, loadManual ignores
     * every request for that direction.
     */
    private var noPreviousNodes = false
    private var noBehindNodes = false

    private var setUpDone = false
    /**
     * True while a request is in flight; any loadManual call made meanwhile returns at once and is
     * dropped rather than queued.
     */
    private var loading = false
    /**
     * Set just before the pager jumps after a prepend, so onPositionChanged treats the shifted
     * index as a reselect and not as user movement.
     */
    private var pendingScroll = false
    /**
     * Set by either page action before it dismisses, so the cancel tracking in onCancel and
     * onDismiss is skipped for that close.
     */
    private var actionTaken = false
    private var cancelled = false

    /**
     * Starts at -1 so the first onPositionChanged call never matches it and always runs.
     */
    private var currentPosition = -1
    /**
     * Ordered previous nodes, current node, behind nodes; tab index and pager position both index
     * into this list.
     */
    private var nodeList = ArrayList<MaintenanceManualNode>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window decor view's padding so the inflated content can fill the dialog
        // window.
        dialog?.let {
            it.window?.also { v ->
                (v.decorView as View).setPadding(0, 0, 0, 0)
            }
        }
        return inflater.inflate(R.layout.fragment_maintenance_manual, container, false)
    }

    override fun setUpView(view: View) {
        view.findViewById<TitleBar>(R.id.tbTitle).also {
            it.setUpData(-1, R.string.maintenance_manual_dialog, R.string.close_xe7fb)
            it.titleBarCenterView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(ColorUtil.getColor(this@MaintenanceManualDialog.context, "#050912"))
            }
            it.titleBarBottomLine.visibility = View.GONE

            // The right title view closes the dialog; dismissAllowingStateLoss also works after
            // state is saved, and onDismiss records it as a cancel unless an action was taken.
            it.setTitleBarClickListener(object : TitleBarClickListener {
                override fun titleBarLeftViewOnClick() {}
                override fun titleBarRightViewOnClick() {
                    dismissAllowingStateLoss()
                }

                override fun titleBarCenterViewOnClick() {}
            })
        }

        tabLayout = view.findViewById<MaintenanceManualTabLayout>(R.id.tabLayout).also {
            it.setTabListener(object : MaintenanceManualTabLayout.TabListener {
                override fun onTabClick(position: Int) {
                    viewPager?.setCurrentItem(position)
                }

                // Direction -1 loads older nodes keyed by the first node's mileage, and 1 loads
                // newer nodes keyed by the last node's mileage, once three or fewer tabs remain
                // that way; e.g. 2 left toward the end triggers loadManual(true, last mileage).
                override fun onScrollEnd(direction: Int, toDirectionItemCount: Int) {
                    if (toDirectionItemCount <= PREFETCH_THRESHOLD) {
                        when (direction) {
                            -1 -> loadManual(false, nodeList.first().maintMileage)
                            1 -> loadManual(true, nodeList.last().maintMileage)
                        }
                    }
                }
            })
        }

        viewPager = view.findViewById<ViewPager>(R.id.viewpager).also {
            pagerAdapter = MaintenanceManualPagerAdapter(object : MaintenanceManualPagerAdapter.ManualActionListener {
                override fun onGoClick(position: Int) {
                    // 点击当前项目
                    EventBus.getDefault()
                        .post(
                            SimpleVersionCommandEvent(
                                Command.CLICK_MANUAL_CURRENT_ITEM_COMMAND,
                                ManualItemClickParam().also {
                                    it.maintMileage = nodeList[position].maintMileage
                                },
                            ),
                        )
                    // Must be set before dismiss, since onDismiss reads it to decide whether to
                    // track a cancel.
                    actionTaken = true
                    trackAlertAction("", nodeList[position].maintMileage, "查看当前保养套餐", "原厂手册")
                    dismiss()
                }

                override fun onSwitchPackage(packageTypes: MutableList<String>?) {
                    // 点击推荐切换
                    EventBus.getDefault()
                        .post(
                            SimpleVersionCommandEvent(
                                Command.CLICK_MANUAL_SWITCH_PACKAGE,
                                ManualSwitchPackageParam().also {
                                    // Types are sent as one comma-joined string, e.g. ["A","B"]
                                    // becomes "A,B"; a null list leaves the field null.
                                    it.packageTypes =
                                        packageTypes?.joinToString(
                                            separator = ",",
                                        )
                                }),
                        )
                    actionTaken = true
                    trackAlertAction(
                        "",
                        "",
                        context?.getString(R.string.maintenance_manual_switch_package) ?: "",
                        "原厂手册"
                    )
                    dismiss()
                }
            })
            it.adapter = pagerAdapter
            // Only page selection matters here; it feeds onPositionChanged, which keeps the tabs
            // in step and may prefetch.
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // no- op
                }

                override fun onPageSelected(position: Int) {
                    onPositionChanged(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // no- op
                }

            })
        }
    }

    /**
     * The first load passes down = null, which skips the direction and same-page checks in
     * loadManual and asks for the page given in the arguments.
     */
    override fun setUpData() {
        setUpDone = true
        noBehindNodes = false
        loading = false
        loadManual(null, arguments?.getString(ARG_DISTANCE_PAGE))
    }

    @SuppressLint("AutoDispose")
    fun loadManual(down: Boolean?, distancePage: String?) {
        if (loading) return
        if (down == true && noBehindNodes) return
        if (down == false && noPreviousNodes) return
        // E.g. if "30000" was last requested, another paging call with "30000" does nothing; the
        // initial call with down = null is never skipped here.
        if (down != null && TextUtils.equals(currentDistancePage, distancePage)) {
            // 与当前加载的公里数一样不处理
            return
        }
        loading = true
        // Recorded before the request is sent, so a repeat call for this page made while the
        // request is in flight, or after it returns with data, is skipped.
        currentDistancePage = distancePage

        RetrofitManager.getInstance(9)
            .createService(MaintenanceService::class.java)
            .getOriginalManual(
                Gson().toJson(
                    HashMap<String, Any>().apply {
                        this["distancePage"] = distancePage ?: ""
                        // The car argument must be a PriviRaDetailModel, or the cast throws.
                        // When it is missing, the request carries only distancePage.
                        arguments?.getSerializable(ARG_CAR)?.also { car ->
                            (car as PriviRaDetailModel).let { car1 ->
                                this["vehicle"] = HashMap<String, Any>().apply {
                                    this["carId"] = car1.pkid ?: ""
                                    this["onRoadTime"] = car1.onRoadMonth ?: ""
                                    this["estimateMileage"] = car1.tripDistance ?: ""
                                    // estimateMileage and distance both take the car's
                                    // tripDistance.
                                    this["distance"] = car1.tripDistance ?: ""

                                    val propertyList =
                                        CarInfoUtil.processPropertyList(car1.propertyList)
                                    val properties = ArrayList<Map<String, String>>()
                                    // Only properties with a non-null entry and a non-empty key
                                    // are sent, as name/value pairs.
                                    propertyList?.forEach { p ->
                                        if (p != null && !TextUtils.isEmpty(p.propertyKey)) {
                                            properties.add(
                                                HashMap<String, String>().apply {
                                                    this["propertyName"] =
                                                        p.propertyKey
                                                    this["propertyValue"] =
                                                        p.propertyValue
                                                },
                                            )
                                        }
                                    }
                                    put("properties", properties)

                                    this["tid"] = car1.tid ?: ""
                                    this["productionYear"] = car1.nian ?: ""
                                    this["displacement"] = car1.paiLiang ?: ""
                                    this["vehicleId"] = car1.vehicleID ?: ""
                                }
                            }
                        }
                    },
                ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            )
            .compose(RxTransformers.filterOnly(false))
            .subscribe(object : CommonMaybeObserver<Response<MaintenanceManualData>?>() {
                override fun onResponse(res: Response<MaintenanceManualData>?) {
                    // Cleared before anything else so the next scroll can request again, even if
                    // the fragment is no longer attached and the method returns on the next line.
                    loading = false
                    this@MaintenanceManualDialog.context ?: return
                    if (res != null && res.data != null) {
                        if (down == null) {
                            nodeList = ArrayList()
                            res.data?.let {
                                val previousNodes = it.previousNodes
                                val currentNode = it.currentNode
                                val behindNodes = it.behindNodes
                                // Picks the page to open: the current node if present, else the
                                // last previous node, else 0; e.g. 3 previous plus a current node
                                // gives [p0,p1,p2,c] and position 3.
                                var initialPosition = 0
                                if (previousNodes.isNullOrEmpty()) {
                                    noPreviousNodes = true
                                } else {
                                    nodeList.addAll(previousNodes)
                                    initialPosition = nodeList.size - 1
                                }
                                currentNode?.also { it1 ->
                                    initialPosition = nodeList.size
                                    nodeList.add(it1)
                                }
                                if (behindNodes.isNullOrEmpty()) {
                                    noBehindNodes = true
                                } else {
                                    nodeList.addAll(behindNodes)
                                }
                                // Every list empty means nothing to page through, so only the
                                // empty view is shown and tabs and pages stay unset.
                                if (nodeList.size <= 0) {
                                    view?.findViewById<LinearLayout>(R.id.layout_empty)
                                        ?.setVisibility(View.VISIBLE)
                                    return// early-exit
                                }
                                view?.findViewById<LinearLayout>(R.id.layout_empty)
                                    ?.setVisibility(View.GONE)
                                tabLayout?.setData(nodeList)
                                pagerAdapter?.setNodes(nodeList)
                                // A limit equal to the node count keeps every page of the initial
                                // list alive.
                                viewPager?.offscreenPageLimit = nodeList.size
                                // Position 0 is selected by calling onPositionChanged directly,
                                // which moves currentPosition from -1 to 0 and selects the first
                                // tab; other positions go through the pager.
                                if (initialPosition == 0) {
                                    onPositionChanged(0)
                                } else {
                                    viewPager?.setCurrentItem(initialPosition, false)
                                }
                            }
                        } else if (down) {
                            res.data?.also {
                                val behindNodes = it.behindNodes
                                if (behindNodes.isNullOrEmpty()) {
                                    noBehindNodes = true
                                } else {
                                    // Appending leaves the indexes of existing pages unchanged, so
                                    // tabs and adapter are extended in place without moving the
                                    // pager.
                                    nodeList.addAll(behindNodes)
                                    tabLayout?.addTabs(behindNodes)
                                    pagerAdapter?.addNodes(behindNodes)
                                }
                            }
                        } else {
                            res.data?.also {
                                val previousNodes = it.previousNodes
                                if (previousNodes.isNullOrEmpty()) {
                                    noPreviousNodes = true
                                } else {
                                    // Prepending shifts every index; e.g. at position 2 with 4
                                    // nodes prepended, the pager jumps to 6 so the same node stays
                                    // on screen.
                                    nodeList.addAll(0, previousNodes)
                                    tabLayout?.setData(nodeList)
                                    pagerAdapter?.setNodes(nodeList)
                                    pendingScroll = true
                                    viewPager?.setCurrentItem(
                                        currentPosition + previousNodes.size,
                                        false,
                                    )
                                }
                            }
                        }
                        return// early-exit
                    }
                    // Reached when the response or its data is null; the empty view is shown only
                    // if nothing was loaded before.
                    currentDistancePage = null
                    if (nodeList.isEmpty()) {
                        view?.findViewById<LinearLayout>(R.id.layout_empty)?.setVisibility(View.VISIBLE)
                    }
                }
            })
    }

    /**
     * Keeps the tab strip in step with the pager and prefetches forward. leftCount counts the
     * pages left in the direction of movement; e.g. with 10 pages, moving from 6 to 7 leaves 2,
     * which is at most 3 and delta is 1, so behind nodes are loaded. Moving backwards or jumping
     * by more than one page never loads here; older nodes come from the tab strip's onScrollEnd.
     */
    fun onPositionChanged(position: Int) {
        if (currentPosition == position) return
        // After a prepend the jump only reselects the tab and skips the prefetch check.
        if (pendingScroll) {
            // 向上一页加载完成
            tabLayout?.setSelectedTab(position)
            pendingScroll = false
        } else {
            val delta = position - currentPosition
            val leftCount =
                if (delta > 0) pagerAdapter!!.count - position - 1 else position
            tabLayout?.selectTab(position, currentPosition)
            if (leftCount <= PREFETCH_THRESHOLD) {
                if (delta == 1) {
                    loadManual(true, nodeList.last().maintMileage)
                }
            }
        }
        currentPosition = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The car argument is read only for tracking; a missing car tracks an empty distance.
        val car = arguments?.getSerializable(ARG_CAR) as PriviRaDetailModel?
        trackAlertShown(
            "",
            car?.tripDistance ?: "",
            "展示",
            "原厂手册",
        )
    }

    /**
     * Marks the close as cancelled so the onDismiss that follows does not track a second cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
        if (!actionTaken) {
            trackAlertAction(
                "",
                "",
                "取消",
                "原厂手册",
            )
        }
        actionTaken = false
    }

    /**
     * Tracks a cancel only when neither an action nor onCancel already covered this close, then
     * resets both flags for the next time the dialog is shown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!actionTaken) {
            if (!cancelled) {
                trackAlertAction(
                    "",
                    "",
                    "取消",
                    "原厂手册",
                )
            }
        }
        actionTaken = false
        cancelled = false
    }

    companion object {
        const val ARG_DISTANCE_PAGE = "distancePage"
        const val ARG_CAR = "car"
        /**
         * Remaining tab or page count at or below which the next page is requested.
         */
        const val PREFETCH_THRESHOLD = 3

        /**
         * The car goes into the arguments as a Serializable; loadManual later casts it to
         * PriviRaDetailModel to build the vehicle part of the request.
         */
        fun newInstance(distance: String?, car: PriviRaDetailModel?) =
            MaintenanceManualDialog().also {
                it.arguments = Bundle().also { b ->
                    b.putString(ARG_DISTANCE_PAGE, distance)
                    b.putSerializable(ARG_CAR, car)
                }
                it.setWeight(0.8f)
            }
    }
}
