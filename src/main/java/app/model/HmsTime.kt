package app.model

/**
 * A countdown split into zero-padded hour, minute and second texts.
 */
data class HmsTime(
    val hour: String,
    val minute: String,
    val second: String
)
