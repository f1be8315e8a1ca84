/*
 * Shows a bottom sheet listing the user's garage cars that share the passed car's vehicleID, so
 * one of them can be used instead of adding the car again. The dialog's style is set in onCreate,
 * its layout inflated in onCreateView and its window placed in onStart. onViewCreated reads the
 * arguments, binds the views and starts the garage load. That load's callback fills repeatList and
 * calls initData, which builds the title, car summary, list and buttons. A tapped row either goes
 * straight to OnConfirmClickListener or, when not manual, is first saved through addOrUpdateCar.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.VehicleRepository
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.adapter.RepeatCarsAdaptor
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.vehicle.VehicleModel
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.android.models.R
import app.core.support.AppContextHolder
import callback.ResultCallback2

/**
 * Reads the arguments "car", "isManual", "multiVehicle" and "sourceWay". Each listener call is
 * null-safe, so without a listener the close, continue and row actions still dismiss but report
 * nothing.
 */
class ConfirmRepeatCarDialog : BaseRxV4DialogFragment() {

    /**
     * Holds the garage cars whose vehicleID equals the passed car's. getGarageCarList clears and
     * refills it, and initData hands the same list to the adapter.
     */
    val repeatList: MutableList<PriviRaDetailModel> = mutableListOf()

    private var onConfirmClickListener: OnConfirmClickListener? = null

    /**
     * Set from repeatList.size only when a load finds at least one match; otherwise it keeps its
     * previous value, initially 0. It feeds the title count and the list height estimate.
     */
    var repeatListSize = 0

    /**
     * Chooses what a row tap does: true passes the picked car straight to the listener, and false
     * saves it first through addOrUpdateCar.
     */
    var isManual = true

    private var jaldaTiaInfo: PriviRaDetailModel? = null

    private var adapter: RepeatCarsAdaptor? = null

    private var isMultiVehicle = false

    /**
     * Forwarded unchanged to addOrUpdateCarFromHistory.
     */
    private var sourceWay = "unknown"

