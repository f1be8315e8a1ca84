/*
 * Shows a recommendation block on the automotive product page: a header card above a 3-column,
 * 2-row paged grid of product cards, both filled from the view model's GUESS_YOUR_LIKE data.
 * Loading is chained. Once the AUTO_SHOW_GUESS_YOUR_LIKE event arrives, the module watches the
 * product detail and asks the view model to load recommendations for that product's root and
 * second category names. Each recommendation result stores its RankId and can replace the cells of
 * both containers. A click on an item cell opens its link and sends click tracking that uses the
 * RankId and the product parameters cached from AUTO_PRODUCT_DETAIL_SENSOR.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonGuessYourLikeCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonGuessYourLikeHeaderCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonGuessYourLikeHeaderView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonGuessYourLikeView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.PagePropertiesCache
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridPagerContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import org.json.JSONException
import org.json.JSONObject

/**
 * initModule must run before the observers registered in onCreated deliver data, because those
 * observers write into the two lateinit containers that initModule assigns.
 */
class CommonGuessYourLikeModule(
  context: Context,
  bridge: ModuleBridge,
  config: ModuleConfig,
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

  private lateinit var mHeaderContainer: BaseContainer
  private lateinit var mMainContainer: BaseContainer

  /**
   * Stays null until AUTO_PRODUCT_DETAIL_SENSOR delivers a value; while it is null, item clicks
   * still navigate, but clickRecommendDradeRex sends nothing.
   */
  private var mProductDetailParam: ProductDetailParam? = null
  /**
   * Holds the rank id of the latest recommendation result and is overwritten, with null too, on
   * each delivery; it is sent as algorithmRankId with click tracking.
   */
  private var rankId: String? = null

  override fun initModule(registry: CellRegistry) {
    // header
    registry.registerCell(
      "CommonGuessYourLikeHeaderCell_Head",
      CommonGuessYourLikeHeaderCell::class.java,
      CommonGuessYourLikeHeaderView::class.java
    )

    // item
    registry.registerCell(
      "CommonGuessYourLikeCell_Item",
      CommonGuessYourLikeCell::class.java,
      CommonGuessYourLikeView::class.java
    )

    // 头部容器
    BaseContainer.Builder("container-single", this, "${moduleIndex}_Head").run {
      // Only the top corners are rounded and the bottom margin is 0, so the header sits directly
      // on the grid below, whose style rounds only the bottom corners.
      setStyle(
        BackgroundStyle.DefaultStyleBuilder()
          .radius(
            8,
            8,
            0,
            0
          )
          .margin(
            12,
            12,
            12,
            0
          )
          .color("#FFFFFF")
          .build()
      )
      build().also {
        mHeaderContainer = it
        addContainer(it, false)
      }
    }

    // 商品列表容器
    BaseContainer.Builder(
      "container-grid-pager",
      this,
      "${moduleIndex}_Item"
    ).run {
      // Three columns by two rows gives six cards per page, which matches the minimum list size
      // checked in onCreated.
      setStyle(
        GridPagerContainer.GridPagerStyle.GridPagerStyleBuilder()
          .setColumn(3)
          .setRow(2)
          .setHGap(4)
          .setVGap(4)
          .setIndicatorMargin(8)
          .setIndicatorEnable(true)
          // The served builder has a single indicator margin (set to the top value 8 above); the
          // bottom value 9 of the old builder has no slot.
          .setIndicatorWidths(12, 12).setIndicatorHeight(6)
          .setIndicatorColors("#FF270A", "#D9D9D9")
          .setIndicatorRadius(3)
          .radius(
            0,
            0,
            8,
            8
          )
          .color("#FFFFFF")
          .padding(
            4,
            0,
            4,
            8
          )
          .margin(12, 0, 12, 0)
          .build()
      )
      build().also {
        mMainContainer = it
        addContainer(it, true)
      }
    }
  }

  override fun onBindViewModel(): Class<AutoProductViewModel> = AutoProductViewModel::class.java

  /**
   * Ignores modelClass and always builds an AutoProductViewModel that shares this module's
   * dataCenter; the unchecked cast holds because onBindViewModel names that class.
   */
  override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
    val model = AutoProductModel(application)
    return AutoProductViewModel(application, model, dataCenter) as T
  }

  override fun onCreated() {
    super.onCreated()
    observeEventData(
      "AUTO_SHOW_GUESS_YOUR_LIKE",
      Boolean::class.javaPrimitiveType
    ) {
      // Product detail is observed only after the show event. Each non-null detail triggers a new
      // load, and missing category names are passed on as null.
      observeLiveData(
        mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
        AutoProductBean::class.java,
      ) {
        it?.let {
          val gluFirstCateName = it.priceModule?.product?.rootCategoryName
          val gluSecondCateName = it.priceModule?.product?.secondCategoryName
          mViewModel.loadGuessYourLike(gluFirstCateName, gluSecondCateName)
        }
      }
    }
    observeLiveData(
      mViewModel.buildKey("GUESS_YOUR_LIKE"),
      AutoGuessYourLikeData::class.java
    ) {
      // The rank id is stored before the size check, so a short list still updates the rank id
      // that later clicks report.
      rankId = it?.RankId
      // 商品卡片数据不少于6条时才展示
      it?.RecommendList?.let { list ->
        if (list.size >= 6) {
          val cellList = arrayListOf<BaseCell<*, *>>()
          // The header cell is parsed from the whole AutoGuessYourLikeData result, not from a list
          // entry.
          cellList.add(
            parseCellFromT(
              CustomCellDataParser(mHeaderContainer.serviceManager),
              it,
              "CommonGuessYourLikeHeaderCell_Head"
            )
          )
          mHeaderContainer.updateCells(cellList)
          val list1 = parseCellListFromT(
            CustomCellDataParser(this),
            list,
            "CommonGuessYourLikeCell_Item"
          )
          mMainContainer.updateCells(list1)
        }
      }
    }
    // 监听 cell 点击事件
    addClickSupport(object : ClickService {
      override fun onClick(
        v: View?,
        cell: BaseCell<*, *>?,
        eventType: Int,
      ) {
        // Only item cells with a non-empty LinkUrl react; header cells and cells with an empty
        // link are ignored.
        if (cell is CommonGuessYourLikeCell) {
          if (cell.t != null) {
            if (!(cell.t as RecommendBean?)?.ElementInfo?.LinkUrl.isNullOrEmpty()) {
              RouterBuilder.fromUrl((cell.t as RecommendBean?)?.ElementInfo?.LinkUrl).navigate(context)
              ProductTrackUtils.trackClick(mProductDetailParam, "为你推荐")
              // The cell's positionInParent is reported as itemIndex.
              clickRecommendDradeRex(cell.t as RecommendBean?, (cell as BaseCell<*, *>).positionInParent)
            }
          }
        }
      }
    })

    // This key is used without buildKey, unlike the other live data keys in this module.
    observeLiveData(
      "AUTO_PRODUCT_DETAIL_SENSOR",
      ProductDetailParam::class.java
    ) {
      mProductDetailParam = it
    }
  }

  /**
   * Builds the dradeRexClick payload and passes it to PagePropertiesCache. It does nothing unless
   * both the bean and the cached product parameters are present. A JSONException from put is
   * reported through DTReportAPI instead of propagating.
   */
  private fun clickRecommendDradeRex(t: RecommendBean?, position: Int) {
    if (t != null && mProductDetailParam != null) {
      val trackParams = JSONObject()
      try {
        trackParams.put("pageUrl", "/accessory/item")
        trackParams.put("itemIndex", position)
        trackParams.put(
          "clickUrl",
          t.ElementInfo?.LinkUrl
        )
        trackParams.put("action", "点击")
        trackParams.put("type", t.ElementType)
        trackParams.put("PID", mProductDetailParam?.pid)
        trackParams.put("tab", "为你推荐")
        trackParams.put("algorithmRankId", rankId)
        trackParams.put("itemIdStr", t.ElementId)
        trackParams.put("categoryLevel1", mProductDetailParam?.categoryLevel1)
        trackParams.put("track_id", "a1.b6.c210.dradeRexClick")
        PagePropertiesCache.getInstance().trackEvent("dradeRexClick", trackParams)
      } catch (e: JSONException) {
        DTReportAPI.reportException(e, null)
        e.printStackTrace()
      }
    }
  }
}
