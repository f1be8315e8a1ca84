/*
 * Shows the tyre detail page's image and video banner as one cell in one container, and links it
 * to page scrolling, the photo viewer and tracking events. initModule registers the banner cell
 * type and adds a scroll listener; onCreated works out bannerHeight and subscribes to live data
 * and events. Each TIRE_PRODUCT_DETAIL or TIRE_SHOW_FLOAT_LAYER update rebuilds the cell through
 * setData from the stored mTireDetailData. A banner click opens the photo viewer for a result, and
 * the position it returns is posted again as TIRE_BANNER_CLICK_POSITION. mMainContainer is
 * lateinit and set in initModule, so the observers and setData rely on initModule having run
 * first.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.tireinfo.modularization.binder.BannerCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailBannerCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData
import cn.DorteMex.domain.tireInfo.TireBannerClickData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import fm.jiecao.jcvideoplayer_lib.JCMediaManager
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager

/**
 * 轮胎详情页 banner Module
 */
class DetailBannerModule(
    context: Context,
    moduleBridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, moduleBridge, moduleConfig) {

    /**
     * True when the latest product detail has a non-blank video URL; the scroll listener checks it
     * before posting any tiny-window event.
     */
    private var hasVideo = false

    /**
     * Vertical scroll distance summed from onScrolled deltas, reset to 0 whenever the list is back
     * at the top.
     */
    private var mScrollY = 0

    /**
     * Scroll threshold in pixels for the tiny-window switch, set in onCreated; while it is still
     * 0, any positive mScrollY counts as past the banner.
     */
    private var bannerHeight = 0

    private lateinit var mMainContainer: BaseContainer

    /**
     * Last product detail received; setData always builds the cell from this, and float-layer
     * updates change it in place.
     */
    private var mTireDetailData: TireDetailData? = null

    /**
     * Tracking parameters from LD_PRODUCT_DETAIL_SENSOR, null until that data arrives; the 3D
     * click tracking sends whatever is here at click time, null included.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun initModule(registry: CellRegistry) {
        // 将自定义Cell注册到 registry 中
        val factory = ViewHolderCreator(
            R.layout.include_fragment_tire_info_header_banner,
            BannerCellDelegate::class.java,
            RelativeLayout::class.java
        )
        // setData passes the same simple-name key to parseCellFromT, so its parsed cell is tied to
        // DetailBannerCell and this layout.
        registry.registerCell(DetailBannerModule::class.java.simpleName, DetailBannerCell::class.java, factory)

        // 创建唯一的一个容器
        mMainContainer =
            BaseContainer.ContainerBuilder(
                "container-single",
                this,
                moduleIndex
            )
                .build()
        addContainer(mMainContainer, true)

        mMainContainer.setOnScrollListener(object : com.dortemex.ui.component.container.listener.ScrollListener {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, state: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, contentHeight: Int, totalDy: Int, dy: Int) {
                // canScrollVertically(-1) is false only at the top, so mScrollY goes back to
                // exactly 0 there and clears any drift from summed dy values; anywhere else dy is
                // added, e.g. 850 plus 40 gives 890.
                mScrollY = if (!recyclerView.canScrollVertically(-1)) {
                    0
                } else {
                    mScrollY + dy
                }

                // Past the banner with a video, true is posted only when there is no second-floor
                // player and window mode is 10; back above it, false is posted only when there is
                // one and mode is 12. At exactly bannerHeight neither fires. E.g. bannerHeight 876
                // and mScrollY 890 with mode 10 posts true.
                if (hasVideo && mScrollY > bannerHeight && JCVideoPlayerManager.getSecondFloorPlayer() == null && JCVideoPlayerManager.getWindowMode() == 10) {
                    setEventData(EVENT_START_WINDOW_TINY, Boolean::class.java, true)
                } else if (hasVideo && mScrollY < bannerHeight && JCVideoPlayerManager.getSecondFloorPlayer() != null && JCVideoPlayerManager.getWindowMode() == 12) {
                    setEventData(EVENT_START_WINDOW_TINY, Boolean::class.java, false)
                }
            }
        })
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * modelClass is ignored; each call builds a new TireDetailViewModel with a TireInfoViewModel
     * as its repository and the module's dataCenter, then casts it to T without a check.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T?>?): T? {
        val repository = TireInfoViewModel(application)
        return TireDetailViewModel(application,repository,dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()

        // Screen width minus 44dp and the status bar height; e.g. a width of 1080 with 44dp at
        // 132px and a 72px status bar gives 876.
        bannerHeight = ScreenUtil.screenWidth - DensityUtil.dp2px(context,44.0F) - DensityUtil.getStatusBarHeight(context)

        //数据绑定
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) { tireDetailData: TireDetailData? ->
            mTireDetailData = tireDetailData
            // A null detail, bean, video or URL leaves hasVideo false, and so does a blank URL.
            hasVideo = tireDetailData?.tireProductDetailBean?.video?.url.isNullOrBlank().not()
            setData()
        }

        observeLiveData(
            mViewModel.getLiveData("TIRE_SHOW_FLOAT_LAYER"),
            ShowFloatLayerData::class.java
        ) { showFloatLayerData: ShowFloatLayerData? ->
            val breakPricePreferential = showFloatLayerData?.breakPricePreferential
            // Only a non-null discount triggers a rebuild; it is copied into the stored detail
            // when there is one, and otherwise setData still runs with the null detail.
            if (breakPricePreferential != null) {
                mTireDetailData?.let {
                    it.breakPricePreferential = breakPricePreferential
                }
                setData()
            }
        }

        //点击图片
        observeEventData(
            TireBannerClickData::class.java.simpleName,
            TireBannerClickData::class.java
        ) { tireBannerClickData: TireBannerClickData? ->
            tireBannerClickData?.let {
                val intent = Intent()
                    // The URLs are copied into an ArrayList so they can go into the Intent as one
                    // extra; a null imagesList gives an empty list, and null URLs are kept.
                    val imageList = ArrayList<String?>();
                   it.imagesList?.let {
                     it.forEach{
                         imageList.add(it.url)
                     }
                   }
                intent.putExtra("image", imageList)
                intent.putExtra("videoImage", it.videoImage)
                intent.putExtra("ItemPosition", it.ItemPosition)
                intent.putExtra("hasVideo", it.hasVideo)
                intent.putExtra("from", "detail")
                // The Intent only carries extras for the router; the photo view is started for a
                // result with PHOTO_SELECT_ITEM_REQUEST_CODE so the callback registered below can
                // read back the chosen position.
                RouterNavigator.build(FilterRouterAtivityEnums.photoView.format)
                    .setExtras(intent.extras)
                    .setTransition(
                        BaseActivity.ANIMATION_LEFT_IN,
                        BaseActivity.ANIMATION_LEFT_OUT
                    )
                    .setRequestCode(PHOTO_SELECT_ITEM_REQUEST_CODE)
                    .navigateForResult(fragment)
            }
        }

        //滚动到商品介绍
        observeEventData(EVENT_SCROLL_TO_INTRODUCTION, Boolean::class.java) {
            // Posts the container's start position with 0.0F on EVENT_SMOOTH_SCROLL_POSITION, so
            // the handler of that event can scroll the page to this module.
            mMainContainer.let {
                val cellPosition = it.getStartPosition()
                val tireTabScrollData = TireTabScrollData(cellPosition, 0.0F)
                setEventData(
                    "EVENT_SMOOTH_SCROLL_POSITION",
                    TireTabScrollData::class.java,
                    tireTabScrollData
                )
            }
        }

        //3D 点击sensor
        observeEventData(EVENT_THREE_DIMENSION_CLICK, Boolean::class.java) {
            CouponTakeUtil.trackProductClick(
                mProductDetailParam,
                context.getString(R.string.tire_three_dimension),
                false
            )
        }

        //商品详情sensor
        observeLiveData("LD_PRODUCT_DETAIL_SENSOR",ProductDetailParam::class.java) {
            mProductDetailParam = it
        }

        registerResultCallBack { requestCode: Int, resultCode: Int, data: Intent? ->
            if (requestCode == PHOTO_SELECT_ITEM_REQUEST_CODE) {
                if (data != null) {
                    // -1 is the default when the result has no position extra, so only a position
                    // that was actually returned is posted; results with another request code or
                    // no data are ignored.
                    val position = data.getIntExtra("position", -1)
                    if (position != -1) {
                        setEventData(TIRE_BANNER_CLICK_POSITION, Int::class.java, position)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the container's only cell from mTireDetailData, after first tearing down a player
     * that is in the checked screen state.
     */
    private fun setData() {
        // 小窗播放中的视频先停止并释放
        if (JCVideoPlayerManager.getFirstFloorPlayer() != null && JCVideoPlayerManager.getFirstFloorPlayer().currentScreen == 1) {
            // This runs before the new cells are set: when the first-floor player's currentScreen
            // is 1, the current player state goes to 0 and the second-floor player is cleared, so
            // afterwards the scroll listener sees no second-floor player.
            JCVideoPlayerManager.getCurrentPlayer().currentState = 0
            JCVideoPlayerManager.getFirstFloorPlayer().clearFloatScreen()
            JCMediaManager.instance().releaseMediaPlayer()
            JCVideoPlayerManager.setSecondFloorPlayer(null)
        }
        val cells = mutableListOf<BaseCell<*, *>>()
        cells.add(
            parseCellFromT<TireDetailData>(
                CustomCellDataParser(this),
                mTireDetailData,
                DetailBannerModule::class.java.simpleName
            )
        )
        // Every call passes a new one-element list, so the container gets exactly one banner cell
        // each time.
        mMainContainer.setCells(cells)
    }

    companion object {
        /**
         * Used both to start the photo viewer and to match its result in the result callback.
         */
        const val PHOTO_SELECT_ITEM_REQUEST_CODE = 1000

        const val TIRE_BANNER_CLICK_POSITION = "TIRE_BANNER_CLICK_POSITION"

        const val TIRE_SHOW_NOTIFICATION_REQ = "TIRE_SHOW_NOTIFICATION_REQ"

        /**
         * The scroll listener posts this with true or false.
         */
        const val EVENT_START_WINDOW_TINY = "EVENT_START_WINDOW_TINY"

        const val EVENT_SCROLL_TO_INTRODUCTION = "EVENT_SCROLL_TO_INTRODUCTION"

        const val EVENT_THREE_DIMENSION_CLICK = "EVENT_THREE_DIMENSION_CLICK"
    }
}
