/*
 * Shows the add-address button in a cell-based list and hands its taps back to the host cell.
 * cellInitialized takes the button data from an AddAddressButtonCell and stores the cell.
 * postBindView then labels the button from the first entry and registers the click with the
 * integer 0. Until cellInitialized has supplied data, binding does nothing.
 */
package cn.DorteMex.Activity.Address.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.DorteMex.Activity.Address.bean.ButtonInfo
import cn.DorteMex.Activity.Address.ui.cell.AddAddressButtonCell
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignButtonView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class CheckButtonView(context: Context?) : LinearLayout(context), CellView {
    private lateinit var itemView: View
    private var addressInfo: ButtonInfo? = null
    private var basecell: BaseCell<*, *>? = null
    private var source: String? = null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is AddAddressButtonCell) {
            // Other cell types leave the data null, so postBindView returns early.
            addressInfo = basecell.addressButtonData
        }
        this.basecell = basecell
        // Read under this view's own live-data key, separate from the one the address view uses.
        source = basecell?.getLiveData("AddAddress_sourcePath", String::class.java)
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_address_module_button, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        val mAddressInfo = addressInfo ?: return
        val buttonInfos = mAddressInfo.buttonInfos
        // Only a present but empty button list skips binding; a missing list still binds the click
        if (buttonInfos?.isNullOrEmpty() == true) return
        val description = buttonInfos?.firstOrNull()?.description
        // A null or empty description keeps the label that the layout defines.
        if (!TextUtils.isEmpty(description)) findViewById<THDesignButtonView>(R.id.btn_add_address)
            .setText(description)
        // 0 is the only click this view reports to the cell.
        basecell?.setOnClickListener(findViewById<THDesignButtonView>(R.id.btn_add_address), 0)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
