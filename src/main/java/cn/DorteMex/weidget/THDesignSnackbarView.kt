/*
 * Inflates the snackbar layout into a LinearLayout and fills it from SnackbarParams. setParams
 * drives the setup: initViews inflates the layout and looks up the child views, then initContent
 * applies the margin, texts, icon, image, colours and click handlers. The inner bar consumes
 * touches, and dismiss hides the view and removes it from its parent through a posted runnable.
 */
package cn.DorteMex.weidget

import android.app.Activity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.ScreenUtils
import cn.DorteMex.designlibrary.R
import cn.DorteMex.weidget.THDesignSnackbar.SnackbarParams

/**
 * Takes an Activity rather than a plain Context; nothing is inflated until setParams runs.
 */
class THDesignSnackbarView @JvmOverloads constructor(context: Activity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Null until initViews runs, and still null if the layout lacks the id; the ?. calls then skip
     * that view.
     */
    private var mSnackbar: LinearLayout? = null
    private var mIconSnackTip: THDesignIconFontTextView? = null
    private var mImgSnackTip: ImageView? = null
    private var mTvSnackMainTitle: THDesignTextView? = null
    private var mTvSnackSubTitle: THDesignTextView? = null
    private var mBtnSnackAction: THDesignButtonView? = null
    private var mIconSnackClose: THDesignIconFontTextView? = null

    /**
     * The cast needs mSnackbar to carry LinearLayout params and throws otherwise; the margin is
     * written back so the new value takes effect.
     */
    private fun initContent(params: SnackbarParams) {

        val layoutParams = mSnackbar?.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = ScreenUtils.dp2px(this.context, params.bottomMargin)
        mSnackbar?.layoutParams = layoutParams

        // iconResId is read as a string resource and shown as text in an icon-font view, not as a
        // drawable; 0 hides the view.
        if (params.iconResId != 0 && mIconSnackTip != null) {
            mIconSnackTip?.visibility = View.VISIBLE
            mIconSnackTip?.setText(resources.getString(params.iconResId))
        } else {
            mIconSnackTip?.visibility = View.GONE
        }

        if (params.imageResId != 0 && mImgSnackTip != null) {
            mImgSnackTip?.visibility = View.VISIBLE
            mImgSnackTip?.setImageResource(params.imageResId)
        } else {
            mImgSnackTip?.visibility = View.GONE
        }

        // Null or empty text sets an empty string, which clears any text the layout itself
        // supplies.
        mTvSnackMainTitle?.text = if (!TextUtils.isEmpty(params.mainText) && mTvSnackMainTitle != null)
            params.mainText
        else
            ""

        mTvSnackSubTitle?.text = if (!TextUtils.isEmpty(params.subText) && mTvSnackSubTitle != null)
            params.subText
        else
            ""

        // Without button text the button is hidden, so the listener cannot be reached.
        if (!TextUtils.isEmpty(params.buttonText) && mBtnSnackAction != null) {
            mBtnSnackAction?.visibility = View.VISIBLE
            mBtnSnackAction?.setText(params.buttonText)
        } else {
            mBtnSnackAction?.visibility = View.GONE
        }

        // The values are colour resource ids resolved through resources.getColor; 0 keeps the
        // colours the layout defines.
        if (params.mainTextColor != 0) {
            mTvSnackMainTitle?.setTextColor(resources.getColor(params.mainTextColor))
        }

        if (params.subTextColor != 0) {
            mTvSnackSubTitle?.setTextColor(resources.getColor(params.subTextColor))
        }

        if (params.backgroundColor != 0) {
            mSnackbar?.setBackgroundColor(resources.getColor(params.backgroundColor))
        }
        // Close only hides the inner bar: this view stays attached and no listener is called.
        mIconSnackClose?.setOnClickListener{
            mSnackbar?.visibility = View.GONE
        }

        // Set even while the button is hidden; with a null listener a tap does nothing.
        mBtnSnackAction?.setOnClickListener{
            params.listener?.onAction()
        }
    }

    /**
     * Each call inflates another copy of the layout into this view, so it runs once per view
     * through setParams. The inflated root is child 0, and its layout gravity is set to BOTTOM
     * when it has LinearLayout params.
     */
    private fun initViews() {
        View.inflate(context, R.layout.layout_design_snackbar, this)
        if (getChildAt(0).layoutParams is LinearLayout.LayoutParams) {
            (getChildAt(0).layoutParams as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
        }
        mSnackbar = findViewById<LinearLayout>(R.id.ll_snackbar)
        mIconSnackTip = findViewById<THDesignIconFontTextView>(R.id.icon_snackbar_tip)
        mImgSnackTip = findViewById<ImageView>(R.id.img_snackbar_tip)
        mTvSnackMainTitle = findViewById<THDesignTextView>(R.id.tv_snackbar_main_title)
        mTvSnackSubTitle = findViewById<THDesignTextView>(R.id.tv_snackbar_sub_title)
        mBtnSnackAction = findViewById<THDesignButtonView>(R.id.btn_snackbar_action)
        mIconSnackClose = findViewById<THDesignIconFontTextView>(R.id.icon_snackbar_close)

        mSnackbar?.setOnTouchListener(this)


    }

    // Consume all touches so they don't reach the views underneath the snackbar
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    /**
     * View.post runs the removal on the UI thread, queuing it until attach when the view is not
     * attached; any exception thrown while removing is swallowed.
     */
    private fun removeFromParent() {
        this.post { try {
            val par = this.parent
            if (par != null) {
                (par as ViewGroup).removeView(this@THDesignSnackbarView)
            }
        } catch (e: Exception) {
        } }
    }

    /**
     * With no handler the view is not attached, so it is only queued for removal; when attached it
     * is hidden first so it vanishes at once, before the posted removal runs.
     */
    fun dismiss() {
        val handler = handler
        if (handler == null) {
            removeFromParent()
        } else {
            // The handler is the window's shared one, so pending work of other views is left
            // alone; this view only hides and removes itself.
            visibility = View.GONE
            removeFromParent()
        }

    }

    /**
     * Called by THDesignSnackbar's constructor; the order matters because initContent uses the
     * views that initViews looks up.
     */
    fun setParams(params: SnackbarParams) {
        initViews()
        initContent(params)
    }
}
