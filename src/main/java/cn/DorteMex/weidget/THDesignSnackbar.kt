/*
 * Builds a custom snackbar view from chained settings and places it over an activity's content
 * area. Builder setters fill one SnackbarParams object; build passes it to the private
 * constructor, which creates a THDesignSnackbarView and configures it at once. show then adds that
 * view to the android.R.id.content frame if it has no parent. Built with null params, an instance
 * instead finds a THDesignSnackbarView already in the decor view or content frame and dismisses
 * it.
 */
package cn.DorteMex.weidget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class THDesignSnackbar private constructor(activity: Activity, params: SnackbarParams?) {
	
	var activity: Activity? = null
	var params: SnackbarParams? = null
	var snackbarView: THDesignSnackbarView? = null

	/**
	 * With null params the instance only dismisses existing snackbars and keeps no view; with
	 * params the view is created and filled here, so show only has to attach it.
	 */
	init {
		this.activity = activity
		if (params == null) {
			removeExistingSnackbars()
		}
		if (params != null) {
			snackbarView = THDesignSnackbarView(activity)
			this.params = params
			snackbarView!!.setParams(params)
		}
	}

	companion object {
		
		fun builder(activity: Activity): Builder {
			return Builder(activity)
		}

		// Creating an instance without params removes any snackbar already shown in the activity
		fun dismiss(activity: Activity) {
			THDesignSnackbar(activity, null)
		}
		
	}


	/**
	 * Returns early when the view already has a parent, so a view is never added to a second
	 * group.
	 */
	fun attachToGroup(vp: ViewGroup, snackbarView: THDesignSnackbarView?) {
		val parentView = snackbarView?.getParent()
		parentView?.let { return }
		vp.removeView(snackbarView)
		vp.addView(snackbarView)
	}

	/**
	 * Both the decor view and its content frame are checked because a snackbar can sit directly in
	 * either; activity is cleared afterwards, so a second call does nothing.
	 */
	fun removeExistingSnackbars() {
		activity?.let {
			val decorView = it.window?.decorView as ViewGroup
			val vp1 = decorView.findViewById<View>(android.R.id.content) as ViewGroup
			dismissFrom(decorView)
			dismissFrom(vp1)
			activity = null
		}
	}

	fun getView(): View? {
		return snackbarView
	}

	/**
	 * Scans children in index order and dismisses only the first THDesignSnackbarView found: with
	 * three children and a snackbar at index 1, index 2 is never checked. An empty group skips the
	 * loop.
	 */
	fun dismissFrom(vp: ViewGroup) {
		val childCount = vp.childCount

		if (childCount > 0) {
			var i = 0
			while (true) {
				val view = vp.getChildAt(i)
				if (view is THDesignSnackbarView) {
					view.dismiss()
					break
				}

				// childCount is read once before the loop, and the pre-increment stops the scan
				// after the last index.
				if (++i >= childCount) {
					break
				}
			}
		}
	}

	fun show() {
		val decorView = activity?.window?.decorView as ViewGroup
		val content = decorView.findViewById<View>(android.R.id.content) as ViewGroup
		if (snackbarView?.parent == null){
			attachToGroup(content, snackbarView)
		}

	}

	/**
	 * An int field left at 0 means not set: the view then skips that icon, image or colour.
	 * bottomMargin is passed through ScreenUtils.dp2px by the view.
	 */
	class SnackbarParams internal constructor() {
		var iconResId: Int = 0
		var imageResId: Int = 0
		var mainText: String? = null
		var subText: String? = null
		var buttonText: String? = null
		var mainTextColor: Int = 0
		var subTextColor: Int = 0
		var backgroundColor: Int = 0
		var bottomMargin: Int = 0
		var listener: ActionListener? = null

	}

	/**
	 * Every setter writes into the one params object and returns the builder for chaining, so each
	 * snackbar built from the same builder shares that object.
	 */
	class Builder(val activity: Activity) {
		val params: SnackbarParams = SnackbarParams()

		fun build(): THDesignSnackbar {
			return THDesignSnackbar(activity, this.params)
		}

		fun setBackgroundColor(@ColorRes backgroundColor: Int): Builder {
			this.params.backgroundColor = backgroundColor
			return this
		}

		fun setBottomMargin(bottomMargin: Int): Builder {
			this.params.bottomMargin = bottomMargin
			return this
		}

		fun setButtonText(buttonText: String?): Builder {
			this.params.buttonText = buttonText
			return this
		}

		fun setIconResId(@StringRes iconResId: Int): Builder {
			this.params.iconResId = iconResId
			return this
		}

		fun setImageResId(@DrawableRes imageResId: Int): Builder {
			this.params.imageResId = imageResId
			return this
		}

		fun setMainText(mainText: String?): Builder {
			this.params.mainText = mainText
			return this
		}

		fun setMainTextColor(@ColorRes mainTextColor: Int): Builder {
			this.params.mainTextColor = mainTextColor
			return this
		}

		fun setSubText(subText: String?): Builder {
			this.params.subText = subText
			return this
		}

		fun setSubTextColor(@ColorRes subTextColor: Int): Builder {
			this.params.subTextColor = subTextColor
			return this
		}

		fun setListener(listener: ActionListener): Builder {
			this.params.listener = listener
			return this
		}

		/**
		 * Builds and attaches in one step and returns the snackbar so the caller can keep it or
		 * read its view.
		 */
		fun show(): THDesignSnackbar {
			val snackbar = build()
			snackbar.show()
			return snackbar
		}

	}

	/**
	 * Runs only when the action button is tapped; the close icon does not call it.
	 */
	interface ActionListener {
		fun onAction()
	}
	
}
