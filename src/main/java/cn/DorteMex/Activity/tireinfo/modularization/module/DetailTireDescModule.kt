/*
 * Shows a tire product's description section as a header row followed by description items, in two
 * linear containers that stay hidden until data arrives. Once a product detail yields a non-local
 * pid, it asks the view model for the mobile description. The resulting list fills the containers
 * a single time and then publishes TIRE_DETAIL_TAB_SHOW. Scroll requests, from
 * EVENT_SCROLL_TO_DETAIL or a click on tab index 0, become a smooth-scroll event aimed at the
 * header's start position. The latest ProductDetailParam from LD_PRODUCT_DETAIL_SENSOR is kept for
 * tab-click tracking.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabHeadBinder
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabDescBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabDescCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabDescHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.DetailTabData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class DetailTireDescModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
  BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {
  /**
   * Holds the single header cell; its start position is the scroll target for both scroll paths
   * below.
   */
  private lateinit var mHeadContainer: BaseContainer
  private lateinit var mMainContainer: BaseContainer

  /**
   * Last pid taken from non-local product detail; it is kept across emissions, so a later null or
   * local-data detail still requests with this pid.
   */
  private var mPid: String? = null
  /**
   * Set on the first non-null description list and never cleared here, so the containers are
   * filled at most once.
   */
  private var mDescAdded = false
  override fun initModule(registry: CellRegistry) {
    // The head key is the class simple name plus _Head, the same type string passed to
    // parseCellFromT when the header is built.
    registry.registerCell(
      DetailTireDescModule::class.java.simpleName + "_Head",
      DetailTabDescHeadCell::class.java,
      ViewHolderCreator(
        R.layout.tire_detail_tab_desc_head,
        DetailTabHeadBinder::class.java, LinearLayout::class.java
      )
    )
    // Keys "0", "1" and "2" register the same cell class, layout and binder, so items under any of
    // these keys render identically.
    registry.registerCell(
      "0",
      DetailTabDescCell::class.java,
      ViewHolderCreator(
        R.layout.tire_detail_tab_desc,
        DetailTabDescBinder::class.java, LinearLayout::class.java
      )
    )
    registry.registerCell(
      "1",
      DetailTabDescCell::class.java,
      ViewHolderCreator(
        R.layout.tire_detail_tab_desc,
        DetailTabDescBinder::class.java, LinearLayout::class.java
      )
    )
    registry.registerCell(
      "2",
      DetailTabDescCell::class.java,
      ViewHolderCreator(
        R.layout.tire_detail_tab_desc,
        DetailTabDescBinder::class.java, LinearLayout::class.java
      )
    )

    // The head container is added before the main container, so the header sits above the items;
    // both start hidden so nothing shows before data.
    val headContainerBuilder: BaseContainer.ContainerBuilder = BaseContainer.ContainerBuilder(
      "container-linear", this,
      moduleIndex.toString() + "_Head"
    )
    mHeadContainer = headContainerBuilder.build()
    addContainer(mHeadContainer, false)
    mHeadContainer.setVisible(false)

    val mainContainerBuilder: BaseContainer.ContainerBuilder = BaseContainer.ContainerBuilder(
      "container-linear", this,
      moduleIndex.toString() + "_Item"
    )
    mMainContainer = mainContainerBuilder.build()
    addContainer(mMainContainer, false)
    mMainContainer.setVisible(false)
  }

  /**
   * Ignores modelClass and builds a fresh TireDetailViewModel with its own TireInfoViewModel; the
   * unchecked cast relies on the requested type being TireDetailViewModel, as onBindViewModel
   * declares.
   */
  override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
    return TireDetailViewModel(application, TireInfoViewModel(application), dataCenter) as T
  }

  protected override fun onBindViewModel(): Class<TireDetailViewModel> {
    return TireDetailViewModel::class.java
  }

  override fun onCreated() {
    super.onCreated()

    observeLiveData(mViewModel.getLiveData("TIRE_MOBILE_DESCRIBE"),
      List::class.java, object : Observer<List<*>> {
        override fun onChanged(itemData: List<*>?) {
          // A null list leaves both containers hidden and never sends TIRE_DETAIL_TAB_SHOW.
          // The description cells are added only once, so later emissions do not repeat them.
          if (itemData != null && !mDescAdded) {
            mDescAdded = true
            val data = DetailTabData(0)
            val headCells: MutableList<BaseCell<*, *>?> = ArrayList()
            headCells.add(
              parseCellFromT(
                CustomCellDataParser(this@DetailTireDescModule), data,
                DetailTireDescModule::class.java.simpleName + "_Head"
              )
            )
            mHeadContainer.addCells(headCells)
            mHeadContainer.setVisible(true)

            val itemCells = parseCellListFromT(
              CustomCellDataParser(this@DetailTireDescModule), itemData,
              DetailTireDescModule::class.java.simpleName + "_Item"
            )
            mMainContainer.addCells(itemCells)
            mMainContainer.setVisible(true)

            // An empty list still shows the header and sends this event, since only a null list is
            // rejected above.
            setEventData<Boolean>(
              "TIRE_DETAIL_TAB_SHOW", Boolean::class.java,
              true
            )
          }
        }
      })
    observeLiveData(mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
      TireDetailData::class.java, object : Observer<TireDetailData?> {
        override fun onChanged(detailData: TireDetailData?) {
          if (detailData != null) {
            val bean: TireProductDetailBean? = detailData.getTireProductDetailBean()
            // local placeholder data carries no usable pid
            val detailBean = if (bean == null || bean.isLocalData) null else bean
            if (detailBean != null) {
              mPid = detailBean.pid
            }
          }
          // Every emission while mPid is set issues another request, including null or local-data
          // emissions that reuse the earlier pid; repeated results are then dropped by mDescAdded.
          val pid = mPid
          if (pid != null) {
            mViewModel.getMobileDescribeBySkuId(pid, 1)
          }
        }
      })
    // The Boolean payload is never read, so any emission, even false or null, triggers the scroll
    // event.
    observeEventData<Boolean>(EVENT_SCROLL_TO_DETAIL,
      Boolean::class.java, object : Observer<Boolean?> {
        override fun onChanged(aBoolean: Boolean?) {
          // scroll offset below the top bars, in dp
          val headHeight = (DensityUtil.px2dp(
            context, DensityUtil.getStatusBarHeight(context).toFloat()
          ) + 44 - 12 + 44).toFloat()
          // headHeight is the status bar height in dp plus 44 - 12 + 44 = 76, so a 24 dp status
          // bar gives 100f, sent together with the header's start position.
          setEventData<TireTabScrollData?>(
            "EVENT_SMOOTH_SCROLL_POSITION",
            TireTabScrollData::class.java, TireTabScrollData(
              mHeadContainer.getStartPosition(), headHeight
            )
          )
        }
      })
    observeLiveData("EVENT_TIRE_DETAIL_TAB_CLICK",
      Int::class.java, object : Observer<Int?> {
        override fun onChanged(index: Int?) {
          // Only index 0 reacts here, the same number passed to DetailTabData for this module's
          // header.
          if (index != null && index ==
            0
          ) {
            val headHeight = (DensityUtil.px2dp(
              context, DensityUtil.getStatusBarHeight(context).toFloat()
            ) + 44 - 12 + 44).toFloat()
            setEventData<TireTabScrollData?>(
              "EVENT_SMOOTH_SCROLL_POSITION",
              TireTabScrollData::class.java, TireTabScrollData(
                mHeadContainer.getStartPosition(), headHeight
              )
            )
            // Tracking receives whatever ProductDetailParam was last seen, which is null until
            // LD_PRODUCT_DETAIL_SENSOR has emitted.
            CouponTakeUtil.trackTabClick(
              mProductDetailParam,
              context.getString(
                R.string.tire_detail
              ), false
            )
          }
        }
      })
    observeLiveData("LD_PRODUCT_DETAIL_SENSOR",
      ProductDetailParam::class.java, object : Observer<ProductDetailParam?> {
        override fun onChanged(productDetailParam: ProductDetailParam?) {
          mProductDetailParam = productDetailParam
        }
      })
  }

  /**
   * Declared after onCreated but initialized with the instance, so it is null until the sensor
   * observer runs.
   */
  private var mProductDetailParam: ProductDetailParam? = null

  companion object {
    const val LD_TIRE_DESC_POSITION: String = "LD_TIRE_DESC_POSITION"
    const val LD_TIRE_DESC_TOP: String = "LD_TIRE_DESC_TOP"
    /**
     * Event key observed in onCreated; publishing to it scrolls to the description header.
     */
    const val EVENT_SCROLL_TO_DETAIL: String = "EVENT_SCROLL_TO_DETAIL"
  }
}
