/*
 * Shows a fixed list of prebuilt RecyclerViews as pager pages. Each page is added to the container
 * when instantiated, used as its own key, matched by identity and removed on destroy; a null list
 * gives zero pages.
 */
package cn.DorteMex.Activity.stores.reservation

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

class AppointmentPagerAdapter(private val mViewList: List<RecyclerView>?) : PagerAdapter() {
    override fun getCount(): Int {
        return mViewList?.size ?: 0
    }

    override fun isViewFromObject(view: View, o: Any): Boolean = view === o

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList!![position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViewList!![position])
        return mViewList[position]
    }
}
