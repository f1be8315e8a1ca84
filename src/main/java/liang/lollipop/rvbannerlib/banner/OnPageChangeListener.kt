/*
 * BannerBuilder receives page and scroll-state changes through this and relays them.
 */
package liang.lollipop.rvbannerlib.banner

interface OnPageChangeListener {
    fun onPageChanged(position: Int, state: ScrollState)
}
