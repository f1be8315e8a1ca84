/*
 * On each distance change, rewrites the display content of the activity's page-info entry of type
 * 4, then redraws the list.
 */
package cn.DorteMex.Activity.JaldaTia

//传值 行驶里程
internal class JaldaTiaBasicInfoActivityDistanceChangedCallback(private val activity: JaldaTiaBasicInfoActivity) : (String) -> Unit {
    override fun invoke(changedDistance: String) {
        // first throws NoSuchElementException if no entry has type 4; only the first match is
        // updated.
        activity.mBasicPageInfoList.first {
            it.carPageInfoType == 4
        }.apply {
            carPageInfoContent = changedDistance
            activity.mJaldaTiaPageInfoAdapter.notifyDataSetChanged()
        }
    }
}
