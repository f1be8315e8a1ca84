/*
 * Builds the bottom confirm bar of the order submit page. initModule registers the "ConfirmModule"
 * cell type, adds a container that is not aligned to the top, and installs one click handler.
 * onModuleConfigChanged later parses the module's JSON content and fills that container with one
 * cell. A click at position 0 posts true to the shared ORDERSUBMIT live data. A click at position
 * 1 opens a centered installment dialog built from the button data kept by the last valid config,
 * so until such a config arrives that click does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import cn.DorteMex.Activity.OrderSubmit.bean.InstallmentPriceInfo
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleConfirmBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitConfirmView
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.Util

import com.core.android.widget.LifecycleDialog
import com.google.gson.JsonElement
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.container.AlignTopContainer.AlignTopParams
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.ClickUtil
import app.imageutil.JsonUtils

/**
 * 确认订单底部工具条Module
 */
class OrderSubmitConfirmModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    /**
     * Button info from the last config that had buttons; read by the click handler. Empty or
     * button-less configs return before assigning it, so it keeps its earlier value.
     */
    private var data: OrderModuleConfirmBean? = null
    /**
     * Overwritten on every config whose content is a JSON object, even when that object has no
     * buttons.
     */
    private var contentData: OrderModuleContentBean? = null

    companion object {
        val TAG = "OrderSubmitConfirmModule"

        // 确认订单
        val ORDERSUBMIT = "${TAG}_orderConfirmSubmit"
        /**
         * Keys are prefixed with TAG so they stay distinct from same-named keys of other modules;
         * this one resolves to "OrderSubmitConfirmModule_cutPrices".
         */
        val CUT_PRICES = "${TAG}_cutPrices"
        val TOTAL_PRICES = "${TAG}_totalPrices"
    }

    /**
     * The "ConfirmModule" name must match the one passed to parseCellFromT in
     * onModuleConfigChanged, or the cell is not bound to OrderSubmitConfirmView. registry!! throws
     * if null is passed.
     */
    override fun initModule(registry: CellRegistry?) {
        // CellType pattern: cell type should register in CellRegistry
        registry!!.registerCellType(
            "ConfirmModule",
            OrderSubmitConfirmCell::class.java,
            OrderSubmitConfirmView::class.java
        )

        // onModuleConfigChanged reaches baseContainer only through ?., so cells are dropped if a
        // config arrives before this container is built.
        val containre =
            BaseContainer.ContainerBuilder(
                "container-fix-top-bottom",
                this,
                "13"
            )
        val params = AlignTopParams.AlignTopParamsBuilder()
        params.setAlignTop(false)
        containre.container.style = AlignTopParams(params)
        baseContainer = containre.build()

        addContainer(baseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, position: Int) {
                // 快速点击判断
                if (ClickUtil.isFastClick()) {
                    return
                }
                // position is the index the cell reports for the tapped action; any position other
                // than 0 or 1 is ignored.
                when (position) {
                    // getOrCreateLiveData creates the key if absent; postValue delivers true to
                    // observers on the main thread later, not inside this call.
                    0 -> {
                        // 立刻支付
                        getDataCenter().getOrCreateLiveData<Boolean>(ORDERSUBMIT, Boolean::class.java)
                            .postValue(true)
                    }
                    // Passes null when no config with buttons has arrived yet, and
                    // showInstallmentDialog then returns at once.
                    1 -> {
                        // 分期
                        showInstallmentDialog(data?.totalPriceInfo?.installmentPriceInfo)
                    }
                }
            }

        })

    }

    /**
     * Cells are cleared first, so non-object content leaves the bar empty without changing its
     * visibility. Example: {"buttonInfo":{"buttonInfos":[]}} parses, hits the empty-list check and
     * hides the module.
     */
    override fun onModuleConfigChanged(dataLoaded: Boolean) {
        super.onModuleConfigChanged(dataLoaded)

        val content: JsonElement? = mModuleConfig.content
        baseContainer?.clearCells()
        if (content == null || !content.isJsonObject) {
            return
        }
        contentData = JsonUtils.fromJson(
            content.toString(),
            OrderModuleContentBean::class.java
        )

        if (contentData?.buttonInfo == null
            || contentData?.buttonInfo?.buttonInfos == null
            || contentData?.buttonInfo?.buttonInfos.isNullOrEmpty()) {
            setVisible(false)
            return
        }

        setVisible(true)
        data = contentData?.buttonInfo

        // One cell is built from the whole button bean and passed as a single-element list.
        val cells = parseCellFromT(CustomCellDataParser(this), data, "ConfirmModule")
        baseContainer?.updateCells(listOf(cells))
    }

    /**
     * Created lazily on first use and reused afterwards; only its content view and listeners are
     * replaced on each call.
     */
    private var showInstallmentDialog: Dialog? = null
    fun showInstallmentDialog(data: InstallmentPriceInfo?) {
        if (Util.isContextInvalid(context) || data == null) return
        // Dismisses an open dialog before its content is rebuilt, so repeated taps replace rather
        // than stack it.
        showInstallmentDialog?.dismiss()
        if (showInstallmentDialog == null) {
            showInstallmentDialog = LifecycleDialog(mContext, R.style.umeng_socialize_popup_dialog)
        }
        // A fresh layout is inflated on every call with no parent, so the close and confirm
        // listeners below are attached anew each time.
        val view = LayoutInflater.from(mContext)
            .inflate(cn.dortemex.kf.R.layout.order_tire_confirm_installment_dialog, null) as RelativeLayout
        val installsTitle = view.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.installment_title)
        val installmentContent = view.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.installment_content) //分期内容
        val installmentContentTips = view.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.installment_content_tips) //分期提示内容

        // A missing title, content or note becomes an empty string instead of leaving the old
        // text.
        installsTitle.text = TextUtil.nullToEmpty(data?.installmentPopTitle ?: "")
        installmentContent.text = TextUtil.nullToEmpty(data.installmentPopContent ?: "")
        installmentContentTips.text = TextUtil.nullToEmpty(data.installmentPopNotes ?: "")

        view.findViewById<THDesignIconFontTextView>(cn.dortemex.kf.R.id.tire_close)
            .setOnClickListener {
                showInstallmentDialog?.dismiss()
            }
        view.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tire_ensure)
            .setOnClickListener {
                showInstallmentDialog?.dismiss()
            }
        // Window attributes are read, changed to centered gravity and written back.
        val attributes = showInstallmentDialog?.window?.attributes
        attributes?.gravity = Gravity.CENTER
        showInstallmentDialog?.window?.attributes = attributes
        showInstallmentDialog?.setContentView(view)
        showInstallmentDialog?.setOnDismissListener {
            it?.dismiss()
        }
        showInstallmentDialog?.show()
    }
}
