package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceMoreCategoryRNFragment
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel
import cn.dortemex.baseutility.util.JsonUtil

/**
 * The page's "more categories" panel: MaintenanceMoreCategoryRNFragment (the RN all-categories
 * view) hosted in a frame added to the page content. Its data is the page's category list with the
 * request id of the more-category data; refresh() hands fresh data to the open view through
 * MaintenanceViewModel.
 */
class RnMoreCategoryComponent(private val paramConfig: ComponentParamConfig) {

    private var activity: AppCompatActivity? = null
    private var content: LinearLayout? = null
    private var frame: FrameLayout? = null
    private var fragment: MaintenanceMoreCategoryRNFragment? = null
    private var showing = false

    fun initView(content: LinearLayout, activity: AppCompatActivity) {
        this.content = content
        this.activity = activity
    }

    private fun buildData(): String = JsonUtil.toJson(
        mapOf(
            "requestId" to paramConfig.moreCategoryViewRequestId.orEmpty(),
            "categories" to paramConfig.computeCategoryList
        )
    )

    /** Opens the panel, adding the RN fragment the first time. */
    fun show() {
        val host = activity ?: return
        val parent = content ?: return
        val container = frame ?: FrameLayout(host).apply {
            id = View.generateViewId()
            parent.addView(
                this,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            frame = this
        }
        container.visibility = View.VISIBLE
        val current = fragment
        if (current == null) {
            val created = MaintenanceMoreCategoryRNFragment.newInstance(buildData())
            created.setDismissClick { hide() }
            host.supportFragmentManager.beginTransaction()
                .add(container.id, created)
                .commitAllowingStateLoss()
            fragment = created
        } else {
            host.supportFragmentManager.beginTransaction().show(current).commitAllowingStateLoss()
            refresh()
        }
        showing = true
    }

    /** Opens the full-page panel (the same panel as the more-category icon opens). */
    fun open() {
        show()
    }

    fun hide() {
        val host = activity
        val current = fragment
        if (host != null && current != null) {
            host.supportFragmentManager.beginTransaction().hide(current).commitAllowingStateLoss()
        }
        frame?.visibility = View.GONE
        showing = false
    }

    /** The panel's close buttons close it as hide() does. */
    fun closeMoreCategoryPop() {
        hide()
    }

    /** Drops the fragment and its frame (the page rebuilds the panel on the next show()). */
    fun remove() {
        val host = activity
        val current = fragment
        if (host != null && current != null) {
            host.supportFragmentManager.beginTransaction().remove(current).commitAllowingStateLoss()
        }
        frame?.let { content?.removeView(it) }
        frame = null
        fragment = null
        showing = false
    }

    /** Hands the current category data to the open RN view. */
    fun refresh() {
        val host = activity ?: return
        ViewModelProviders.of(host).get(MaintenanceViewModel::class.java).getMoreCategoryData().value = buildData()
    }

    fun isShowing(): Boolean = showing
}
