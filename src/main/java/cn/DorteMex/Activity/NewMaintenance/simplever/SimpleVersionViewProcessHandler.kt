/*
 * Keeps module-wide state for the maintenance screens and builds the small tag views those screens
 * show. Two lazily created maps each pair a SimpleMaintenanceItemBean with two views, one map for
 * the page list and one for the coupon panel, and a single selected index sits beside them.
 * Callers fill the maps through the add functions and reach them through the getters and both
 * editViewMap forms, which all hand out the live maps. The tag builders turn MaintenanceTag lists
 * into styled image, text and flow-layout views sized in dp. The touch-delegate pair widens a
 * view's tap area once its parent has laid it out.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.view.CenterFlowLayout
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.maintenance.R

/**
 * Page-list views, keyed by item. A second add for an equal key replaces the earlier pair. The map
 * is top-level, so it outlives any single screen unless a caller empties it.
 */
private val editObserveViewList by lazy { mutableMapOf<SimpleMaintenanceItemBean, Pair<View, View>>() }

/**
 * Same shape as the page-list map but for the coupon panel, and the editViewMap property returns
 * this one.
 */
private val couponEditObserveViewList by lazy { mutableMapOf<SimpleMaintenanceItemBean, Pair<View, View>>() }

/**
 * Shared selection that starts at 0. Neither accessor checks its range.
 */
private var selectedIndex = 0

internal fun addEditObserveView(
    maintenanceItemBean: SimpleMaintenanceItemBean,
    viewPair: Pair<View, View>
) {
    editObserveViewList.put(maintenanceItemBean, viewPair)
}

internal fun addCouponEditObserveView(
    maintenanceItemBean: SimpleMaintenanceItemBean,
    viewPair: Pair<View, View>
) {
    couponEditObserveViewList.put(maintenanceItemBean, viewPair)
}

/**
 * Returns the map itself, typed read-only, so the result reflects later adds and clears rather
 * than being a snapshot.
 */
internal fun getEditObserveViews(): Map<SimpleMaintenanceItemBean, Pair<View, View>> = editObserveViewList

internal fun getCouponEditObserveViews(): Map<SimpleMaintenanceItemBean, Pair<View, View>> = couponEditObserveViewList

/**
 * The coupon panel's edit views, for the panel to reset and empty when editing ends.
 */
internal val editViewMap: MutableMap<SimpleMaintenanceItemBean, Pair<View, View>>
    get() = couponEditObserveViewList

/**
 * The page list's edit views (MaintenanceActivityV8 resets and empties them when editing ends).
 */
internal fun editViewMap(): MutableMap<SimpleMaintenanceItemBean, Pair<View, View>> = editObserveViewList

internal fun getSelectedIndex(): Int = selectedIndex

internal fun setSelectedIndex(index: Int) {
    selectedIndex = index
}

/**
 * Widens the tap area by the given dp on each side. The work is posted to the parent's queue so
 * that getHitRect runs after layout has given the view its bounds. A view without a View parent is
 * left unchanged. The arguments are reordered to fit applyTouchDelegate's top, bottom, left, right
 * order.
 */
internal fun View.postTouchDelegate(left: Float, top: Float, right: Float, bottom: Float) {
    val parent = this.parent as? View ?: return
    parent.post {
        applyTouchDelegate(this, top, bottom, left, right)
    }
}

/**
 * Grows the hit rectangle, which is in the parent's coordinates, outward by each dp amount
 * converted to pixels. For example, if 8 dp converts to 24 px, a rect spanning 100 to 140
 * vertically becomes 76 to 164. A parent holds a single TouchDelegate, so this replaces any
 * delegate set earlier for another child of the same parent.
 */
