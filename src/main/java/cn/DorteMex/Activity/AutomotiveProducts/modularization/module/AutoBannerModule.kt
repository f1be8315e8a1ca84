/*
 * Builds the head-image banner of an automotive product detail page as a one-cell container, fed
 * either by detail data observed from LiveData or by the module config JSON. initModule must run
 * first: it registers the cell type and creates the lateinit container that setData and the
 * observers use. The shared fields hasVideo, hasVerticalVideo and bannerHeight are set in
 * onCreated and on data arrival, and the scroll listener reads them to switch the tiny-window
 * event on or off. Banner clicks open the photo viewer with request code 5281, and the position
 * that comes back under that code is re-broadcast to the banner.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.AutoBannerCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBannerClickData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.AutoBannerCellView
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ActivityResultListener

import app.imageutil.JsonUtils
import com.dortemex.ui.component.container.listener.ScrollListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

import java.util.ArrayList

/**
 * @description：汽车商详-banner Module
 */
class AutoBannerModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * 轮播图模块
     */
    private lateinit var mMainContainer: BaseContainer
    /**
     * Latest detail data from LiveData or from config JSON; it can stay null, and setData still
     * adds a cell parsed from null.
     */
    private var mAutoProductBean: AutoProductBean? = null

    /**
     * True when headImageModule.video has a non-blank URL; without it the scroll listener never
     * sends the tiny-window event.
     */
    private var hasVideo = false
    /**
     * Scroll threshold in pixels, set in onCreated; it stays 0 until then.
     */
    private var bannerHeight = 0

    /**
     * 是否有纵轴视频
     */
    private var hasVerticalVideo = false

    /**
     * 滚动距离
     */
    private var mScrollY = 0

    /**
     * 商详神策数据、商详信息
     */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    companion object {
        /**
         * 滑动头图的Event
         */
        const val AUTO_BANNER_MOVE = "AUTO_BANNER_MOVE"

        /**
         * 点击轮播图Event
         */
        const val AUTO_BANNER_CLICK_POSITION = "auto_banner_click_position"

        /**
         * 滑动到介绍Module的Event
         */
        const val AUTO_EVENT_SCROLL_TO_INTRODUCTION = "AUTO_EVENT_SCROLL_TO_INTRODUCTION"

        /**
         * 沉浸式window开启和释放的Event
         */
        const val AUTO_EVENT_START_WINDOW_TINY = "auto_event_start_window_tiny"

        /**
         * 3D头图点击的Event
         */
        const val EVENT_THREE_DIMENSION_CLICK = "EVENT_THREE_DIMENSION_CLICK"
    }

    /**
     * The "AutoBannerModule" key registered here is the same key setData passes to parseCellFromT,
     * so the two must stay equal.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "AutoBannerModule",
            AutoBannerCell::class.java,
            ViewHolderCreator(
                R.layout.include_fragment_auto_product_image_pager,
                AutoBannerCellView::class.java,
                RelativeLayout::class.java
            )
        )
        mMainContainer =
            BaseContainer.Builder("container-single", this, moduleIndex)
                .build()
        addContainer(mMainContainer, true)
        mMainContainer.setScrollListener(object : ScrollListener {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, scrollY: Int) {
                // At the top of the list the distance resets to 0, otherwise scrollY is added. For
                // example, with bannerHeight 2000, a total of 2100 sends true, 1500 sends false,
                // and exactly 2000 sends nothing. Every scroll callback past the threshold sends
                // true again.
                mScrollY = if (!recyclerView.canScrollVertically(-1)) {
                    0
                } else {
                    mScrollY + scrollY
                }
                // A vertical explain video turns the whole tiny-window toggle off.
                if (!hasVerticalVideo) {
                    // 滑动距离超过配发视频或者主品视频展示
                    if (hasVideo && mScrollY > bannerHeight) {
                        setEventData(
                            AUTO_EVENT_START_WINDOW_TINY,
                            Boolean::class.java, true
                        )
                    } else if (hasVideo && mScrollY < bannerHeight) {
                        // 回滚释放沉浸式
                        setEventData(
                            AUTO_EVENT_START_WINDOW_TINY,
                            Boolean::class.java, false
                        )
                    }
                }
            }

            override fun onScrollStateChanged(view: RecyclerView?, scrollState: Int) {}
        })
    }

    /**
     * modelClass is ignored and the result is cast unchecked to T.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application, AutoProductModel(
            application), dataCenter) as T
    }

    override fun onCreated() {
        // The threshold is screen height minus 44dp minus the status bar; for example, 2340 − 132
        // − 72 = 2136 px at density 3.
        super.onCreated()
        // 屏幕高度 - 顶部44dp - 状态栏
        bannerHeight = ScreenUtil.screenHeight - DensityUtil.dp2px(
            context,
            44f
        ) - DensityUtil.getStatusBarHeight(context)
        // Each detail update recomputes both video flags before setData rebuilds the cell.
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) {
            // 获取商详接口中的轮播图数据
            mAutoProductBean = it
            hasVerticalVideo = !mAutoProductBean?.headImageModule?.explainVideo?.videoUrl.isNullOrBlank()
            hasVideo = !mAutoProductBean?.headImageModule?.video?.videoUrl.isNullOrBlank()
            setData()
        }
        // Click data is packed into extras for the photo viewer; the request code 5281 must match
        // the one checked in the result callback below, and a tracking call follows navigation.
        observeEventData("AutoBannerClickData", AutoBannerClickData::class.java) { bean ->
                bean?.let {
                    // The Intent only collects extras; only intent.extras is passed to the router.
                    val intent = Intent().apply {
                        putExtra("intotype", "cp")
                        putExtra("image", it.imagesList)
                        putExtra("videoImage", it.videoImage)
                        putExtra("ItemPosition", it.ItemPosition)
                        putExtra("hasVideo", it.hasVideo)
                        putExtra("from", "detail")
                        putExtra("isProductInfoBannerNewStyle", it.isNewStyle)
                    }
                    RouterBuilder.of(FilterRouterAtivityEnums.photoView.format)
                        .setExtras(intent.extras)
                        .setAnimation(
                            BaseActivity.ANIMATION_LEFT_IN,
                            BaseActivity.ANIMATION_LEFT_OUT
                        )
                        .setRequestCode(5281)
                        .navigate(fragment)
                    ProductTrackHelper.trackProductDetailClick(mProductDetailParam, "图片头图")
                }
            }
        // The boolean payload is ignored. It smooth-scrolls to this container's start position
        // with offset 0f, then releases the tiny window.
        observeEventData(AUTO_EVENT_SCROLL_TO_INTRODUCTION, Boolean::class.java) { b ->
                setEventData(
                    "EVENT_SMOOTH_SCROLL_POSITION_AUTO", AutoProductTabScrollData::class.java,
                    AutoProductTabScrollData(mMainContainer.startPosition, 0f)
                )
                // 释放window沉浸式
                setEventData(
                    AUTO_EVENT_START_WINDOW_TINY,
                    Boolean::class.java, false
                )
            }

        // Tracking params may still be null when a click or swipe is tracked.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { t -> mProductDetailParam = t }

        // These two events only report tracking and do not change the view.
        observeEventData(AUTO_BANNER_MOVE, Boolean::class.java) {
                ProductTrackHelper.trackProductDetailClick(
                    mProductDetailParam,
                    "滑动头图"
                )
            }
        observeEventData(EVENT_THREE_DIMENSION_CLICK, Boolean::class.java) {
                ProductTrackHelper.trackProductDetailClick(
                    mProductDetailParam,
                    "3D头图"
                )
            }

        // -1 is the default when "position" is absent, so only a returned position is forwarded to
        // the banner.
        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                if (5281 == requestCode && intent != null) {
                    val position = intent.getIntExtra("position", -1)
                    if (position != -1) {
                        setEventData(AUTO_BANNER_CLICK_POSITION, Int::class.java, position)
                    }
                }
            }
        })
    }

    /**
     * Replaces the container's cells with exactly one cell, even when the bean is null.
     */
    private fun setData() {
        val componentList: MutableList<BaseCell<*, *>> = ArrayList()
        if (mAutoProductBean != null) {
            val headImageModule = mAutoProductBean!!.headImageModule
            if (headImageModule != null) {
                // Uses the price module pid and falls back to the intent bundle "pid" when that is
                // null or empty.
                val recommendId =
                    if (TextUtils.isEmpty(mAutoProductBean!!.priceModule?.product?.pid))
                        dataCenter.intentBundle.getString("pid") else mAutoProductBean!!
                        .priceModule?.product?.pid
                headImageModule.pidForTrack = recommendId
            }
        }
        componentList.add(parseCellFromT(CustomCellDataParser<AutoProductBean>(this), mAutoProductBean, "AutoBannerModule"))
        mMainContainer.setCells(componentList)
    }

    /**
     * Config JSON parsing runs only when the module becomes visible and content is a JSON object.
     */
    override fun onModuleConfigChanged(visible: Boolean) {
        super.onModuleConfigChanged(visible)
        if (visible) {
            if (mModuleConfig.content != null && mModuleConfig.content.isJsonObject) {
                try {
                    mAutoProductBean = JsonUtils.fromJson(
                        mModuleConfig.content.toString(),
                        AutoProductBean::class.java
                    )
                } catch (e: Exception) {
                    // On parse failure the previous bean is kept, so the flags below are computed
                    // from it.
                    e.printStackTrace()
                    DTReportAPI.reportException(e, null)
                }
                hasVerticalVideo = !mAutoProductBean?.headImageModule?.explainVideo?.videoUrl.isNullOrBlank()
                hasVideo = !mAutoProductBean?.headImageModule?.video?.videoUrl.isNullOrBlank()
                // Unlike the LiveData path, setData runs here only when headImageModule is
                // present.
                if (mAutoProductBean?.headImageModule != null) {
                    setData()
                }
            }
        }
    }

}
