/*
 * Declares a widget contract that accepts a no-argument Unit callback through post.
 */
package dsl.widget

import kotlin.Function0 as NoArgFunction

interface CallbackWidget {
    fun post(callback: NoArgFunction<Unit>)
}
