/*
 * Shows a received robot-button chat row whose tap forwards the message to the item click listener
 * as a robot button click. onInflateView supplies the layout that onFindViewById looks up, and
 * onSetUpView then fills the text and wires the tap. onFindViewById also records a show event and
 * builds a scroll listener, exposed as mOnScrollListener for a list to register. The listener
 * reports the message through onMessageOutOfWindow once it scrolls out of view.
 */
package com.android.tuhukefu.widget.chatrow

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.android.tuhukefu.bean.KeFuMessage
import com.dortemex.kefu.R
import kefu.tracking.KeFuTracker

/**
 * 问答按钮消息
 */
class KeFuChatRowRobotBtn(
    context: Context?,
    message: KeFuMessage?,
    position: Int,
    adapter: BaseAdapter?
) :
    KeFuChatRow(context, message, position, adapter) {
    private var llContent: ViewGroup? = null
    private var contentView: TextView? = null
    private var hasDetachedFromWindow = false

    override fun onFindViewById() {
        llContent = findViewById(R.id.ll_content)
        contentView = findViewById(R.id.tv_chatcontent)
        // The show event is recorded each time views are bound, not once per message.
        KeFuTracker.getInstance().trackChangeConsultingShow(context, message)
        mOnScrollListener = object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Notify once when this row leaves the visible range
                if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
                    // The flag is stored on the message itself, so the callback fires only once
                    // for that message. For example, a row at position 5 with firstVisibleItem 6
                    // counts as out of window, and every later scroll event skips it.
                    if (!message.isOutOfWindow) {
                        itemClickListener?.onMessageOutOfWindow(message)
                        message.isOutOfWindow = true
                    }
                }
            }
        }
    }

    var mOnScrollListener: AbsListView.OnScrollListener? = null

    override fun onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_robot_btn_message, this)
    }

    override fun onSetUpView() {
        // The tap handler is attached only if a listener exists when the row is set up.
        if (itemClickListener != null) {
            llContent?.setOnClickListener { v ->
                itemClickListener.onRobotButtonClick(message)

                KeFuTracker.getInstance().trackChangeConsultingClick(context,message)
            }
        }
        // Empty content leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(message.content)) {
            contentView?.text = message.content
        }
    }

    override fun onViewUpdate(message: KeFuMessage?) {

    }

}
