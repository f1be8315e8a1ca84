package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * Command parameter of the scene big-image / deep-question clicks: the router url to open.
 */
class JumpUrlCommandData : SimpleBase() {
    var url: String? = null
}
