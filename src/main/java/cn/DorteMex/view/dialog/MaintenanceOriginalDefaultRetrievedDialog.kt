/*
 * Shows a bottom sheet listing retrieved packages that the user can check, with a header whose
 * colour and text change depending on whether any package is checked. The factory puts the bean in
 * the arguments Bundle and keeps the three callbacks in fields. onViewCreated reads the bean back
 * and builds the views, the list adapter and the exposure tracking. Tapping an item shows a
 * loading overlay and launches a coroutine for that item, and refresh later hides the overlay and
 * redraws the header and list. On dismissal, continueClicked decides whether clickContinue or
 * clickDismiss runs, and then the exposure helper is released.
 */
package cn.DorteMex.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceOriginalDefaultRetrievedAdapter
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedPackagesBean
import cn.DorteMex.Activity.NewMaintenance.original.trackElementItems
import cn.DorteMex.Activity.NewMaintenance.original.trackListingClick
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignTextView
import com.airbnb.lottie.LottieAnimationView
import com.core.android.R as CoreR
import com.dortemex.android.lib.track.exposure.ExposureParams
import com.dortemex.android.lib.track.exposure.ExposureHelperBuilder
import com.dortemex.android.lib.track.exposure.RVExposureHelper
import com.dortemex.android.maintenance.R
import kotlinx.coroutines.launch

class MaintenanceOriginalDefaultRetrievedDialog : BaseRxV4DialogFragment() {
    /**
     * Left empty; the continue button gets its own listener, onContinueClick, in initView.
     */
    override fun onClick(v: View?) {
    }

    private var adapter: MaintenanceOriginalDefaultRetrievedAdapter? = null
    internal var retrievedBean: MaintenanceOriginalDefaultRetrievedBean? = null
    /**
     * Set only by updateHeadStyle: true when at least one package is checked, and false for a null
     * or empty package list.
     */
    private var allChecked = false
    /**
     * Set by onContinueClick just before dismiss, so that onDismissed can tell a continue tap from
     * any other way of closing.
     */
    private var continueClicked = false

    private var exposureHelper: RVExposureHelper? = null

    /**
     * These callbacks are not kept in the arguments Bundle, so only an instance built through
     * create carries them.
     */
    internal var mountPriceAndStatus: (suspend (dialog: MaintenanceOriginalDefaultRetrievedDialog, checkedItems: List<MaintenanceOriginalDefaultRetrievedPackagesBean>) -> Unit)? =
        null
    internal var clickContinue: (() -> Unit)? = null
    internal var clickDismiss: ((List<MaintenanceOriginalDefaultRetrievedPackagesBean>) -> Unit)? = null

    private fun loadArguments() {
        retrievedBean =
            arguments?.get("retrievedInfo") as? MaintenanceOriginalDefaultRetrievedBean
    }

    /**
     * Maps a grade prefix to a tracking code: for example "B1-2x" gives 12 and "B3" gives 3. Null
     * or any other prefix gives 0, including a bare "B1", because only "B1-1" and "B1-2" are
     * matched.
     */
    private fun getUserAuthType(userGrade: String?): Int {
        return when {
            userGrade?.startsWith("B1-1") == true -> 11
            userGrade?.startsWith("B1-2") == true -> 12
            userGrade?.startsWith("B2") == true -> 2
            userGrade?.startsWith("B3") == true -> 3
            else -> 0
        }
    }

    private fun updateHeadStyle() {
        allChecked =
            retrievedBean?.retrievedPackages?.takeIf { it.isNotEmpty() }
                ?.any { it.checked } ?: false
        // requireView throws when no view exists, so this must run only between onViewCreated and
        // onDestroyView.
        val rl = requireView().findViewById<RelativeLayout>(R.id.rl_original_default_retrieve_head)
        val tv =
            requireView().findViewById<THDesignTextView>(R.id.tv_original_default_retrieve_title)
        if (allChecked) {
            rl.background =
                context?.resources?.getDrawable(R.drawable.bg_maintenance_original_default_retrieve_head_right)
            // If context is null the colour falls back to 0, which is a fully transparent text
            // colour.
            tv.setTextColor(context?.resources?.getColor(R.color.ued_green7) ?: 0)
            tv.text = retrievedBean?.positiveCopywriting
        } else {
            rl.background =
                context?.resources?.getDrawable(R.drawable.bg_maintenance_original_default_retrieve_head_warn)
            tv.setTextColor(context?.resources?.getColor(R.color.ued_orange6) ?: 0)
            tv.text = retrievedBean?.negativeCopywriting
        }
    }

    private fun onContinueClick(v: View) {
        continueClicked = true
        // Collects the packageType of each checked package for the click event; a null bean or
        // package list yields an empty list.
        val list = retrievedBean?.retrievedPackages?.filter { it.checked }?.map { it.packageType }
        trackElementItems(
            "a1.b9.c951.d363.clickElement",
            "jixu",
            list?.toMutableList() ?: mutableListOf()
        )
        // dismiss leads to onDismissed, which reads the continueClicked flag set above.
        dismiss()
    }

