/*
 * Shows a list panel of BaseSimpleVersionBean items with an empty-state layout, fed by an
 * EditObserveViewModel shared with the hosting activity. setUpView builds the RecyclerView and
 * adapter over beanList, and setUpData subscribes to the view model's list and exit-edit LiveData.
 * Each new list is copied into beanList in place, so the adapter must exist before the first list
 * arrives. Close and background taps hide the fragment, while clear-all broadcasts a command on
 * EventBus.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseCommonFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.OriginalCouponAdapter
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimpleCouponPresenter
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.EditObserveViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.editViewMap
import cn.DorteMex.util.BannerTracker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R
import org.greenrobot.eventbus.EventBus

class MaintenanceSimpleCouponFragment:
    BaseCommonFragment<MaintenanceSimpleCouponPresenter>() {

    private lateinit var editObserveViewModel: EditObserveViewModel
    private lateinit var maintenanceSimpleCouponAdapter: OriginalCouponAdapter
    /**
     * This is the same list instance the adapter holds, so it is only cleared and refilled, never
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private val beanList: MutableList<BaseSimpleVersionBean> = mutableListOf()

    override fun getLayoutResource(): Int {
        return R.layout.dialog_simple_maintenance_coupon
    }

    override fun createPresenter(): MaintenanceSimpleCouponPresenter {
        return MaintenanceSimpleCouponPresenter()
    }

    override fun handleArguments(arguments: Bundle?) {

    }

    override fun setUpData() {
        // Scoping the view model to the activity gives this fragment the same instance as other
        // fragments of that activity; activity!! throws if the fragment is not attached.
        editObserveViewModel = ViewModelProviders.of(activity!!).get(EditObserveViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks only run while requireView has a view to return.
        editObserveViewModel.exitEditLiveData.observe(viewLifecycleOwner, this::onEditModeChanged)
        editObserveViewModel.simpleVersionListLiveData.observe(viewLifecycleOwner, this::onListLoaded)
    }

    override fun setUpView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.rcv_product).layoutManager = LinearLayoutManager(context)
        activity?.let {
            maintenanceSimpleCouponAdapter = OriginalCouponAdapter(it, beanList)
            it.findViewById<RecyclerView>(R.id.rcv_product).adapter = maintenanceSimpleCouponAdapter
        }
        requireView().findViewById<IconFontTextView>(R.id.icon_cancel).setOnClickListener { onCloseClick(it) }
        requireView().findViewById<View>(R.id.transparentView).setOnClickListener { onBackgroundClick(it) }
        requireView().findViewById<TextView>(R.id.tv_clearAll).setOnClickListener { onClearAllClick(it) }
        // Clear-all is hidden right after its listener is set, so that listener fires only once
        // the view is made visible again.
        requireView().findViewById<TextView>(R.id.tv_clearAll).visibility = View.GONE
        requireView().findViewById<IconFontTextView>(R.id.icon_delete).visibility = View.GONE

        SensorsDataAPI.sharedInstance().setViewID(requireView().findViewById<TextView>(R.id.tv_clearAll), "maintenance_minimal_clear_selected_items")
    }

    override fun showDialog(show: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onEditModeChanged(value: Boolean) {
        // Only true triggers a reset; false changes nothing. Each key's product gets
        // setEdit(false), and in each value pair the first view is shown and the second set
        // INVISIBLE, which keeps its layout space. The map is then emptied, so a later true finds
        // nothing to reset.
        if (value) {
            // 退出编辑模式，清空所有选中的切换开关
            editViewMap.forEach { (product) -> product.newProduct?.setEdit(false) }
            editViewMap.values.forEach { view ->
                view.first.visibility = View.VISIBLE
                view.second.visibility = View.INVISIBLE
            }
            editViewMap.clear()
        }
    }

    private fun onListLoaded(list: List<BaseSimpleVersionBean>) {
        beanList.clear()
        beanList.addAll(list)
        maintenanceSimpleCouponAdapter.notifyDataSetChanged()
        // An empty list shows rl_empty and removes the RecyclerView from layout; a non-empty list,
        // for example one of size 3, does the reverse.
        if (this.beanList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rcv_product).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcv_product).visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        // hide keeps the fragment and its state in the manager and only hides its view; if
        // fragmentManager is null, the tap only records the tracking calls.
        fragmentManager?.beginTransaction()?.hide(this)?.commit()
        BannerTracker.trackClickElement("a1.b9.c1484.clickElement", "close", "", FilterRouterAtivityEnums.maintenance.format)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun onBackgroundClick(view: View) {
        fragmentManager?.beginTransaction()?.hide(this)?.commit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onClearAllClick(view: View) {
        // Event subscribers do the clearing; beanList here changes only when the view model later
        // delivers a new list.
        EventBus.getDefault().post(SimpleVersionCommandEvent(Command.CLEAR_ALL_COMMAND, SimpleBase()))
        BannerTracker.trackClickElement("a1.b9.c1484.clickElement", "clear", "", FilterRouterAtivityEnums.maintenance.format)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
