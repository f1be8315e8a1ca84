/*
 * Shows a car picture with an overlay of highlighted surfaces, a horizontal row of group tabs, and
 * rows of up to three surfaces for the selected group. Data reaches the view from a
 * PaintingAreaCell: cellInitialized takes its group list, and postBindView must run after it.
 * postBindView splits each group's surfaces into five per-alias lists, draws the selected group,
 * and wires tab clicks. The child rows send surface and service choices back through the cell as
 * events or container refreshes, which trigger a new bind. The group list is changed in place by
 * these callbacks, and zcgsFlag carries a pending tip dialog from one bind to the next.
 */
package cn.DorteMex.Activity.painting.modularization.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.painting.modularization.cell.PaintingAreaCell
import cn.DorteMex.Activity.painting.modularization.model.Group
import cn.DorteMex.Activity.painting.modularization.model.Service
import cn.DorteMex.Activity.painting.modularization.model.Surface
import cn.DorteMex.Activity.painting.utils.CarPaintingUtil
import cn.DorteMex.Activity.painting.utils.PaintingImageUtil
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

import java.util.HashMap

import adapter.PaintingTabAdapter

/**
 * The JvmOverloads constructors let the view be built from code or XML. The cell framework drives
 * it through the CellLifecycleListener callbacks below.
 */
class PaintingAreaView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CellLifecycleListener {
    private lateinit var imgCarModel: ImageView
    private lateinit var imgCarShadow: ImageView
    private lateinit var rvTab: RecyclerView
    private lateinit var llArea: LinearLayout
    private lateinit var tvSurfaceNumFix: TextView
    /**
     * Null until cellInitialized runs. Tab clicks and surface clicks flip the selectFlag values of
     * these same Group and Surface objects.
     */
    private var groups: List<Group>? = null

    /**
     * Set when a Paint service is checked on a selected surface whose alias is "zcgs". The next
     * postBindView shows a tip dialog and clears it. A PAINT_ERROR event or a bind with no groups
     * also clears it, so no dialog appears in those cases.
     */
    private var zcgsFlag = false

    /**
     * Each alias list holds the surfaces of the group with that alias. postBindView fills them
     * through setImgSpray, and changeSurfaceImg replaces them.
     */
    var paintingDataCT: List<Surface> = mutableListOf() // ct

    var paintingDataCW: List<Surface> = mutableListOf() // cw

    var paintingDataZC: List<Surface> = mutableListOf() // zc

    var paintingDataYC: List<Surface> = mutableListOf() // yc

    var paintingDataZCCD: List<Surface> = mutableListOf() // zccd

    /**
     * Always one of the five alias lists or a list passed to changeSurfaceImg; it is the list
     * handed to loadSurfaceShadow.
     */
    var paintingData4API: List<Surface> = mutableListOf()  //当前展示分组的标准面

