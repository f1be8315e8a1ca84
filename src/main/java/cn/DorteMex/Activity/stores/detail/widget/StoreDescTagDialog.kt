/*
 * Shows a list of store tag groups in a bottom-anchored, full-width dialog whose height is fitted
 * to its content. onCreate configures the window and inflates the layout. setTagList then fills
 * the list or shows the empty view, and each later layout pass of the list runs resetWindowHeight
 * to clamp the window height.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.StoreDescTagBean
import cn.DorteMex.util.AppState
import cn.DorteMex.util.CGlobal
import cn.DorteMex.view.textview.IconFontTextView

import com.core.android.widget.LifecycleDialog

class StoreDescTagDialog(context: Context) : LifecycleDialog(context) {

    private lateinit var adapter: StoreDescTagListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Requested before setContentView, as Android requires window features to be set
            // before content is added.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            it.setBackgroundDrawable(colorDrawable)
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            lp.windowAnimations = R.style.ActionSheetDialogAnimation
            it.setAttributes(lp)
            setContentView(R.layout.layout_store_tag_des_list)
            findViewById<IconFontTextView>(R.id.dialog_cancel).setOnClickListener {
                cancel()
            }
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Must be called after onCreate has run, since the views are looked up by id in the content
     * set there.
     */
    fun setTagList(list: List<StoreDescTagBean>?) {
        if (!list.isNullOrEmpty()) {
            adapter = StoreDescTagListAdapter(context, list)

            findViewById<RecyclerView>(R.id.rv_tag_list).adapter = adapter
            findViewById<RecyclerView>(R.id.rv_tag_list).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv_tag_list).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.VISIBLE
        }
        // The listener fires on every global layout, so the height is recomputed whenever the
        // list's content or size changes.
        findViewById<RecyclerView>(R.id.rv_tag_list).viewTreeObserver.addOnGlobalLayoutListener {
            resetWindowHeight()
        }
    }

    private fun resetWindowHeight() {
        window?.let {
            // The measured view is the first child of the decor view's first child, so this
            // depends on the layout keeping that nesting.
            val rootView = (it.decorView as ViewGroup).getChildAt(0)
            val rvTagView = (rootView as ViewGroup).getChildAt(0)
            // keep the dialog between 40% and 80% of the screen height
            val showHeightPct = (rvTagView.height.toDouble() / CGlobal.screenHeight).coerceAtLeast(0.4)
                .coerceAtMost(0.8) * CGlobal.screenHeight
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, showHeightPct.toInt())
        }
    }
}
