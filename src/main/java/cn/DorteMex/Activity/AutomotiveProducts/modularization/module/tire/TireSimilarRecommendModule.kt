/*
 * Shows a "similar recommended tires" card in a white, rounded container. The container stays
 * hidden until tire detail data brings a non-empty recommendProducts list. A click on a
 * recommended item arrives as a RecommendProducts event. The module opens that item's jumpUrl and
 * tracks its pid.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TireSimilarRecommendCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendProducts
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TireSimilarRecommendView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint.StyleUtils
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class TireSimilarRecommendModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    private lateinit var mMainContainer: ComponentContainer

    companion object{

        const val EVENT_SCROLL_TO_RECOMMEND = "EVENT_SCROLL_TO_RECOMMEND";

        const val TIRE_RECOMMEND_ITEM_OBJECT="TIRE_RECOMMEND_ITEM_OBJECT";

        const val TIRE_RECOMMEND_REQ="TIRE_RECOMMEND_REQ";


        const val EVENT_RECOMMEND_TIRE_DIALOG_CLICK = "EVENT_RECOMMEND_TIRE_DIALOG_CLICK";
        const val TIRE_SIMILAR_RECOMMEND_ITEM_POSITION="TIRE_SIMILAR_RECOMMEND_ITEM_POSITION"
    }


    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T?>?): T {
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun initModule(registry: CellRegistry) {
        // This type string must match the one given to parseCellFromT in onCreated so the cell
        // resolves to this layout and view.
        registry.register("TireSimilarRecommendModule", TireSimilarRecommendCell::class.java, ViewHolderCreator(
                R.layout.tire_similar_recommend_layout,
                TireSimilarRecommendView::class.java,
                LinearLayout::class.java
        ))

        // White background, 12 padding on every side and corner radius 8.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex)
                .setStyle(StyleUtils.createStyle("#FFFFFF").setPadding(12,12,12,12).setCornerRadius(8).build()).build()
        addContainer(mMainContainer,false)
        // Stays hidden until the detail observer finds products; the module has no other path that
        // shows it.
        mMainContainer.setVisible(false)
    }

    override fun onCreated() {
        super.onCreated()

        // Null beans, a missing module and an empty or null product list are all skipped without
        // touching the container. So once shown, the card keeps its last cells and stays visible.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java) {
            if (it!=null) {
                val similarRecommendModule = it.similarRecommendModule
                if (similarRecommendModule!=null){
                    val products = similarRecommendModule.recommendProducts
                    if (!products.isNullOrEmpty()){
                        val cells = ArrayList<BaseCell<*, *>>()
                        // The whole similarRecommendModule is parsed into the cell, not just the
                        // product list checked above.
                        cells.add(parseCellFromT(CustomCellDataParser(this),it.similarRecommendModule,"TireSimilarRecommendModule"))
                        mMainContainer.cells = cells
                        mMainContainer.setVisible(true)
                    }
                }
            }
        }

        // Delivered through observeEventData rather than live data; null payloads are dropped by
        // the let.
        observeEventData(TIRE_RECOMMEND_ITEM_OBJECT,RecommendProducts::class.java){
           it?.let {products->
               RouterBuilder.fromUrl(products.jumpUrl).start(this.context)
               val productInfo = products.productInfo
                ProductTrackUtils.trackRecommendPid(productInfo?.pid)
            }
        }
    }




}
