/*
 * Plays an add-to-cart effect by flying a small circular dot from one view toward another along a
 * curved path inside a host layout. animateAddToCart reads window coordinates, shifts them by the
 * list's top, and builds a ValueAnimator driven by BezierEvaluator. updateMovingView copies each
 * frame's point into the dot's position. RemoveViewOnEndListener detaches the dot when the
 * animation finishes.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.bezier.BezierEvaluator
import com.dortemex.android.maintenance.R

class AddToCartAnimationHelper{
    private var listener: OnAddGoodsToCartListener? = null
    fun setListener(listener: OnAddGoodsToCartListener?) {
        this.listener = listener
    }

    interface OnAddGoodsToCartListener {
        fun start()
        fun onAddGoodsToCart()
    }

    /**
     * 更新移动的view的位置
     * @param moveView 移动的view
     * @param animator 提供当前坐标的动画
     */
    private fun updateMovingView(moveView: View, animator: ValueAnimator) {
        val currentPointF = animator.animatedValue as PointF
        moveView.x = currentPointF.x
        moveView.y = currentPointF.y
    }

    /**
     * 主入口
     * @param context
     * @param startView 动画起点的View
     * @param endView 动画终点的View
     * @param recyclerView 用于修正纵坐标的列表
     * @param relativeLayout 承载移动view的父布局
     */
    fun animateAddToCart(
        context: Context?,
        startView: View,
        endView: View,
        recyclerView: RecyclerView,
        relativeLayout: LinearLayout
    ) {
        // All three positions are window coordinates, so they share one origin before being
        // compared.
        val sourcePhotoLocation = IntArray(2)
        val cartImgViewLocation = IntArray(2)
        val recyclerViewLocation = IntArray(2)
        startView.getLocationInWindow(sourcePhotoLocation)
        endView.getLocationInWindow(cartImgViewLocation)
        recyclerView.getLocationInWindow(recyclerViewLocation)
        //记录原始点、消除点的坐标
        val mPointF = PointF()
        val mPointFTarget = PointF()
        val mPointFMid = PointF()
        mPointF.x = sourcePhotoLocation[0].toFloat()
        //重点，要减去 recyclerView 在窗口中的纵坐标，防止计算出来的终点比实际终点靠下
        mPointF.y = (sourcePhotoLocation[1] - recyclerViewLocation[1]).toFloat()
        mPointFTarget.x = cartImgViewLocation[0].toFloat()
        mPointFTarget.y = (cartImgViewLocation[1] - recyclerViewLocation[1]).toFloat() //重点
        // The control point takes the end's x and the start's y; start (100,300) and end (600,50)
        // give a control point of (600,300).
        mPointFMid.x = mPointFTarget.x
        mPointFMid.y = mPointF.y
        //消除点
        val mView = View(context)
        mView.setBackgroundResource(R.drawable.bg_circle_df3348)
        mView.x = mPointF.x
        mView.y = mPointF.y

        //与父布局绑定
        relativeLayout.addView(mView, RelativeLayout.LayoutParams(20, 20))
        val valueAnimator =
            ValueAnimator.ofObject(BezierEvaluator(mPointFMid), mPointF, mPointFTarget)
        // Each animation frame moves the dot to the point the evaluator produced for that
        // fraction.
        valueAnimator.addUpdateListener { animation -> updateMovingView(mView, animation) }
        valueAnimator.addListener(RemoveViewOnEndListener(relativeLayout, mView))
        //下落时长
        valueAnimator.setDuration(800)
        valueAnimator.start()
    }

    //动画结束后移除view
    class RemoveViewOnEndListener(
        private val layout: LinearLayout,
        private val view: View
    ) : AnimatorListenerAdapter() {
        /**
         * Removing the dot on end keeps repeated adds from leaving stray views in the layout.
         */
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            layout.removeView(view)
        }
    }
}
