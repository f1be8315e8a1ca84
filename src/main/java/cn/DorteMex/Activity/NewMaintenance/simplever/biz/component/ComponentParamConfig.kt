package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.domain.PriviRaDetailModel

/**
 * What the maintenance page (MaintenanceActivityV8) hands to its components, command handlers and
 * list builders: the page's category lists, data, car, card and context.
 */
interface ComponentParamConfig {
    val computeCategoryList: MutableList<NewMaintenanceCategory>

    val canNotDeleteItems: Map<String, List<String>>?

    val canEditProductList: Map<String, Map<String, Boolean>>?

    val componentActivityId: String

    val componentCurrentCar: PriviRaDetailModel?

    val greetValueCard: GreatValueCardBean?

    val nkDhCategoryItem: NewCategoryItem?

    val moreCategoryViewRequestId: String?

    val pagePram: PageParam?

    val pageExternalData: MaintenancePageExternalBeen?

    fun getNewMaintenanceData(): NewMaintenanceData?

    // The page returns its MaintenanceOriginalRecommendViewModel (a covariant override); declared
    // as ViewModel so the list builders that take this config do not depend on that view model.
    fun getOriginalRecommendViewModel(): ViewModel?

    fun isMoreCategoryViewShowing(): Boolean

    fun getComponentContext(): AppCompatActivity

    /** Scene index after which the list shows the questionnaire row (-1: none). */
    fun getQuestionnairePosition(): Int
}
