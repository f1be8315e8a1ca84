/*
 * Shows store label descriptions in a bottom-anchored dialog with a transparent background and a
 * slide animation style. onCreate sets up the window and inflates the layout, and setTagList then
 * fills its RecyclerView, so setTagList relies on the content view set in onCreate. If the dialog
 * has no window, no content view is set.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.detail.adapter.StoreTagFloatAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabel
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.util.AppState
import cn.DorteMex.view.textview.IconFontTextView

import com.core.android.widget.LifecycleDialog

class StoreTagDialog : LifecycleDialog {

    private var adapter: StoreTagFloatAdapter? = null

    constructor(context: Context, cancelable: Boolean,
                cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable,
            cancelListener)


    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window? = window
        if (window != null) {
            // Requested before setContentView, as Android requires for window features.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wl: WindowManager.LayoutParams = window.attributes
            wl.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wl.windowAnimations = R.style.ActionSheetDialogAnimation
            window.attributes = wl
            setContentView(R.layout.layout_store_tag_des_list)
            // The cancel icon cancels rather than dismisses, so any cancel listener passed to the
            // constructor runs.
            findViewById<IconFontTextView>(R.id.dialog_cancel).setOnClickListener {
                cancel()
            }
            // Full screen width, 40% of the screen height
            val width = AppState.screenWidth
            val height = (AppState.screenHeight * 0.4).toInt()
            window.setLayout(width, height)

        }

    }

    /**
     * Flattens labels into their details: labels whose showPosition is 1 are skipped, and details
     * with a null or blank description are dropped. A null or empty list leaves the current
     * adapter in place.
     */
    fun setTagList(list: List<ShopLabel>?) {
        if (!list.isNullOrEmpty()) {
            val tagDesList = ArrayList<ShopLabelDetail>()
            list.forEach {
                // A null showPosition gives null, which is not 1, so such labels are kept.
                if (it.showPosition?.toInt() != 1 /*是否显示在外部*/ &&
                        !it.shopLabelDetails.isNullOrEmpty()) {
                    it.shopLabelDetails?.forEach {
                        if (!it.labelDescription.isNullOrBlank()) {
                            tagDesList.add(it)
                        }
                    }
                }
            }
            adapter = StoreTagFloatAdapter(tagDesList, context)
            findViewById<RecyclerView>(R.id.rv_tag_list).adapter = adapter
        }
    }
}
