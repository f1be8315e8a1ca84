/*
 * A dialog for editing how many units of each engine-oil product ("jiyou" usage items) to buy in
 * one maintenance category. Each product gets a stepper row, and its count is kept in quantityMap
 * under the product's pid. Plus and minus clicks are allowed only when the ClickTracker checks
 * pass; otherwise those checks show a message through the host activity. After every change,
 * updateNotFullTip compares the total oil against the number extracted from the category's
 * dataTip. Confirm hands quantityMap to the callback set by newInstance, and onViewCreated must
 * read the arguments before initView builds the rows.
 */
package cn.DorteMex.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.carstatus.showMessage
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOilIncludeDeleted
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.ClickTracker
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignStepperView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.TextUtil
import com.dortemex.android.maintenance.R
import java.io.Serializable

class ChangeOilNumDialog : BaseRxV4DialogFragment() {

    companion object {
        /**
         * 切换产品弹窗
         * @param changeProductCallback
         * 更新产品的购买数量
         * @return ChangeOilNumDialog
         */
        fun newInstance(
            item: NewCategoryItem?,
            map: Map<String, List<String>>?,
            changeProductCallback: (Map<String, Int>) -> Unit
        ): ChangeOilNumDialog {
            // Each argument is stored only if it casts to Serializable; otherwise null is stored,
            // and initView then finds no category and returns early.
            val args = Bundle().apply {
                putSerializable("newCategoryItem", item as? Serializable)
                putSerializable("canNotDeleteItems", map as? Serializable)
            }
            val dialog = ChangeOilNumDialog()
            dialog.arguments = args
            dialog.changeCallback = changeProductCallback
            return dialog
        }
    }

    private var categoryItem: NewCategoryItem? = null
    private var changeCallback: ((Map<String, Int>) -> Unit)? = null
    /**
     * Used only by the minus check, which decides whether a count may drop.
     */
    private var canNotDeleteItems: Map<String, List<String>>? = null

    /**
     * 油品数量， key是油品id，value是购买的数量
     */
    private val quantityMap = HashMap<String, Int>()

    /**
     * 初始的油品数量
     */
    private val initialQuantityMap = HashMap<String, Int>()

    /**
     * Left empty because every click here is handled by listeners attached in initView.
     */
    override fun onClick(view: View?) {
    }

