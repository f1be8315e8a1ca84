/*
 * Builds the merged home header module as a single container holding exactly one
 * HomeHeadMergerCell, with every parsed item cell attached as its child. initModule registers that
 * cell under its simple class name and sets up module exposure. onModuleConfigChanged stops when
 * the config hash is unchanged. Otherwise it updates the track id, publishes the bottom margin to
 * SceneHomeMentalDialog, creates or restyles the container, and replaces its cell. onResume posts
 * a refresh value on every resume. The companion builds all shared keys by prefixing the class
 * simple name.
 */
package cn.DorteMex.Activity.home.cms.module

import android.content.Context
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.HomeHeadMergerCell
import cn.DorteMex.Activity.home.cms.view.HomeHeadMergeView
import app.exposure2.CmsPlaceListingExposeTracker
import cn.DorteMex.marketing.dialog.SceneHomeMentalDialog
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.LogUtil
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

/**
 * 首页头部融合
 */
class HomeHeadMergerModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Hash of the last accepted config. It is null until the first change, so the first config
     * always goes through.
     */
    private var mModuleDataHash: String? = null
    private var moduleExpose: CmsPlaceListingExposeTracker? = null
    var container: BaseContainer? = null

    /**
     * 注册 Module 中支持的所有 Cell
     * @param registry Cell 注册器
     */
    override fun initModule(registry: CellRegistry?) {
        setJsonDataParserParamKey(CmsDataParser())
        //注册Cell
        registry
            ?.registerCell(
                HomeHeadMergerCell::class.java.simpleName,
                HomeHeadMergerCell::class.java, HomeHeadMergeView::class.java
            )
        //设置 Module 级别曝光
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost)
        // The page instance and request ids are read only once here, so later config changes do
        // not refresh them.
        moduleExpose?.setPageInstanceId(dataCenter.pageParams.getString("pageInstanceId"))
        moduleExpose?.setRequestId(dataCenter.sharedBundle.getString("request_id"))
        addExposeSupport(moduleExpose)
    }

    /**
     * 绑定或更新数据
     */
    override fun onModuleConfigChanged(init: Boolean) {
        super.onModuleConfigChanged(init)
        val e = mModuleConfig as? CMSModuleEntity ?: return

        // An equal hash returns before any state changes. Each branch only writes a log line.
        if (StringUtil.isEqual(e.hashCode, mModuleDataHash)) {
            LogUtil.e("HomeCarAndToolBoxCmsModule-----------------前后数据一致")
            return
        } else {
            LogUtil.e("HomeCarAndToolBoxCmsModule-----------------前后数据不一致")
        }
        moduleExpose?.setTrackId(e.trackId)
        mModuleDataHash = e.hashCode
        val bottomMargin = StringUtil.parseInt(e.bottomMargin)
        // Writes the margin to a static field of SceneHomeMentalDialog, so that class can read the
        // latest value.
        SceneHomeMentalDialog.HOME_CAR_BOTTOM_MARGIN = bottomMargin

        if (container == null) {
            val builder = BaseContainer.ContainerBuilder("container-single", this, "1")
            val spacing1 = BackgroundStyle.DefaultStyleBuilder()
                .setBackgroundColor(e.bgColor)
                .setBackgroundImageUrl(e.bgImgUrl)
                .setMargin(0, 0, 0, bottomMargin)
                .clipped(e.isMonochromeMode)
            builder.setStyle(spacing1.build())
            container = builder.build()
            addContainer(container, true)
        } else {
            container?.setStyle(
                BackgroundStyle.DefaultStyleBuilder()
                    .setBackgroundColor(e.bgColor)
                    .setBackgroundImageUrl(e.bgImgUrl)
                    .setMargin(0, 0, 0, bottomMargin)
                    .clipped(e.isMonochromeMode)
                    .build()
            )
        }
        // Items are parsed as children under the same type name used at registration. An empty
        // JsonObject then creates the wrapper cell that holds them.
        val list = parseCellListFromJson(e.items, HomeHeadMergerCell::class.java.simpleName)
        val cell =
            parseCellFromJson(JsonObject(), HomeHeadMergerCell::class.java.simpleName)
        cell.setChildCellList(list)
        // The container always holds exactly one cell, the wrapper, whose children are the item
        // cells.
        container?.setCells(listOf(cell))
    }

    override fun onResume() {
        super.onResume()
        // On every resume, posts a fixed String value under the REFRESH_CAR_TYPE key through
        // setLiveData.
        setLiveData(REFRESH_CAR_TYPE, String::class.java, "t")
    }

    companion object {
        private val TAG = HomeHeadMergerModule::class.java.simpleName
        /**
         * Each key has the form "HomeHeadMergerModule_" plus a suffix. For example,
         * REFRESH_CAR_TYPE becomes "HomeHeadMergerModule_RefreshCarType".
         */
        private val HOME_HEAD_AE_AND_IMG = "$TAG" + "_" + "HOME_HEAD_AE_AND_IMG"
        private val QUESTIONNAIRE = "$TAG" + "_" + "QUESTIONNAIRE"
        private val REFRESH_CAR_TYPE = "$TAG" + "_" + "RefreshCarType"
        private val HOME_HEADER_LIST_DATA = "$TAG" + "_" + "HomeHeaderListData"

        /**
         * These getters expose the private keys so code outside the module can use the same
         * strings.
         */
        fun getTag() = TAG

        fun getHomeHeadAeAndImg(): String {
            return HOME_HEAD_AE_AND_IMG
        }

        fun getQuestionnaire(): String {
            return QUESTIONNAIRE
        }

        fun getRefreshCarType(): String {
            return REFRESH_CAR_TYPE
        }

        fun getHomeHeaderListData(): String {
            return HOME_HEADER_LIST_DATA
        }
    }
}
