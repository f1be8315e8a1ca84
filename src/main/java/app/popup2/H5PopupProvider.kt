/*
 * Supplies a popup that shows a web page in a bottom sheet, and is registered as a
 * PopupDialogProvider through AutoService. buildDialog sets up a THDesignBasePopupDialog with a
 * bottom slide animation and a height cap taken from containerPercentageHeight. It hands that
 * dialog an EmbedH5Content, which only stores the arguments. When the dialog asks for its view,
 * createView passes them to an EmbedH5DialogContent builder: the title, header buttons chosen by
 * type, the header colour and height, rounded corners and the URL.
 */
package app.popup2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.popup.PopupContent
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.dialog.EmbedH5Dialog.EmbedH5DialogContent
import cn.DorteMex.weidget.THDesignBasePopupDialog
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import com.google.auto.service.AutoService

/**
 * AutoService writes the service registration entry at build time, so a ServiceLoader lookup of
 * PopupDialogProvider can find this class.
 */
@AutoService(PopupDialogProvider::class)
class H5PopupProvider : PopupDialogProvider{

    override fun buildDialog(
        activity: Activity,
        jumpUrl: String,
        title: String?,
        titleFontSize: Int,
        containerPercentageHeight: Int,
        headerBackgroundColor: String,
        headerHeight: Int,
        type: Int,
        leftBtnTitle: String?,
        rightBtnTitle: String?
    ): THDesignBasePopupDialog? {
        return THDesignBasePopupDialog.Builder()
            .setAnimType("fromBottom")
            .setMaxHeight(containerPercentageHeight)
            .setMaxHeightAndShow(containerPercentageHeight, true)
            .build(EmbedH5Content(
                headerHeight = headerHeight,
                activity = activity,
                title = title,
                titleFontSize = titleFontSize,
                type = type,
                leftBtnTitle = leftBtnTitle,
                rightBtnTitle = rightBtnTitle,
                headerBackgroundColor = headerBackgroundColor,
                jumpUrl = jumpUrl
            ))
    }


    class EmbedH5Content(
        private val headerHeight: Int,
        private val activity: Activity,
        private val title: String?,
        private val titleFontSize: Int,
        private val type: Int,
        private val leftBtnTitle: String?,
        private val rightBtnTitle: String?,
        private val headerBackgroundColor: String,
        private val jumpUrl: String,
    ) : PopupContent() {
        override fun createView(
            context: Context?,
            inflater: LayoutInflater,
            container: ViewGroup?
        ): View {
            // This is a var because an unknown type clears it to zero, which gives the header zero
            // height.
            var navHeight = headerHeight
            val builder = EmbedH5DialogContent.Builder(activity)
            // The title and the font size are applied only together, so a blank or null title
            // leaves both unset.
            if (!TextUtil.isBlankText(title)) {
                builder.setTitle(title)
                builder.setTitleSize(titleFontSize)
            }
            // Type 1 shows a close icon, 2 adds a back icon on the left, and 3 uses leftBtnTitle
            // and rightBtnTitle as text buttons. Any other value gets no buttons.
            when (type) {
                1 -> {
                    //带关闭按钮
                    builder.setRightIconText(context?.getString(R.string.close_xe7fb) ?: "")
                    builder.setRightClickListener { view ->
                        dialog.setDismissReason("right")
                        dialog.dismiss()
                    }
                }
                2 -> {
                    //带返回和关闭
                    builder.setLeftIconText(context?.getString(R.string.arrow_left) ?: "")
                    builder.setLeftClickListener { view ->
                        dialog.setDismissReason("left")
                        dialog.dismiss()
                    }
                    builder.setRightIconText(context?.getString(R.string.close_xe7fb) ?: "")
                    builder.setRightClickListener { view ->
                        dialog.setDismissReason("right")
                        dialog.dismiss()
                    }
                }
                3 -> {
                    //带文字按钮
                    builder.setLeftText(leftBtnTitle)
                    builder.setLeftClickListener { view ->
                        dialog.setDismissReason("left")
                        dialog.dismiss()
                    }
                    // Like the left text button, the right text button is given a click
                    // listener here.
                    builder.setRightText(rightBtnTitle)
                    builder.setRightClickListener { view ->
                        dialog.setDismissReason("right")
                        dialog.dismiss()
                    }
                }
                else -> navHeight = 0
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, and this
            // line runs even when navHeight is zero.
            builder.setNavBackgroundColor(Color.parseColor(headerBackgroundColor))
            builder.setNavHeight(DisplayUtil.dpToPxStatic(navHeight.toFloat()))
            builder.setCornerRadius(8f)
            builder.setUrl(jumpUrl)

            return builder.build()
        }
    }
}
