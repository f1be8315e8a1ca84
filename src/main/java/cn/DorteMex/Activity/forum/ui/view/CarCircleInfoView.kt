/*
 * Binds one circle's detail data to an inflated layout. The layout shows the circle name with a
 * suffix, a vehicle image with a default fallback, the certified and active counts, a "+1" badge
 * and a join button styled by follow state. All view references are looked up once in init, so
 * setData can run any number of times. Each setData call resets the visibility of the rows and the
 * badge, then hides whatever its data leaves empty, and builds a fresh button background. A null
 * argument leaves the views as they were.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.util.BBSTypeCountUtil
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.ImageLoader

class CarCircleInfoView @JvmOverloads
constructor(context: Context) : FrameLayout(context) {

    lateinit var tv_car_circle_act: TextView
    lateinit var tv_car_circle_act_num: TextView
    lateinit var tv_car_circle_name: TextView
    lateinit var tv_car_circle_certification_num: TextView
    lateinit var tv_car_circle_certification_owner: TextView
    lateinit var icon_car_circle_add: TextView
    lateinit var tv_car_circle_add: TextView
    lateinit var layout_car_circle_add: LinearLayout
    lateinit var img_car_circle: ImageView
    lateinit var layout_car_circle_group: LinearLayout
    lateinit var tv_car_circle_add_one: TextView

    init {
        // Passing this as the root attaches the inflated layout as children of this FrameLayout,
        // which lets the findViewById calls below resolve.
        View.inflate(context, R.layout.layout_bbs_car_circle_info, this)
        tv_car_circle_act = findViewById(R.id.tv_car_circle_act)
        tv_car_circle_act_num = findViewById(R.id.tv_car_circle_act_num)
        tv_car_circle_name = findViewById(R.id.tv_car_circle_name)
        tv_car_circle_certification_num = findViewById(R.id.tv_car_circle_certification_num)
        tv_car_circle_certification_owner = findViewById(R.id.tv_car_circle_certification_owner)
        icon_car_circle_add = findViewById(R.id.icon_car_circle_add)
        tv_car_circle_add = findViewById(R.id.tv_car_circle_add)
        layout_car_circle_add = findViewById(R.id.layout_car_circle_add)
        img_car_circle = findViewById(R.id.img_car_circle)
        layout_car_circle_group = findViewById(R.id.layout_car_circle_group)
        tv_car_circle_add_one = findViewById(R.id.tv_car_circle_add_one)
    }

    /**
     * 隐藏 加一 动效
     */
    private fun hideAddOne() {
        // Hides the badge 2000 ms later using INVISIBLE, so it keeps its space in the layout. Each
        // call posts a separate runnable.
        tv_car_circle_add_one.postDelayed({
            tv_car_circle_add_one.visibility = View.INVISIBLE
        }, 2000)
    }

    // Returns early on null without resetting anything, so the views keep whatever the previous
    // call set.
    fun setData(data: BBSCircleDetailData?) {

        if (data == null) {
            return
        }

        if (data.isReqFail) {
            layout_car_circle_group.visibility = View.GONE
        } else {
            layout_car_circle_group.visibility = View.VISIBLE
        }

        /*名称*/
        var name = " " + context.resources.getString(R.string.bbs_circle)
        // A null or blank name gives empty text. Otherwise the name is followed by a space and the
        // bbs_circle string, so "X" becomes "X" plus a space plus that string.
        if (data.circleName.isNullOrBlank()) {
            name = ""
        } else {
            name = data.circleName + name
        }
        tv_car_circle_name.text = name
        /*车图*/
        val url: String? = data.vehicleImageUrl
        // A null or blank URL sets the default drawable directly. Otherwise the same drawable is
        // passed to the loader together with the URL.
        if (url == null || url.isBlank()) {
            img_car_circle.setImageResource(R.drawable.icon_circle_default_car)
        } else {
            ImageLoader.getInstance(context).displayImage(R.drawable.icon_circle_default_car, data.vehicleImageUrl, img_car_circle)
        }
        /*车主认证*/
        tv_car_circle_certification_num.text = data.certifiedCountTrans ?: "0"
        /*圈子活跃*/
        tv_car_circle_act_num.text = data.fakeFollowCountTrans ?: "0"

        // The group follows the isReqFail branch above, so a failed request keeps the group
        // hidden.
        layout_car_circle_group.visibility = if (data.isReqFail) View.GONE else View.VISIBLE
        tv_car_circle_certification_owner.visibility = View.VISIBLE
        tv_car_circle_certification_num.visibility = View.VISIBLE
        tv_car_circle_act.visibility = View.VISIBLE
        tv_car_circle_act_num.visibility = View.VISIBLE
        // When both counts are empty the whole group is hidden, overriding the earlier VISIBLE;
        // otherwise only the row whose count is empty is hidden. Every view is reset just above
        // so a recycled view never keeps a previous GONE.
        if (BBSTypeCountUtil.isEmptyCount(data.certifiedCountTrans) && BBSTypeCountUtil.isEmptyCount(data.fakeFollowCountTrans)) {
            layout_car_circle_group.visibility = View.GONE

        } else if (BBSTypeCountUtil.isEmptyCount(data.certifiedCountTrans)) {
            tv_car_circle_certification_owner.visibility = View.GONE
            tv_car_circle_certification_num.visibility = View.GONE

        } else if (BBSTypeCountUtil.isEmptyCount(data.fakeFollowCountTrans)) {
            tv_car_circle_act.visibility = View.GONE
            tv_car_circle_act_num.visibility = View.GONE
        }

        // The badge is shown only when isShowAddOne is true. The delayed hide is scheduled on
        // every call, so a shown badge disappears after 2 seconds.
        tv_car_circle_add_one.visibility = if (data.isShowAddOne) View.VISIBLE else View.INVISIBLE
                hideAddOne()
        /*背景色*/
        val drawable: GradientDrawable = GradientDrawable().apply {
            // A rectangle with a 24dp corner radius. It is built anew on each call, so neither the
            // stroke nor the gradient carries over from an earlier follow state.
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtil.dp2px(context, 24f).toFloat()
        }
        // Only the value 1 counts as joined. Any other value, 0 included, falls through to the
        // join style.
        if (data.isFollow == 1) {
            // 已加圈
            icon_car_circle_add.visibility = View.GONE
            // The joined style sets only a 0.5dp stroke and no fill colors, and it hides the plus
            // icon.
            drawable.setStroke(DensityUtil.dp2px(context, 0.5f), Color.parseColor("#ABAFB8"))
            tv_car_circle_add.text = "已加圈"
            tv_car_circle_add.setTextColor(resources.getColor(R.color.text_default_black_light_color))
            tv_car_circle_add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        } else {
            // 加圈
            icon_car_circle_add.visibility = View.VISIBLE
            with(drawable) {
                // A left-to-right gradient with three stops whose first two colors are identical,
                // so the blend happens only across the right half.
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                colors = intArrayOf(Color.parseColor("#FF270A"), Color.parseColor("#FF270A"), Color.parseColor("#FF5500"))
            }
            tv_car_circle_add.text = "加圈"
            tv_car_circle_add.setTextColor(resources.getColor(com.dortemex.ui.R.color.white))
            tv_car_circle_add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        // The background is applied last, after the branch has finished the stroke or the
        // gradient.
        layout_car_circle_add.background = drawable
    }
}