    init {
        // Inflation runs before any callback, so the lateinit views are set by the time
        // cellInitialized or postBindView uses them.
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the layout to this LinearLayout, so the returned view
        // is this view.
        val view = inflate(context, R.layout.item_cell_painting_area, this)
        imgCarModel = view.findViewById(R.id.img_car_model)
        imgCarShadow = view.findViewById(R.id.img_car_shadow)
        rvTab = view.findViewById(R.id.rv_tab)
        llArea = view.findViewById(R.id.ll_area)
        tvSurfaceNumFix = view.findViewById(R.id.tv_surface_num_fix)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is PaintingAreaCell) {
            groups = cell.areaData
            // A PAINT_ERROR event drops a pending zcgs dialog before the next bind can show it.
            cell.observeLiveData(
                "PAINT_ERROR",
                Int::class.java
            ) { zcgsFlag = false }
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        // Null or empty groups skip everything below and go to the else branch, which hides the
        // view.
        if (!groups.isNullOrEmpty() && cell is PaintingAreaCell) {
            visibility = VISIBLE
            groups?.forEach {
                // A group whose alias matches none of the five checks fills no list, but it can
                // still be the selected group.
                if ("zccd" == it.groupAlias) {
                    paintingDataZCCD =
                        PaintingImageUtil.setImgSpray(it.surfaces)
                }
                if ("cw" == it.groupAlias) {
                    paintingDataCW =
                        PaintingImageUtil.setImgSpray(it.surfaces)
                }
                if ("yc" == it.groupAlias) {
                    paintingDataYC =
                        PaintingImageUtil.setImgSpray(it.surfaces)
                }
                if ("ct" == it.groupAlias) {
                    paintingDataCT =
                        PaintingImageUtil.setImgSpray(it.surfaces)
                }
                if ("zc" == it.groupAlias) {
                    paintingDataZC =
                        PaintingImageUtil.setImgSpray(it.surfaces)
                }
                // The selected group picks the car picture and its overlay list. Then each
                // selected surface with a non-empty subTitle calls changeSurfaceImg with the
                // group's raw surface list. That replaces the setImgSpray result for that alias
                // and redraws the overlay.
                if (true == it.selectFlag) {
                    setCarModelImgType(it.groupAlias)
                    it.surfaces?.forEach { s ->
                        if (!s.subTitle.isNullOrEmpty()) {
                            if (true == s.selectFlag) {
                                changeSurfaceImg(
                                    s, it.surfaces.orEmpty()
                                )
                            }
                        }
                    }
                }
            }
            tvSurfaceNumFix.visibility = VISIBLE
            cell.observeEventData(
                "PAINTING_SURFACE_NUM_TEXT",
                String::class.java,
            ) {
                // Example: "12" gives "已选 12 个标准面". indexOf finds the number at index 3, so
                // characters 3 up to 5 are coloured red.
                val formattedNum = StringUtils.formatNumber(it)
                val fullCount = "已选 $formattedNum 个标准面"
                val ssb = SpannableStringBuilder(fullCount)
                val indexOf = fullCount.indexOf(formattedNum)
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff270a")),
                    indexOf,
                    indexOf + formattedNum.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvSurfaceNumFix.text = ssb
            }
            // Each bind builds a new layout manager and adapter over the current groups.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvTab.layoutManager = linearLayoutManager
            val paintingTabAdapter = PaintingTabAdapter(
                context,
                groups,
                R.layout.item_painting_tab_holder
            )
            rvTab.adapter = paintingTabAdapter
            paintingTabAdapter.notifyDataSetChanged()
            // addChildView also clears llArea, so if several groups are flagged selected, only the
            // last one's rows stay.
            llArea.removeAllViews()
            groups?.forEach { it ->
                if (it.selectFlag == true) {
                    addChildView(it, cell)
                }
            }
            // The dialog appears once, after the rebind that follows the zcgs Paint check, and the
            // flag is then cleared.
            if (zcgsFlag) {
                CarPaintingUtil.createPaintingTipDialog(context, 1, null).show()
                zcgsFlag = false
            }
            // The click gives the tab index. Only that group keeps selectFlag true. Its rows are
            // rebuilt, the picture is switched, and changeSurfaceImg runs once per surface, each
            // time with the same list.
            paintingTabAdapter.onTabClickListener = {
                groups!!.forEachIndexed { index, group ->
                    group.selectFlag = index == it
                }
                groups?.get(it)?.let { it1 ->
                    addChildView(it1, cell)
                    setCarModelImgType(it1.groupAlias)
                    it1.surfaces?.forEach { s ->
                        changeSurfaceImg(
                            s, it1.surfaces.orEmpty()
                        )
                    }
                }
                paintingTabAdapter.notifyDataSetChanged()
            }
        } else {
            // Hiding also drops any pending zcgs dialog.
            visibility = GONE
            zcgsFlag = false
        }
    }

