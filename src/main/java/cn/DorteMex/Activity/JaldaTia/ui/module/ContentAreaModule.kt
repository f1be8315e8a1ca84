/*
 * Shows a waterfall list of recommendation cells for the currently selected vehicle. Each newly
 * posted vehicle stores its id, asks the view model for bottom info for that id, and updates
 * exposure tracking. The bottom-info result ends pull-refresh and dialog loading, then either
 * refills the container from the first CMS list's items or empties it. Clicks of the
 * recommendation type open the cell's URL. The observers use the container and exposure object
 * created in initModule; while those are null, their calls are skipped.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.RecommendationCell
import cn.DorteMex.Activity.JaldaTia.ui.view.RecommendationView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.domain.cms.CMSListData
import com.google.gson.Gson
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import component.PlaceListingExposure
import app.ui.layout.WaterFallContainer
import com.dortemex.ui.component.binding.CellRegistry
import jaldatia.repository.JaldaTiaRepository
import app.router3.Router2

class ContentAreaModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {
    companion object {
        const val CLICK_IMG_URL = "CLICK_IMG_URL"
        const val CLICK_MANUAL_URL = "CLICK_MANUAL_URL"
        /**
         * Value of the type argument in onClick that leads to routing to the cell's URL.
         */
        const val CLICK_RECOMMENDATION_URL = 1
    }

    var carId: String? = null

    var mUserVehicleModel: PriviRaDetailModel? = null

    var recommendContainer: BaseContainer? = null

    var moduleExpose: PlaceListingExposure? = null

    /**
     * Copy of the items last rendered into the container; it is cleared whenever the container is
     * emptied.
     */
    val itemData: MutableList<CMSItemsEntity> = ArrayList()

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "RecommendationCell",
            RecommendationCell::class.java,
            RecommendationView::class.java
        )

        // The third argument is the config index plus 2 as text, so index 3 gives "5".
        val builder = BaseContainer.ContainerBuilder(
            "container-waterFall",
            this,
            (mModuleConfig.index + 2).toString()
        )
        // Column layout with a gap of 8, margins of 12 on three sides and 0 on the fourth, and a
        // white background.
        builder.container.style = (
            WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder()
                .setGap(8)
                .setMargin(12, 12, 12, 0)
                .setBackgroundColor("#FFFFFF")
        ).build()
        recommendContainer = builder.build()
        addContainer(recommendContainer, true)
        moduleExpose = PlaceListingExposure(this, "/carProfile", "carProfile_car_feeds")
        // moduleExpose was assigned on the line above, so the non-null assertion holds here.
        addExposeSupport(moduleExpose!!)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
        // Builds a JaldaTiaViewModel only when the requested class is JaldaTiaViewModel or a
        // subtype of it; any other class, or null, yields null.
        return if (modelClass != null && JaldaTiaViewModel::class.java.isAssignableFrom(modelClass)) {
            JaldaTiaViewModel(
                getApplication(),
                JaldaTiaRepository(getApplication()),
                dataCenter
            ) as T?
        } else null
    }

    override fun onBindViewModel(): Class<JaldaTiaViewModel> {
        return JaldaTiaViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData("_love_car_bean", PriviRaDetailModel::class.java) {
            // Uses equals, so posting an equal vehicle again sends no repeated request.
            if (it != null && mUserVehicleModel != it) {
                mUserVehicleModel = it
                carId = it.pkid
                mViewModel?.getBottomConstantInfo(it.pkid, activity)
                moduleExpose?.setPriviRa(mUserVehicleModel)
            }
        }

        observeLiveData(
            "get_bottom_constant_info",
            BottomConstantInfoBean::class.java
        ) {
            // Both signals are posted before the result is inspected, so refresh and loading end
            // even for a null result.
            dataCenter.getOrCreateEvent("_finishPullRefresh", Boolean::class.java)
                .postValue(true)
            dataCenter.getOrCreateEvent("_finish_dialog_loading", Boolean::class.java)
                .postValue(false)
            // A null result becomes an empty bean, which falls through to the clearing below.
            val tempBottomConstantInfoBean = it ?: BottomConstantInfoBean()
            moduleExpose?.reset()
            // Only the first CMS list entry feeds the recommendation cells
            tempBottomConstantInfoBean.recommendResponse?.cmsList?.let {
                // A list of size 2 whose first entry has no items still clears the container, even
                // if the second entry has items.
                if (it.size > 0 && it[0].items?.isNotEmpty() == true) {
                    itemData.clear()
                    itemData.addAll(it[0].items!!)
                    // The items are serialized to a JSON array and parsed back as
                    // RecommendationCell cells.
                    val parseCellListFromJson = parseCellListFromJson(
                        Gson().toJsonTree(itemData).asJsonArray,
                        "RecommendationCell"
                    )
                    recommendContainer?.clearCells()
                    recommendContainer?.addCells(parseCellListFromJson)
                    // Returning here skips the clearing that follows.
                    return@observeLiveData
                }
            }
            // Reached for a null bean, a missing or empty list, or an empty first entry.
            itemData.clear()
            recommendContainer?.clearCells()

        }
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, type: Int) {
                when (type) {
                    CLICK_RECOMMENDATION_URL -> if (cell is RecommendationCell) {
                        val url = cell.clickUrl
                        // A null or empty URL opens nothing.
                        if (TextUtils.isEmpty(url)) {
                            return
                        }
                        Router2.fromUrl(url).start(mContext)
                    }
                    else -> {}
                }
            }
        })

    }
}
