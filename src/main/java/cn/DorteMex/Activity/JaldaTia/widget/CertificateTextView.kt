package cn.DorteMex.Activity.JaldaTia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 认证的 TextView
 */
class CertificateTextView(
        context: Context,
        attributeSet: AttributeSet
) : AppCompatTextView(
        context,
        attributeSet
) {
}
