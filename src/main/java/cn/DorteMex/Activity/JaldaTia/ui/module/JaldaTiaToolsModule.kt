/*
 * Shows the tool entries from a per-car CMS list in a four-column grid that can collapse to a
 * server-set number of cells, with a footer to expand or collapse it. In onCreated, each car bean
 * that has a non-empty pkid triggers getCarTools. The "get_car_tools" observer then rebuilds the
 * grid with either all items or only the first LIMIT_CMS_INIT_TOOLS_NUM. After that, the
 * KEY_ACTION_EXPAND event adds or removes the extra cells in place. It depends on mCmsEntityList,
 * the limit and isExpand, which the list observer last set.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.dortemex.ui.component.json.CustomCellDataParser
import cn.DorteMex.Activity.JaldaTia.ui.cell.CarToolsFooterCell
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaToolsBodyCell
import cn.DorteMex.Activity.JaldaTia.ui.view.CarToolsFooterView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsBodyView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsTitleView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.PrefsUtil
import cn.DorteMex.util.router.AppRouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import cn.DorteMex.Activity.cms.base.CmsDataParser
import com.dortemex.ui.component.binding.CellRegistry
import jaldatia.repository.JaldaTiaRepository
import app.car.dialog.sendMoreClick
import app.car.dialog.sendServiceClick
import app.car.dialog.sendServiceExposure
import java.net.URLEncoder

/**
 * 爱车工具区模块：以网格展示CMS下发的工具入口，支持展开/收起
 */
class JaldaTiaToolsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {

    private var mMainContainer: BaseContainer? = null // 主容器（负责展示cms数据）
    private var mPriviRaDetailModel: PriviRaDetailModel? = null //车型、车辆信息
    /**
     * Holds every item from the latest response, including items hidden while collapsed. The click
     * handler and the expand handler both index into it.
     */
    private var mCmsEntityList: MutableList<CMSItemsEntity> = mutableListOf()

    /**
     * Number of cells shown while collapsed. It starts at 4 and is replaced only when a response
     * has more than 4 items.
     */
    private var LIMIT_CMS_INIT_TOOLS_NUM = 4 // 默认展示条数
    /**
     * Set by the expand event and cleared only when the car id changes, so a refresh for the same
     * car keeps the expanded view.
     */
    private var isExpand: Boolean = false
    /**
     * Car id from the last fetch. A new pkid is compared with it to decide whether to reset
     * isExpand.
     */
    private var carId: String? = null // 车辆id

    companion object {
        /**
         * Event key carrying a Boolean: true expands the grid and false collapses it.
         */
        const val KEY_ACTION_EXPAND = "action_expand"
    }

