package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A tip popup of the topic editor that shows the given layout as it is (for example the drag tip
 * above the image row). With dismissOnTouch a touch on the tip or outside it closes it.
 */
class BBSEditorNormalTipsPopWindow(context: Context, layoutRes: Int, dismissOnTouch: Boolean) :
    PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background lets the popup close on an outside touch or on back.
        setBackgroundDrawable(BitmapDrawable())
        isOutsideTouchable = dismissOnTouch
        if (dismissOnTouch) {
            view.setOnClickListener { dismiss() }
        }
    }
}
