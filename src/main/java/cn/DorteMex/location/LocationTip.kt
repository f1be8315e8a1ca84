package cn.DorteMex.location

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LocationTip private constructor(
    context: Activity,
    params: Params?
) : DefaultLifecycleObserver {
    private var activity: Activity?
    private var tipView: LocationTipView? = null
    private var params: Params? = null

    init {
        activity = context
        // Registers as a lifecycle observer only when the activity is a lifecycle owner, so the
        // automatic removal depends on that.
        if (context is LifecycleOwner) {
            context.lifecycle.a(this)
        }
        // A null Params means nothing is shown: the tip detaches any existing tip views from the
        // activity at once and drops its activity reference.
        if (params == null) dismiss()
        if (params != null) {
            tipView = LocationTipView(context)
            this.params = params
            tipView?.setParams(params)
        }
    }

    private fun attachToParent(parent: ViewGroup, locationTipView: LocationTipView?) {
        // A view that already has a parent is left where it is, so a tip is never attached twice.
        if (locationTipView?.getParent() != null) {
            return
        }
        parent.removeView(locationTipView)
        parent.addView(locationTipView)
    }

    /**
     * Only the first LocationTipView among the direct children is dismissed; any further ones
     * stay.
     */
    private fun removeTipViews(parent: ViewGroup) {
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (child is LocationTipView) {
                    child.dismiss()
                    break
                }
            }
        }
    }

    // Lifecycle callback of the observing activity: removes any shown tip
    override fun onPause(owner: LifecycleOwner) {
        dismiss()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Clears both the decor view and the content container, since show attaches to one or the
     * other. The activity reference is then dropped, so a second call does nothing.
     */
    fun dismiss() {
        activity?.let {
            val parent = it.window.decorView as ViewGroup
            val content = parent.findViewById<ViewGroup>(android.R.id.content)
            removeTipViews(parent)
            removeTipViews(content)
            activity = null
        };
    }

    fun getTipView(): View? {
        return tipView
    }


    fun show() {
        // Throws if called after dismiss, which clears the activity.
        val parent = activity!!.window.decorView as ViewGroup
        val content = parent.findViewById<ViewGroup>(android.R.id.content)
        if (tipView?.getParent() == null) {
            // BOTTOM-gravity tips go into the content container, which excludes the system bars;
            // everything else goes into the decor view.
            val p = if (tipView != null && tipView!!.layoutGravity == Gravity.BOTTOM)
                content
            else
                parent
            attachToParent(p, tipView)
        }
    }

    class Params {
        var title: String? = null
        var message: String? = null
        var url: String? = null
        var iconResId = 0
        var backgroundColor = 0
        var titleColor = 0
        var messageColor = 0
        var actionColor = 0
        var layoutGravity = Gravity.TOP
        var customView = 0
        var topMargin = 0
        var bottomMargin = 0
        var viewInitializer: ViewInitializer? = null
        /**
         * Defaults to the location tip rather than the login guide.
         */
        var tipStyle = LocationTipView.LOCATION_STYLE
    }

    class Builder(private val activity: Activity) {
        private val params: Params
        fun setGravity(position: Int): Builder {
            return setLayoutGravity(position)
        }

        fun setTitleRes(@StringRes resId: Int): Builder {
            params.title = activity.getString(resId)
            return this
        }

        fun setTitle(title: String?): Builder {
            params.title = title
            return this
        }

        fun setMessageRes(@StringRes resId: Int): Builder {
            params.message = activity.getString(resId)
            return this
        }

        fun setMessage(message: String?): Builder {
            params.message = message
            return this
        }

        fun setUrl(url: String?): Builder {
            params.url = url
            return this
        }

        fun setIcon(@DrawableRes iconResId: Int): Builder {
            params.iconResId = iconResId
            return this
        }

        fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
            params.backgroundColor = backgroundColor
            return this
        }

        fun setTitleColor(@ColorRes titleColor: Int): Builder {
            params.titleColor = titleColor
            return this
        }

        fun setMessageColor(@ColorRes messageColor: Int): Builder {
            params.messageColor = messageColor
            return this
        }

        fun setActionColor(@ColorRes actionColor: Int): Builder {
            params.actionColor = actionColor
            return this
        }

        fun setLayoutGravity(position: Int): Builder {
            params.layoutGravity = position
            return this
        }

        fun setCustomView(@LayoutRes customView: Int): Builder {
            params.customView = customView
            return this
        }

        fun setTopMargin(topMargin: Int): Builder {
            params.topMargin = topMargin
            return this
        }

        fun setBottomMargin(bottomMargin: Int): Builder {
            params.bottomMargin = bottomMargin
            return this
        }

        fun setViewInitializer(viewInitializer: ViewInitializer?): Builder {
            params.viewInitializer = viewInitializer
            return this
        }

        fun setTipStyle(tipStyle: Int): Builder {
            params.tipStyle = tipStyle
            return this
        }

        fun build(): LocationTip {
            return LocationTip(activity, params)
        }

        fun show(): LocationTip {
            val tip = build()
            tip.show()
            return tip
        }

        init {
            params = Params()
        }
    }

    interface ViewInitializer {
        fun initialize(view: View?)
    }

    companion object {
        fun with(activity: Activity): Builder {
            return Builder(activity)
        }

        /**
         * Builds a tip without Params; this only removes tips already shown in the activity.
         */
        fun show(activity: Activity) {
            LocationTip(activity, null)
        }
    }
}
