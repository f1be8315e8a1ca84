/*
 * Shows a cell's promotion. Construction inflates the row layout into this LinearLayout and caches
 * its two TextViews. After the cell is bound, the rule type becomes the tag text and the activity
 * rule becomes the rule text. The cached views must exist before binding, which the init block
 * ensures; the other lifecycle callbacks do nothing.
 */
package cn.DorteMex.Activity.coudan.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.coudan.cell.CouDanDiscountCell
import cn.DorteMex.Activity.coudan.model.CouDanTabAndDiscountData
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 *凑单页：促销信息
 */

class CouDanDiscountView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), CellLifecycleListener {

    private lateinit var tvDiscountTag: TextView

    private lateinit var tvRule: TextView

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_cou_dan_discount, this)

        tvDiscountTag = findViewById(R.id.tv_discount_tag)
        tvRule = findViewById(R.id.tv_rule)
    }

    // ------------------------------------------------CellBindListener----------------------------------------------

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Other cell types and null fields leave the text as it was, so a view bound earlier keeps
        // its old values.
        if (cell is CouDanDiscountCell) {
            (cell.t as CouDanTabAndDiscountData?)?.ruleType?.let {
                tvDiscountTag.text = it
            }
            (cell.t as CouDanTabAndDiscountData?)?.activityRule?.let {
                tvRule.text = it
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
