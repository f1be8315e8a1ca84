/*
 * Shows a single promise-info cell on the product detail page and opens one of two dialogs when
 * that cell reports a click. initModule registers the cell type with its layout and binder, adds a
 * hidden linear container and installs the click handler. onCreated then subscribes to the
 * product-detail data: it stores the non-null promise entries, and it fills and shows the
 * container only when that list is non-empty. A second subscription keeps the latest
 * ProductDetailParam, which both click branches pass to analytics. The click handler reads the
 * list and the param that these observers stored, so a click before any data has arrived does
 * nothing.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsPlatformProtectionDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPromiseInfoCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.PromiseInfoBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.Activity.tireinfo.fragments.TirePromiseFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.PromiseInfo
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import androidx.lifecycle.ViewModel
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonPromiseInfoModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * The cell reports one of these ids as eventId to the ClickService installed in initModule,
     * and each id selects a different dialog built from the same stored list.
     */
    companion object{
        /***
         * 正品心智弹弹窗
         */
        const val EVENT_PROMISE_CLICK = 1
        /**
         * 正品心智模块2.0弹窗
         */
        const val EVENT_PROMISE_NEW_CLICK = 2
    }

    /**
     * Assigned in initModule; the observers in onCreated use it, so initModule must have run
     * before data arrives or the lateinit access throws.
     */
    private lateinit var mMainContainer: BaseContainer

    /**
     * Stays null until the sensor key posts a value; until then analytics receives null and
     * getPageUrl is skipped by the safe call, giving a null URL.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * 正品心智弹窗数据
     */
    private var mPromiseInfoVoList:MutableList<PromiseInfo>? = null

    /**
     * The key string "CommonPromiseInfoModule" must match the name passed to parseCellFromT in
     * onCreated, because that name is how parsed data is bound to this cell class.
     */
    override fun initModule(registry: CellRegistry) {

        // 注册cell
        registry.registerCell(
            "CommonPromiseInfoModule", // 组件和cell绑定关系
            CommonPromiseInfoCell::class.java, // cell对象
            ViewHolderCreator(
                R.layout.layout_detail_promise, // 布局id
                PromiseInfoBinder::class.java, // view代理
                LinearLayout::class.java // 根视图类型，使用xml布局时必传，可根据根视图类型创建布局实例（如ConstraintLayout、LinearLayout等）
            )
        )

        // The container is created with this module's moduleIndex and starts hidden, so nothing
        // shows until the observer finds promise data.
        mMainContainer = BaseContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)

        addClickSupport(object : ClickService {
            override fun onClick(clickTargetView: View?, cell: BaseCell<*, *>?, eventId: Int) {
                when(eventId){
                    EVENT_PROMISE_CLICK ->{
                        // The let skips the dialog and the tracking together when no list has been
                        // stored yet.
                        mPromiseInfoVoList?.let{
                            // The cast relies on the list built in onCreated being an ArrayList,
                            // which is what filterNotNull followed by toMutableList produces.
                            TirePromiseFragment.newInstance(it as ArrayList<PromiseInfo>, 0).show(fragment.fragmentManager)
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"正品心智", false)
                        }

                    }
                    EVENT_PROMISE_NEW_CLICK ->{
                        mPromiseInfoVoList?.let {
                            // This dialog takes the list as it is, plus the page URL when a
                            // ProductDetailParam has arrived, and null otherwise.
                            CarGoodsPlatformProtectionDialogFragment.newInstance(it,mProductDetailParam?.getPageUrl(),null).show(fragment.fragmentManager)
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "正品心智模块2.0", false)

                        }
                    }
                }
            }
        })
    }

    /**
     * Each call builds a new AutoProductModel that shares this module's dataCenter; the unchecked
     * cast assumes modelClass is the class returned by onBindViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        val autoProductModel = AutoProductModel(application)
        return AutoProductViewModel(application, autoProductModel, dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * Runs after initModule, so mMainContainer already exists when these observers fire.
     */
    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) {

            // Nulls are dropped, so [a, null, b] is stored as [a, b]; a null bean, module or list
            // leaves the field null. Each emission replaces the stored list, which the click
            // handlers then read.
            mPromiseInfoVoList = it?.promiseInfoModule?.promiseInfoVoList?.filterNotNull()?.toMutableList()//保存数据
            // 如果有数据
            if(!mPromiseInfoVoList.isNullOrEmpty()){
                val cells = ArrayList<BaseCell<*,*>>()
                // The whole promiseInfoModule object, not only the filtered list, is parsed into
                // the one cell, under the key registered in initModule.
                cells.add(parseCellFromT(CustomCellDataParser(this), it?.promiseInfoModule, "CommonPromiseInfoModule"))
                mMainContainer.updateCells(cells)
                mMainContainer.setVisible(true)
                // The early return means the hide below runs only when the list is null or empty.
                return@observeLiveData
            }

            // An update that has no entries hides the container but leaves the earlier cells in
            // place.
            mMainContainer.setVisible(false)
        }
        // Unlike the detail key, this key is not passed through buildKey.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java){
            mProductDetailParam = it
        }
    }
}