internal fun applyTouchDelegate(view: View, top: Float, bottom: Float, left: Float, right: Float) {
    val rect = Rect()
    view.getHitRect(rect)
    rect.top -= DisplayUtil.dpToPx(view.context, top)
    rect.bottom += DisplayUtil.dpToPx(view.context, bottom)
    rect.left -= DisplayUtil.dpToPx(view.context, left)
    rect.right += DisplayUtil.dpToPx(view.context, right)
    (view.parent as? View)?.touchDelegate = TouchDelegate(rect, view)
}

/**
 * Builds the views in a fixed order: image views for star tags, then text views for install tags,
 * then one flow layout holding every other tag. Star tags without an image URL and install tags
 * without text are dropped rather than moved into the layout. For example, [star with no url,
 * install A, other B, other C] gives [A view, layout(B, ｜C)]. An empty list gives an empty result.
 */
internal fun createTagViews(context: Context, tags: List<MaintenanceTag>): List<View> {
    val starTags = tags.filter { it.type == "OilStarLevel" && !it.imgUrl.isNullOrEmpty() }

    val installTags = tags.filter { it.type == "installRightNow" && !it.tag.isNullOrEmpty() }

    val scrollTags = tags.filterNot { it.type == "OilStarLevel" || it.type == "installRightNow" }

    val viewList = arrayListOf<View>()

    starTags.mapTo(viewList) {
        createImageTagView(context, it)
    }

    installTags.mapTo(viewList) {
        createInstallTagView(context, it)
    }

    // The layout is added only when some tag remains, so no empty bar is shown.
    if (scrollTags.isNotEmpty()) {
        viewList.add(createTagFlowLayout(context, scrollTags))
    }

    return viewList
}

/**
 * Lays the tags out in one 14 dp high row across the full width. Each tag after the first gets its
 * bar prefix from createSeparatedTagView.
 */
internal fun createTagFlowLayout(
    context: Context,
    tags: List<MaintenanceTag>
): CenterFlowLayout =
    CenterFlowLayout(context).apply {
        setBackgroundResource(R.drawable.bg_shape_e6ecf3_solid_radius_2)
        tags.forEachIndexed { index, t ->
            addView(createSeparatedTagView(context, t, index))
        }
        layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 14f))
                .apply {
                    topMargin = DisplayUtil.dpToPx(context, 4f)
                }
        setPadding(DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(context, 2f), 0)
    }

internal fun createImageTagView(context: Context, t: MaintenanceTag): ImageView =
    ImageView(context).apply {
        val imgSize = GlideImageLoader.withContext(context).parseImageSize(t.imgUrl)
        val width = imgSize[0]
        val height = imgSize[1]
        // Keeps the image's aspect ratio at a height of 14 dp, multiplying before the integer
        // division. A 120x40 image gives 14*120/40 = 42 dp, and a 100x30 image gives 1400/30 = 46
        // dp. A non-positive width or height falls back to 44 dp.
        val w =
            if (width > 0 && height > 0) {
                14 * width / height
            } else {
                44
            }
        layoutParams =
            ViewGroup.MarginLayoutParams(
                DisplayUtil.dpToPx(context, w.toFloat()),
                DisplayUtil.dpToPx(context, 14f)
            ).apply {
                rightMargin = DisplayUtil.dpToPx(context, 3f)
                topMargin = DisplayUtil.dpToPx(context, 4f)
            }
        GlideImageLoader.createForContext(context).loadSimple(t.imgUrl, this)
    }

/**
 * White text on a solid rounded background, 14 dp high and as wide as its text. It uses the same 3
 * dp right and 4 dp top spacing as the image tags.
 */
internal fun createInstallTagView(context: Context, t: MaintenanceTag): TextView =
    TextView(context).apply {
        textSize = 9f
        setTextColor(context.resources.getColor(R.color.white))
        setBackgroundResource(R.drawable.bg_shape_007af6_solid_radius_2)
        setPadding(DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(context, 2f), 0)
        gravity = Gravity.CENTER_VERTICAL
        text = t.tag
        layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPx(context, 14f)
            ).apply {
                rightMargin = DisplayUtil.dpToPx(context, 3f)
                topMargin = DisplayUtil.dpToPx(context, 4f)
            }
    }

