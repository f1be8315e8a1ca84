/*
 * Reacts to the user choosing a different part-service option in a maintenance category. handle
 * accepts only ChangePartServiceV2Data that carries both a category item and the chosen option,
 * and it records a click event before anything else. If the category is already expanded by
 * default, the choice is submitted at once; otherwise the expand command must succeed first.
 * Submitting turns the option's parts into a JSON array and asks the recommend view model to
 * reload the package for that category.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PartServiceTypeListItemModel
import cn.DorteMex.Activity.NewMaintenance.simplever.ChangePartServiceV2Data
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ExpandCommandBiz
import cn.DorteMex.ui.EventTracker
import org.json.JSONArray
import org.json.JSONObject

/**
 * # 更换配件服务选项的域
 */
class ChangePartServiceV2Component(
    private val config: ComponentParamConfig,
    private val completedCallback: () -> Unit,
) : ComponentBase() {


    /**
     * Created lazily from config, and only used when the category is not expanded by default.
     */
    private val expandCommandBiz by lazy {
        ExpandCommandBizFactory(config).create(ExpandCommandBiz::class.java)
    }


    /**
     * Any other param type, or a null category item or option, returns without tracking or
     * submitting.
     */
    override fun handle(param: SimpleBase) {

        (param as? ChangePartServiceV2Data)?.let { data ->
            //找到所属的展开项
            val belongExpandItem = data.categoryItem ?: return
            //新选中的有效
            val newSelectedPartServiceTypeListItemModel = data.partServiceTypeListItemModel ?: return
            //先执行埋点
            trackClickListing(belongExpandItem, newSelectedPartServiceTypeListItemModel)
            // Tracking has already run at this point, so the click is recorded even if the expand
            // command fails and nothing is submitted.
            if (belongExpandItem.isDefaultExpand){
                //直接提交动作
                submitPartServices(belongExpandItem, newSelectedPartServiceTypeListItemModel)
            }else if (expandCommandBiz.doCommand(param)) {
                //展开命令执行成功了，那么提交保存
                submitPartServices(belongExpandItem, newSelectedPartServiceTypeListItemModel)
            }
        }
    }


    /**
     * 埋点
     */
    fun trackClickListing(
        belongExpandItem: NewCategoryItem, newSelectedPartServiceTypeListItemModel: PartServiceTypeListItemModel
    ) {
        EventTracker.getInstance().track("clickListing", JSONObject().apply {
            put("clickArea", newSelectedPartServiceTypeListItemModel.serviceTitle)
            put("pageUrl", "/maintenance")
            put("itemIdStr", belongExpandItem.packageType)
            put("track_id", "a1.b9.c2070.clickListing")
            // content takes the first option in the category's list, which can differ from the
            // newly chosen option recorded in clickArea.
            put("content", belongExpandItem.partServiceTypeList?.firstOrNull()?.serviceTitle)
        })
    }


    /**
     * 提交变化后的数据
     */
    fun submitPartServices(
        belongExpandItem: NewCategoryItem, newSelectedPartServiceTypeListItemModel: PartServiceTypeListItemModel
    ) {
        // Each part becomes one object holding its partType and partServiceType; null parts
        // produce an empty array. The request is skipped unless the view model is a
        // MaintenanceOriginalRecommendViewModel.
        val jsonArray = JSONArray()
        newSelectedPartServiceTypeListItemModel.parts?.forEach {
            val json = JSONObject()
            json.put("partType", it.partType)
            json.put("partServiceType", it.partServiceType)
            jsonArray.put(json)
        }
        (config.getOriginalRecommendViewModel() as? MaintenanceOriginalRecommendViewModel)?.getMaintenancePackageByPartServiceType(
            config.getComponentContext(),
            belongExpandItem.packageType,
            jsonArray,
            config.componentCurrentCar,
            config.pagePram,
            belongExpandItem
        )
    }
}
