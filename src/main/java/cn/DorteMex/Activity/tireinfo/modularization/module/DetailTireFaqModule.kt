/*
 * Shows a tire product's FAQ section as a header row over a list of FAQ items, in two linear
 * containers that are added hidden and revealed when the FAQ list arrives. Product detail
 * emissions supply a non-local pid, and the FAQ is loaded once for each new pid. A click on tab
 * index 2 sends a smooth-scroll event aimed at the header's start position. The same click is
 * tracked with the latest ProductDetailParam from LD_PRODUCT_DETAIL_SENSOR.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabHeadBinder
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabFaqBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabFaqCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabFaqHeadCell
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
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class DetailTireFaqModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
  BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {
  private lateinit var mHeadContainer: BaseContainer
  private lateinit var mMainContainer: BaseContainer

  private var mPid: String? = null
  /**
   * Pid of the last FAQ request; compared with mPid so the same pid is not requested twice in a
   * row.
   */
  private var mLoadedPid: String? = null
  override fun initModule(registry: CellRegistry) {
    // Head and item cells register under the class name plus _Head and _Item, the same type
    // strings later passed to parseCellFromT and parseCellListFromT.
    registry.registerCell(
      DetailTireFaqModule::class.java.simpleName + "_Head",
      DetailTabFaqHeadCell::class.java, ViewHolderCreator(
        R.layout.tire_detail_tab_desc_head,
        DetailTabHeadBinder::class.java, LinearLayout::class.java
      )
    )
    registry.registerCell(
      DetailTireFaqModule::class.java.simpleName + "_Item",
      DetailTabFaqCell::class.java, ViewHolderCreator(
        R.layout.tire_detail_tab_faq,
        DetailTabFaqBinder::class.java, LinearLayout::class.java
      )
    )

    val headContainerBuilder: BaseContainer.ContainerBuilder =
      BaseContainer.ContainerBuilder(
        "container-linear",
        this,
        moduleIndex.toString() + "_Head"
      )
    // Only the head container gets a style here: a top margin of 12 and zero on the other sides.
    mHeadContainer = headContainerBuilder.setStyle(
      Style.Builder()
        .setMargins(0, 12, 0, 0)
        .build()
    ).build()
    // The head container is added first so the header precedes the items; both stay hidden until
    // FAQ data arrives.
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
   * Ignores modelClass and always builds a new TireDetailViewModel; the unchecked cast relies on
   * the requested type matching onBindViewModel.
   */
  override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
    return TireDetailViewModel(application, TireInfoViewModel(application), dataCenter) as T
  }

  protected override fun onBindViewModel(): Class<TireDetailViewModel> {
    return TireDetailViewModel::class.java
  }

  override fun onCreated() {
    super.onCreated()

    observeLiveData(mViewModel.getLiveData("TIRE_FAQ_DETAIL"),
      List::class.java, object : Observer<List<*>?> {
        override fun onChanged(itemData: List<*>?) {
          // Each non-null list adds a header cell and the items; an empty list still shows the
          // header, since only null is rejected.
          if (itemData != null) {
            // The header carries 2, the same index the tab-click observer below reacts to.
            val data = DetailTabData(2)
            val headCells: MutableList<BaseCell<*, *>?> = ArrayList()
            headCells.add(
              parseCellFromT(
                CustomCellDataParser(this@DetailTireFaqModule), data,
                DetailTireFaqModule::class.java.simpleName + "_Head"
              )
            )
            mHeadContainer.addCells(headCells)
            mHeadContainer.setVisible(true)

            val itemCells = parseCellListFromT(
              CustomCellDataParser(this@DetailTireFaqModule), itemData,
              DetailTireFaqModule::class.java.simpleName + "_Item"
            )
            mMainContainer.addCells(itemCells)
            mMainContainer.setVisible(true)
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
          // An emission that leaves a pid set reloads the FAQ, unless that pid was already
          // loaded.
          val pid = mPid
          if (pid != null && pid != mLoadedPid) {
            // For emissions carrying pids A, A, B, the first A loads, the second A is skipped and
            // B loads; a null or local-data emission reuses the held pid and so is skipped too.
            mLoadedPid = pid
            mViewModel.loadServiceFaq(pid)
          }
        }
      })
    observeLiveData("EVENT_TIRE_DETAIL_TAB_CLICK",
      Int::class.java, object : Observer<Int?> {
        override fun onChanged(index: Int?) {
          if (index != null && index ==
            2
          ) {
            // scroll offset below the top bars, in dp
            val headHeight = (DensityUtil.px2dp(
              context, DensityUtil.getStatusBarHeight(context).toFloat()
            ) + 44 - 12 + 44).toFloat()
            // headHeight is the status bar height in dp plus 44 - 12 + 44 = 76, so a 24 dp status
            // bar gives 100f, sent with the header's start position.
            setEventData<TireTabScrollData?>(
              "EVENT_SMOOTH_SCROLL_POSITION",
              TireTabScrollData::class.java, TireTabScrollData(
                mHeadContainer.getStartPosition(), headHeight
              )
            )
            // Tracking uses the last ProductDetailParam seen, which is null until
            // LD_PRODUCT_DETAIL_SENSOR emits.
            CouponTakeUtil.trackTabClick(
              mProductDetailParam,
              context.getString(
                R.string.tire_question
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
   * Initialized with the instance despite its position after onCreated, so it stays null until the
   * sensor observer assigns it.
   */
  private var mProductDetailParam: ProductDetailParam? = null

  companion object {
    const val LD_TIRE_FAQ_POSITION: String = "LD_TIRE_FAQ_POSITION"
    const val LD_TIRE_FAQ_TOP: String = "LD_TIRE_FAQ_TOP"
  }
}
