/*
 * A RelativeLayout row that shows one add-on service from its cell: name, count, price and an
 * expand/collapse icon. cellInitialized must run before postBindView, because binding returns at
 * once while the service data is null. Binding registers a one-shot layout listener that writes
 * the name and shows the icon only if the name is wider than one line. Tapping the icon flips
 * isUnfold on the data object itself, so the next bind of the same data restores the expanded or
 * collapsed state.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.Adapter.AppendTextUtil
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartServices
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChepinSuperServiceCell
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderChepinSuperServiceView(context: Context?) : RelativeLayout(context), CellView {

    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null
    /**
     * Assigned only when the cell is an OrderChepinSuperServiceCell; with any other cell type it
     * keeps whatever value it held before.
     */
    private var chepinAddCartServices: ChepinAddCartServices? = null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is OrderChepinSuperServiceCell) {
            chepinAddCartServices = basecell.data
        }
        this.basecell = basecell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Nothing is drawn until cellInitialized has supplied the data.
        if (chepinAddCartServices == null) return
        val txtServiceName = findViewById<TextView>(R.id.txt_service_name)
        val txtIconName = findViewById<IconFontTextView>(R.id.txt_icon_name)
        // The name text is written by the listener after the next layout pass, not here, so the
        // label fills in only once the view has a measured width.
        setExplanationOpenGlobalLayout(
            txtServiceName, txtIconName, chepinAddCartServices?.serviceName, true
        )

        // State comes from the data, not the view, so a reused row shows the state saved for its
        // current item.
        if (chepinAddCartServices?.isUnfold == true) {
            findViewById<TextView>(R.id.txt_service_name).maxLines = Integer.MAX_VALUE
            findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                context.resources.getString(cn.dortemex.kf.R.string.search_up)
        } else {
            findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                context.resources.getString(cn.dortemex.kf.R.string.search_down)
            findViewById<TextView>(R.id.txt_service_name).maxLines = 1
        }

        // The builder already holds the 'x' prefix, and the count is passed separately to be
        // appended and set on the count view.
        AppendTextUtil.appendAndSet(
            StringBuilder().append('x'),
            chepinAddCartServices?.serviceCount,
            findViewById<TextView>(R.id.txt_service_Num)
        )

        // Builds the price label by prefixing the currency sign, so a servicePrice of 25 is shown
        // as "¥25".
        findViewById<TextView>(R.id.txt_service_price).text =
            StringBuilder().append('¥').append(chepinAddCartServices?.servicePrice).toString()
        // setOnClickListener replaces the previous listener, so binding again leaves one toggle
        // per view; each tap sets maxLines to one line or unlimited, swaps the arrow text and
        // saves the new state in isUnfold.
        txtIconName.setOnClickListener {
            //点击展开与收起
            if (chepinAddCartServices?.isUnfold == true) {
                chepinAddCartServices?.isUnfold = false
                findViewById<TextView>(R.id.txt_service_name).maxLines = 1
                findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                    context.resources.getString(cn.dortemex.kf.R.string.search_down)
            } else {
                chepinAddCartServices?.isUnfold = true
                findViewById<TextView>(R.id.txt_service_name).maxLines = Integer.MAX_VALUE
                findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                    context.resources.getString(cn.dortemex.kf.R.string.search_up)
            }
        }

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }


    /**
     * Inflates the layout directly into this view, then sets it to match the parent's width and
     * wrap its content's height.
     */
    fun initView() {
        itemView = View.inflate(context, R.layout.layout_chepin_supervalue_service, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    /**
     * Registers the listener only when the view is non-null and shouldEllipsize is true; the
     * listener removes itself on its first call.
     */
    fun setExplanationOpenGlobalLayout(
        view: TextView?, icon: IconFontTextView, text: String?, shouldEllipsize: Boolean
    ) {
        view?.let {
            if (shouldEllipsize && view != null) {
                view.viewTreeObserver
                    .addOnGlobalLayoutListener(ServiceNameLayoutListener(view, text, icon))
            }
        }
    }

}
