/*
 * Builds a custom widget's content from an XML layout: createView stores context, type and the
 * owning CustomWidget, inflates getLayoutId(), then calls initView, so view is already set when
 * initView runs.
 */
package app.dsl.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseWidgetDelegate : CustomWidgetDelegate {

    var context: Context? = null


    lateinit var view: View
    var type: String? = null

    private var container: CustomWidget? = null

    override fun createView(context: Context?, widgetContainer: CustomWidget, type: String): View? {
        this.context = context
        this.type = type
        this.container = widgetContainer

        this.view = inflate(getLayoutId())

        initView(context)

        return view
    }

    fun inflate(@LayoutRes resource: Int): View {
        // With a null root, the layout root's own layout params are dropped; CustomWidget re-adds
        // the view with MATCH_PARENT.
        return LayoutInflater.from(context).inflate(resource, null, false)
    }

    fun setVisible(visible: Boolean) {
        container?.setVisible(visible)
    }

    /**
     * 初始化View
     */
    abstract fun initView(context: Context?)

    /**
     * 布局的id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

}
