/*
 * Implements CardViewDelegate for API 21+ using the view's native elevation and a
 * RoundRectDrawable installed as the card background. The drawable holds colour, radius and shadow
 * size, and that shadow size serves as the max elevation. With compat padding on, card padding is
 * derived from the radius and max elevation through ShadowHelper. Every getter casts the
 * background to RoundRectDrawable, so initialize must run before any of them.
 */
package com.sollavel.wmzx.cardviewlibrary.delegate

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.RequiresApi
import com.sollavel.wmzx.customcardview.library.CardViewDelegate
import com.sollavel.wmzx.customcardview.library.ShadowHelper
import kotlin.math.ceil

@RequiresApi(value = 21)
class CardViewLollipopImpl : CardViewDelegate {

    /**
     * Twice the max elevation, so a shadow size of 4 gives a minimum width of 8.
     */
    override fun getMinWidth(cardView: CardView2): Float {
        return this.getMaxElevation(cardView) * 2
    }

    override fun setElevation2(cardView: CardView2, elevation: Float) {
        cardView.getCardView().elevation = elevation
    }

    override fun setMaxElevation(cardView: CardView2, maxElevation: Float) {
        // The drawable stores the new shadow size along with both padding flags, and updatePadding
        // then recomputes the card padding from it.
        getCardViewDrawable(cardView).setPadding(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap())
        updatePadding(cardView)
    }

    /**
     * The cast throws if the background is anything other than a RoundRectDrawable, including
     * before initialize has set one.
     */
    private fun getCardViewDrawable(cardView: CardView2): RoundRectDrawable {
        return cardView.getCardBackground() as RoundRectDrawable
    }

    override fun setCardBackgroundColor(cardView: CardView2, color: ColorStateList?) {
        getCardViewDrawable(cardView).setColor(color)
    }

    override fun updatePadding(cardView: CardView2) {
        // Without compat padding the shadow is drawn by the platform, and all shadow padding is
        // cleared.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0)
            return
        }
        val radius = getRadius(cardView)
        val verticalPadding = getMaxElevation(cardView)

        // ceil rounds fractional padding up, so a computed 3.2 becomes 4 and the padding is never
        // smaller than calculated.
        val offsetVertical = ceil(ShadowHelper
                .calculateVerticalPadding(radius, verticalPadding, cardView.getPreventCornerOverlap())).toInt()
        val offsetHorizontal = ceil(ShadowHelper
                .calculateHorizontalPadding(radius, verticalPadding, cardView.getPreventCornerOverlap())).toInt()

        // Horizontal padding is applied to left and right, and vertical padding to top and bottom.
        cardView.setShadowPadding(offsetHorizontal, offsetVertical, offsetHorizontal, offsetVertical)

    }

    override fun syncShadow(cardView: CardView2) {
        // The current max elevation is passed again, so only the padding is recomputed.
        this.setMaxElevation(cardView, getMaxElevation(cardView))
    }

    override fun initialize(cardView: CardView2, context: Context, backgroundColor: ColorStateList, radius: Float,
                            elevation: Float, maxElevation: Float, topDelta: Float) {

        val shadowDrawable = RoundRectDrawable(backgroundColor, radius)
        // The background must be installed before setMaxElevation below, because it reads this
        // drawable.
        cardView.setCardBackground(shadowDrawable)

        val view = cardView.getCardView()
        // Content is clipped to the view's outline.
        view.clipToOutline = true
        view.elevation = elevation
        setMaxElevation(cardView, maxElevation)
    }

    override fun initializeWithGradient(cardViewDelegate: CardView2, context: Context, backgroundColor: ColorStateList,
                                        radius: Float, elevation: Float, maxElevation: Float, startColor: Int, endColor: Int,
                                        topDelta: Float) {
        TODO("not implemented")
    }

    override fun getMinHeight(cardView: CardView2): Float {
        return this.getMaxElevation(cardView) * 2
    }

    override fun getBackgroundColor(cardView: CardView2): ColorStateList {
        return getCardViewDrawable(cardView).getColor()
    }

    override fun getRadius(cardView: CardView2): Float {
        return getCardViewDrawable(cardView).getRadius()
    }

    override fun getElevation2(cardView: CardView2): Float {
        return cardView.getCardView().elevation
    }

    override fun resetShadow(cardView: CardView2) {
        this.setMaxElevation(cardView, this.getRadius(cardView))
    }

    /**
     * Max elevation lives in the drawable as its shadow size, separately from the view elevation
     * read by getElevation2.
     */
    override fun getMaxElevation(cardView: CardView2): Float {
        return getCardViewDrawable(cardView).getShadowSize()
    }

    override fun setRadius(cardView: CardView2, radius: Float) {
        getCardViewDrawable(cardView).setRadius(radius)
    }


    override fun initStatic() {
    }


}
