/*
 * Gives a RecyclerView an overscroll effect that, at every edge except the top, moves the visible
 * item views and runs a callback after the pull is let go. createEdgeEffect returns the default
 * effect for the top edge and otherwise an anonymous EdgeEffect whose onPull, onAbsorb and
 * onRelease loop over every child, casting each holder to the maintenance view holder type. All
 * effects from one factory share the pulled flag: onPull sets it, and onRelease clears it and
 * fires the callback.
 */
package cn.DorteMex.Activity.NewMaintenance.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.MaintenanceOriginalRecommendBaseViewHolder

@SuppressLint("RestrictedApi")
class MaintenancePullEffect(
    private val context: Context,
    private val pullCallBack: () -> Unit
) :
    RecyclerView.EdgeEffectFactory() {

    /**
     * Lives on the factory, not the effect, so a pull on one edge can trigger the callback from
     * another edge's release.
     */
    private var pulled = false

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        if(direction == DIRECTION_TOP){
            return super.createEdgeEffect(view, direction)
        }
        return object : EdgeEffect(context) {

            val OVER_SCROLL_COEF = 0.4f
            val OVER_FLICK_COEF = 0.4f

            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                pulled = true
                // Bottom pulls get a negative sign so items shift upward; e.g. delta 0.1, height
                // 1000, coefficient 0.4 gives -40 px.
                val direction = if (direction == DIRECTION_BOTTOM) -1 else 1
                val translationY =
                    deltaDistance * direction * view.height * OVER_SCROLL_COEF
                for (i in 0 until view.childCount) {
                    val viewHolder =
                        view.getChildViewHolder(view.getChildAt(i)) as MaintenanceOriginalRecommendBaseViewHolder
                    viewHolder.w().d()
                    viewHolder.itemView.run {
                        // Adds to the current translation, so repeated pulls accumulate.
                        this.translationY += translationY
                    }
                }
            }

            override fun onAbsorb(velocity: Int) {
                super.onAbsorb(velocity)
                val direction = if (direction == DIRECTION_BOTTOM) -1 else 1
                val translationY =
                    velocity * direction * OVER_FLICK_COEF
                for (i in 0 until view.childCount) {
                    val viewHolder =
                        view.getChildViewHolder(view.getChildAt(i)) as MaintenanceOriginalRecommendBaseViewHolder
                    viewHolder.w().u(translationY).w()
                }
            }

            override fun onRelease() {
                super.onRelease()
                for (i in 0 until view.childCount) {
                    val viewHolder =
                        view.getChildViewHolder(view.getChildAt(i)) as MaintenanceOriginalRecommendBaseViewHolder
                    viewHolder.w().w()
                }
                //松手且不在拖动状态时触发回调
                if (pulled
                    && view.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Cleared before invoking so a later release without a new pull does not fire
                    // again.
                    pulled = false
                    pullCallBack.invoke()
                }
            }

            override fun finish() {
                super.finish()
            }
        }
    }
}
