/*
 * Drives the home car image module. It registers HomeCmsEvCarImgCell with its view, reports clicks
 * and exposures, and fills a single container from the CMS config. onModuleConfigChanged stops
 * early when both the config hash and the default car picture are unchanged, so switching cars
 * forces a rebind even when the config is the same. The first accepted change creates and adds the
 * container, and later changes only restyle it. After either case, the cell list is replaced. The
 * exposure tracker is created in initModule and gets new track, page instance and request ids on
 * each accepted change.
 */
package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.cms.base.CmsDataParser
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.HomeCmsEvCarImgCell
import cn.DorteMex.Activity.home.cms.view.CmsModularCarImgView
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import app.exposure2.CmsPlaceListingExposeTracker
import cn.DorteMex.util.StringUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.support.ClickService

class HomeEvCarImgCmsModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Change key from the last accepted config: the config hashCode followed by the default car
     * picture URL.
     */
    var mModuleDataHash: String = ""
    var mMainContainer: BaseContainer? = null

    var trackId: String? = ""
    var moduleExpose: CmsPlaceListingExposeTracker? = null
    var pageInstanceId: String? = ""
    var requestId: String? = ""

    override fun initModule(registry: CellRegistry) {
        setJsonDataParserParamKey(CmsDataParser())
        registry.registerCell(
            "HomeCmsCarImgCell",
            HomeCmsEvCarImgCell::class.java,
            CmsModularCarImgView::class.java
        )
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, eventType: Int) {
                val hasCar = ModelsManager.getInstance().cacheDefaultCar != null
                // The car check runs at click time. Casting context to Activity requires the
                // module to be hosted by an Activity; otherwise the cast throws.
                HomeTrackHelper.trackCarClick(context as Activity, hasCar, trackId)
            }
        })
        moduleExpose = CmsPlaceListingExposeTracker(this, dataCenter.exposeHost)
        addExposeSupport(moduleExpose)
    }

    override fun onModuleConfigChanged(init: Boolean) {
        super.onModuleConfigChanged(init)
        val moduleConfig = mModuleConfig as? CMSModuleEntity ?: return
        val model = ModelsManager.getInstance().cacheDefaultCar
        // Example: hash "abc" with picture "p1.png" gives the key "abcp1.png". Switching to
        // "p2.png" changes the key and triggers a rebind. With no cached car, the text "null" is
        // appended instead of a URL.
        if (TextUtils.equals(
                moduleConfig.hashCode + model?.modelPicture,
                mModuleDataHash
            )
        ) {
            return
        }
        mModuleDataHash = moduleConfig.hashCode + model?.modelPicture

        // The ids are read again on every accepted change, so the tracker follows the current page
        // parameters.
        pageInstanceId = dataCenter.pageParams.getString("pageInstanceId")
        requestId = dataCenter.sharedBundle.getString("request_id")
        trackId = moduleConfig.trackId
        moduleExpose?.setTrackId(trackId)
        moduleExpose?.setPageInstanceId(pageInstanceId)
        moduleExpose?.setRequestId(requestId)

        val bottomMargin = StringUtil.parseInt(moduleConfig.bottomMargin)
        // Items are parsed under TAG, which is the same name passed to registerCell, so each item
        // becomes a HomeCmsEvCarImgCell.
        val list = parseCellListFromJson(moduleConfig.items, TAG)
        if (mMainContainer == null) {
            val builder = BaseContainer.ContainerBuilder("container-single", this, "1")
            // The container is styled with a width-to-height ratio of 2, the configured background
            // image, a bottom margin only, and monochrome clipping.
            builder.setStyle(
                BackgroundStyle.DefaultStyleBuilder()
                    .setAspectRatio(2f)
                    .setBackgroundImageUrl(moduleConfig.bgImgUrl)
                    .setMargin(0, 0, 0, bottomMargin)
                    .clipped(moduleConfig.isMonochromeMode)
                    .build()
            )
            mMainContainer = builder.build()
            // The container is added to the module only once. Later changes restyle the same
            // instance.
            addContainer(mMainContainer, true)
        } else {
            mMainContainer?.setStyle(
                BackgroundStyle.DefaultStyleBuilder()
                    .setAspectRatio(2f)
                    .setBackgroundImageUrl(moduleConfig.bgImgUrl)
                    .setMargin(0, 0, 0, bottomMargin)
                    .clipped(moduleConfig.isMonochromeMode)
                    .build()
            )
        }
        // Runs in both branches, so the cells always match the latest accepted items.
        mMainContainer?.setCells(list)
    }

    companion object {
        private const val TAG = "HomeCmsCarImgCell"
    }
}
