/*
 * Shows a bottom sheet confirming that the vehicle passed in the "car" argument has already been
 * added. onViewCreated reads the vehicle, binds the views and fills them in right away through
 * initData. Only the confirm button reports back, through JaldaTiaConfirmListener.onConfirm; the
 * close icon and the left title just dismiss.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.models.ModelsManager
import com.dortemex.android.models.R

/**
 * 已添加过该车型的确认弹窗
 */
class JaldaTiaConfirmDialog : BaseRxV4DialogFragment() {
    private var onConfirmClickListener: JaldaTiaConfirmListener? = null

    /**
     * Nullable and public; they stay null until initView runs, so every use goes through safe
     * calls.
     */
    var tvLeftTitle: THDesignTextView? = null
    var tvTitle: THDesignTextView? = null
    var closeFloat: THDesignIconFontTextView? = null
    var ivCarBrandLogo: ImageView? = null
    var tvCarBrandName: THDesignTextView? = null
    var tvCarDetailInfo: THDesignTextView? = null
    var btnConfirm: THDesignButtonView? = null

    private var jaldaTiaInfo: PriviRaDetailModel? = null


    private fun initData() {
        // Without a vehicle, initData stops here, so no text and no click handlers are set.
        val carData = jaldaTiaInfo ?: return
        tvLeftTitle?.text = "重新添加"
        tvTitle?.text = "已添加过该车型"
        val logoUrl = carData.vehicleLogin
        GlideImageLoader.withContext(mContext).loadSimple(logoUrl, ivCarBrandLogo)
        // Uses the model display name when it is present; otherwise the name comes from
        // ModelsManager, built from the same record.
        tvCarBrandName?.text = if (TextUtils.isEmpty(carData.modelDisplayName)) {
            ModelsManager.getInstance().getBrandSeries(carData)
        } else {
            carData.modelDisplayName
        }

        val pailiang = carData.paiLiang
        val nian = carData.nian
        val liYangName = carData.liYangName
        val carDetailInfo = StringBuffer()
        // Uses the trim name only when displacement, year and trim are all present. With just
        // displacement and year, for example "1.5T" and "2019", it shows "1.5T 2019年产". With
        // anything less, it shows a placeholder asking for the details to be completed.
        if (!TextUtils.isEmpty(pailiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
            tvCarDetailInfo?.text = liYangName
        } else if (!TextUtils.isEmpty(pailiang) && !TextUtils.isEmpty(nian)) {
            tvCarDetailInfo?.text = carDetailInfo.append(pailiang).append(" ").append(nian).append("年产")
        } else {
            tvCarDetailInfo?.text = "暂无车辆年款，信息待完善"
        }
        closeFloat?.setOnClickListener {
            dismiss()
        }
        // The "重新添加" title only closes the sheet; it does not notify the listener.
        tvLeftTitle?.setOnClickListener {
            dismiss()
        }
        // The only path that reaches onConfirm; the sheet closes after the callback returns.
        btnConfirm?.setOnClickListener {
            onConfirmClickListener?.onConfirm()
            dismiss()
        }

    }

    private fun initView(localView: View) {
        tvLeftTitle = localView.findViewById(R.id.tv_left_name_float)
        tvTitle = localView.findViewById(R.id.tv_title_float)
        closeFloat = localView.findViewById(R.id.close_float)
        ivCarBrandLogo = localView.findViewById(R.id.iv_car_brand_icon)
        tvCarBrandName = localView.findViewById(R.id.tv_car_brand_name)
        tvCarDetailInfo = localView.findViewById(R.id.tv_car_detail_info)
        btnConfirm = localView.findViewById(R.id.btn_confirm)
        // Forced visible here because this layout is also used where the button may be hidden.
        btnConfirm?.visibility = View.VISIBLE
    }

    override fun onClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless full-screen style, so onStart controls the window's size and position.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.float_have_defaut_car, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        // The sheet is full width, only as tall as its content, and pinned to the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        //设置由底部向上窗口窗口动画
        params.windowAnimations = R.style.BottomDialogAnimation
        // The attributes must be assigned back to the window for the changes to take effect.
        window!!.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(localView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(localView, savedInstanceState)
        if (arguments != null) {
            if (arguments?.getSerializable("car") != null) {
                // An unchecked cast; a missing argument leaves jaldaTiaInfo null, and initData
                // then returns early.
                jaldaTiaInfo = arguments?.getSerializable("car") as PriviRaDetailModel?
            }
        }
        initView(localView)
        // Called directly, not posted, because nothing here depends on measured sizes.
        initData()
    }

    /**
     * Not saved across recreation; it must be set on each new instance before the user taps
     * confirm.
     */
    fun setOnConfirmClickListener(onConfirmClickListener: JaldaTiaConfirmListener?) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    interface JaldaTiaConfirmListener {
        fun onConfirm()
    }
}
