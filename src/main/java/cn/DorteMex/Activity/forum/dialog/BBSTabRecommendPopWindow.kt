/*
 * Popup offering two sort choices backed by OrderType. Tapping a row moves the check icon to it
 * through changeItemStatus, then passes that row's OrderType format string and index to
 * mOnItemClickListener. The constructor inflates the layout, makes the popup focusable and binds
 * the rows in initView.
 */
package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.bbs.R

class BBSTabRecommendPopWindow(context: Context) : PopupWindow(context), View.OnClickListener {

    private var ll_tab_commend_one: RelativeLayout? = null
    private var icon_tab_commend_one: IconFontTextView? = null

    private var ll_tab_commend_two: RelativeLayout? = null
    private var icon_tab_commend_two: IconFontTextView? = null

    /**
     * Optional; while it is null, taps still move the icon but nothing is reported.
     */
    var mOnItemClickListener : ItemClickListener? = null

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_bbs_tab_recommend_pop_window, null)
        contentView?.let {
            this.contentView = it
        }
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        initView(contentView)
    }

    /**
     * Position 0 marks the first row. Any other value, negatives included, marks the second, so
     * exactly one icon is visible.
     */
    fun changeItemStatus(itemPosition: Int) {
        if (itemPosition == 0) {
            icon_tab_commend_one?.visibility = View.VISIBLE
            icon_tab_commend_two?.visibility = View.GONE
        } else {
            icon_tab_commend_one?.visibility = View.GONE
            icon_tab_commend_two?.visibility = View.VISIBLE
        }
    }

    /**
     * Called from init. The row fields are nullable, so an id missing from the layout leaves that
     * row without a click handler instead of failing.
     */
    fun initView(view: View) {
        ll_tab_commend_one = view.findViewById(R.id.ll_tab_commend_one)
        icon_tab_commend_one = view.findViewById(R.id.icon_tab_commend_one)

        ll_tab_commend_two = view.findViewById(R.id.ll_tab_commend_two)
        icon_tab_commend_two = view.findViewById(R.id.icon_tab_commend_two)

        ll_tab_commend_one?.setOnClickListener(this)
        ll_tab_commend_two?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ll_tab_commend_one) {
            changeItemStatus(0)
            if (null != mOnItemClickListener) {
                mOnItemClickListener!!.onItemClick(OrderType.RECOMMEND.format, 0)
            }
        } else if (v.id == R.id.ll_tab_commend_two) {
            changeItemStatus(1)
            if (null != mOnItemClickListener) {
                mOnItemClickListener!!.onItemClick(OrderType.CREATED_AT.format, 1)
            }
        }
    }

    /**
     * Gives each row the string sent to the listener; CREATED_AT sends "created_at".
     */
    enum class OrderType {
        RECOMMEND {
            override val format: String
                get() = ""
        },
        CREATED_AT {
            override val format: String
                get() = "created_at"
        };

        abstract val format: String
    }

    /**
     * orderType is declared nullable, though onClick always passes a non-null format string.
     */
    interface ItemClickListener{
        fun onItemClick(orderType:String?, position: Int)
    }
}
