/*
 * A compound LinearLayout that shows a three-column grid of surfaces and, below it, a supplement
 * panel with up to two services for the selected surface. setData fills the grid, then runs
 * changePart over every surface, and the last one with selectFlag true becomes the current surface
 * and serviceList. Clicks go out through PaintingCheckClickListener: a grid tap reports the tapped
 * surface, and the left or right panel reports service 0 or 1 with the current surface. The view
 * never changes any selectFlag itself, so the display only changes on a later setData call.
 */
package cn.DorteMex.Activity.painting.modularization.view

import adapter.PaintingChildAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.painting.modularization.model.Service
import cn.DorteMex.Activity.painting.modularization.model.Surface
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils

class PaintingAreaChildView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These lateinit views are all bound in initView, which init calls, so they are set before any
     * other method can run.
     */
    private lateinit var rvChild: RecyclerView
    private lateinit var llSupplement: LinearLayout
    private lateinit var tvSupplement: TextView
    private lateinit var rlLeft: RelativeLayout //车漆/翻新，车漆
    private lateinit var tvLeftName: TextView
    private lateinit var tvLeftPrice: TextView
    private lateinit var tvLeftPrice2: TextView
    private lateinit var ivCheckLeft: ImageView
    private lateinit var tvOr: TextView //车漆/翻新，或
    private lateinit var rlRight: RelativeLayout //车漆/翻新，翻新
    private lateinit var tvRightName: TextView
    private lateinit var tvRightPrice: TextView
    private lateinit var tvRightPrice2: TextView
    private lateinit var ivCheckRight: ImageView

    /**
     * Kotlin runs this block before the initializers of surface, serviceList and the listener
     * below, in declaration order, so initView must not assign those fields or its values would be
     * overwritten with null.
     */
    init {
        initView()
    }

    /**
     * Set only by changePart. If no surface in a new list is selected, it and serviceList keep the
     * values from an earlier setData call.
     */
    var surface: Surface?
                = null
    var serviceList: List<Service>? = null
    private var paintingCheckClickListener: PaintingCheckClickListener? = null

    /**
     * onServiceSelected gets the clicked panel's service plus the current surface, and
     * onSurfaceSelected gets the tapped grid item.
     */
    interface PaintingCheckClickListener {
        fun onServiceSelected(service: Service?,surface: Surface?)
        fun onSurfaceSelected(surface: Surface?)
    }

    fun setPaintingCheckClickListener(paintingCheckClickListener: PaintingCheckClickListener) {
        this.paintingCheckClickListener = paintingCheckClickListener
    }

    /**
     * Surfaces whose selectFlag is not true are skipped entirely, so the panel keeps whatever
     * visibility setData or an earlier call left.
     */
    private fun changePart(data: Surface) {
        if ( data.selectFlag == true){
            surface = data
            serviceList  = data.serviceList
            // The count is omitted rather than crashing when numOfStandardSurface is null, and
            // nothing is appended in its place.
            tvSupplement.text = StringBuilder("部位：").append(data.surfaceName).append('（').append(
                data.numOfStandardSurface?.let { StringUtils.formatNumber(it.toDouble()) } ?: ""
            ).append("个标准面）").toString()
            if (!serviceList.isNullOrEmpty()){
                llSupplement.visibility = View.VISIBLE
                // With two services both panels show, joined by the "or" label. With one, tvOr
                // becomes INVISIBLE so it still takes space, and the right panel is removed. Any
                // other count, such as three, hides the panel.
                when(serviceList?.size){
                    2-> {
                        rlLeft.visibility  =View.VISIBLE
                        tvOr.visibility = View.VISIBLE
                        rlRight.visibility = View.VISIBLE

                        tvLeftName.text = serviceList?.get(0)?.serviceName
                        tvLeftPrice.text = serviceList?.get(0)?.surfacePrice?.toString()
                        tvLeftPrice2.text = serviceList?.get(0)?.surfaceOriginPrice?.toString()
                        // A selected service gets the check image and the highlighted stroke
                        // background, and an unselected one gets the plain pair.
                        ivCheckLeft.background = ContextCompat.getDrawable(context,if ( serviceList?.get(0)?.selectFlag == true)R.drawable.image_check else R.drawable.image_uncheck)
                        rlLeft.background= ContextCompat.getDrawable(context,if ( serviceList?.get(0)?.selectFlag == true)R.drawable.bg_stroke_ff270a_solid_fff1f0_radius_4 else R.drawable.bg_stroke_e4e7ec_solid_ffffff_radius_4)

                        tvRightName.text = serviceList?.get(1)?.serviceName
                        tvRightPrice.text = serviceList?.get(1)?.surfacePrice?.toString()
                        tvRightPrice2.text = serviceList?.get(1)?.surfaceOriginPrice?.toString()
                        ivCheckRight.background = ContextCompat.getDrawable(context,if ( serviceList?.get(1)?.selectFlag == true)R.drawable.image_check else R.drawable.image_uncheck)
                        rlRight.background= ContextCompat.getDrawable(context,if ( serviceList?.get(1)?.selectFlag == true)R.drawable.bg_stroke_ff270a_solid_fff1f0_radius_4 else R.drawable.bg_stroke_e4e7ec_solid_ffffff_radius_4)
                    }
                    1-> {
                        rlLeft.visibility  =View.VISIBLE
                        tvOr.visibility = View.INVISIBLE
                        rlRight.visibility = View.GONE

                        tvLeftName.text = serviceList?.get(0)?.serviceName
                        tvLeftPrice.text = serviceList?.get(0)?.surfacePrice?.toString()
                        tvLeftPrice2.text = serviceList?.get(0)?.surfaceOriginPrice?.toString()
                        ivCheckLeft.background = ContextCompat.getDrawable(context,if ( serviceList?.get(0)?.selectFlag == true)R.drawable.image_check else R.drawable.image_uncheck)
                        rlLeft.background= ContextCompat.getDrawable(context,if ( serviceList?.get(0)?.selectFlag == true)R.drawable.bg_stroke_ff270a_solid_fff1f0_radius_4 else R.drawable.bg_stroke_e4e7ec_solid_ffffff_radius_4)

                    }
                    else->llSupplement.visibility  =View.GONE
                }
            }else{
                llSupplement.visibility = View.GONE
            }
        }
    }
    private fun initView() {
        // Passing this as root attaches the layout inside this view, so the returned view is this
        // and the lookups search its children.
        val view = inflate(context, R.layout.item_cell_painting_area_child, this)
        rvChild = view.findViewById(R.id.rv_child)
        llSupplement = view.findViewById(R.id.ll_supplement)
        tvSupplement = view.findViewById(R.id.tv_supplement)
        // rl_left and rl_right are resolved from a different R class than the other ids.
        rlLeft = view.findViewById(cn.dortemex.kf.R.id.rl_left)
        tvLeftName = view.findViewById(R.id.tv_left_name)
        tvLeftPrice = view.findViewById(R.id.tv_left_price1)
        tvLeftPrice2 = view.findViewById(R.id.tv_left_price2)
        ivCheckLeft = view.findViewById(R.id.iv_check_left)
        tvOr = view.findViewById(R.id.tv_or)
        rlRight= view.findViewById(cn.dortemex.kf.R.id.rl_right)
        tvRightName = view.findViewById(R.id.tv_right_name)
        tvRightPrice = view.findViewById(R.id.tv_right_price1)
        tvRightPrice2 = view.findViewById(R.id.tv_right_price2)
        ivCheckRight = view.findViewById(R.id.iv_check_right)

    }

    fun setData(surfaces: List<Surface>) {
        // Hidden first so it stays hidden when no surface in the list is selected.
        llSupplement.visibility = View.GONE
        if (surfaces.isNotEmpty()){
            visibility = View.VISIBLE
            // GridLayoutManager extends LinearLayoutManager, so the cast succeeds and sets
            // vertical scrolling for the three columns.
            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 3)
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
            rvChild.layoutManager = layoutManager
            val adapter = PaintingChildAdapter(context, surfaces, R.layout.item_painting_child_holder)
            rvChild.adapter = adapter
            adapter.notifyDataSetChanged()
            // Each selected surface overwrites the previous one. For example, if the surfaces at
            // index 1 and 3 are selected, index 3 is the one shown and used by the panel clicks.
            surfaces.forEach {
                changePart(it)
            }
            // This reports the surface whose index equals the clicked position, and a position
            // outside the list reports nothing.
            adapter.setOnSurfaceAdapterClickListener { position ->
                surfaces.forEachIndexed { index, surface ->
                    if (position==index){
                        paintingCheckClickListener?.onSurfaceSelected(surface = surface)
                    }
                }
            }
            // These listeners are replaced on every setData call. They read serviceList when
            // clicked, so they use whatever changePart stored last. rlRight is only visible when
            // there are two services.
            rlLeft.setOnClickListener{
            paintingCheckClickListener?.onServiceSelected(serviceList?.get(0),surface)
            }
            rlRight.setOnClickListener{
                paintingCheckClickListener?.onServiceSelected(serviceList?.get(1),surface)
            }
        }else{
            // An empty list hides the whole view but leaves the previous adapter, surface,
            // serviceList and click listeners in place.
            visibility = View.GONE
        }
    }


}
