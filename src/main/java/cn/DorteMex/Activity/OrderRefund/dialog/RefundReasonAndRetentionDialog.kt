/*
 * Shows a bottom sheet of refund reasons and reports the user's chosen reason when they confirm.
 * The caller passes the list and page source through setData, and the listener through
 * setRefundReasonListener, before the view is created. At view creation, setupViews reads the list
 * and hands it to a RefundReasonAdaptor. The adaptor's selection, retention and cancel events come
 * back through an inner listener. The chosen id and description are kept in fields, copied into
 * each bean's isChecked and passed to the caller's listener when confirm is tapped.
 */
package cn.DorteMex.Activity.OrderRefund.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.OrderRefund.adapter.RefundReasonAdaptor
import cn.DorteMex.Activity.OrderRefund.bean.RefundReasonBean
import cn.DorteMex.Activity.OrderRefund.bean.RefundRetentionFunctionBean
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R

import tracking.EventTracker

import listener.RefundReasonListener

import org.json.JSONArray

open class RefundReasonAndRetentionDialog : BaseRxV4DialogFragment() {
    lateinit var tvLeftTitle: THDesignTextView
    lateinit var tvTitle: THDesignTextView
    lateinit var closeFloat: THDesignIconFontTextView
    lateinit var recyclerView: RecyclerView
    lateinit var btnConfirm: THDesignButtonView
    /**
     * The same list object is given to the adapter, so isChecked changes made here on its beans
     * are what the adapter redraws from.
     */
    private var refundReasons: List<RefundReasonBean> = ArrayList()
    private var pageSource: String? = null

    /**
     * Stays 0 until a pre-checked item or an adapter selection sets it, and it is sent to the
     * listener as-is on confirm.
     */
    private var selectedReasonId: Int = 0
    private var selectedReasonDesc: String? = null

    private var callback: RefundReasonListener? = null

    /**
     * Must run before onViewCreated, because setupViews reads these fields once and dismisses the
     * dialog when the list is empty.
     */
    open fun setData(refundReasonAndRetentionList: List<RefundReasonBean>, source: String?) {
        refundReasons = refundReasonAndRetentionList
        pageSource = source
    }

    fun setRefundReasonListener(listener: RefundReasonListener?) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(cn.DorteMex.android.R.layout.float_refund_reason, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 70% of the screen, for example 2000 px gives (2000 * 0.7).toInt() = 1400
        // px, and the bottom gravity pins the sheet to the screen's lower edge.
        params.height = (ScreenUtil.screenHeight * 0.7).toInt()
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = params
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setupViews()
    }

    private fun setupViews() {
        // An empty list has nothing to pick, so the dialog closes itself before any listeners or
        // tracking are set up.
        if (refundReasons.isEmpty()) {
            dismiss()
            return
        }
        tvLeftTitle.visibility = View.GONE
        tvTitle.text = "请选择退款原因"

        closeFloat.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = RefundReasonAdaptor(context, refundReasons, pageSource)
        recyclerView.adapter = adapter
        adapter.setListener(object : RefundReasonListener {
            override fun onRetention(index: Int, retentionExtraInfo: RefundRetentionFunctionBean.RetentionExtraInfo?) {
                callback?.onRetention(index, retentionExtraInfo)
            }

            // The adapter passes the item's refundReasonId here (despite the parameter name), which
            // is what syncCheckedState compares and what the listener receives.
            override fun onReasonSelected(index: Int, reason: String?) {
                selectedReasonId = index
                selectedReasonDesc = reason
                // Any selection enables the confirm button. Then the beans' isChecked flags are
                // rewritten and the adapter is given the list again so it can redraw.
                btnConfirm.setState(0)
                syncCheckedState()
                adapter.setReasons(refundReasons)
            }

            override fun onCancel() {
                callback?.onCancel()
            }
        })

        // 未选中原因前确认按钮不可用
        btnConfirm.setState(1)
        // The first bean already marked checked becomes the initial selection and enables confirm.
        // Later checked beans are ignored because of the break.
        for (i in refundReasons.indices) {
            val item = refundReasons[i]
            if (item.isChecked) {
                btnConfirm.setState(0)
                selectedReasonId = item.refundReasonId
                selectedReasonDesc = item.refundReasonDesc
                break
            }
        }

        // Tapping confirm does not dismiss the dialog; it only forwards the stored id and
        // description and records a click event. The exposure event below fires once, using the
        // pre-checked description, which may be null.
        btnConfirm.setOnClickListener {
            callback?.onReasonSelected(selectedReasonId, selectedReasonDesc)

            //埋点-点击退款原因
            EventTracker.trackClickElement(
                pageSource,
                selectedReasonDesc,
                "确认",
                "order_refundreasonclick",
                "a1.b580.c1448.clickElement"
            )
        }

        //埋点-曝光退款原因
        EventTracker.trackShowElement(
            pageSource, selectedReasonDesc, JSONArray(listOf("确认")), "order_refundreasonshow",
            "a1.b580.c1448.showElement"
        )
    }

    override fun onClick(v: View?) {
    }

    private fun initView(view: View) {
        tvLeftTitle = view.findViewById(R.id.tv_left_name_float)
        tvTitle = view.findViewById(R.id.tv_title_float)
        closeFloat = view.findViewById(R.id.close_float)
        recyclerView = view.findViewById(com.dortemex.ab.R.id.recyclerView)
        btnConfirm = view.findViewById(cn.DorteMex.android.R.id.btn_confirm_float)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // 同步 isChecked 状态
    fun syncCheckedState() {
        // Each bean is marked checked exactly when its refundReasonId equals selectedReasonId, so
        // beans that share an id are all marked together.
        if (refundReasons.isNotEmpty()) {
            for (i in refundReasons.indices) {
                refundReasons[i].isChecked = selectedReasonId == refundReasons[i].refundReasonId
            }
        }
    }
}
