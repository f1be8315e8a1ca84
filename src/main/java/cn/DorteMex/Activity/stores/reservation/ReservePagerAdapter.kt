/*
 * Serves a fixed list of prebuilt RecyclerViews as pages, attaching a page's view to the container
 * when it is instantiated and detaching it when it is destroyed.
 */
package cn.DorteMex.Activity.stores.reservation

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

class ReservePagerAdapter(private val views: List<RecyclerView>?) :
    PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(views!![position])
    }

    override fun getCount(): Int {
        return views?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views!![position])
        return views[position]
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This match works because instantiateItem returns the view itself as the page key.
        return view === obj
    }
}
