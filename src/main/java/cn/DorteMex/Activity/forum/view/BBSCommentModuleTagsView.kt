/*
 * Shows one good or bad review indicator row: a level icon chosen from the row index, the
 * indicator name, and up to three tags fitted into a shared width budget. The constructors inflate
 * the layout and bind its child views, after which setData fills or hides them. setData hides the
 * whole view when given no indicator, and hides the tag group when the indicator has no tags.
 */
package cn.DorteMex.Activity.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.bbs.R

/**
 * 评论标签模块
 *
 */

class BBSCommentModuleTagsView : FrameLayout {


    var img_level: ImageView? = null

    var tv_name: THDesignTextView? = null

    var ll_tags_group: LinearLayout? = null

    var tv_tag_1: THDesignTextView? = null

    var tv_tag_2: THDesignTextView? = null

    var tv_tag_3: THDesignTextView? = null

    var line_tag_1: View? = null

    var line_tag_2: View? = null

    private var maxWidth: Int = 0

    /**
     * The shorter constructors delegate to the three-argument one with defStyleAttr 0, so
     * inflation and binding run on every construction path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // initView can find them from the returned view.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_bbs_comment_module_tags_view, this)
        initView(view)
    }

    fun initView(view: View) {
        img_level = view.findViewById(R.id.img_level)
        tv_name = view.findViewById(R.id.tv_name)
        ll_tags_group = view.findViewById(R.id.ll_tags_group)
        tv_tag_1 = view.findViewById(R.id.tv_tag_1)
        tv_tag_2 = view.findViewById(R.id.tv_tag_2)
        tv_tag_3 = view.findViewById(R.id.tv_tag_3)
        line_tag_1 = view.findViewById(R.id.line_tag_1)
        line_tag_2 = view.findViewById(R.id.line_tag_2)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maxWidth = w
    }

    fun setData(isGood: Boolean, index: Int, indicatorDTO: CarCommentInfoData.ReviewsIndicatorDTO?) {
        if (indicatorDTO == null) {
            isVisible = false
            return
        }
        isVisible = true
        // Index 0 and 1 pick the first and second level icons, and any other index, including a
        // negative one, falls through to the third.
        val src = when (index) {
            0 -> {
                if (isGood) {
                    R.drawable.icon_bbs_big_data_good_1
                } else {
                    R.drawable.icon_bbs_big_data_bad_1
                }
            }

            1 -> {
                if (isGood) {
                    R.drawable.icon_bbs_big_data_good_2
                } else {
                    R.drawable.icon_bbs_big_data_bad_2
                }
            }

            else -> {
                if (isGood) {
                    R.drawable.icon_bbs_big_data_good_3
                } else {
                    R.drawable.icon_bbs_big_data_bad_3
                }
            }
        }
        img_level?.setImageResource(src)
        tv_name?.setText(indicatorDTO.name ?: "")

        // All tags and separators are hidden first, so views shown by an earlier setData call are
        // cleared before the loop re-shows only what fits.
        if (!indicatorDTO.tags.isNullOrEmpty()) {
            ll_tags_group?.isVisible = true
            tv_tag_1?.isVisible = false
            tv_tag_2?.isVisible = false
            tv_tag_3?.isVisible = false
            line_tag_1?.isVisible = false
            line_tag_2?.isVisible = false

            //这里的标签，有三按顺序不能超过如果超出直接隐藏
            //三个标签共用一个块儿，累计宽度超过上限时，当前及后面的标签都不再显示
            //最多两个分隔符
            var maxTagWidth = when (index) {
                0 -> {
                    26
                }

                1 -> {
                    if (isGood) {
                        26
                    } else {
                        30
                    }
                }

                2 -> {
                    if (isGood) {
                        24
                    } else {
                        30
                    }
                }

                else -> {
                    // Indexes above 2 get a budget of 0, so any tag with a positive display width
                    // fails the first check and no tag is shown.
                    0
                }
            }

            // count adds each tag's display width plus 2 for each separator. The first tag that
            // pushes count past the budget stops the loop, which hides that tag and every later
            // one. Example: index 1 with isGood false has a budget of 30, and widths 10, 12 and 8
            // give 10, then 24, then 34, so only two tags show.
            var count = 0
            for (i in 0 until indicatorDTO.tags.size) {
                val measuredWidth = indicatorDTO.tags[i]

                count += TextUtil.calcDisplayWidth(measuredWidth.tagName)
                if (i == 0) {
                    // If the first tag alone exceeds the budget, the group stays visible with
                    // every tag and separator hidden.
                    if (count > maxTagWidth) {
                        break
                    }
                    tv_tag_1?.isVisible = true
                    tv_tag_1?.text = measuredWidth.tagName ?: ""
                } else if (i == 1) {
                    count += 2
                    if (count > maxTagWidth) {
                        break
                    }
                    line_tag_1?.isVisible = true
                    tv_tag_2?.isVisible = true
                    tv_tag_2?.text = measuredWidth.tagName ?: ""
                } else if (i == 2) {
                    count += 2
                    if (count > maxTagWidth) {
                        break
                    }
                    line_tag_2?.isVisible = true
                    tv_tag_3?.isVisible = true
                    tv_tag_3?.text = measuredWidth.tagName ?: ""
                }
            }
        } else {
            ll_tags_group?.isVisible = false
        }
    }
}
