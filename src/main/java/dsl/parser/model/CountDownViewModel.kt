package dsl.parser.model

import app.json3.JsonWrapper

/**
 * A count-down container: a layout whose "deadline" attribute (epoch milliseconds) the engine
 * registers under the element id, so expressions of its children can read the remaining time.
 */
class CountDownViewModel : LayoutViewModel() {

    companion object {
        const val DEADLINE = "deadline"
    }

    var deadlineMs: Long = 0

    override fun parseAttrs(attrsParser: JsonWrapper) {
        deadlineMs = attrsParser.getLong(DEADLINE)
    }
}