    private fun onDismissed(di: DialogInterface) {
        if (continueClicked) {
            clickContinue?.invoke()
        } else {
            // The choices made before closing still count: the page applies them.
            clickDismiss?.invoke(retrievedBean?.retrievedPackages ?: emptyList())
        }
        // Runs on every close, after either callback, and pairs with start in initView.
        exposureHelper?.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window is set up before inflating because requestFeature must be called before
        // content is added to the window.
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0.5f)
                val layoutParams = attributes
                // Anchors the sheet to the bottom edge, centred horizontally, so it slides up with
                // the action-sheet animation.
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                layoutParams.windowAnimations = CoreR.style.ActionSheetDialogAnimation
                attributes = layoutParams
            }
        }
        return inflater.inflate(
            R.layout.dialog_maintenance_original_default_retrieved,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bean has to be loaded first, because initView reads it for every view it fills.
        loadArguments()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // More than three packages get 80% of the screen height, otherwise 60%. For example, 4
            // packages on a 2000 px tall screen give 1600 px; 3 packages give 1200 px.
            if ((retrievedBean?.retrievedPackages?.size ?: 0) > 3) {
                it.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
            } else {
                it.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.6).toInt())
            }
        }
    }

    private fun initView() {
        context?.let { context ->
            requireView().findViewById<LinearLayout>(R.id.ll_vechicle_copy).visibility =
                if (retrievedBean?.vehicleCopywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_promotional_copy).visibility =
                if (retrievedBean?.promotionalCopywriting.isNullOrEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<THDesignTextView>(R.id.tv_vechicle_copy).text =
                retrievedBean?.vehicleCopywriting
            requireView().findViewById<THDesignTextView>(R.id.tv_promotional_copy).text =
                retrievedBean?.promotionalCopywriting
            // Every package starts unchecked, whatever state the bean arrived with, so the header
            // always opens in the warning style.
            retrievedBean?.retrievedPackages?.forEach { it.checked = false }
            updateHeadStyle()
            // Each list item is reported once, and only when visible, with the page URL, user auth
            // type and track id attached.
            val builder = ExposureHelperBuilder(requireContext())
                .setExposeOnce(true)
                .setVisibleCheckEnabled(true)
                .setParams(ExposureParams("listing").apply {
                    put("pageUrl", "/maintenance")
                    put("userauthtype", getUserAuthType(retrievedBean?.userGrade).toString())
                    put("track_id", "a1.b9.c951.listing")
                })
            exposureHelper = builder
                .setRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_original_default_retrieve))
                .build()
            adapter = MaintenanceOriginalDefaultRetrievedAdapter(context,
                retrievedBean?.retrievedPackages ?: emptyList()
            ) { position ->
                requireView().findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.aeLoading)?.playAnimation()
                // get throws if the position is out of range; a null package list leaves item
                // null, which skips the launch below.
                val item = retrievedBean?.retrievedPackages?.get(position)
                trackListingClick(
                    "a1.b9.c951.clickListing",
                    item?.packageType ?: "",
                    if (item?.checked == true) "勾选" else "取消勾选"
                )
                if (item != null) {
                    // Launched in the fragment's lifecycleScope, so the block is cancelled if the
                    // fragment is destroyed before it finishes.
                    lifecycleScope.launch(
                        block = MaintenanceOriginalDefaultRetrievedDialogPackageToggledBlock(
                            this@MaintenanceOriginalDefaultRetrievedDialog,
                            item
                        )
                    )
                }
            }
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_original_default_retrieve)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = adapter
            // Started only after the adapter is attached, so tracking sees the populated list.
            exposureHelper?.start()
        }
        requireView().findViewById<THDesignTextView>(R.id.tv_original_default_retrieve_button)
            .setOnClickListener(this::onContinueClick)
        setOnDismissListener(this::onDismissed)
    }

    /**
     * 刷新页面
     */
    fun refresh() {
        // Resets the Lottie animation to its first frame and stops it, undoing the playAnimation
        // started by the item click.
        requireView().findViewById<LottieAnimationView>(R.id.aeLoading).apply {
            progress = 0F
            pauseAnimation()
            cancelAnimation()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
        updateHeadStyle()
        // Rebinds every row, since any package's state may have changed.
        adapter?.notifyDataSetChanged()
    }

    companion object Factory {

        fun create(
            retrievedInfo: MaintenanceOriginalDefaultRetrievedBean,
            mountPriceAndStatus: suspend (dialog: MaintenanceOriginalDefaultRetrievedDialog, checkedItems: List<MaintenanceOriginalDefaultRetrievedPackagesBean>) -> Unit,
            clickContinue: () -> Unit,
            clickDismiss: (List<MaintenanceOriginalDefaultRetrievedPackagesBean>) -> Unit,
        ): MaintenanceOriginalDefaultRetrievedDialog {
            val dialog = MaintenanceOriginalDefaultRetrievedDialog()
            // Stored as Serializable under the same key that loadArguments reads back.
            dialog.arguments = Bundle().apply {
                putSerializable("retrievedInfo", retrievedInfo)
            }
            dialog.mountPriceAndStatus = mountPriceAndStatus
            dialog.clickContinue = clickContinue
            dialog.clickDismiss = clickDismiss
            return dialog
        }
    }
}
