package cn.DorteMex.Activity.NewMaintenance

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceManualAdapter
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSecondaryCategoryAdapter
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendAbstractSecondCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalSmoothScroller
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.viewmodel.PreferentialSenseDialogViewModel
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceCatchLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.dortemex.android.maintenance.R
import com.dortemex.rn.bridge.JSMessageManager
import contract.MaintenanceContract
import expose.MaintenanceViewCallback
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    private val maintenancePresenter = MaintenanceSimplePresenterImpl(this, this)

    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null
    private var dynamicDataBeanGlobal: DynamicDataBean? = null

    private var tabSelectedByClick: Boolean = false
    private var tabSelectedByScrollView: Boolean = false
    private var tabSelectedByClickForPromoteScene: Boolean = false
    private var tabSelectedByScrollViewForPromoteScene: Boolean = false

    private lateinit var maintenanceManualAdapter: MaintenanceManualAdapter

    private lateinit var maintenanceSecondaryCategoryAdapter: MaintenanceSecondaryCategoryAdapter

    private val mUIDataList = mutableListOf<BaseSimpleVersionBean>()

    private val mSecondaryCategoryList = mutableListOf<MainCategoryBean>()

    private lateinit var recyclerViewSmoothScrollToPosition: OriginalSmoothScroller

    private var sourceElement: String = ""
    private var isFirstRequestSceneMarketing: AtomicBoolean = AtomicBoolean(true)
    private var alreadyReceivedBatchIds: List<String> = ArrayList()

    /**优惠感知弹窗ViewModel*/
    private lateinit var preferentialSenseDialogViewModel: PreferentialSenseDialogViewModel

    private fun initRecyclerView() {
        maintenanceManualAdapter = MaintenanceManualAdapter(this, mUIDataList)
        val maintenanceCatchLayoutManager = MaintenanceCatchLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutManager = maintenanceCatchLayoutManager
        findViewById<RecyclerView>(R.id.rv_original_manual).adapter = maintenanceManualAdapter
        // Item animations are off, likely so smooth scrolling and tab syncing see stable item
        // positions.
        findViewById<RecyclerView>(R.id.rv_original_manual).itemAnimator = null
        findViewById<RecyclerView>(R.id.rv_original_manual).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var scrolledDistance : Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A user drag marks the tab change as scroll-driven, so tab updates in onScrolled
                // can tell it apart from a click-driven jump.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    /**详情页滚动标志*/
                    tabSelectedByScrollView = true
                    tabSelectedByScrollViewForPromoteScene = true
                }

                /**详情页滚动停止，埋点*/
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At idle every source flag is reset, so the next scroll or click starts
                    // fresh; exposure is reported only for the items visible once scrolling
                    // settles.
                    tabSelectedByClick = false
                    tabSelectedByClickForPromoteScene = false
                    tabSelectedByScrollView = false
                    tabSelectedByScrollViewForPromoteScene = false

                    maintenanceExposeManager.exposeVisibleItems(
                        findViewById<RecyclerView>(R.id.rv_original_manual),
                        mUIDataList
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy
                dispatchUpgradeTab(recyclerView, dy, maintenanceCatchLayoutManager)
                dispatchPrimaryTabForPromoteScene(recyclerView, dy, maintenanceCatchLayoutManager)



                // scrolledDistance sums every dy since the listener was attached, so it tracks the
                // offset from the list top; the tip is updated only once the list has moved below
                // its start.
                var i = scrolledDistance
                if (i > 0) {
                    // The app bar height is added so the tip check uses the offset including the
                    // collapsing header, e.g. 300 px scrolled with a 200 px bar passes 500.
                    controlAllCategoryTip(i + findViewById<AppBarLayout>(R.id.app_bar_layout).height, true)
                }
            }
        })

        recyclerViewSmoothScrollToPosition = OriginalSmoothScroller(
            findViewById<RecyclerView>(R.id.rv_original_manual),
            findViewById<AppBarLayout>(R.id.app_bar_layout)
        )
        initSecondaryCategoryRecyclerView()
    }

    private fun initSecondaryCategoryRecyclerView() {
        maintenanceSecondaryCategoryAdapter = MaintenanceSecondaryCategoryAdapter(this, mSecondaryCategoryList, { categoryBean ->
            mSecondaryCategoryList.forEach { it.checked = false }
            categoryBean.checked = true
            maintenanceSecondaryCategoryAdapter.notifyDataSetChanged()

            // 循环 mUIDataList
            val listOriginalRecommendAbstractSecondCategoryItemBean = mutableListOf<OriginalRecommendAbstractSecondCategoryItemBean>()
            mUIDataList.forEach {
                if (it is OriginalRecommendAbstractSecondCategoryItemBean) {
                    listOriginalRecommendAbstractSecondCategoryItemBean.add(it)
                }
            }

            // 找出mSecondaryCategoryList对应的位置,
            val tagOriginalRecommendAbstractSecondCategoryItemBean = listOriginalRecommendAbstractSecondCategoryItemBean.firstOrNull {
                it.secondaryAbstractCategory?.categoryName == categoryBean.categoryName
            }

            val index = tagOriginalRecommendAbstractSecondCategoryItemBean?.let { mUIDataList.indexOf(it) } ?: -1
            // With no matching item the list does not scroll, but the click is still reported with
            // an empty main category name.
            if (index != -1) {
                scrollToPosition(index)
            }

            MaintenanceRouter.onSecondaryCategoryClick(
                categoryBean.categoryName,
                tagOriginalRecommendAbstractSecondCategoryItemBean?.abstractCategory?.categoryName ?: ""
            )
        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_secondary_category).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_secondary_category).adapter = maintenanceSecondaryCategoryAdapter
    }

    fun invokeRequestSceneMarketing() {
        // Only the first call proceeds; later calls return at once because the flag is set false
        // in every branch below.
        if (!isFirstRequestSceneMarketing.get()) {
            return
        }
        val rewardActivityBean = this.pageExternalBeenGlobal?.activityList?.firstOrNull {
            it.isDisplay == true && it.activityType == "ByBestFriend"
        }
        val maxCanUseCoupon = this.dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon

        //先返回优惠感知角标数据，用于价格展示
        preferentialSenseDialogViewModel.requestPreferentialSense(
            activity = this,
            sceneMarketingManager = mSceneMarketingManager,
            presenter = maintenancePresenter,
            couponRequestParam = maxCanUseCoupon,
            callBack = { priceChanged() },
            alreadyReceivedInfo = alreadyReceivedBatchIds,
        )
        val thresholdAmountDesc = maxCanUseCoupon?.thresholdAmountDesc
        //免费浮层
        if (maxCanUseCoupon?.passFloatCouponThreshold == true && !maxCanUseCoupon.getRuleGUID.isNullOrEmpty()) {
            preferentialSenseDialogViewModel.showFloatCoupon(
                intArrayOf(0, 1, 2, 8),
                maxCanUseCoupon.getRuleGUID ?: "",
                sourceElement,
                mSceneMarketingManager,
                rewardActivityBean,
                maxCanUseCoupon,
                if (CouponCenterHelper.isNextCouponStyle()) findViewById<View>(R.id.ll_next_coupon) else findViewById<FrameLayout>(R.id.fl_coupon_center),
                if (CouponCenterHelper.isNextCouponStyle()) 0 else 2
            )
            // Whichever branch runs, the flag is cleared so the float or scene-marketing request
            // happens at most once per activity; the early return skips the generic
            // scene-marketing request when a float was already shown.
            isFirstRequestSceneMarketing.set(false)
            return
        } else if (!maxCanUseCoupon?.getRuleGUID.isNullOrEmpty() && !thresholdAmountDesc.isNullOrEmpty() && maxCanUseCoupon != null && !rewardActivityBean?.reward.isNullOrEmpty() && !rewardActivityBean?.taskDesc.isNullOrEmpty()) {
            preferentialSenseDialogViewModel.showTaskCouponFloat(
                rewardActivityBean,
                maxCanUseCoupon,
                mSceneMarketingManager,
                if (CouponCenterHelper.isNextCouponStyle()) findViewById<View>(R.id.ll_next_coupon) else findViewById<FrameLayout>(R.id.fl_coupon_center),
                if (CouponCenterHelper.isNextCouponStyle()) 0 else 2
            )
            isFirstRequestSceneMarketing.set(false)
            return
        } else {
            // Fallback when neither float applies; a null manager means no request is sent, yet
            // the flag is still cleared.
            mSceneMarketingManager?.requestSceneMarketing()
            isFirstRequestSceneMarketing.set(false)
        }
    }

    private fun observeCategoryDetail() {
        // Each message holds a JSON array of categories, each with a "name" and a
        // "bestPracticesList"; specialAction defaults to an empty string when absent.
        JSMessageManager.getInstance().observe(this, "packageTypeToNative") {
            val jsonArray = it as JSONArray
            val productDetailCategoryItemBean = mutableListOf<ProductDetailCategoryItemBean>()

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                val optJsonArray = jsonObject.optJSONArray("bestPracticesList")
                val list = mutableListOf<ProductDetailBestPracticesItemBean>()
                // optJSONArray returns null when the key is missing, so a category without
                // "bestPracticesList" makes length() throw here.
                for (k in 0 until optJsonArray.length()) {
                    val jsonObject1 = optJsonArray.optJSONObject(k)
                    val explanation = jsonObject1.optString("explanation")
                    val specialAction = jsonObject1.optString("specialAction", "")
                    list.add(ProductDetailBestPracticesItemBean(explanation, specialAction))
                }
                productDetailCategoryItemBean.add(ProductDetailCategoryItemBean(jsonObject.optString("name"), list))
            }
        }
    }
}