internal fun createSeparatedTagView(context: Context, t: MaintenanceTag, index: Int): TextView =
    TextView(context).apply {
        textSize = 9f
        setTextColor(context.resources.getColor(R.color.ued_blackblue6))
        gravity = Gravity.CENTER_VERTICAL
        layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPx(context, 14f)
            )
        // Only the first tag has no prefix, so tags A, B, C read "A", "｜B", "｜C" inside the flow
        // layout.
        text = when (index) {
            0 -> t.tag
            else -> "｜${t.tag}"
        }
    }

/**
 * Builds one text view per tag. When both an OilViscosityDescription and an OilViscosity tag
 * exist, the first of each is drawn as a joined pair, and every tag of those two types is left out
 * of the plain views. If only one of the two exists, it stays in the plain list and gets its
 * type's style below.
 */
internal fun createViscosityTagViews(context: Context, tags: List<MaintenanceTag>): List<TextView> {
    val viscosityDesc = tags.firstOrNull { it.type == "OilViscosityDescription" }
    val viscosityNum = tags.firstOrNull { it.type == "OilViscosity" }
    val flexTags = when {
        viscosityDesc != null && viscosityNum != null -> {
            tags.filterNot { it.type == "OilViscosityDescription" || it.type == "OilViscosity" }
        }

        else -> tags
    }
    val viewList = arrayListOf<TextView>()
    flexTags.forEach { tag ->
        TextView(context).apply {
            // tags without text get no view
            if (tag.tag != null) {
                textSize = 9f
                var textColor: Int = context.resources.getColor(R.color.color4B5466)
                var bgRes: Int = R.drawable.bg_shape_4b5466_stroke_radius_2

                // Branches are checked in order, and text wins over type. Any text containing
                // "全合成", or equal to "半合成" or "矿物质", gets white on the yellow solid shape, even
                // for a viscosity or install tag. The last branch repeats the defaults set above.
                when {
                    tag.tag.contains("全合成") && tag.tag.length > 3 -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
                    }

                    tag.tag == "全合成" -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
                    }

                    tag.tag == "半合成" -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
                    }

                    tag.tag == "矿物质" -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
                    }

                    tag.type == "OilViscosityDescription" -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_007af6_solid_radius_2
                    }

                    tag.type == "OilViscosity" -> {
                        textColor = context.resources.getColor(R.color.ued_blue6)
                        bgRes = R.drawable.bg_shape_007af6_stroke_radius_2
                    }

                    tag.type == "installRightNow" -> {
                        textColor = context.resources.getColor(R.color.white)
                        bgRes = R.drawable.bg_shape_007af6_solid_radius_2
                    }

                    else -> {
                        textColor = context.resources.getColor(R.color.color4B5466)
                        bgRes = R.drawable.bg_shape_4b5466_stroke_radius_2
                    }
                }
                setTextColor(textColor)
                setBackgroundResource(bgRes)
                setPadding(
                    DisplayUtil.dpToPx(context, 2f),
                    0,
                    DisplayUtil.dpToPx(context, 2f),
                    DisplayUtil.dpToPx(context, 1f)
                )
                text = tag.tag
                layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        rightMargin = DisplayUtil.dpToPx(context, 4f)
                        topMargin = DisplayUtil.dpToPx(context, 4f)
                    }
                // Only views with text are kept, and the view built for a null-text tag is
                // discarded.
                viewList.add(this)
            }
        }
    }
    if (viscosityDesc != null && viscosityNum != null) {
        // Left half: a solid shape rounded on the left, with no right margin so it sits flush
        // against the right half.
        val leftTagView = TextView(context).apply {
            textSize = 9f
            setTextColor(context.resources.getColor(R.color.white))
            setBackgroundResource(R.drawable.bg_shape_007af6_solid_left_radius_2)
            setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            text = viscosityDesc.tag
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = DisplayUtil.dpToPx(context, 4f)
                }
        }
        // Right half: an outlined shape rounded on the right, which carries the 4 dp gap to the
        // next view.
        val rightTagView = TextView(context).apply {
            textSize = 9f
            setTextColor(context.resources.getColor(R.color.ued_blue6))
            setBackgroundResource(R.drawable.bg_shape_007af6_stroke_right_radius_2)
            setPadding(
                DisplayUtil.dpToPx(context, 2f),
                0,
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 1f)
            )
            text = viscosityNum.tag
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = DisplayUtil.dpToPx(context, 4f)
                    topMargin = DisplayUtil.dpToPx(context, 4f)
                }
        }
        // The index comes from the full tag list but is used in viewList, which lacks the pair and
        // any null-text tags, so it is clamped to the end. For [X, Desc, Visc, Y] the result is X,
        // Desc, Visc, Y. For [X, Y, Visc, Desc] the index is 3 against a size of 2, so the pair is
        // appended after X and Y.
        val descInsertIndex = tags.indexOf(viscosityDesc).coerceAtMost(viewList.size)
        viewList.add(descInsertIndex, leftTagView)
        viewList.add(descInsertIndex + 1, rightTagView)
    }
    return viewList
}

