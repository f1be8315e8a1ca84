/*
 * A FrameLayout that takes custom widget classes and action interceptors, each registered under a
 * name, and hands them to the DslCard it owns. loadDSL wraps both maps in a new DslConfig and
 * passes them to the card with the DSL text. Register entries before calling loadDSL so the maps
 * hold them when the config is built.
 */
package dsl.ver2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import dsl.action.TypedAction
import app.dsl.DslCard
import app.dsl.DslConfig
import app.dsl.widget.BaseWidgetDelegate
import java.util.concurrent.ConcurrentHashMap

class DSLLayout : FrameLayout {

    /**
     * Keyed by widget type. Registering the same type again replaces the earlier class.
     */
    private val customWidgetMap = ConcurrentHashMap<String, Class<out BaseWidgetDelegate>>()
    private val actionInterceptorMap = ConcurrentHashMap<String, TypedAction>()
    /**
     * Built with this layout during property initialisation, before any constructor body runs.
     */
    private val card = DslCard(this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun destroy() {
        card.reloadOnMain()
    }

    fun loadDSL(dsl: String?) {
        // A null or empty string returns at once, so the card is never asked to load.
        if (TextUtils.isEmpty(dsl)) {
            return
        }
        val config = DslConfig()
            .withWidgetMap(customWidgetMap)
            .withActionMap(actionInterceptorMap)
        card.load(dsl, config)
    }

    fun registerCustomerActionInterceptor(
        actionName: String,
        actionInterceptor: TypedAction
    ) {
        // Empty names are ignored. A repeated name overwrites the earlier interceptor.
        if (!TextUtils.isEmpty(actionName)) {
            actionInterceptorMap[actionName] = actionInterceptor
        }
    }

    fun registerCustomerWidget(
        type: String,
        customWidgetClass: Class<out BaseWidgetDelegate>
    ) {
        if (!TextUtils.isEmpty(type)) {
            customWidgetMap[type] = customWidgetClass
        }
    }
}
