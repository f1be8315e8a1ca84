package app.card

import android.content.Context
import app.dsl.MainThreadPoster
import app.dsl.widget.Widget
import dsl.action.DslEventHandler

/**
 * Turns a [DslView] tree into widgets. The card's state and event handler are set before each
 * render; every with-method returns the renderer so calls chain.
 */
interface DslRenderer {

    fun withState(state: MainThreadPoster): DslRenderer

    fun withActions(handler: DslEventHandler): DslRenderer

    /** Builds (or re-binds) the widgets of [dslView] and its children; returns the root widget. */
    fun createWidget(context: Context, dslView: DslView): Widget
}