    /**
     * Android requires the window feature to be requested before content is added, so the window
     * is configured before the layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
        window?.attributes = params
        return inflater.inflate(R.layout.dialog_change_oil_num, container, false)
    }

    /**
     * This replaces the MATCH_PARENT width from onCreateView with 80% of the screen width; for
     * example, a 1080 px screen gives 864 px.
     */
    override fun onResume() {
        if (dialog?.window != null) {
            dialog?.window?.setLayout(
                (ScreenUtil.screenWidth * 0.8).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read after the view exists because initView looks up views through
        // requireView.
        categoryItem = arguments?.getSerializable("newCategoryItem") as? NewCategoryItem?
        canNotDeleteItems = arguments?.getSerializable("canNotDeleteItems") as? Map<String, List<String>>?
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Returning here, or on the next line, builds no rows and also skips the button listeners
        // and the initial tip update below.
        val newCategoryItem = categoryItem ?: return
        val items = newCategoryItem.usedItems?.filter { it.baoYangType == "jiyou" } ?: return
        items.forEachIndexed { index, maintenanceItem ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_change_oil_num, null)
            val tvOilLiter: TextView = view.findViewById(R.id.tv_oil_liter)
            tvOilLiter.text = maintenanceItem.product.unit?.let { it + '装' }
            val stepperView: THDesignStepperView = view.findViewById(R.id.stepper_view)
            stepperView.changeStatus(THDesignStepperView.StepperStatus.STATUS_EDIT)
            // A deleted item's product count is reset to "0" on the shared item object, so both
            // its stepper and its map entries start at 0.
            if (maintenanceItem.resultType == MaintenanceItemResultType.DELETED.value) {
                maintenanceItem.product.apply {
                    count = "0"
                }
            }
            // A missing count shows as 1, which matches the default stored in the maps below.
            stepperView.setQuantity(maintenanceItem.product.count?.let { TextUtil.parseInt(it) } ?: 1)
            stepperView.setOperationQuantityListener(object : THDesignStepperView.OperationQuantityListener {
                override fun onPlusClicked() {
                    // The lambda passed to checkCanPlus shows the rejection message; it returns
                    // silently when the host is not an AppCompatActivity.
                    if (ClickTracker.checkCanPlus(newCategoryItem, maintenanceItem, quantityMap) {
                            (activity as? AppCompatActivity ?: return@checkCanPlus).showMessage(it)
                        }) {
                        // An item whose pid is not in the map is left unchanged.
                        val count = quantityMap[maintenanceItem.product.pid] ?: return
                        quantityMap[maintenanceItem.product.pid] = count + 1
                        stepperView.setQuantity(count + 1)
                        updateNotFullTip()
                    }
                }

                override fun onMinusClicked() {
                    if (ClickTracker.checkCanMinus(newCategoryItem, maintenanceItem, quantityMap, canNotDeleteItems) {
                            (activity as? AppCompatActivity ?: return@checkCanMinus).showMessage(it)
                        }) {
                        val count = quantityMap[maintenanceItem.product.pid] ?: return
                        // Nothing here stops the count from going below zero; that lower limit
                        // depends entirely on checkCanMinus rejecting the click.
                        quantityMap[maintenanceItem.product.pid] = count - 1
                        stepperView.setQuantity(count - 1)
                        updateNotFullTip()
                    }
                }

                override fun onCountClicked() {
                }

                override fun onQuickAddClicked() {
                }

            })
            // The first row keeps the default layout params, and every later row gets a 20 dp top
            // margin so the rows are spaced apart.
            if (index > 0) {
                val marginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                marginLayoutParams.topMargin = DensityUtil.dp2px(context, 20f)
                view.layoutParams = marginLayoutParams
            }
            // Rows are appended to the container in the same order as the filtered items.
            requireView().findViewById<LinearLayout>(R.id.ll_edit_oil_liter).addView(view)
            // The map is filled after the listeners are attached, so a click always finds the
            // entry; a missing count defaults to 1, the same value the stepper was set to.
            quantityMap[maintenanceItem.product.pid] = maintenanceItem.product.count?.let { TextUtil.parseInt(it) } ?: 1
            initialQuantityMap[maintenanceItem.product.pid] = maintenanceItem.product.count?.let { TextUtil.parseInt(it) } ?: 1
        }

        val oilTip : THDesignTextView = requireView().findViewById(R.id.tv_oil_data_tip)
        // This label reads from items, not usedItems, so it can show a number even for a row the
        // list above does not contain.
        val dataTip = newCategoryItem.items.firstOrNull {
            it.baoYangType == "jiyou"
        }?.dataTip
        // When no number can be extracted, the label's text becomes null.
        oilTip.text = StringUtil.extractNumber(dataTip)?.let { it + '升' }

        requireView().findViewById<THDesignButtonView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<THDesignButtonView>(R.id.tv_sure).setOnClickListener {
            // The callback gets the map itself, holding every row's current count, including rows
            // set to 0.
            changeCallback?.invoke(quantityMap)
            dismiss()
        }
        // Running the check once here sets the tip's visibility for the starting counts, before
        // any stepper click.
        updateNotFullTip()
    }

    fun updateNotFullTip() {
        // The required amount comes from the first "jiyou" item's dataTip, as the label above
        // does; when no number can be extracted the tip's visibility is left
        // unchanged.
        val dataTip = this.categoryItem?.items?.firstOrNull { it.baoYangType == "jiyou" }?.dataTip
        val oilDataTip = StringUtil.extractNumber(dataTip) ?: return
        val oilTipCount = TextUtil.parseDouble(oilDataTip)
        // The total comes from getTotalOilIncludeDeleted over quantityMap; with no category item
        // the total counts as 0.
        val count = this.categoryItem?.getTotalOilIncludeDeleted(quantityMap) ?: 0
        // For example, an extracted "4" parses to 4.0, so a total of 3 shows the tip, while a
        // total of 4 or more hides it.
        if (count < oilTipCount) {
            requireView().findViewById<THDesignTextView>(R.id.tv_oil_not_full_tip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<THDesignTextView>(R.id.tv_oil_not_full_tip).visibility = View.GONE
        }
    }

}
