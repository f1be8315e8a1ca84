/*
 * A LinearLayout row that lists the bean's products in a horizontal RecyclerView. On each bind it
 * reads CHANGE_VALUE from the cell's live data. When that value is false or absent, it builds a
 * new adapter and layout manager, rebinds the exposure tracker and posts the tracker under
 * LISTING_VALUE. When it is true, the existing list is left untouched. The adapter's callback
 * packs type, position and selected count into a ChePinAddData and posts it under ADD_DATA for the
 * module to handle.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.OrderSubmit.adapter.ChepinSuperValuesAdapter
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartBean
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChepinSuperValueCell
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChepinSuperValueModule
import cn.DorteMex.Activity.coudan.CenterLayoutManager
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import tracking.tool.ItemExposeOneTimeTracker

class OrderChepinSuperValueView(context: Context?) : LinearLayout(context), CellView {

    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null
    private var chepinAddCartBean: ChepinAddCartBean? = null
    private var superValuesAdapter: ChepinSuperValuesAdapter? = null
    /**
     * Mirrors the cell's CHANGE_VALUE flag for the current bind; when true, the list is not
     * rebuilt.
     */
    private var isChange = false
    /**
     * One tracker lives for the whole life of this view; its cache is cleared on every rebuild, so
     * items can be reported as exposed again.
     */
    private var exposeTimeTrackBinder = ItemExposeOneTimeTracker()
    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is OrderChepinSuperValueCell) {
            chepinAddCartBean = basecell.data
        }
        this.basecell = basecell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (chepinAddCartBean == null) return
        // An absent live-data value counts as false, so the first bind always builds the list.
        isChange =
            if (cell?.getLiveData(OrderChepinSuperValueModule.CHANGE_VALUE, Boolean::class.java) == null) false
            else cell!!.getLiveData(OrderChepinSuperValueModule.CHANGE_VALUE, Boolean::class.java)
        if (!isChange) {
            exposeTimeTrackBinder.cleanCache()
            // Each adapter event creates a fresh ChePinAddData, so no payload object is shared
            // between posts.
            superValuesAdapter = ChepinSuperValuesAdapter(context) { type, position, selecteCount ->
                val chePinAddData = ChePinAddData()
                chePinAddData.position = position
                chePinAddData.type = type
                chePinAddData.selectCount = selecteCount
                // Posts only while position does not exceed the product count; products must be
                // non-null here, or the !! throws.
                if (chepinAddCartBean?.products!!.size >= position) {
                    cell!!.postLiveData(
                        OrderChepinSuperValueModule.ADD_DATA, ChePinAddData::class.java,
                        chePinAddData
                    )
                }
            }
            // The orientation is set both in the constructor and on the next line, so the list
            // scrolls horizontally either way.
            val linearLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            findViewById<RecyclerView>(R.id.recylerView).layoutManager = linearLayoutManager
            // The tracker is attached to the RecyclerView and given the data before the adapter is
            // set; it is then posted so module code can reach the same instance.
            exposeTimeTrackBinder.bindRecycleView(findViewById(R.id.recylerView))
            superValuesAdapter?.setTrieServiceData(chepinAddCartBean?.products)
            exposeTimeTrackBinder.logNoScrollData(true)
            cell?.postLiveData(OrderChepinSuperValueModule.LISTING_VALUE, ItemExposeOneTimeTracker::class.java,exposeTimeTrackBinder)
            findViewById<RecyclerView>(R.id.recylerView).adapter = superValuesAdapter
        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }


    /**
     * Inflates the layout into this view with full parent width and height that wraps its content.
     */
    fun initView() {
        itemView = View.inflate(context, R.layout.layout_chepin_other_service, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    /**
     * Same registration as in the service row, but the name must be non-null and the listener
     * shows it without a prefix.
     */
    fun setExplanationOpenGlobalLayout(
        view: TextView?, icon: IconFontTextView, name: String, shouldEllipsize: Boolean
    ) {
        view?.let {
            if (shouldEllipsize && view != null) {
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    ValueNameLayoutListener(
                        view,
                        name, icon
                    )
                )
            }
        }
    }

}
