/*
 * Shows the full category list in a React Native view placed in a layout with a close button. The
 * view first gets the "data" string passed to newInstance, then each value the activity-wide view
 * model posts for more-category data. The close button runs whichever callback setDismissClick set
 * last.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxFragment
import config.ComponentConfig as RNBizConfig
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel
import cn.DorteMex.weidget.THDesignIconFontTextView
import com.dortemex.android.maintenance.R

class MaintenanceMoreCategoryRNFragment : BaseRxFragment() {
	companion object {
		fun newInstance(data: String): MaintenanceMoreCategoryRNFragment {
			return MaintenanceMoreCategoryRNFragment().apply {
				arguments = Bundle().apply {
					// Stored with putSerializable but read back with getString, which works
					// because the value is a String.
					putSerializable("data", data)
				}
			}
		}
	}


	private var viewModel: MaintenanceViewModel? = null
	/**
	 * Does nothing until setDismissClick supplies a callback.
	 */
	private var mDismissClick: () -> Unit = {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to the host activity, so fragments of that activity share this view model; it
		// stays null when the fragment is not attached.
		viewModel =
			activity?.let { ViewModelProviders.of(it, null).get(MaintenanceViewModel::class.java) }
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.layout_more_category, container, false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
		// Must run before the two data steps below, since they call setData on the lateinit view
		// created here.
		addRnBizView()
		loadDataFromArguments()
		// Bound to the view lifecycle, so updates stop once the view is destroyed.
		viewModel?.getMoreCategoryData()?.observe(viewLifecycleOwner) { data ->
			updateRnData(data)
		}
	}

	private lateinit var rnBizView: RNBizView

	//添加 RNBizView
	private fun addRnBizView() {
		val rnBizConfig = RNBizConfig(
			"maintenance",
			"MaintenanceAllCategoriesView",
			""
		)
		// Without a BaseActivity host the RN view is not created.
		val context = context as? BaseActivity ?: return
		rnBizView = RNBizView(context, rnBizConfig)
		val layoutMoreCategory: LinearLayout = requireView().findViewById(R.id.ll_more_category)
		layoutMoreCategory.addView(
			rnBizView, LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
			)
		)
	}

	private fun updateRnData(data: String?) {
		// Null or blank updates are ignored, so the view keeps its last data.
		if (!data.isNullOrBlank()) rnBizView.setData(data)
	}

	private fun loadDataFromArguments() {
		val data = arguments?.getString("data")
		if (!data.isNullOrBlank()) rnBizView.setData(data)
	}

	private fun initView() {
		requireView().findViewById<THDesignIconFontTextView>(R.id.iv_exit_more_category)
			.setOnClickListener {
				mDismissClick()
			}
	}

	fun setDismissClick(dismissClick: () -> Unit) {
		this.mDismissClick = dismissClick
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
