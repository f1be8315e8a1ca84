/*
 * Shows an installation-service description cell built from the config JSON and opens an
 * OrderSubmitServiceDialog for it. onCreated reads orderType from the intent bundle.
 * onModuleConfigChanged stores installationServiceDescriptionInfo in data, refreshes the
 * container's single cell and opens the dialog automatically the first time. A tap on cell
 * position 0 opens it again through the same method. A new dialog is built only when the first
 * toast's jumpUrl and orderType are both non-empty. So the dialog depends on onCreated and on a
 * config carrying that info.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.OrderSubmit.bean.InstallationServiceDescriptionInfo
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitInstallServiceCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitServiceDialog
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitInstallServiceView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import style.CellStyleFactory
import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.JsonUtils

class OrderSubmitInstallServiceModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    companion object InstallServiceModuleCompanion {
        val tag: String
            get() = TAG
        private val TAG = "OrderSubmitServiceModule"
        val showInstallServiceDialog: String
            get() = SHOW_INSTALL_SERVICE_DIALOG
        /**
         * This key is built from TAG, so renaming TAG also changes the key.
         */
        private val SHOW_INSTALL_SERVICE_DIALOG = "${TAG}_ShowInstallServiceDialog"
    }

    private var data: InstallationServiceDescriptionInfo? = null
    private var orderType: String? = null
    private var contentData: OrderModuleContentBean? = null
    private var baseContainer: BaseContainer? = null
    /**
     * Set whenever showInstallServiceDialog gets past its toasts check, even if no dialog exists.
     * After that, config changes no longer pop the dialog, though taps still do.
     */
    private var isShowInstallServiceDialog: Boolean = false

    /**
     * Holds the last dialog built. It is shown again when a later call can't build a new one.
     */
    private var dialog: OrderSubmitServiceDialog? = null

    override fun initModule(registry: CellRegistry?) {

        registry!!.registerCellType(
            "InstallServiceModule",
            OrderSubmitInstallServiceCell::class.java,
            OrderSubmitInstallServiceView::class.java
        )

        addContainer(BaseContainer.ContainerBuilder(
            "container-linear",
            this@OrderSubmitInstallServiceModule,
            "15"
        ).apply {
            container.style = DefaultStyleBuilder().padding(
                8, 12, 8, 0
            ).let { CellStyleFactory.create(it, it) }
        }.build().apply {
            // The built container is captured here while it is being passed to addContainer, so
            // onModuleConfigChanged updates that same instance.
            baseContainer = this
        }, true)

        addClickSupport { _, _, i ->
            when (i) {
                0 -> {
                    showInstallServiceDialog()
                }
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        // Read only once. If the bundle has no "orderType", it stays null and no new dialog can be
        // built.
        orderType = dataCenter.getIntentBundle().getString("orderType")
    }

    override fun onModuleConfigChanged(isChanged: Boolean) {
        super.onModuleConfigChanged(isChanged)
        // Cells are not cleared first, so non-object content leaves the previous cell and
        // visibility in place.
        mModuleConfig.getContent()?.let { json ->
            if (json.isJsonObject) {
                contentData = JsonUtils.fromJson(json.toString(), OrderModuleContentBean::class.java)
                if (contentData?.installationServiceDescriptionInfo != null) {
                    setVisible(true)
                    data = contentData?.installationServiceDescriptionInfo
                    val cell = parseCellFromT(
                        CustomCellDataParser(this@OrderSubmitInstallServiceModule), data, "InstallServiceModule"
                    )
                    baseContainer?.updateCells(listOf(cell))

                    // The automatic show happens only on the first config change that carries the
                    // info. Later changes refresh the cell without reopening the dialog.
                    if(!isShowInstallServiceDialog) {
                        showInstallServiceDialog()
                    }

                } else {
                    setVisible(false)
                }
            }
        }
    }

    fun showInstallServiceDialog() {
        data?.let {
            // `isEmpty() != true` also passes when toasts is null. Then jumpUrl is null, no new
            // dialog is built, the flag is still set and any earlier dialog is shown again.
            if (it.toasts?.isEmpty() != true) {
                val jumpUrl = it.toasts?.get(0)?.jumpUrl
                // A showing dialog is dismissed before the field may be overwritten, so the old
                // instance isn't left on screen.
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                // Both strings must be non-empty, which keeps the `!!` below from throwing.
                // Otherwise the previous dialog, if any, is reused.
                if (!TextUtils.isEmpty(jumpUrl) &&
                    !TextUtils.isEmpty(orderType)) {
                    dialog = OrderSubmitServiceDialog(
                        context, jumpUrl!!, orderType!!
                    );
                }
                isShowInstallServiceDialog = true
                dialog?.show()
            }
        }

    }
}
