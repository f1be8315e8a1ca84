/*
 * Shows a ranking cell on the product detail page and, when it is clicked, opens a rank dialog for
 * the module's detail URL. Three observers feed shared fields. The product-detail data sets
 * mRankModule, stamps it with the bundle's pid, replaces the cells and shows the container only
 * when a rank module exists. The EVENT_ACTIVITY_ID event supplies the activity id passed to the
 * dialog, and the sensor key supplies the param for click tracking. While the dialog is open, the
 * module posts EVENT_DIALOG_SHOW as true, and it posts false on dismiss, so observers of that
 * event can tell whether the dialog is showing.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsRankDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonRankCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RankModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.RankBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.util.ClickUtils
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.StringUtils
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import android.content.DialogInterface
import androidx.lifecycle.ViewModel
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonRankModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    private lateinit var mMainContainer: BaseContainer

    /**
     * Holds the bean's rank module object itself, after its pid has been overwritten in the
     * observer; the click handler reads its URL, pid and title.
     */
    private var mRankModule: RankModule? = null

    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Null until EVENT_ACTIVITY_ID fires; when it is null, the dialog receives null.
     */
    private var mActivityId: String? = null

    companion object{
        /**
         * 排行榜弹窗
         */
        const val EVENT_BILL_BOARD_CLICK = 1
    }

    /**
     * The registered name must match the one given to parseCellFromT in onCreated; this layout's
     * root view is a RelativeLayout.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonRankModule", // 组件和cell绑定关系
            CommonRankCell::class.java, // cell对象
            ViewHolderCreator(
                R.layout.layout_common_rank, // 布局id
                RankBinder::class.java, // view代理
                RelativeLayout::class.java // 根视图类型，使用xml布局时必传，可根据根视图类型创建布局实例（如ConstraintLayout、LinearLayout等）
            )
        )

        // The container starts hidden until the observer decides visibility from mRankModule.
        mMainContainer = BaseContainer.ContainerBuilder("container-linear",this,moduleIndex).build()
        addContainer(mMainContainer,false)
        mMainContainer.setVisible(false)

        addClickSupport(object : ClickService{
            override fun onClick(clickTargetView: View?, cell: BaseCell<*, *>?, eventId: Int) {
                when(eventId){
                    EVENT_BILL_BOARD_CLICK ->{
                        //跳转到排行榜的详情
                        mRankModule?.rankDetailUrl?.let {
                            // This returns from onClick itself, so a click judged too fast skips
                            // the tracking, the dialog and the event post.
                            if(ClickUtils.isFastClick())return
                            // nullToEmpty turns a missing pid or title into strings for the
                            // tracking call.
                            val pid = StringUtils.nullToEmpty(mRankModule?.pid)
                            ProductTrackUtils.trackAccessoryClick(
                                "/accessory/item",
                                pid,
                                StringUtils.nullToEmpty(mRankModule?.rankTitle)
                            )
                            val f = CarGoodsRankDialogFragment.newInstance(it, false, false,mActivityId)
                            // The listener is attached before show, so each dismissal of this
                            // dialog posts false and balances the true posted below.
                            f.setOnDismissListener(object : DialogInterface.OnDismissListener{
                                override fun onDismiss(dialog: DialogInterface?) {
                                    setEventData("EVENT_DIALOG_SHOW",Boolean::class.java,false)
                                }

                            })
                            // The current car from ModelsManager is attached before the dialog is
                            // shown.
                            f.setPriviRaDetailModel(ModelsManager.getInstance().getCurrentCar())
                                .show(fragment.fragmentManager)
                            // Posted after show is called, so observers see true only once the
                            // dialog has been requested.
                            setEventData("EVENT_DIALOG_SHOW",Boolean::class.java,true)
                            CouponTakeUtil.trackClick(mProductDetailParam, "排行榜", false)

                        }
                    }
                }
            }

        })
    }

    /**
     * Each call builds a new AutoProductModel over the shared dataCenter; the unchecked cast
     * assumes modelClass matches onBindViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        val autoProductModel = AutoProductModel(application)
        return AutoProductViewModel(application, autoProductModel, dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java){
            mRankModule = it?.rankModule
            // Each emission overwrites the received bean's pid with the bundle's "pid" value,
            // which is null if the bundle lacks that key.
            mRankModule?.pid = dataCenter.bundle.getString("pid")
            mRankModule?.let {
                val cells:MutableList<BaseCell<*,*>> = ArrayList()
                cells.add(parseCellFromT(CustomCellDataParser(this),it,"CommonRankModule"))
                // Cells are replaced only when a rank module exists; when the module is null the
                // container is hidden below, but the old cells stay.
                mMainContainer.setCells(cells)
            }
            // Visibility is decided on every emission, so an update without a rank module hides a
            // container that was shown before.
            mMainContainer.setVisible(mRankModule != null)
        }

        // This is read as event data, not LiveData, and its key is not passed through buildKey.
        observeEventData("EVENT_ACTIVITY_ID", String::class.java) {
            mActivityId = it
        }

        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java){
            mProductDetailParam = it
        }

    }
}
