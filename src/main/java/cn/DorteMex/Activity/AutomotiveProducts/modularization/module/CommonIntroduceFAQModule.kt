/*
 * Shows the product's introduction entries and its FAQ in two linear containers, rebuilt from each
 * AUTO_PRODUCT_DETAIL value. Introduction groups are flattened into one list in which a title
 * entry comes before each group's items. FAQ entries are numbered and get one header entry in
 * front of them. Each container is hidden whenever its list ends up empty. The module also answers
 * AUTO_EVENT_SCROLL_TO_DESC by posting the introduction container's start position with a top
 * offset, which the page can use to smooth-scroll there.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonIntroduceFAQCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonIntroduceQuestionCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoMobileDescribeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.IntroduceFaqQuestionView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.IntroduceFaqBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonIntroduceFAQModule(
  context: Context?,
  bridge: ModuleBridge,
  config: ModuleConfig,
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

  companion object {
    /**
     * 滚动到商家描述位置
     */
    const val AUTO_EVENT_SCROLL_TO_DESC = "AUTO_EVENT_SCROLL_TO_DESC"

    const val AUTO_LD_DESC_POSITION = "AUTO_LD_DESC_POSITION"

  }

  private lateinit var mIntroduceContainer: BaseContainer
  private lateinit var mQuestionContainer: BaseContainer

  override fun initModule(registry: CellRegistry) {
    // 介绍 Cell
    registry.registerCell(
      "CommonIntroduceFAQModule_Item",
      CommonIntroduceFAQCell::class.java,
      ViewHolderCreator(
        R.layout.layout_introduce_faq,
        IntroduceFaqBinder::class.java,
        LinearLayout::class.java
      )
    )

    //Q&A Cell
    registry.registerCell(
      "CommonIntroduceFAQModule_Question",
      CommonIntroduceQuestionCell::class.java,
      ViewHolderCreator(
        R.layout.auto_introduce_faq_question,
        IntroduceFaqQuestionView::class.java,
        LinearLayout::class.java
      )
    )

    //介绍
    BaseContainer.Builder(
      "container-linear",
      this,
      moduleIndex
    ).run {
      build().also {
        mIntroduceContainer = it
        addContainer(it, false)
      }
    }

    //Q&A
    BaseContainer.Builder(
      "container-linear",
      this,
      "${moduleIndex}_Question"
    ).run {
      build().also {
        mQuestionContainer = it
        addContainer(it, false)
      }
    }
    // The FAQ container stays hidden until a product detail supplies at least one FAQ entry.
    mQuestionContainer.setVisible(false)
  }

  override fun onBindViewModel(): Class<AutoProductViewModel> = AutoProductViewModel::class.java

  /**
   * modelClass is ignored, and an AutoProductViewModel bound to this module's dataCenter is always
   * returned.
   */
  override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
    val model = AutoProductModel(application)
    return AutoProductViewModel(application, model, dataCenter) as T
  }

  override fun onCreated() {
    super.onCreated()
    //监听新数据 数据变化时刷新
    observeLiveData(
      mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
      AutoProductBean::class.java,
    ) {
      //介绍
      val arrayList = arrayListOf<AutoMobileDescribeData>()
      // Example: groups with 2 and 3 items yield 7 entries: title, 2 items, title, 3 items. A null
      // module or list leaves the list empty, which clears and hides the container.
      it?.introduceFAQModule?.pictureTextIntroduceModuleList?.forEach { item ->
        arrayList.add(
          AutoMobileDescribeData(
            "", "",
            "", "",
            item.titleName, 3, null
          )
        )
        item.pictureTextIntroduceVoList?.let { it1 -> arrayList.addAll(it1) }
      }

      mIntroduceContainer.updateCells(
        parseCellListFromT(
          CustomCellDataParser(mIntroduceContainer.serviceManager),
          arrayList,
          "CommonIntroduceFAQModule_Item"
        )
      )
      if (arrayList.isNotEmpty()) {
        mIntroduceContainer.setVisible(true)
      } else {
        mIntroduceContainer.setVisible(false)
      }

      //问答
      val questionList = arrayListOf<TireFaqData>()
      val faqList = arrayListOf<TireFaqData>()
      val faqItemList = it?.introduceFAQModule?.faqVoList
      // index is written into the source objects, so each entry carries its 0-based position among
      // the FAQs.
      faqItemList?.forEachIndexed { index, tireFaqData ->
        tireFaqData.index = index
        faqList.add(tireFaqData)
      }

      // The header entry is added only when real entries follow it, so 3 FAQs become 4 cells and
      // no FAQs become 0 cells.
      if (faqList.isNotEmpty()) {
        //添加tab头 元素
        questionList.add(TireFaqData(-1, -1, null,""))
        //添加问答列表
        questionList.addAll(faqList)
      }
      mQuestionContainer.updateCells(
        parseCellListFromT(
          CustomCellDataParser(mIntroduceContainer.serviceManager),
          questionList,
          "CommonIntroduceFAQModule_Question"
        )
      )
      if (questionList.isNotEmpty()) {
        mQuestionContainer.setVisible(true)
      } else {
        mQuestionContainer.setVisible(false)
      }
    }

    //滚动到商家描述位置
    observeEventData(AUTO_EVENT_SCROLL_TO_DESC, Boolean::class.java) {
      // The offset is in dp: the status bar height converted from px, plus 88, minus 12. If the
      // status bar comes to 24 dp, top is 100.
      val top = DensityUtil.px2dp(
        context,
        DensityUtil.getStatusBarHeight(context).toFloat()
      ) + 88 - 12
      // The adapter position of the first introduction cell is the scroll target.
      val position =
        mIntroduceContainer.getStartPosition()
      // The scroll itself is left to whatever observes EVENT_SMOOTH_SCROLL_POSITION_AUTO.
      this.setEventData(
        "EVENT_SMOOTH_SCROLL_POSITION_AUTO",
        AutoProductTabScrollData::class.java,
        AutoProductTabScrollData(
          position,
          top.toFloat()
        )
      )
    }
  }
}
