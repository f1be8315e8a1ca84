/*
 * Shows an empty or error state for the painting module and hides itself when there is no error to
 * show. cellInitialized reads the error type from a PaintingEmptyCell and subscribes to
 * "PAINTING_ERROR_TEXT" events, which only update the errorText field. postBindView then calls
 * bindData, which reads both values. So cellInitialized has to run before the bind, and text that
 * arrives after a bind appears only on the next one.
 */
package cn.DorteMex.Activity.painting.modularization.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.painting.modularization.cell.PaintingEmptyCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class PaintingEmptyView(context: Context?) : RelativeLayout(context), CellLifecycleListener {
    private lateinit var itemView: View
    /**
     * A null value means there is no error, and bindData then collapses the view to GONE.
     */
    private var errorType: Int? = null
    private var errorText: String? = null
    private var basecell: BaseCell<*, *>? = null
    private lateinit var imgEmpty: ImageView
    private lateinit var tvCarEmptyMsg: TextView
    private lateinit var tvChangeCity: TextView

    init {
        initView()
    }

    fun bindData() {
        val type = errorType
        if (type != null) {
            itemView.visibility = View.VISIBLE
            imgEmpty.setImageResource(R.drawable.ic_glass_empty_location)
            // A null or empty errorText falls back to a fixed default message.
            tvCarEmptyMsg.text = if (TextUtils.isEmpty(errorText)) {
                "您的车型不支持喷漆业务"
            } else {
                errorText
            }
            tvChangeCity.text = "回到首页"
            // Registers the button with the cell under click id 2. If no cell was ever attached,
            // basecell is null and no listener is set.
            basecell?.setOnClickListener(tvChangeCity, 2)
        } else {
            itemView.visibility = View.GONE
        }
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is PaintingEmptyCell) {
            // If the cell is of another type, errorType keeps its previous value, which starts as
            // null.
            errorType = basecell.getErrorType()
            basecell.observeEventData(
                "PAINTING_ERROR_TEXT", String::class.java
            ) { s -> errorText = s }
        }
        this.basecell = basecell
    }

    fun initView() {
        // With this view as root, the layout is attached and inflate returns this view itself, so
        // the visibility changes in bindData hide or show the whole component.
        itemView = View.inflate(context, R.layout.layout_empty_painting, this)
        imgEmpty = findViewById(cn.dortemex.kf.R.id.img_empty)
        tvCarEmptyMsg = findViewById(R.id.tv_car_empty_msg)
        tvChangeCity = findViewById(R.id.tv_change_city)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
