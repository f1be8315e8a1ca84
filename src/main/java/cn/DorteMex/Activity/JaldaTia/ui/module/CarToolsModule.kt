/*
 * Drives a car tools section made of three containers: a header row, a two-column oil group and a
 * four-column grid of CMS tool entries. Data arrives through keyed live-data observers. The
 * selected car bean starts a quick-business query, whose result rebuilds the header and oil group,
 * and a CMS tools fetch, whose result rebuilds the grid. The grid shows only a limited number of
 * entries until an expand event appends the rest, and a collapse event removes them again from the
 * end. Clicks open routed URLs with the current car, and both clicks and exposures send tracking
 * events, all reading the shared current car model.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import app.car.dialog.buildToolList
import app.car.dialog.getReminderTitle
import app.car.dialog.getStatusText
import app.car.dialog.sendMoreClick
import app.car.dialog.sendServiceClick
import app.car.dialog.sendServiceExposure
import app.car.dialog.sendTrafficToolClick
import app.car.dialog.sendTrafficToolExposure
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaToolsFooterCell
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaToolsHeaderCell
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaToolsImageTextCell
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaToolsOilGroupCell
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsFooterView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsHeaderView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsImageTextView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsOilGroupView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.JaldaTiaToolsData
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.router.AppRouter
import com.google.gson.Gson
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import jaldatia.repository.JaldaTiaRepository
import cn.DorteMex.Activity.cms.base.CmsDataParser
import java.net.URLEncoder

class CarToolsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {
    /**
     * Four-column grid of CMS tool cells, created in initModule with id moduleIndex+"4"; the tools
     * observer builds one with id "1" only if this is still null.
     */
    private var mMainContainer: BaseContainer? = null
    /**
     * Single header container with id moduleIndex+"1", refilled from each quick-business response.
     */
    private var mHeadContainer: BaseContainer? = null
    /**
     * Two-column oil group container with id moduleIndex+"3", emptied for electric cars.
     */
    private var mToolsOilContainer: BaseContainer? = null

    /**
     * Last pkid used to fetch tools; a different pkid resets the expand state.
     */
    private var carId: String? = null
    /**
     * Currently selected car; tracking calls and routed URLs read its pkid, and the quick-business
     * handler does nothing while it is null.
     */
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    private var isElectric: Boolean = false

    /**
     * Whether the grid shows every entry; decides how many entries the tools observer renders and
     * what data the footer gets.
     */
    private var isExpand = false
    /**
     * Items of the first CMS list from the latest tools response; click positions index into it,
     * so its order must match the grid cells.
     */
    private var mCmsEntityList: MutableList<CMSItemsEntity> = mutableListOf()
    /**
     * Entries shown when collapsed; starts at 4, becomes collpase * 4 when a list with more than
     * four items arrives, and keeps that value for later, shorter lists.
     */
    private var LIMIT_CMS_INIT_TOOLS_NUM = 4 // 默认展示个数
    /**
     * Tools built from the latest business response, used for the oil group cells and their
     * exposure events.
     */
    private var mToolsList: List<JaldaTiaToolsData> = mutableListOf()

    override fun initModule(cellRegistry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        // The type names registered here are the ones later passed to the parse calls, so they
        // must match.
        cellRegistry.registerCellType(
            "JaldaTiaToolsImageTextCell",
            JaldaTiaToolsImageTextCell::class.java,
            JaldaTiaToolsImageTextView::class.java
        )
        cellRegistry.registerCellType(
            "JaldaTiaToolsOilGroupCell",
            JaldaTiaToolsOilGroupCell::class.java,
            JaldaTiaToolsOilGroupView::class.java
        )
        cellRegistry.registerCellType(
            "JaldaTiaToolsHeaderCell",
            JaldaTiaToolsHeaderCell::class.java,
            JaldaTiaToolsHeaderView::class.java
        )
        cellRegistry.registerCellType(
            "JaldaTiaToolsFooterCell",
            JaldaTiaToolsFooterCell::class.java,
            JaldaTiaToolsFooterView::class.java
        )

        // 顶部栏
        mHeadContainer = BaseContainer.ContainerBuilder(
            "container-single",
            this,
            moduleIndex.toString() + "1"
        )
            .setStyle(
                GridContainer.GridConfig.GridConfigBuilder().setColumn(2)
                    .color("#ffffff")
                    .radius(8, 8, 0, 0)
                    .margin(12, 12, 12, 0)
                    .build()
            )
            .build().also { addContainer(it, true) }

        // 机油
        mToolsOilContainer = BaseContainer.ContainerBuilder(
            "container-grid",
            this,
            moduleIndex.toString() + "3"
        )
            .setStyle(
                GridContainer.GridConfig.GridConfigBuilder().setColumn(2)
                    .color("#ffffff")
                    .padding(8, 0, 8, 0)
                    .margin(12, 0, 12, 0)
                    .build()
            )
            .build().also { addContainer(it, true) }

        // 主页列表
        mMainContainer = BaseContainer.ContainerBuilder(
            "container-grid",
            this,
            moduleIndex.toString() + "4"
        )
            .setStyle(
                GridContainer.GridConfig.GridConfigBuilder().setColumn(4)
                    .color("#ffffff")
                    .radius(0, 0, 8, 8)
                    .padding(0, 18, 0, 0)
                    .margin(12, 0, 12, 0)
                    .build()
            )
            .build().also { addContainer(it, true) }

        observeLiveData(
            "get_car_tools",
            CMSListData::class.java
        ) { t ->
            mCmsEntityList.clear()
            // A null response, a missing list or items that are not a MutableList all fall back to
            // an empty list.
            mCmsEntityList =
                t?.cmsList?.firstOrNull()?.items as? MutableList<CMSItemsEntity> ?: mutableListOf()

            val allExp = mutableListOf<CMSItemsEntity>()
            // Example: 11 items with collpase 2 gives a limit of 8.
            if (mCmsEntityList.size > 4) {
                LIMIT_CMS_INIT_TOOLS_NUM = t.collpase * 4
            }

            // Collapsed with more items than the limit: only the first limit items are rendered
            // and reported, indices 0 to 7 in the example.
            if (!isExpand && mCmsEntityList.size > LIMIT_CMS_INIT_TOOLS_NUM) {
                val expSubList = mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM)
                allExp.addAll(expSubList)
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    expSubList.map { it.mainTitle },
                    expSubList.indices.map { it.toString() }
                )
            } else {
                // Expanded, or everything fits: all items are rendered and reported.
                allExp.addAll(mCmsEntityList)
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.map { it.mainTitle },
                    mCmsEntityList.indices.map { it.toString() }
                )
            }

            // Items go through Gson into a JSON array so the shared parser can build image-text
            // cells from them.
            val cellList = parseCellListFromJson(
                Gson().toJsonTree(allExp).asJsonArray,
                "JaldaTiaToolsImageTextCell"
            )
            if (mMainContainer == null) {
                // 主页列表
                mMainContainer = BaseContainer.ContainerBuilder(
                    "container-grid",
                    this, "1"
                )
                    .setStyle(
                        GridContainer.GridConfig.GridConfigBuilder().setColumn(4)
                            .color("#ffffff")
                            .backgroundRadius(8)
                            .margin(12, 12, 12, 0)
                            .build()
                    )
                    .build().also { addContainer(it, true) }
            }
            // An empty parse result clears the grid and skips the footer.
            if (cellList.isNullOrEmpty()) {
                mMainContainer?.clearCells()
                return@observeLiveData
            }
            (mMainContainer as GridContainer).releaseCells()
            mMainContainer?.updateCells(cellList)

            // 展开更多
            if (mCmsEntityList.isNotEmpty() && mCmsEntityList.size > LIMIT_CMS_INIT_TOOLS_NUM) {
                // A footer is set only when there are more items than the limit; its data is the
                // current isExpand flag.
                val footerCell =
                    parseCellFromT(
                        CustomCellDataParser(this),
                        isExpand,
                        "JaldaTiaToolsFooterCell"
                    )
                mMainContainer?.setFooterCell(footerCell)
            }
        }

        observeLiveData(CarInfoBannerModule.LOVE_CAR_STYLE, Boolean::class.java) { t ->
            t?.run {
                isElectric = this
            }
        }

        // Quick-business results rebuild the header and oil group, and are ignored until a car
        // bean has arrived.
        observeLiveData(
            "_result_quick_vehicle_business",
            ResponseTools::class.java
        ) { t ->
            if (mPriviRaDetailModel == null)
                return@observeLiveData

            // On a failed request the response takes the car's own electric flag so the header can
            // still render.
            if (t != null && t.isRequestError) {
                t.electricCar = mPriviRaDetailModel!!.isElectricCar
            }

            // 工具栏
            mHeadContainer?.clearCells()
            mHeadContainer?.addCell(
                parseCellFromT(
                    CustomCellDataParser(this),
                    t,
                    "JaldaTiaToolsHeaderCell"
                )
            )

            // Built from the car and the response, which may itself be null.
            mToolsList = buildToolList(mPriviRaDetailModel, t)

            // 电车无保养
            if (mPriviRaDetailModel!!.isElectricCar) {
                // Electric cars have no maintenance, so the oil group is emptied instead of
                // filled.
                mToolsOilContainer?.clearCells()
            } else {
                mToolsOilContainer?.updateCells(
                    parseCellListFromT(
                        CustomCellDataParser(this), mToolsList,
                        "JaldaTiaToolsOilGroupCell"
                    )
                )
            }

            // Each tool is reported with its list index as the position.
            mToolsList.forEachIndexed { index, it ->
                sendTrafficToolExposure(
                    it.carID ?: "",
                    getReminderTitle(it.type),
                    getStatusText(it.status),
                    index.toString()
                )
            }
        }

        // The grid already holds the first limit cells, so expanding or collapsing only adds or
        // removes the tail.
        observeEventData(KEY_ACTION_EXPAND, Boolean::class.java) {
            isExpand = it
            if (it) {
                // takeLast(size - limit) picks the hidden tail: with 11 items and limit 8 it
                // appends items 8 to 10.
                val cellList = parseCellListFromJson(
                    Gson().toJsonTree(
                        mCmsEntityList.takeLast(
                            (mCmsEntityList.size - LIMIT_CMS_INIT_TOOLS_NUM)
                        )
                    ).asJsonArray,
                    "JaldaTiaToolsImageTextCell"
                )
                // 添加新的数据
                mMainContainer?.addCells(cellList)
                sendMoreClick()
                // After expanding, every item is reported as exposed.
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.map { it.mainTitle },
                    mCmsEntityList.indices.map { it.toString() }
                )

            } else {
                // 列表折叠，从末尾移除超出默认展示个数的数据
                for (i in mCmsEntityList.size - 1 downTo LIMIT_CMS_INIT_TOOLS_NUM) {
                    // Removing from the last index downwards keeps lower indices valid; with 11
                    // items and limit 8 it removes 10, 9 and 8, and the range is empty when size
                    // does not exceed the limit.
                    mMainContainer?.removeCell(mMainContainer?.getItem(i))
                }

                // Collapsing reports only the first limit items.
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM).map { it.mainTitle },
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM).indices.map { it.toString() }
                )
            }

        }

        // 点击事件
        addClickSupport(object : ClickService {
            override fun onClick(
                targetView: View,
                cell: BaseCell<*, *>,
                clickType: Int
            ) {
                // Only type 1 clicks on grid cells with a non-empty URL open a tool.
                if (cell is JaldaTiaToolsImageTextCell && clickType == 1) {
                    val positionInContainer = cell.positionExcludeHeaderAndFooter
                    var url: String? = cell.clickUrl
                    if (!TextUtils.isEmpty(url)) {
                        // The position excludes header and footer, so it indexes mCmsEntityList
                        // directly; the title checked here gets extra handling.
                        if (positionInContainer >= 0 &&
                            mCmsEntityList[positionInContainer].mainTitle == "车况档案"
                        ) { // 车况档案
                            // Records the access time under a key made per car pkid.
                            SpUtil.putValue(
                                context,
                                "checkRecordLastAccessTimeBy_" + mPriviRaDetailModel?.pkid,
                                DateUtil.currentTime()
                            )
                            // The carIdValue placeholder in the URL is replaced by the URL-encoded
                            // pkid.
                            url = cell.clickUrl.replace(
                                "carIdValue",
                                URLEncoder.encode(mPriviRaDetailModel?.pkid, "UTF-8")
                            )
                        }
                        AppRouter.openUrlWithCar(
                            activity, AppRouter.buildUrlWithBundle(null, url),
                            mPriviRaDetailModel
                        )
                        // Click position is reported as positionInContainer minus one.
                        sendServiceClick(
                            mPriviRaDetailModel?.pkid ?: "",
                            cell.mainTitle ?: "",
                            (cell.positionInContainer - 1).toString()
                        )
                    }

                } else if (cell is JaldaTiaToolsOilGroupCell && cell.t != null && clickType == 2) {
                    // Type 2 clicks on an oil group cell that has data go through jumpToUrl.
                    jumpToUrl(cell.t, cell.positionExcludeHeaderAndFooter)
                }
            }
        })
    }

    override fun onBindViewModel(): Class<JaldaTiaViewModel> {
        return JaldaTiaViewModel::class.java
    }

    /**
     * Builds the view model directly from a repository for the application and the module's data
     * center; the cast relies on the bound class being JaldaTiaViewModel.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        val mRepository = JaldaTiaRepository(application)
        @Suppress("UNCHECKED_CAST")
        return JaldaTiaViewModel(application, mRepository, dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()

        // Every car bean update refreshes both the business query and the tool list.
        observeLiveData("_love_car_bean", PriviRaDetailModel::class.java) { t ->
            mPriviRaDetailModel = t
            // The model is stored before the query, so the business result handler, which returns
            // on a null model, finds it set.
            if (t != null) {
                // 工具栏
                queryQuickVehicleBusiness()

                if (!TextUtils.isEmpty(t.pkid)) {
                    // A different pkid starts the new car collapsed; the same pkid keeps the
                    // current expand state across refreshes.
                    if (!TextUtils.equals(t.pkid, carId)) {
                        isExpand = false
                    }
                    carId = t.pkid
                    // The result comes back through the get_car_tools observer.
                    mViewModel?.getCarTools(carId)
                }
            }
        }
    }

    // 只对已经录车的状态才能刷新
    private fun queryQuickVehicleBusiness() {
        mViewModel?.queryQuickVehicleBusiness(activity, mPriviRaDetailModel?.pkid, null)
    }

    /**
     * Opens the tool's URL when it is not blank and reports the click in both cases, with the
     * position that excludes header and footer.
     */
    private fun jumpToUrl(mData: JaldaTiaToolsData, position: Int) {
        val url = mData.jumpUrl
        if (!url.isNullOrBlank()) {
            AppRouter.openUrlWithCar(
                context,
                AppRouter.buildUrlWithBundle(null, url),
                mPriviRaDetailModel
            )
        }
        sendTrafficToolClick(
            mData.carID ?: "",
            getReminderTitle(mData.type),
            getStatusText(mData.status),
            position.toString()
        )
    }

    companion object {
        /**
         * Event key observed in initModule to expand or collapse the grid.
         */
        const val KEY_ACTION_EXPAND = "action_expand"
    }
}