/**
 * Styles one tag with the same text-then-type rules as createViscosityTagViews, but without the 4
 * dp top margin. lastTag drops the right margin so the final tag in a row ends flush.
 */
internal fun createTagTextView(
    context: Context,
    tag: MaintenanceTag,
    lastTag: Boolean = false
): TextView = TextView(context).apply {
    textSize = 9f
    var textColor: Int = context.resources.getColor(R.color.color4B5466)
    var bgRes: Int = R.drawable.bg_shape_4b5466_stroke_radius_2
    when {
        // A null text fails the == true test, so the !! on length is reached only when text
        // exists. A null text falls through to the type branches and shows as empty.
        tag.tag?.contains("全合成") == true && tag.tag?.length!! > 3 -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
        }

        tag.tag == "全合成" -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
        }

        tag.tag == "半合成" -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
        }

        tag.tag == "矿物质" -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_solid_yellow9_radius_2
        }

        tag.type == "OilViscosityDescription" -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_007af6_solid_radius_2
        }

        tag.type == "OilViscosity" -> {
            textColor = context.resources.getColor(R.color.ued_blue6)
            bgRes = R.drawable.bg_shape_007af6_stroke_radius_2
        }

        tag.type == "installRightNow" -> {
            textColor = context.resources.getColor(R.color.white)
            bgRes = R.drawable.bg_shape_007af6_solid_radius_2
        }

        else -> {
            textColor = context.resources.getColor(R.color.color4B5466)
            bgRes = R.drawable.bg_shape_4b5466_stroke_radius_2
        }
    }
    setTextColor(textColor)
    setBackgroundResource(bgRes)
    setPadding(
        DisplayUtil.dpToPx(context, 2f),
        0,
        DisplayUtil.dpToPx(context, 2f),
        DisplayUtil.dpToPx(context, 1f)
    )
    text = tag.tag
    layoutParams =
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = if (!lastTag) DisplayUtil.dpToPx(context, 4f) else 0
        }
}

/**
 * A fixed gray label on a light rounded background, sized to its text with a 4 dp right gap. Its
 * text is set here rather than taken from a tag.
 */
internal fun createUnavailableCouponView(context: Context) =
    TextView(context).apply {
        setTextColor(context.resources.getColor(R.color.gray_ued))
        textSize = 9f
        setBackgroundResource(R.drawable.bg_shape_f5f5f5_radius_2)
        setPadding(DisplayUtil.dpToPx(context, 2f), 0, DisplayUtil.dpToPx(context, 2f), 0)
        text = "不可用券"
        layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = DisplayUtil.dpToPx(context, 4f)
            }
    }
