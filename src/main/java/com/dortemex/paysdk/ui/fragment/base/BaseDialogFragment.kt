/*
 * Configures a dialog fragment from values packed into its arguments. A caller runs configs before
 * showing; onCreateView then reads those values to set the window's title feature, background,
 * animation and gravity and to pick the layout to inflate, and onResume applies the stored size.
 * onViewCreated hands the inflated view to the subclass's initView and passes the returned holder
 * to bindData. Both dismiss calls are wrapped so they only go ahead while the host activity is
 * live and the dialog is showing.
 */
package com.dortemex.paysdk.ui.fragment.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Argument keys written by configs and read back by dialogConfig and onResume.
     */
    companion object {
        const val ANIMSTYLE = "animStyle"
        const val GRAVITY = "gravity"
        const val LAYOUTID = "layoutId"
        const val HEIGHT = "height"
        const val WIDTH = "width"
        const val DATA = "otherData"
    }

    lateinit var mContext: Context
    /**
     * 从其他地方传递过来的数据
     */
    var otherData: Bundle? = null
        private set
    private var layoutId: Int = 0

    /**
     * Tag used by show(manager); it is the runtime class name, so each subclass is added under its
     * own tag.
     */
    private val mTag: String = this.javaClass.name

    /**
     * 对话框所在布局添加到哪里
     */
    enum class LayoutIndexs(desc: String, var positon: Int) {
        Center("居中", Gravity.CENTER) {
            override fun type(): Int = positon
        },
        Bottom("底部", Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {
            override fun type(): Int = positon
        },
        Top("顶部", Gravity.TOP) {
            override fun type(): Int = positon
        };

        abstract fun type(): Int
    }

    /**
     * Must run before show, since dialogConfig and onResume read these arguments later; a width or
     * height of -1 equals ViewGroup.LayoutParams.MATCH_PARENT, and an animStyle of -1 keeps the
     * window's default animation.
     */
    fun configs(animStyle: Int = -1, layoutId: Int,     width: Int = -1, height: Int = -1, lp: LayoutIndexs = LayoutIndexs.Bottom, otherData: Bundle? = Bundle()) {
        val arguments = Bundle()
        arguments.putInt(ANIMSTYLE, animStyle)
        arguments.putInt(GRAVITY, lp.type())
        arguments.putInt(LAYOUTID, layoutId)
        arguments.putInt(HEIGHT, height)
        arguments.putInt(WIDTH, width)
        arguments.putBundle(DATA, otherData)
        this.arguments = arguments
    }

    /**
     * Runs from onCreateView before inflation: requestFeature has to happen before the window gets
     * its content, and layoutId is only filled in here.
     */
    private fun dialogConfig() {
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val windowManager = dialog!!.window?.attributes
        arguments?.let { it ->
            otherData = it.getBundle(DATA)
            if (-1 != it.getInt(ANIMSTYLE, -1)) {
                windowManager?.windowAnimations = it.getInt(ANIMSTYLE)
            }
            windowManager?.gravity = it.getInt(GRAVITY)
            if (-1 != it.getInt(LAYOUTID, -1)) {
                layoutId = it.getInt(LAYOUTID)
            } else {
                Exception("layoutId can not be null!")
            }
        }
        dialog!!.window?.attributes = windowManager
    }

    override fun dismiss() {
        // Skips the call when there is no activity, the activity is finishing, or the dialog is
        // not showing, so a late dismiss does nothing.
        if (activity != null && !activity!!.isFinishing && dialog != null && dialog!!.isShowing) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (activity != null && !activity!!.isFinishing && dialog != null && dialog!!.isShowing) {
            super.dismissAllowingStateLoss()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogConfig()
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * For example, AlertDialog stores a width of 270dp in pixels and a height of WRAP_CONTENT
     * (-2), giving setLayout(px, -2); with no arguments both sizes fall back to -1, so the window
     * matches its parent in both directions.
     */
    override fun onResume() {
        dialog!!.window?.let {
            val height = if (arguments != null) {
                if (arguments?.getInt(HEIGHT, -1) != -1) arguments?.getInt(HEIGHT) else -1
            } else -1
            val width = if (arguments != null) {
                if (arguments?.getInt(WIDTH, -1) != -1) arguments?.getInt(WIDTH) else -1
            } else -1
            if (width != null && height != null) {
                dialog!!.window?.setLayout(width, height)
            }
        }
        super.onResume()
    }

    /**
     * Arguments exist only when configs ran; without them the dialog closes itself instead of
     * binding views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            bindData(initView(view))
        } else {
            dismissAllowingStateLoss()
        }
    }
    /**
     * Finds the views and returns a holder that onViewCreated passes straight to bindData;
     * subclasses check it against their own holder type.
     */
    abstract fun initView(view: View): ViewHolder

    abstract fun bindData(viewHolder: ViewHolder)

    open fun show(manager: FragmentManager?) {
        if (manager == null) return
        show(manager, mTag)
    }

    /**
     * Below API 23 this deprecated overload sets mContext; the Context overload assigns it as
     * well.
     */
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity
        }
    }

    open class ViewHolder
}
