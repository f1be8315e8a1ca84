/*
 * Restores a product card's ranking tags and price when its countdown ends, but only if the card
 * still carries the countdown tag captured when this listener was built; per-tick callbacks do
 * nothing.
 */
package cn.DorteMex.Activity.dradeRex.view

import cn.DorteMex.Activity.dradeRex.bean.GuessElementInfo
import cn.DorteMex.Activity.dradeRex.bean.GylTagInfo
import cn.DorteMex.weidget.THDesignCountDownTimerView.CountDownListener

class CountDownFinishListener(
    private val tag: String?,
    private val view: GulProductCardView,
    private val tags: List<GylTagInfo>?,
    private val info: GuessElementInfo?
): CountDownListener {
    override fun onFinish() {
        // 倒计时结束，标签仍对应当前卡片时，重新设置标签和价格
        if (tag != view.countDownTag) { return }
        view.setRanking(tags)

        // A missing original seckill price is passed to setPrice as the string "0", not as null.
        val oldPrice = info?.seckillOriginPrice ?: "0"
        view.setPrice(view.elementInfo?.elementType, info?.price, oldPrice, info?.takePriceDescription, info?.takePriceImageUrl, null,
            info?.priceType ?: 0, info?.useCoupon, info?.tagModel?.locationThreeTags, info?.salesText)
    }

    override fun onCountDown(days: Int, hours: Int, minutes: Int, seconds: Int) {}

}
