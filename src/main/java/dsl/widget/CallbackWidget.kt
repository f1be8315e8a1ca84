package dsl.widget

import callback.NoArgFunction

/**
 * Implemented by widgets that accept a callback to run through post.
 */
interface CallbackWidget {
    fun post(callback: NoArgFunction<Unit>)
}
