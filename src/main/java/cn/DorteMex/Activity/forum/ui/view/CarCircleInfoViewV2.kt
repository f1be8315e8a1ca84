/*
 * Shows one forum circle's summary card: it inflates its layout once, looks up every child view in
 * init, and setData fills them from a BBSCircleDetailData. setData sets the name and vehicle
 * image, splits a trailing "万" off each count into a separate unit label, and hides count blocks
 * whose value is blank or zero. It then shows exactly one of two buttons, chosen by isFollow. A
 * single tips popup is created on first use by showAddCircleTips and released on detach if it is
 * still showing.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.bbs.helper.BbsHelper
import app.bbs.helper.isBlankOrZero
import cn.DorteMex.Activity.forum.dialog.AddCircleTipsPopWindow
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignButtonView

class CarCircleInfoViewV2(context: Context) : FrameLayout(context) {

    /**
     * Null until the first showAddCircleTips call, then the same instance is reused for the life
     * of this view.
     */
    var tipsPopWindow: AddCircleTipsPopWindow? = null

    var tv_car_circle_act: TextView

    var tv_car_circle_act_num: TextView

    var tv_car_circle_act_num_unit: TextView

    var tv_car_circle_name: TextView

    var tv_car_circle_certification_num: TextView

    var tv_car_circle_certification_owner: TextView

    var tv_car_circle_certification_num_unit: TextView

    var tv_car_circle_add: THDesignButtonView

    var tv_car_circle_unAdd: THDesignButtonView

    var layout_car_circle_add: RelativeLayout

    var img_car_circle: ImageView

    var layout_car_circle_group: LinearLayout

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //判断气泡如果在显示 则需要主动释放
        tipsPopWindow?.takeIf { it.isShowing }?.onClear()
    }

    init {
        // Attaching the layout to this FrameLayout is what lets the findViewById calls below find
        // the children, so it must come first.
        inflate(context, R.layout.layout_bbs_car_circle_info_v2, this)
        tv_car_circle_act = findViewById(R.id.tv_car_circle_act)
        tv_car_circle_act_num = findViewById(R.id.tv_car_circle_act_num)
        tv_car_circle_act_num_unit = findViewById(R.id.tv_car_circle_act_num_unit)
        tv_car_circle_name = findViewById(R.id.tv_car_circle_name)
        tv_car_circle_certification_num = findViewById(R.id.tv_car_circle_certification_num)
        tv_car_circle_certification_owner = findViewById(R.id.tv_car_circle_certification_owner)
        tv_car_circle_certification_num_unit =
            findViewById(R.id.tv_car_circle_certification_num_unit)

        // This id comes from a different R class than its neighbours.
        tv_car_circle_add = findViewById(com.dortemex.android.bbs.R.id.tv_car_circle_add)
        tv_car_circle_unAdd = findViewById(R.id.tv_car_circle_unAdd)
        layout_car_circle_add = findViewById(R.id.layout_car_circle_add)
        img_car_circle = findViewById(R.id.img_car_circle)
        layout_car_circle_group = findViewById(R.id.layout_car_circle_group)
    }

    fun setData(data: BBSCircleDetailData?) {

        // A null argument leaves whatever an earlier call displayed untouched.
        if(data == null){
            return
        }

        if(data.isReqFail) {
            layout_car_circle_group.visibility = GONE
        }else{
            layout_car_circle_group.visibility = VISIBLE
        }

        val circle = context.resources.getString(R.string.bbs_circle)
        // The bbs_circle string is appended to a non-blank name; a blank or null name clears the
        // text instead of showing the suffix alone.
        tv_car_circle_name.text = if (data.circleName.isNullOrBlank()) "" else data.circleName + circle


        // A blank URL skips Glide and sets the default car drawable directly; otherwise the same
        // drawable serves as Glide's placeholder.
        if (data.vehicleImageUrl.isNullOrBlank()) {
            img_car_circle.setImageResource(R.drawable.icon_bbs_circle_head_default_car)
        } else {
            GlideImageLoader.createForContext(context)
                .loadWithPlaceholderRes(
                    R.drawable.icon_bbs_circle_head_default_car,
                    data.vehicleImageUrl,
                    img_car_circle
                )
        }


        // A null count shows as "0". For example, "1.2万" shows "1.2" with the unit label made
        // visible, while "350" is shown unchanged.
        val certifiedNum = data.certifiedCountTrans ?: "0"
        if (certifiedNum.endsWith("万")) {
            tv_car_circle_certification_num.text =
                certifiedNum.dropLast(1)
            tv_car_circle_certification_num_unit.visibility =
                VISIBLE
        } else {
            tv_car_circle_certification_num.text = certifiedNum
        }

        val actNum = data.fakeFollowCountTrans ?: "0"
        if (actNum.endsWith("万")) {
            tv_car_circle_act_num.text = actNum.dropLast(1)
            tv_car_circle_act_num_unit.visibility = VISIBLE
        } else {
            tv_car_circle_act_num.text = actNum
        }

        // The group follows the isReqFail branch above, so a failed request keeps the group
        // hidden; the blank-or-zero counts below can hide it too.
        layout_car_circle_group.visibility = if (data.isReqFail) GONE else VISIBLE
        // Each call resets these views to VISIBLE so that hiding done by a previous call does not
        // carry over.
        tv_car_circle_certification_owner.visibility = VISIBLE
        tv_car_circle_certification_num.visibility = VISIBLE
        tv_car_circle_act.visibility = VISIBLE
        tv_car_circle_act_num.visibility = VISIBLE
        // The raw nullable fields are tested here, not the defaulted strings. If both counts are
        // blank or zero, the whole group is hidden; if only one is, just that count's label,
        // number and unit are hidden.
        if (isBlankOrZero(data.certifiedCountTrans) && isBlankOrZero(data.fakeFollowCountTrans)) {
            layout_car_circle_group.visibility = GONE
        } else if (isBlankOrZero(data.certifiedCountTrans)) {
            tv_car_circle_certification_owner.visibility = GONE
            tv_car_circle_certification_num.visibility = GONE
            tv_car_circle_certification_num_unit.visibility = GONE

        } else if (isBlankOrZero(data.fakeFollowCountTrans)) {
            tv_car_circle_act.visibility = GONE
            tv_car_circle_act_num.visibility = GONE
            tv_car_circle_act_num_unit.visibility = GONE
        }

        // Both buttons are hidden first, so exactly one of them is visible after this block.
        tv_car_circle_add.visibility = GONE
        tv_car_circle_unAdd.visibility = GONE
        // Any isFollow value other than 1 counts as not joined and shows the join button.
        if (data.isFollow != 1) {
            tv_car_circle_add.setIconLeft(cn.dortemex.kf.R.string.add)
            tv_car_circle_add.setText("加圈")
            tv_car_circle_add.visibility = VISIBLE
        } else {
            val unAdd = BbsHelper.formatJoinedText(data.followDaysFinalTips)
            tv_car_circle_unAdd.setText(unAdd)
            tv_car_circle_unAdd.visibility = VISIBLE
        }

    }

    fun showAddCircleTips(isAdd: Boolean, view: View) {
        if (tipsPopWindow == null) {
            // The cast requires that this view was built with an Activity context; any other
            // context throws here.
            tipsPopWindow = AddCircleTipsPopWindow(context as Activity)
        }
        // Shows the popup only when isAdd is true and it is not already showing. Every other case
        // dismisses it, so a second call with isAdd true closes a popup that is showing.
        if (isAdd && !tipsPopWindow!!.isShowing) {
            tipsPopWindow?.showAsDropDown(view)
        } else {
            tipsPopWindow?.dismiss()
        }

    }
}
