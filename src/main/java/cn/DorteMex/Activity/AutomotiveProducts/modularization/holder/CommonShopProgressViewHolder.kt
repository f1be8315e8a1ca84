/*
 * Binds a purchase-process module into a cell: the go text and the horizontal recycler are looked
 * up once, and one ProcessAdapter is reused across binds. Each bindBuyProcess call clears the
 * cell's expose URIs. Only for a non-null module does it add a URI, load the module's step list
 * into the adapter, and register the go text with the cell under id 500.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.ProcessAdapter
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BuyProcessModule
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell

class CommonShopProgressViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val progressGoText: TextView = getView(R.id.tv_progress_go)

    private val processRecycler: RecyclerView = getView(R.id.rv_process)

    private val processAdapter: ProcessAdapter = ProcessAdapter(context)

    fun bindBuyProcess(
        buyProcessModule: BuyProcessModule?,
        cell: BaseCell<*, *>,
    ) {
        cell.clearExposeUri()
        if (buyProcessModule != null) {
            cell.addExposeUri("购物流程")
            processRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            processRecycler.adapter = processAdapter
            processAdapter.resetData(buyProcessModule.purchaseProcessVoList)
            cell.setOnClickListener(progressGoText, 500)
            // INVISIBLE rather than GONE keeps the go text's space in the layout, so a null or
            // blank description hides it without shifting the views around it.
            progressGoText.visibility = if (buyProcessModule.description.isNullOrBlank()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}
