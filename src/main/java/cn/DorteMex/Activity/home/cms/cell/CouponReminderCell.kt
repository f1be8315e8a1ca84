/*
 * Parsing builds a CouponInfo from the cell's JSON fields, and binding hands it to the view
 * together with a countdown listener whose finish posts a "refresh_module" event. The listener
 * exists only between onAdded and onRemoved, so a bind outside that window passes null. bindView
 * shows nothing until parseWithData has set bindCouponInfo.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.CouponReminderItemView
import cn.DorteMex.domain.home.CouponInfo
import cn.DorteMex.weidget.THDesignCountDownTimerView.CountDownListener

import com.google.gson.JsonObject

/**
 * <p>
 * 提醒用券组件
 * </p>
 *
 */
class CouponReminderCell : BaseCMSCell<CouponReminderItemView>() {

    var bindCouponInfo: CouponInfo? = null
    private var timerListener: CountDownListener? = null

    override fun onAdded() {
        super.onAdded()

        timerListener = object : CountDownListener {
            override fun onFinish() {
                setEventData("refresh_module", String::class.java,
                        "onFinishRefresh")
            }

            override fun onCountDown(day: Int, hour: Int, minute: Int, second: Int) {
                // nothing to do per tick
            }
        }
    }

    override fun onRemoved() {
        super.onRemoved()

        timerListener = null
    }

    override fun bindView(view: CouponReminderItemView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        bindCouponInfo?.let {
            view.setData(it, timerListener)
        }

        setOneOffBind(true)
    }

    override fun parseWithData(`object`: JsonObject) {
        super.parseWithData(`object`)

        // Creates an empty CouponInfo when the JSON gave none, so the copy below always has a
        // target.
        if (couponInfo == null) {
            couponInfo = CouponInfo()
        }
        // bindCouponInfo and couponInfo are the same object. The this@CouponReminderCell labels
        // are needed because CouponInfo has properties with the same names, which would otherwise
        // be assigned to themselves.
        bindCouponInfo = couponInfo.apply {
            iconUrl = foregroundImageUrl
            mainTitle = mainText
            buttonType = this@CouponReminderCell.buttonType
            buttonDesc = this@CouponReminderCell.buttonDesc
            materiaItemType = this@CouponReminderCell.materiaItemType
            bgImage = backgroundImageUrl
        }
    }

}