    /**
     * This and the views below are assigned in initView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvLeftTitle: THDesignTextView

    lateinit var tvTitle: THDesignTextView

    lateinit var closeFloat: THDesignIconFontTextView

    lateinit var tvTips: THDesignTextView

    lateinit var ivCarBrandLogo: ImageView

    lateinit var tvCarBrandName: THDesignTextView

    lateinit var tvCarDetailInfo: THDesignTextView

    lateinit var rlRepeatCars: RecyclerView

    lateinit var btnConfirmTertiary: THDesignButtonView

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener?) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    /**
     * Does nothing; every click is wired by the lambdas set in initData.
     */
    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling setStyle here, before the dialog is created, is what lets the full-screen style
        // take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.float_prompt_vehicle_repeat_addition,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist. They are stretched to full width and content
        // height and pinned to the bottom with a slide animation. A touch outside cancels the
        // dialog.
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = params
        this.dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // The car is read only when the key holds a non-null Serializable. Without it,
            // jaldaTiaInfo stays null and dismiss is requested.
            if (containsKey("car") && getSerializable("car") != null) {
                jaldaTiaInfo = getSerializable("car") as PriviRaDetailModel
            }
            isManual = getBoolean("isManual", true)
            isMultiVehicle = getBoolean("multiVehicle", false)
            sourceWay = getString("sourceWay", "unknown")
        }
        if (jaldaTiaInfo == null) {
            dismiss()
        }
        initView(view)
        // initView must run first because the load callbacks call initData, which writes to the
        // bound views.
        getGarageCarList()
    }

    private fun initView(view: View) {
        tvLeftTitle = view.findViewById(R.id.tv_left_name_float)
        tvTitle = view.findViewById(R.id.tv_title_float)
        closeFloat = view.findViewById(R.id.close_float)
        tvTips = view.findViewById(R.id.tv_repeat_dialog_tips)
        ivCarBrandLogo = view.findViewById(R.id.iv_car_brand_icon)
        tvCarBrandName = view.findViewById(R.id.tv_car_brand_name)
        tvCarDetailInfo = view.findViewById(R.id.tv_car_detail_info)
        rlRepeatCars = view.findViewById(R.id.rl_repeat_cars)
        btnConfirmTertiary = view.findViewById(R.id.btn_confirm_tertiary)
    }

    /**
     * Runs only from the load callbacks, so the title count and list reflect the finished load;
     * after a failure repeatList is empty.
     */
    private fun initData() {
        tvLeftTitle.visibility = View.VISIBLE
        // The span starts after the three leading characters and ends after the digits plus four
        // more. With repeatListSize 12 it covers indices 3 to 9, the number and the four
        // characters after it.
        val title: Spannable =
            SpannableString("车库有${repeatListSize}辆车相似，建议使用该车")
        // highlight the count together with the following "辆车相似"
        title.setSpan(
            ForegroundColorSpan(
                AppContextHolder.getAppContext().resources.getColor(
                    R.color.colorFF270A
                )
            ),
            3,
            repeatListSize.toString().length + 7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTitle.text = title
        val tips = ApiConfigManager
            .getInstance()
            .getValue(APIConfigEnum.REPEAT_CAR_TIPS)
        // The configured tip replaces the layout's text only when present; a null value leaves the
        // inflated text.
        if (tips != null) tvTips.text = tips

        val brandLogo = jaldaTiaInfo?.vehicleLogin
        ImageLoader2.withContext(mContext).loadSimple(brandLogo, ivCarBrandLogo)
        // An empty modelDisplayName falls back to the brand and series text from ModelsManager.
        if (TextUtils.isEmpty(jaldaTiaInfo?.modelDisplayName))
            tvCarBrandName.text = ModelsManager.getInstance().getBrandSeries(jaldaTiaInfo)
        else
            tvCarBrandName.text = jaldaTiaInfo?.modelDisplayName

        if (isMultiVehicle) {
            tvCarDetailInfo.visibility = View.GONE
        } else {
            tvCarDetailInfo.visibility = View.VISIBLE
            val displacement = jaldaTiaInfo?.paiLiang
            val nian = jaldaTiaInfo?.nian
            val yearName = jaldaTiaInfo?.liYangName
            val sb1 = StringBuffer()
            // yearName is shown only when all three fields are present. If displacement or nian is
            // missing, a fixed placeholder is shown. If only yearName is missing, displacement and
            // nian are joined with a space and a suffix.
            when {
                TextUtils.isEmpty(displacement) || TextUtils.isEmpty(nian) || TextUtils.isEmpty(
                    yearName
                ) -> {
                    if (TextUtils.isEmpty(displacement) || TextUtils.isEmpty(nian)) {
                        tvCarDetailInfo.text = "暂无车辆年款，信息待完善"
                    } else {
                        val s = sb1.append(displacement).append(" ").append(nian).append("年产")
                        tvCarDetailInfo.text = s
                    }
                }
                else -> {
                    tvCarDetailInfo.text = yearName
                }
            }
        }

        closeFloat.setOnClickListener {
            onConfirmClickListener?.onCloseClick()
            dismiss()
        }
        btnConfirmTertiary.visibility = View.VISIBLE
        btnConfirmTertiary.setText("继续添加")
        btnConfirmTertiary.setOnClickListener {
            onConfirmClickListener?.onContinueAddClick()
            dismiss()
        }
        // The height is reset to wrap content first, so the cap below only applies when the
        // estimate is too large.
        if (rlRepeatCars.layoutParams != null)
            rlRepeatCars.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (repeatList.isNotEmpty()) {
            // Estimate: 92dp per row plus 200dp for the rest of the sheet, in pixels. With 6 rows
            // that is 752dp. If it exceeds 0.8 times AppState.lastVersionCode, the list is capped
            // at that product minus 200dp, and the rows beyond it scroll.
            val h = repeatListSize * DisplayUtil.dpToPx(context, 92f) +
                DisplayUtil.dpToPx(context, 200f)
            if (h > AppState.lastVersionCode * 0.8) {
                if (rlRepeatCars.layoutParams != null) {
                    rlRepeatCars.layoutParams.height =
                        (AppState.lastVersionCode * 0.8).toInt() - DisplayUtil.dpToPx(
                            context,
                            200f
                        )
                }
            }
        }
        rlRepeatCars.layoutManager = LinearLayoutManager(context)
        adapter = RepeatCarsAdaptor(context, repeatList)
        rlRepeatCars.adapter = adapter
        // In manual mode the picked car is reported as is and the dialog closes. Otherwise
        // addOrUpdateCar decides whether a save is needed first.
        adapter!!.setOnItemClickListener {
            if (isManual) {
                onConfirmClickListener?.onCarSelected(it)
                dismiss()
            } else {
                addOrUpdateCar(it)
            }
        }
    }

    fun addOrUpdateCar(oldCar: PriviRaDetailModel) {
        val cNumber = jaldaTiaInfo?.classno
        val vehicleID = jaldaTiaInfo?.carNumber
        // A field counts as different only when this car has a non-empty value that does not match
        // the picked car's. An empty value here never overwrites the picked car.
        val isCDifferent = !TextUtils.isEmpty(cNumber) && cNumber != oldCar.classno
        val isVDifferent = !TextUtils.isEmpty(vehicleID) && vehicleID != oldCar.carNumber
        if (isCDifferent || isVDifferent) {
            val oldClassno = oldCar.classno
            val oldCarNumber = oldCar.carNumber
            // Only the fields that differed are copied onto the picked car.
            if (isCDifferent) oldCar.classno = cNumber
            if (isVDifferent) oldCar.carNumber = vehicleID
            // On success the listener receives the picked car, now carrying this car's values. On
            // failure the picked car's values are restored, the message is shown, and the dialog
            // stays open without calling the listener.
            VehicleRepository(context)
                .addOrUpdateCarFromHistory(
                    oldCar,
                    sourceWay,
                    object : ResultCallback2<AddOrUpdateCarBean> {
                        override fun onSuccess(data: AddOrUpdateCarBean?) {
                            // 更换车成功
                            onConfirmClickListener?.onCarSelected(oldCar)
                            dismiss()
                        }

                        override fun onFailure(errorMessage: String?) {
                            oldCar.classno = oldClassno
                            oldCar.carNumber = oldCarNumber
                            if (context != null && !TextUtils.isEmpty(errorMessage)) {
                                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                )
        } else {
            // Nothing to copy, so the picked car is reported without a repository call.
            onConfirmClickListener?.onCarSelected(oldCar)
            dismiss()
        }
    }

    /**
     * Clearing first keeps a repeated call from adding the same garage cars twice.
     */
    fun getGarageCarList() {
        repeatList.clear()
        val vehicleRepository = VehicleRepository(context)
        vehicleRepository.loadUserVehicles(
            jaldaTiaInfo?.vehicleClass,
            false,
            object : ResultCallback2<List<VehicleModel>> {
                override fun onSuccess(data: List<VehicleModel>?) {
                    // A null context means the fragment has detached, so neither the list nor the
                    // views are touched.
                    if (context == null) return
                    data?.let {
                        val garageCarArray = JaldaTiaUtil.fromVehicleModelList(data)
                        for (garageCar in garageCarArray) {
                            // The match is by vehicleID only; if the passed car has no vehicleID,
                            // no garage car is kept.
                            if (jaldaTiaInfo?.vehicleID != null &&
                                jaldaTiaInfo?.vehicleID.equals(garageCar.vehicleID)
                            ) {
                                repeatList.add(garageCar)
                            }
                        }
                        if (repeatList.isNotEmpty()) {
                            repeatListSize = repeatList.size
                            // The adapter is only created in initData, which runs after this, so
                            // on the first load the adapter is still null here. initData then
                            // builds the adapter over the already-filled list.
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    // Views are filled from the success callback, even when data is null. If
                    // loading fails, they are filled with an empty list.
                    initData()
                }

                override fun onFailure(errMessage: String) {
                    // Same detach check as onSuccess. Views are still filled, with whatever
                    // repeatList holds after the clear.
                    if (context == null) return
                    initData()
                }
            })

    }

    /**
     * Each callback is followed by dismiss in this class, except when a save fails. onCarSelected
     * receives the picked car, possibly carrying this car's classno and carNumber.
     */
    interface OnConfirmClickListener {
        fun onCarSelected(car: PriviRaDetailModel)
        fun onContinueAddClick()
        fun onCloseClick()
    }
}
