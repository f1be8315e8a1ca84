/*
 * Shows a tip view over an Android activity and removes it again. Callers use Builder, which fills
 * a LocationTipConfig and passes it to the private constructor. The constructor registers the tip
 * as a lifecycle observer, creates a LocationTipView and hands it the config. show() adds that
 * view to the content container for bottom gravity, or to the window's decor view otherwise.
 * dismiss(), which also runs on every onPause, tells the first tip view found in each of those two
 * containers to dismiss itself, then drops the activity reference. Because of that, show() has to
 * come before dismiss().
 */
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
    params: LocationTipConfig?
) : DefaultLifecycleObserver {
    /**
     * Nullable because dismiss() sets it to null; that is how a dismissed tip lets go of the
     * activity.
     */
    private var activity: Activity?
    private var tipView: LocationTipView? = null
    private var params: LocationTipConfig? = null

    init {
        activity = context
        // Only lifecycle-aware activities, such as ComponentActivity subclasses, deliver onPause
        // here; with a plain Activity the tip stays until dismiss() is called.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        // With no config, dismiss() runs at once and no view is created, so the object ends up
        // with neither activity nor view.
        if (params == null) dismiss()
        if (params != null) {
            tipView = LocationTipView(context)
            this.params = params
            tipView?.setParams(params)
        }
    }

    private fun attachToParent(parent: ViewGroup, locationTipView: LocationTipView?) {
        // Skips a view that is already attached anywhere, so a second show() does not add it
        // twice, which ViewGroup.addView rejects with an exception.
        if (locationTipView?.getParent() != null) {
            return
        }
        parent.removeView(locationTipView)
        parent.addView(locationTipView)
    }

    /**
     * Scans direct children only and stops at the first LocationTipView, so with two tips in one
     * container only one is dismissed per call; how it leaves the hierarchy is up to
     * LocationTipView.dismiss().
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

    /**
     * Nothing is restored on resume, so a tip removed in onPause does not come back.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    fun dismiss() {
        activity?.let {
            val parent = it.window.decorView as ViewGroup
            val content = parent.findViewById<ViewGroup>(android.R.id.content)
            // Both containers are searched because show() places the tip in either one, depending
            // on its gravity.
            removeTipViews(parent)
            removeTipViews(content)
            // Cleared after the first dismiss, so a later dismiss() does nothing and a later
            // show() has no activity to use.
            activity = null
        };
    }

    fun getTipView(): View? {
        return tipView
    }


    fun show() {
        // The !! throws if this tip was already dismissed, and that includes one built with a null
        // config.
        val parent = activity!!.window.decorView as ViewGroup
        val content = parent.findViewById<ViewGroup>(android.R.id.content)
        if (tipView?.getParent() == null) {
            // Example: gravity BOTTOM puts the view in android.R.id.content, inside the page area;
            // TOP, the default, or any other value puts it in the window's root decor view.
            val p = if (tipView != null && tipView!!.layoutGravity == Gravity.BOTTOM)
                content
            else
                parent
            attachToParent(p, tipView)
        }
    }

    /**
     * 提示条配置：style 为提示类型（LocationTipView 的 *_STYLE），url 为所在页面路由，
     * 颜色与背景均为资源 id，边距单位为 dp。
     */
    class LocationTipConfig {
        @JvmField
        var title: String? = null
        @JvmField
        var message: String? = null
        @JvmField
        var url: String? = null
        @JvmField
        var iconResId = 0
        @JvmField
        var backgroundColorRes = 0
        @JvmField
        var titleColorRes = 0
        @JvmField
        var messageColorRes = 0
        @JvmField
        var actionColorRes = 0
        @JvmField
        var closeBackgroundRes = 0
        /**
         * Visibility of the close button (View.VISIBLE / GONE); null keeps the layout's own.
         */
        @JvmField
        var closeVisibility: Int? = null
        /**
         * Compared with Gravity.BOTTOM in show() to choose the container; the whole config, this
         * value included, also goes to the view through setParams.
         */
        @JvmField
        var gravity = Gravity.TOP
        @JvmField
        var layoutRes = 0
        @JvmField
        var topMarginDp = 0f
        @JvmField
        var bottomMarginDp = 0f
        /**
         * Horizontal offset of the tip from the left edge, in dp.
         */
        @JvmField
        var leftMarginDp = 0f
        /**
         * Height of the tip in dp; 0 keeps the height of the layout.
         */
        @JvmField
        var tipHeightDp = 0f
        @JvmField
        var viewInitializer: ViewInitializer? = null
        @JvmField
        var addCarCmsData: AddCarCmsTipData? = null
        @JvmField
        var dismissCallback: DismissCallback? = null
        /**
         * Stays the location style unless setTipStyle or its alias setTipType changes it.
         */
        @JvmField
        var style = LocationTipView.LOCATION_STYLE
    }

    /**
     * Each setter writes one field of params and returns this, so calls chain; values are stored
     * unchecked and reach LocationTipView as given.
     */
    class Builder(private val activity: Activity) {
        @JvmField
        val params: LocationTipConfig
        /**
         * Alias of setLayoutGravity; both write the same field.
         */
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
            params.backgroundColorRes = backgroundColor
            return this
        }

        fun setTitleColor(@ColorRes titleColor: Int): Builder {
            params.titleColorRes = titleColor
            return this
        }

        fun setMessageColor(@ColorRes messageColor: Int): Builder {
            params.messageColorRes = messageColor
            return this
        }

        fun setActionColor(@ColorRes actionColor: Int): Builder {
            params.actionColorRes = actionColor
            return this
        }

        fun setLayoutGravity(position: Int): Builder {
            params.gravity = position
            return this
        }

        fun setCustomView(@LayoutRes customView: Int): Builder {
            params.layoutRes = customView
            return this
        }

        /**
         * Only whole dp can be set here: the Int is widened into the float field, so 8 becomes 8f.
         */
        fun setTopMargin(topMargin: Int): Builder {
            params.topMarginDp = topMargin.toFloat()
            return this
        }

        fun setBottomMargin(bottomMargin: Int): Builder {
            params.bottomMarginDp = bottomMargin.toFloat()
            return this
        }

        fun setViewInitializer(viewInitializer: ViewInitializer?): Builder {
            params.viewInitializer = viewInitializer
            return this
        }

        fun setTipStyle(tipStyle: Int): Builder {
            params.style = tipStyle
            return this
        }

        fun setTipType(tipType: Int): Builder {
            return setTipStyle(tipType)
        }

        fun setContent(content: String?): Builder {
            return setMessage(content)
        }

        fun setRoute(route: String?): Builder {
            return setUrl(route)
        }

        fun setCloseVisibility(visibility: Int): Builder {
            params.closeVisibility = visibility
            return this
        }

        fun setTipHeight(tipHeight: Int): Builder {
            params.tipHeightDp = tipHeight.toFloat()
            return this
        }

        /**
         * Shows the tip at the bottom of the page, tipMargin dp above it (above the tab bar).
         */
        fun setTipMargin(tipMargin: Int): Builder {
            setLayoutGravity(Gravity.BOTTOM)
            return setBottomMargin(tipMargin)
        }

        /**
         * Each call makes a new LocationTip with its own LocationTipView, and every one of them
         * gets this builder's single params object.
         */
        fun build(): LocationTip {
            return LocationTip(activity, params)
        }

        fun show(): LocationTip {
            val tip = build()
            tip.show()
            return tip
        }

        /**
         * 按 params 创建提示条并显示在当前页面
         */
        fun applyToActivity(): LocationTip {
            return show()
        }

        init {
            params = LocationTipConfig()
        }
    }

    interface ViewInitializer {
        fun initialize(view: View?)
    }

    /**
     * onDismiss：提示条收起（isEnableSwitch 为 true 表示用户点了关闭）；onSkip：当前条件下该提示不需要显示
     */
    interface DismissCallback {
        fun onDismiss(isEnableSwitch: Boolean)
        fun onSkip()
    }

    companion object {
        /**
         * Starts the chain, for example with(activity).setTitle(title).setTipMargin(56).show(),
         * which places the tip at the bottom with a 56 dp bottom margin.
         */
        fun with(activity: Activity): Builder {
            return Builder(activity)
        }

        /**
         * Builds a tip without a config; this only removes tips already shown in the activity.
         */
        fun dismiss(activity: Activity) {
            // The created object is discarded; all the work happens in its init block.
            LocationTip(activity, null)
        }
    }
}
