/*
 * Shows a bottom sheet that warns the user when a car they are adding matches cars already in
 * their garage. The car to add arrives as the serializable "car" argument. Once the view exists,
 * loadRepeatCars fetches the user's vehicles and keeps those with the same vehicleID. initData
 * then fills the title with the match count, shows the car's logo and name, and lists the matches.
 * The user can close the sheet, tap "continue adding", or pick an existing car. Each choice is
 * reported through CarSelectListener and then dismisses the sheet. fillAndSaveCar can also merge
 * the new car's details into an existing one and save it.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaStatistics
import cn.DorteMex.Activity.JaldaTia.adapter.RepeatCarsAdaptor
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.models.ModelsManager
import com.dortemex.android.models.R
import app.core.support.AppContextHolder
import listeners.OnItemClickListener

class ConfirmRepeatCarSeriesDialog : BaseRxV4DialogFragment() {
    /**
     * 1级标题
     */
    lateinit var tvLeftTitle: THDesignTextView

    /**
     * 标题
     */
    lateinit var tvTitle: THDesignTextView

    /**
     * 关闭按钮
     */
    lateinit var closeFloat: THDesignIconFontTextView

    /**
     * 车辆品牌logo
     */
    lateinit var ivCarBrandLogo: ImageView

    /**
     * 车辆品牌名称
     */
    lateinit var tvCarBrandName: THDesignTextView

    /**
     * 车辆详细配置
     */
    lateinit var tvCarDetailInfo: THDesignTextView

    /**
     * 按钮
     */
    lateinit var btnConfirm: THDesignButtonView

    lateinit var btnConfirmTertiary: THDesignButtonView
    lateinit var rlRepeatCars: RecyclerView
    private var adapter: RepeatCarsAdaptor? = null
    /**
     * onContinueAdd fires from the tertiary button. onCarSelected fires when a list item is tapped
     * or after fillAndSaveCar saves successfully.
     */
    interface CarSelectListener {
        fun onContinueAdd()
        fun onCarSelected(priviRaDetailModel: PriviRaDetailModel)
    }
    /**
     * Stays null until setListener is called. While it is null, the button and item taps only
     * dismiss the sheet.
     */
    private var listener: CarSelectListener? = null

    /**
     * The car being added. Its vehicleID is the key for finding duplicates, and its fields are
     * copied into the chosen car by fillAndSaveCar.
     */
    private var car: PriviRaDetailModel? = null
    /**
     * This same list instance is handed to RepeatCarsAdaptor. It is cleared at the start of every
     * load, so only the latest lookup's matches are shown.
     */
    val repeatCars: MutableList<PriviRaDetailModel> = ArrayList()
    /**
     * Set to the number of matches only when at least one car matches. Otherwise it keeps its
     * earlier value, which starts at 0.
     */
    var count = 0

    fun setListener(listener: CarSelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is applied here. onStart then narrows the window to a full-width,
        // content-height sheet.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.float_prompt_vehicle_repeat_addition,
            container,
            false)
    }

    /**
     * Window attributes are set in onStart because the dialog window exists by then. The sheet is
     * pinned to the bottom with its own animation, and a tap outside it cancels the sheet.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            if (arguments?.getSerializable("car") != null) {
                car = arguments?.getSerializable("car") as PriviRaDetailModel?
            }
        }
        // Dismissing does not return from this method, so the views are still bound and the lookup
        // still starts with a null car.
        if (car == null) {
            dismiss()
        }
        initView(view)
        loadRepeatCars()
    }

    private fun initView(view: View) {
        tvLeftTitle = view.findViewById(R.id.tv_left_name_float)
        tvTitle = view.findViewById(R.id.tv_title_float)
        closeFloat = view.findViewById(R.id.close_float)
        ivCarBrandLogo = view.findViewById(R.id.iv_car_brand_icon)
        tvCarBrandName = view.findViewById(R.id.tv_car_brand_name)
        tvCarDetailInfo = view.findViewById(R.id.tv_car_detail_info)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        rlRepeatCars = view.findViewById(R.id.rl_repeat_cars)
        btnConfirmTertiary = view.findViewById(R.id.btn_confirm_tertiary)
    }

    /**
     * Called only from loadRepeatCars once the vehicle lookup ends; a failed lookup shows an
     * empty list.
     */
    private fun initData() {
        tvLeftTitle.visibility = View.VISIBLE
        tvCarDetailInfo.visibility = View.GONE
        val titleText = SpannableString(
            "车库有${count}辆车重复，是否继续添加？")
        // The span starts at index 3, just after the three leading characters. It ends at 4 plus
        // the number of digits in count. For count = 2 it covers indices 3 to 5, which is the
        // digit and the character after it.
        titleText.setSpan(ForegroundColorSpan(
            AppContextHolder.getContext().resources.getColor(R.color.colorFF270A)),
            3,
            4 + count.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = titleText
        val carLogin = car?.vehicleLogin
        ImageLoader.with(mContext).loadImage(carLogin, ivCarBrandLogo)
        // Uses the display name from ModelsManager when the car has no modelDisplayName of its
        // own.
        if (TextUtils.isEmpty(car?.modelDisplayName)) {
            tvCarBrandName.text = ModelsManager.getInstance().getDisplayName(car)
        } else {
            tvCarBrandName.text = car?.modelDisplayName
        }
        closeFloat.setOnClickListener {
            JaldaTiaStatistics.trackClickElement("a1.b647.c712.clickElement",
                "carAdd_similarCarType","close","normal")
            dismiss()
        }
        btnConfirm.visibility = View.GONE
        btnConfirmTertiary.visibility = View.VISIBLE
        btnConfirmTertiary.setText("继续添加")
        btnConfirmTertiary.setOnClickListener {
            listener?.onContinueAdd()
            dismiss()
        }
        // The adapter is built here from repeatCars, after the lookup has filled it.
        rlRepeatCars.layoutManager = LinearLayoutManager(context)
        adapter = RepeatCarsAdaptor(context, repeatCars)
        rlRepeatCars.adapter = adapter
        adapter!!.setOnItemClickListener(object : OnItemClickListener<PriviRaDetailModel> {
            override fun onItemClick(model: PriviRaDetailModel) {
                listener?.onCarSelected(model)
                dismiss()
            }

        })
    }

    fun loadRepeatCars() {
        // A fresh ProvinceMappingDao is made for each call. The results arrive through the
        // callback, not as a return value.
        repeatCars.clear()
        val provinceMappingDao = ProvinceMappingDao(context)
        provinceMappingDao.getUserVehicles(object : ResultCallback<List<UserVehicleModel>?> {
            override fun onSuccess(bean: List<UserVehicleModel>?) {
                // Skips all UI work if the fragment has lost its context before the lookup
                // returned.
                if (context == null) return
                if (bean != null) {
                    val carVos = JaldaTiaUtil.toPriviRaList(bean)
                    for (vecVo in carVos) {
                        // A car without a vehicleID matches nothing, so the list stays empty and
                        // the count is not updated.
                        if (car?.vehicleID != null) {
                            if (car?.vehicleID.equals(vecVo.vehicleID)) {
                                repeatCars.add(vecVo)
                            }
                        }
                    }
                    if (repeatCars.isNotEmpty() == true) {
                        count = repeatCars.size
                        // The adapter is null until initData has run once, so this refresh only
                        // has an effect when loadRepeatCars is called again later.
                        adapter?.notifyDataSetChanged()
                    }
                }
                initData()
            }

            // On failure the sheet is still filled, but with an empty list and the current count.
            override fun onFailure(errMessage: String) {
                if (context == null) return
                initData()
            }
        })

    }


    /**
     * Overwrites engine size, year, liYangName, tid and plate number on the chosen car with the
     * values from the car being added. It then saves the chosen car through addOrUpdateCar,
     * passing false. Only after a successful save does it report the chosen car and dismiss.
     */
    fun fillAndSaveCar(oldCar: PriviRaDetailModel) {
        oldCar.paiLiang = this.car?.paiLiang
        oldCar.nian = this.car?.nian
        oldCar.liYangName = this.car?.liYangName
        oldCar.tid = this.car?.tid
        oldCar.carNumber = this.car?.carNumber
        val provinceMappingDao = ProvinceMappingDao(context)
        provinceMappingDao.addOrUpdateCar(oldCar,
            false,
            object : ResultCallback<AddOrUpdateCarBean?> {
                override fun onSuccess(bean: AddOrUpdateCarBean?) {
                    listener?.onCarSelected(oldCar)
                    dismiss()

                }

                // A failed save neither notifies the listener nor dismisses, so the sheet stays
                // open.
                override fun onFailure(errMessage: String?) {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
    }
}
