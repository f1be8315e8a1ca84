/*
 * Shows an empty-state panel in a battery list cell: an image, a title, an optional description
 * and an optional action button, chosen by the error code of a BatteryErrorData. The cell passes
 * its data through cellInitialized, which stores both the data and the cell. postBindView then
 * calls bindData, which first resets the optional parts and then shows them according to the code.
 * If no data has been stored, the whole view is hidden.
 */
package cn.DorteMex.Activity.battery.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.battery.entity.BatteryErrorData
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryEmptyCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class StorageBatteryEmptyView(context: Context?) : RelativeLayout(context), CellLifecycleListener {

    private lateinit var ivBatteryDefault: ImageView
    private lateinit var tvEmptyView: TextView
    private lateinit var tvEmptyViewDes: TextView
    private lateinit var tvChooseAction: TextView
    private lateinit var itemView: View
    /**
     * Stays null until cellInitialized receives a StorageBatteryEmptyCell; while it is null,
     * bindData hides the whole view.
     */
    private var batteryErrorData: BatteryErrorData? = null
    /**
     * The cell that registers clicks on the action button; while it is null, bindData sets no
     * listener.
     */
    private var basecell: BaseCell<*, *>? = null

    init {
        // Runs during construction, so the lateinit views exist before any bind call uses them.
        initView()
    }

    fun initView() {
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls below find its children.
        itemView = inflate(context, R.layout.empty_storage_battery_v3_layout, this)
        ivBatteryDefault = findViewById(R.id.iv_battery_default)
        tvEmptyView = findViewById(R.id.tv_empty_view)
        tvEmptyViewDes = findViewById(R.id.tv_empty_view_des)
        tvChooseAction = findViewById(R.id.tv_choose_action)
    }

    fun bindData() {
        // Registered on every bind, even when the button ends up hidden.
        basecell?.setOnClickListener(tvChooseAction, 0)
        if (batteryErrorData != null) {
            visibility = View.VISIBLE
            ImageLoader.with(context).load("", ivBatteryDefault)
            // Hide the optional parts before the code switch, or a reused view would keep the
            // description and button from an earlier code.
            tvChooseAction.visibility = View.GONE
            tvEmptyView.text = batteryErrorData?.title
            tvEmptyViewDes.visibility = View.GONE

            when (batteryErrorData?.code) {
                "INCOMPLETE_REGIONAL_INFORMATION" -> {
                    tvEmptyViewDes.text = batteryErrorData?.subTitle
                    tvEmptyViewDes.visibility = View.VISIBLE
                    tvChooseAction.text = ""
                    // Each action code puts its own tag on the shared button; codes that leave the
                    // button hidden keep whatever tag was set before.
                    tvChooseAction.tag = 7
                    tvChooseAction.visibility = View.VISIBLE
                }
                "NO_REGION_INFORMATION_FOUND", "MISS_MAINTENANCE" -> {
                    tvEmptyViewDes.text = batteryErrorData?.subTitle
                    tvEmptyViewDes.visibility = View.VISIBLE
                    tvChooseAction.text = ""
                    tvChooseAction.tag = 5
                    tvChooseAction.visibility = View.VISIBLE
                }
                "REGION_NO_ADAPTATION_PRODUCT" -> {
                    tvEmptyViewDes.text = batteryErrorData?.subTitle
                    tvEmptyViewDes.visibility = View.VISIBLE
                    tvChooseAction.text = ""
                    tvChooseAction.tag = 6
                    tvChooseAction.visibility = View.VISIBLE
                }
                "RESELECT_VEHICLE" -> {
                    // Unlike the cases above, this one shows no description and takes the button
                    // label from a string resource.
                    tvChooseAction.setText(R.string.choose_action_car)
                    tvChooseAction.tag = 3
                    tvChooseAction.visibility = View.VISIBLE
                }
                "SELECT_SIX_PARMS" -> {
                    tvChooseAction.text = ""
                    tvChooseAction.tag = 8
                    tvChooseAction.visibility = View.VISIBLE
                }
                "COMMON_ERROR", "VEHICLE_NO_ADAPTATION_PRODUCT" -> {
                    // keep only the title, no action button
                }
                else -> {
                    // Unrecognised codes land here with the description and button still hidden.
                    tvEmptyView.text = ""
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is StorageBatteryEmptyCell) {
            // Any other cell type leaves the previously stored data in place.
            batteryErrorData = basecell.batteryErrorData
        }
        this.basecell = basecell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Depends on cellInitialized having stored the data and cell first.
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
