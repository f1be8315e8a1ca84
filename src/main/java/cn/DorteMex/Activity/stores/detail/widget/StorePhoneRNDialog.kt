/*
 * Hosts a view rendered through RNBizView inside a dialog fragment anchored to the bottom of the
 * screen, passing it the shop id. newInstance stores the id as a string argument, and onCreateView
 * styles the dialog window and inflates the host layout. onViewCreated finds the root container
 * and then calls loadRNView; that order is required because rnRootView must be assigned first.
 * onResume stretches the window to full size and onDismiss pauses the hosted module.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView
import cn.DorteMex.android.R
import cn.DorteMex.util.ResultCallback2
import cn.DorteMex.util.TextUtil

import config.ComponentConfig

import org.json.JSONObject

class StorePhoneRNDialog : BaseRxV4DialogFragment() {

    private lateinit var rnRootView: FrameLayout
    private lateinit var rnBizView: RNBizView
    var listener: ResultCallback2<Int>? = null

    companion object {

        /**
         * The id stays a string in the arguments and is only converted when the view is loaded.
         */
        fun newInstance(shopId: String): StorePhoneRNDialog {
            val dialog = StorePhoneRNDialog()
            val bundle = Bundle()
            bundle.putString("shopId", shopId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onClick(v: View?) {

    }

    private fun loadRNView() {

        val sceneId = ComponentConfig(
            "shop", "ShopDetailHelpMenuDialog", ""
        )

        val context = context
        // Without a BaseActivity context nothing is added and rnBizView stays unassigned.
        val activity = (if (context is BaseActivity) context else return)

        rnBizView = RNBizView(activity, sceneId)
        rnRootView.addView(rnBizView)

        val requestData = JSONObject()
        // The string id is parsed to an integer, so the payload sent to the view is an object with
        // a single shopId key.
        requestData.put("shopId", TextUtil.parseIntegerSafe(arguments?.getString("shopId")))
        rnBizView.setData(requestData.toString())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rnRootView = view.findViewById(R.id.rn_root_view)
        loadRNView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                window.requestFeature(STYLE_NO_TITLE)
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(colorDrawable)
                val lp = window.attributes
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                lp.windowAnimations = R.style.ActionSheetDialogAnimation
                window.attributes = lp
            }
        }
        // With a null parent, the root element's layout attributes are not applied; the window
        // size comes from onResume instead.
        val view = inflater.inflate(R.layout.dialog_rn_root_view, null, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the window fills the screen again after the fragment comes
        // back from the background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped if loadRNView returned early, because rnBizView was never assigned in that case.
        if (::rnBizView.isInitialized) rnBizView.rnModule?.onPause()
    }

}
