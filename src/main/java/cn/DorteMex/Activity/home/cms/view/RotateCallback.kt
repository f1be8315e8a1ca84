/*
 * Callback interface whose two hooks default to doing nothing, so implementers override only the
 * ones they need.
 */
package cn.DorteMex.Activity.home.cms.view

interface RotateCallback {

    fun onTap() {}

    fun onStartPlayback() {}
}