    /**
     * The unchecked cast holds because onBindViewModel asks only for JaldaTiaViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return JaldaTiaViewModel(
            application,
            JaldaTiaRepository(application),
            getDataCenter()
        ) as T
    }

    override fun initModule(registry: CellRegistry) {
        // Set before any cell in this module is parsed.
        setJsonDataParserParamKey(CmsDataParser()) //设置数据转化器

        registry.registerView(
            "JaldaTiaToolsHeaderCell",
            JaldaTiaToolsTitleView::class.java
        )
        registry.registerCellType(
            "JaldaTiaToolsBodyCell",
            JaldaTiaToolsBodyCell::class.java,
            JaldaTiaToolsBodyView::class.java
        )
        registry.registerCellType(
            "JaldaTiaToolsFooterCell",
            CarToolsFooterCell::class.java,
            CarToolsFooterView::class.java
        )

        // The container id is the module index followed by "4". Because the container is built
        // here, the null branch in the observer is only a fallback.
        mMainContainer = BaseContainer.ContainerBuilder("container-grid", this, "${getModuleIndex()}4")
            .setStyle(GridContainer.GridConfig.GridConfigBuilder()
                .setColumn(4)
                .color("#FFFFFF")
                .radius(12, 12, 0, 0)
                .margin(0, 12, 0, 0).build())
            .build()
        addContainer(mMainContainer, true)

        // Built once and attached again after each response.
        val headerCell =
            parseCellFromT(CustomCellDataParser(this), JsonObject(), "JaldaTiaToolsHeaderCell")

        // The pull-refresh and dialog loading are ended first, so they also stop for empty or
        // failed responses.
        observeLiveData("get_car_tools", CMSListData::class.java) {
            dataCenter.getOrCreateEvent("_finishPullRefresh", Boolean::class.java).postValue(true)
            dataCenter.getOrCreateEvent("_finish_dialog_loading", Boolean::class.java)
                .postValue(false)
            mCmsEntityList.clear()
            // Only the first CMS list is used. A missing list, or items that don't cast to
            // MutableList, gives an empty list.
            mCmsEntityList = it?.cmsList?.firstOrNull()?.items as? MutableList
                ?: mutableListOf()
            //处理下发的收缩个数
            val mCmsSubEntityList = ArrayList<CMSItemsEntity>()
            // Example: 10 items with collpase 2 gives a limit of 8, which is two rows of the grid.
            // With 4 or fewer items the earlier limit is kept.
            if (mCmsEntityList.size > 4) {
                LIMIT_CMS_INIT_TOOLS_NUM = it.collpase * 4//通过服务端控制初始显示几个功能区
            }

            // The exposure report covers exactly the items placed in the grid. Their indices are
            // sent as strings starting at "0".
            if (isExpand || mCmsEntityList.size <= LIMIT_CMS_INIT_TOOLS_NUM) {
                mCmsSubEntityList.addAll(mCmsEntityList)
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.map { item -> item.mainTitle },
                    mCmsEntityList.withIndex().map { item -> item.index.toString() }.toList()
                )
            } else {
                mCmsSubEntityList.addAll(mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM))

                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM)
                        .map { item -> item.mainTitle },
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM).withIndex()
                        .map { item -> item.index.toString() }.toList()
                )
            }
            // The chosen items are turned into a JSON array with Gson and parsed into body cells.
            val toolsCells = parseCellListFromJson(
                Gson().toJsonTree(mCmsSubEntityList).asJsonArray,
                "JaldaTiaToolsBodyCell"
            )

            // The fallback container has id "1" and uses padding, where the container built in
            // initModule uses a margin.
            if (mMainContainer == null) {
                mMainContainer = BaseContainer.ContainerBuilder("container-grid", this, "1")
                    .setStyle(GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(4)
                        .color("#FFFFFF")
                        .radius(12, 12, 0, 0)
                        .padding(16, 18, 16, 0).build())
                    .build()
                addContainer(mMainContainer, true)
            }
            // When there are no cells, the grid is emptied and no header or footer is set.
            if (toolsCells.isNullOrEmpty()) {
                mMainContainer?.clearCells()
                return@observeLiveData
            }

            (mMainContainer as GridContainer).releaseCells()
            mMainContainer?.updateCells(toolsCells)
            mMainContainer?.setHeaderCell(headerCell)

            //添加收起展开事件
            if (mCmsEntityList.isNotEmpty() && mCmsEntityList.size > LIMIT_CMS_INIT_TOOLS_NUM) {
                mMainContainer?.setFooterCell(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        isExpand,
                        "JaldaTiaToolsFooterCell"
                    )
                )
            }
        }


        observeEventData(
            KEY_ACTION_EXPAND,
            Boolean::class.java
        ) {
            isExpand = it
            if (it) {//展开，将剩余cms数据转为cell插入
                // takeLast(size - limit) selects the items after the first limit. For 10 items
                // with a limit of 8, the last 2 are added after the visible cells.
                parseCellListFromJson(
                    Gson().toJsonTree(mCmsEntityList.takeLast(mCmsEntityList.size - LIMIT_CMS_INIT_TOOLS_NUM)).asJsonArray,
                    "JaldaTiaToolsBodyCell"
                ).let { list ->
                    mMainContainer?.addCells(list)
                }

                // Reports the more-click first, then an exposure of the full list.
                sendMoreClick()
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.map { item -> item.mainTitle },
                    mCmsEntityList.withIndex().map { item -> item.index.toString() }.toList()
                )
            } else {//收起，将多余cms数据移除
                // Counting down removes the later positions first, so the positions still to be
                // removed don't shift. For 10 items with a limit of 8, it removes positions 10 and
                // 9. This assumes the header sits at position 0, as the minus one in the click
                // report does.
                for (index in mCmsEntityList.size downTo LIMIT_CMS_INIT_TOOLS_NUM + 1) {
                    mMainContainer?.run {
                        removeCell(getItem(index))
                    }
                }
                sendServiceExposure(
                    mPriviRaDetailModel?.pkid ?: "",
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM)
                        .map { item -> item.mainTitle },
                    mCmsEntityList.take(LIMIT_CMS_INIT_TOOLS_NUM).withIndex()
                        .map { item -> item.index.toString() }.toList()
                )
            }
        }


        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, type: Int) {
                // Only body cells with click type 1 are handled.
                if (cell is JaldaTiaToolsBodyCell && type == 1) {
                    if (!TextUtils.isEmpty((cell as BaseCMSCell).clickUrl)) {
                        // The index excludes the header and footer, so it maps into
                        // mCmsEntityList. The bounds check skips positions outside the current
                        // list.
                        val index: Int = cell.positionExcludeHeaderAndFooter
                        //车况档案：记录访问时间，并替换链接中的车辆id
                        val clickUrl: String = if (index >= 0 && index < mCmsEntityList.size
                            && mCmsEntityList[index].mainTitle == "车况档案"
                        ) {
                            // For the 车况档案 tool, the current time is stored under a key that ends
                            // with the car's pkid. The literal carIdValue in the link is then
                            // replaced with the URL-encoded pkid.
                            PrefsUtil.putString(
                                context,
                                "checkRecordLastAccessTimeBy_" + mPriviRaDetailModel?.pkid,
                                DateUtil.getCurrentTime()
                            )
                            (cell as BaseCMSCell).clickUrl.replace(
                                "carIdValue",
                                URLEncoder.encode(
                                    mPriviRaDetailModel?.pkid,
                                    "UTF-8"
                                ),
                                false
                            )
                        } else {
                            (cell as BaseCMSCell).clickUrl
                        }
                        // The car detail model is passed along with the built URL.
                        AppRouter.open(
                            activity,
                            AppRouter.buildUrlWithBundle(null, clickUrl),
                            mPriviRaDetailModel
                        )

                        // The reported position is the container position minus one, which removes
                        // the header slot.
                        sendServiceClick(
                            mPriviRaDetailModel?.pkid ?: "",
                            (cell as? BaseCMSCell)?.mainTitle ?: "",
                            (cell.getPositionInContainer() - 1).toString()
                        )

                    }
                }
            }
        })


    }

    override fun onCreated() {
        super.onCreated()
        // Fires for each car bean. A blank pkid is ignored, a new car starts collapsed, and each
        // valid emission fetches the tools again.
        observeLiveData(
            "_love_car_bean",
            PriviRaDetailModel::class.java
        ) {
            mPriviRaDetailModel = it
            if (mPriviRaDetailModel != null && !TextUtils.isEmpty(mPriviRaDetailModel?.pkid)) {
                if (!TextUtils.equals(mPriviRaDetailModel?.pkid, carId)) {
                    isExpand = false
                }
                carId = mPriviRaDetailModel?.pkid
                mViewModel?.getCarTools(carId)
            }
        }


    }

    /**
     * Returns the same type that onCreateViewModel builds.
     */
    override fun onBindViewModel(): Class<JaldaTiaViewModel> = JaldaTiaViewModel::class.java
}
