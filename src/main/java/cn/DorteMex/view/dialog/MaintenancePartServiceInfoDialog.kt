/*
 * Shows a bottom sheet that hosts an RNBizView and passes it a JSON string describing a category's
 * used items. newInstance stores the category and page parameters in the arguments bundle;
 * onViewCreated wires the cancel icon, builds the view, then serializes the arguments into JSON
 * for it. The JSON carries a products array with one object per used item, the category name, and
 * a pageParams object. Dismissing runs the callback stored through setDismissClick and pauses the
 * hosted module.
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
import android.widget.FrameLayout

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import config.ComponentConfig
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView

import com.dortemex.android.maintenance.R

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class MaintenancePartServiceInfoDialog : BaseRxV4DialogFragment() {

    companion object {
        fun newInstance(
            newCategoryItem: NewCategoryItem?, pageParams: PageParam
        ) = MaintenancePartServiceInfoDialog().apply {
            arguments = Bundle().apply {
                putSerializable("newCategoryItem", newCategoryItem as? Serializable)
                putSerializable("pageParams", pageParams as? Serializable)
            }
        }
    }

    /**
     * Defaults to a no-op so onDismiss can call it even when setDismissClick was never used; it is
     * kept only in a field, not in the arguments.
     */
    private var mDismissClick: () -> Unit = {}
    /**
     * Assigned only in initRnView; bindRnData and onDismiss both read it, so they rely on that
     * assignment having happened.
     */
    private lateinit var rnBizView: RNBizView

    private fun initRnView() {
        val params = ComponentConfig("maintenance", "MaintPartServiceView", "")
        // A context that is not a BaseActivity returns here without assigning rnBizView, and the
        // later reads of it in bindRnData and onDismiss then fail.
        val activity = context as? BaseActivity ?: return
        rnBizView = RNBizView(activity, params)
        requireView().findViewById<FrameLayout>(R.id.fl_part_service).also { container ->
            container.addView(rnBizView)
        }
    }

    private fun bindRnData() {
        val newCategoryItem = arguments?.getSerializable("newCategoryItem") as? NewCategoryItem
        val pageParams = arguments?.getSerializable("pageParams") as? PageParam
        requireView().findViewById<THDesignTextView>(R.id.tv_part_service_dialog_title).text =
            "选择${newCategoryItem?.zhName ?: ""}换油方式"

        //每项包括：partServiceType、productId、count、maintenanceType、packageType
        val servicesArr = JSONArray()
        // A null category or null usedItems leaves servicesArr empty, so products is sent as an
        // empty array.
        newCategoryItem?.run {
            usedItems?.forEach {
                val serviceObj = JSONObject()
                // org.json drops a key whose value is null, so an item without a part service
                // type, product id or count omits that key rather than sending a null.
                serviceObj.put(
                    "partServiceType",
                    it.currentPartServiceType?.partServiceType,
                )
                serviceObj.put(
                    "productId",
                    it.product?.pid,
                )
                serviceObj.put(
                    "count",
                    it.product?.count,
                )
                serviceObj.put(
                    "maintenanceType",
                    it.baoYangType
                )
                // packageType is not read from the item; it resolves to the category under run, so
                // every entry carries the same value, e.g. two used items give two objects with
                // one shared packageType.
                serviceObj.put(
                    "packageType",
                    packageType
                )
                servicesArr.put(serviceObj)
            }
        }
        val dataObj = JSONObject()
        dataObj.put(
            "products",
            servicesArr,
        )
        dataObj.put(
            "zhName",
            newCategoryItem?.zhName ?: ""
        )

        //pageParams
        val pageParamsObj = JSONObject()
        pageParams?.run {
            pageParamsObj.put("sourcePath", sourcePath)
            // The value from sourceElement goes out under the key source, not under its field
            // name.
            pageParamsObj.put("source", sourceElement)
            pageParamsObj.put("elementId", elementId)
        }

        dataObj.put(
            "pageParams",
            pageParamsObj
        )

        // The whole payload goes over as one string, e.g.
        // {"products":[...],"zhName":"...","pageParams":{...}}.
        rnBizView.setData(dataObj.toString())
    }

    private fun initView() {
        // Tapping the cancel icon dismisses the dialog, which goes through onDismiss and so runs
        // the stored callback and pauses the module.
        requireView().findViewById<THDesignIconFontTextView>(R.id.icon_cancel).run {
            setOnClickListener {
                dismiss()
            }
        }
    }

    fun setDismissClick(dismissClick: () -> Unit) {
        this.mDismissClick = dismissClick
    }

    override fun onClick(view: View?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val params = attributes.also {
                    it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    it.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
                }

                attributes = params
            }
        }
        // With no parent given, the layout params on the layout's root are not applied; the window
        // size set in onResume governs instead.
        return inflater.inflate(R.layout.dialog_part_service_info, null, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs before the module is paused, and it runs on every dismiss, whether by
        // cancel icon, outside touch or back.
        mDismissClick()
        rnBizView.rnModule?.onPause()
    }

    override fun onResume() {
        // The window takes the full screen width and 80 percent of the height, e.g. a 2000 pixel
        // tall screen gives a 1600 pixel tall sheet; this is applied on every resume.
        dialog?.let {
            it.window?.setLayout(
                ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt()
            )
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRnView must run before bindRnData, because bindRnData hands its JSON to rnBizView.
        initView()
        initRnView()
        bindRnData()
    }
}