    /**
     * Surfaces are split into rows of three. For example, 7 surfaces become child views of 3, 3
     * and 1.
     */
    private fun addChildView(group: Group, cell: BaseCell<*, *>) {
        llArea.removeAllViews()
        group.surfaces?.chunked(3)?.forEach {
            val childView = PaintingAreaChildView(context)
            childView.setPaintingCheckClickListener(object : PaintingAreaChildView.PaintingCheckClickListener {
                /**
                 * 检测标准面
                 * @param surface
                 */
                override fun onSurfaceSelected(surface: Surface?) {
                    // Every surface in every group whose name matches takes the inverse of the
                    // clicked surface's flag; a null flag becomes false. All other surfaces are
                    // cleared, so at most one surface name stays selected across the groups.
                    groups?.forEach {
                        it.surfaces?.forEach { group ->
                            if (TextUtils.equals(group.surfaceName, surface?.surfaceName)) {
                                group.selectFlag = if (surface?.selectFlag != null) !surface.selectFlag!! else false
                            } else {
                                group.selectFlag = false
                            }
                        }
                    }

                    // The container refresh leads to a new postBindView, which redraws the rows
                    // and the overlay from the updated flags.
                    cell.notifyContainerChanged()
                }

                override fun onServiceSelected(service: Service?, surface: Surface?) {
                    // The map always carries surfaceAlias, with "" when the surface or its alias
                    // is null. A check key is added only when a surface of that name has a service
                    // of the same type.
                    val map = HashMap<String, Any>()
                    map["surfaceAlias"] = surface?.surfaceAlias ?: ""
                    groups?.forEach {
                        it.surfaces?.forEach { s ->
                            if (TextUtils.equals(s.surfaceName, surface?.surfaceName)) {
                                s.serviceList?.forEach { l ->
                                    if (TextUtils.equals(l.serviceType, service?.serviceType)) {
                                        // True when the clicked service is currently unchecked, so
                                        // this is the requested new state. A null flag gives
                                        // false.
                                        val nowCheckState = service?.selectFlag == false
                                        // A "Paint" service sets checkPaintSurface, and any other
                                        // type sets checkSheetSurface. Only Paint can arm the zcgs
                                        // dialog.
                                        if (TextUtils.equals(service?.serviceType, "Paint")) {
                                            map["checkPaintSurface"] = nowCheckState
                                            if (nowCheckState && TextUtils.equals(
                                                    surface?.surfaceAlias, "zcgs"
                                                )
                                            ) {
                                                if (surface?.selectFlag == true) {
                                                    zcgsFlag = true
                                                }
                                            }
                                        } else {
                                            map["checkSheetSurface"] = nowCheckState
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The event goes out even when no surface or service matched, in which case it
                    // carries only surfaceAlias.
                    cell.setEventData(
                        "CHECK_ALL_PAINT_KEY",
                        Map::class.java,
                        map
                    )
                }
            })
            childView.setData(it)
            llArea.addView(childView)
        }
    }

    /**
     * The surface's alias chooses which stored list reMap replaces. reMap always becomes the
     * displayed list, and the overlay is reloaded from it. An unknown alias changes only the
     * displayed list.
     */
    private fun changeSurfaceImg(it: Surface, reMap: List<Surface>) {
        when (it.groupAlias) {
            "zccd" -> {
                paintingDataZCCD = reMap
            }
            "zc" -> {
                paintingDataZC = reMap
            }
            "yc" -> {
                paintingDataYC = reMap
            }
            "cw" -> {
                paintingDataCW = reMap
            }
            "ct" -> {
                paintingDataCT = reMap
            }
        }
        paintingData4API = reMap
        PaintingImageUtil.loadSurfaceShadow(
            context,
            paintingData4API,
            imgCarShadow
        )
    }

    @SuppressLint("WrongConstant")
    private fun setCarModelImgType(type: String?) {
        // The overlay is cleared first. An alias outside the five leaves it empty, keeps the old
        // car picture, and leaves paintingData4API unchanged.
        imgCarShadow.setImageDrawable(null)
        when (type) {
            "ct" -> {
                // ct and zccd load the same drawable and URL. Each other alias loads its own.
                paintingData4API = paintingDataCT
                PaintingImageUtil.loadSurfaceShadow(
                    context,
                    paintingData4API,
                    imgCarShadow
                )
                ImageLoader.with(context).loadImage(
                    R.drawable.ic_painting_car_head,
                    "https://img.example/painting/car_head.png", imgCarModel
                )
            }
            "zccd" -> {
                paintingData4API = paintingDataZCCD
                PaintingImageUtil.loadSurfaceShadow(
                    context,
                    paintingData4API,
                    imgCarShadow
                )
                ImageLoader.with(context).loadImage(
                    R.drawable.ic_painting_car_head,
                    "https://img.example/painting/car_head.png", imgCarModel
                )
            }
            "zc" -> {
                paintingData4API = paintingDataZC
                PaintingImageUtil.loadSurfaceShadow(
                    context,
                    paintingData4API,
                    imgCarShadow
                )
                ImageLoader.with(context).loadImage(
                    R.drawable.ic_painting_car_left,
                    "https://img.example/painting/car_left.png", imgCarModel
                )
            }
            "yc" -> {
                paintingData4API = paintingDataYC
                PaintingImageUtil.loadSurfaceShadow(
                    context,
                    paintingData4API,
                    imgCarShadow
                )
                ImageLoader.with(context).loadImage(
                    R.drawable.ic_painting_car_right,
                    "https://img.example/painting/car_right.png", imgCarModel
                )
            }
            "cw" -> {
                paintingData4API = paintingDataCW
                PaintingImageUtil.loadSurfaceShadow(
                    context,
                    paintingData4API,
                    imgCarShadow
                )
                ImageLoader.with(context).loadImage(
                    R.drawable.ic_painting_car_behind,
                    "https://img.example/painting/car_behind.png", imgCarModel
                )
            }
        }
    }

    /**
     * Nothing is released on unbind. The cell observers and the stored lists stay until the next
     * bind replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
