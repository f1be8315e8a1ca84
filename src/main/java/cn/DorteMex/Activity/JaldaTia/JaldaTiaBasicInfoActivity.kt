/*
 * Shows and edits a car's basic details (model, displacement, production year, mileage, on-road
 * month) as rows in a RecyclerView. It holds one PriviRaDetailModel, taken from the intent or the
 * cached default car. onCreate builds the ViewModel and list, registers observers, reads that car,
 * then asks the ViewModel for the page rows. Row taps from the adapter either open the car detail
 * screen, the distance keyboard or the month picker. Edits are written into both the model and the
 * shared row list, then the adapter is notified.
 */
package cn.DorteMex.Activity.JaldaTia

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.carprofile.openCarDetail
import cn.DorteMex.Activity.JaldaTia.carprofile.showDistanceKeyboard
import cn.DorteMex.Activity.JaldaTia.carprofile.showRoadMonthPicker
import cn.DorteMex.Activity.JaldaTia.pageinfo.BasicInfoPageSource
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.BasicInfoViewModel
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaViewModelFactory
import cn.DorteMex.Activity.JaldaTia.viewholder.JaldaTiaPageAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.widget.dialogfragment.HowToChooseDialogFragment
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.models.ModelsManager
import java.util.Calendar

@Router(value = ["/carProfile/archives/carBasic"], interceptors = ["login"])
class JaldaTiaBasicInfoActivity : BaseActivity() {
    /**
     * Built on first access, which happens in initView when the ViewModel factory is created.
     */
    private val mBasicInfoRepository: BasicInfoPageSource by lazy(JaldaTiaBasicInfoActivityRepositoryFactory)

    internal var mBasicInfoViewModel: BasicInfoViewModel? = null

    /**
     * The adapter holds this same list. Code here changes it in place and then calls
     * notifyDataSetChanged, rather than handing the adapter a new list.
     */
    internal val mBasicPageInfoList = mutableListOf<JaldaTiaPageInfoBean>()
    internal val mJaldaTiaPageInfoAdapter: JaldaTiaPageAdapter by lazy {
        JaldaTiaPageAdapter(this, mBasicPageInfoList)
    }

    /**
     * Assigned in receiveData and replaced in onActivityResult. Every handler below reads it, so
     * none may run before receiveData.
     */
    internal lateinit var mPriviRaDetailModel: PriviRaDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedHead(false)
        setContentView(R.layout.activity_love_car_info)
        setStatusBar(context.resources.getColor(cn.dortemex.kf.R.color.colorF5F5F5))
        initView()
        initData()
        requestData()
    }

    override fun onBackPressed() {
        backPage()
    }

    /**
     * Always returns RESULT_CANCELED, with the current model (including any edits made here) under
     * the "car" extra.
     */
    fun backPage() {
        val intent = Intent()
        intent.putExtra("car", mPriviRaDetailModel)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun requestData() {
        mBasicInfoViewModel?.loadPageInfo(mPriviRaDetailModel)
    }

    fun receiveData() {
        (intent.extras ?: Bundle()).apply {
            // A missing or non-PriviRaDetailModel "car" extra falls back to the cached default
            // car.
            mPriviRaDetailModel = (getSerializable("car") as? PriviRaDetailModel) ?: ModelsManager.getInstance()
                .cacheDefaultCar
        }
    }

    fun initData() {
        // Each emission replaces the whole row list; a null list clears it.
        mBasicInfoViewModel?.pageInfoList?.observe(this) { list ->
            mBasicPageInfoList.clear()
            mBasicPageInfoList.addAll(list.orEmpty())
            mJaldaTiaPageInfoAdapter.notifyDataSetChanged()
        }
        mBasicInfoViewModel?.mileageResult?.observe(this) { updateResult ->
            val (mileage, resultBean) = updateResult
            resultBean?.let {
                // Status 0 means the update failed: a dialog shows the server's desc. Any other
                // status stores the new mileage locally.
                if (it.status == 0) {// 失败
                    CommonAlertDialog
                        .Builder(this)
                        .setType(7)
                        .setTitle("更新失败")
                        .setContent(it.desc)
                        .setConfirmListener {
                            it?.dismiss()
                            // Puts the model's unchanged tripDistance back into the mileage row
                            // (type 4), undoing the shown value. first throws if the list has no
                            // type-4 row.
                            mBasicPageInfoList.first { it.carPageInfoType == 4 }.apply {
                                carPageInfoContent = mPriviRaDetailModel.tripDistance
                            }
                            mJaldaTiaPageInfoAdapter.notifyDataSetChanged()
                        }
                        .build()
                        .show()
                } else {
                    mPriviRaDetailModel.apply {
                        // The model is changed only after the server accepts the value, so a
                        // failure leaves tripDistance as it was.
                        tripDistance = mileage
                        odometerUpdatedTime = DateUtil.getNowDateTime()
                        // A default car is synced through JaldaTiaUtil; any other car only updates
                        // its history entry.
                        if (isDefaultCar) {
                            JaldaTiaUtil.cacheDefaultCarIfDefault(this, true)
                        } else ModelsManager.getInstance().updatePriviRa(this)
                    }
                }
            }
        }
        // Only a true result for the default car is pushed to ModelsManager. False results and
        // non-default cars do nothing here.
        mBasicInfoViewModel?.updateSuccess?.observe(this) { result ->
            if (result) {
                if (mPriviRaDetailModel.isDefaultCar) {
                    ModelsManager.getInstance().updateDefaultCar(mPriviRaDetailModel)
                }
            }
        }

        // Must run before requestData() in onCreate: mPriviRaDetailModel is lateinit and only
        // assigned here, so touching it earlier throws. If the intent has no extras at all, the
        // cached default car is used.
        receiveData()
    }

    fun initView() {
        // The factory passes the repository into BasicInfoViewModel. The ViewModel is kept on the
        // activity so the observers in initData can use it.
        mBasicInfoViewModel = ViewModelProviders.of(
            this,
            JaldaTiaViewModelFactory(mBasicInfoRepository)
        ).get(BasicInfoViewModel::class.java)

        findViewById<TuhuBoldTextView>(R.id.tv_love_car_info_title).text = "车辆基础信息"

        findViewById<IconFontTextView>(R.id.tv_love_car_info_back).setOnClickListener { backPage() }
        findViewById<TextView>(R.id.tv_action).setOnClickListener { backPage() }
        // The action button starts disabled. It is enabled after a road-month pick or a car
        // returned from the detail screen.
        enableSaveButton(false)
        findViewById<RecyclerView>(R.id.ry_love_car_info).apply {
            layoutManager = LinearLayoutManager(this@JaldaTiaBasicInfoActivity)
            adapter = mJaldaTiaPageInfoAdapter
        }
        mJaldaTiaPageInfoAdapter.getHeaderLiveData().observe(this) {
            // Row types 1–3 all open the car detail screen, each with its own final argument (2,
            // 0, 1). Type 4 opens the mileage keyboard and type 5 opens the month picker. Any
            // other type is ignored.
            when (it.carPageInfoType) {
                1 -> {
                    openCarDetail(
                        this@JaldaTiaBasicInfoActivity,
                        mPriviRaDetailModel, "JaldaTiaBasicInfoActivity",
                        2
                    )
                }
                // 排量
                2 -> {
                    openCarDetail(
                        this@JaldaTiaBasicInfoActivity,
                        mPriviRaDetailModel, "JaldaTiaBasicInfoActivity",
                        0
                    )
                }
                // 生产年份
                3 -> {
                    openCarDetail(
                        this@JaldaTiaBasicInfoActivity,
                        mPriviRaDetailModel, "JaldaTiaBasicInfoActivity",
                        1
                    )
                }
                // 累计里程
                4 -> {
                    // Opens the keyboard with the current mileage. The two callback objects get
                    // this activity so they can reach it when the value changes or is confirmed.
                    showDistanceKeyboard(
                        mPriviRaDetailModel.tripDistance,
                        supportFragmentManager, JaldaTiaBasicInfoActivityDistanceChangedCallback(
                            this@JaldaTiaBasicInfoActivity
                        ),
                        JaldaTiaBasicInfoActivityDistanceConfirmedCallback(this@JaldaTiaBasicInfoActivity)
                    )
                }
                // 上路时间
                5 -> {
                    handleRoadMonth(mPriviRaDetailModel)
                }

            }

        }

        // Any emission from the adapter's data stream opens the same help dialog; the emitted
        // value is not used.
        mJaldaTiaPageInfoAdapter.getDataLiveData().observe(this) {
            HowToChooseDialogFragment.newInstance(1).show(supportFragmentManager)
        }
    }

    fun enableSaveButton(enable: Boolean) {
        findViewById<TextView>(R.id.tv_action).apply {
            isEnabled = enable
            // The gradient background marks the enabled state and the grey one the disabled state,
            // so the look tracks isEnabled.
            setBackgroundResource(if (enable) cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius24 else cn.dortemex.kf.R.drawable.shape_rect_d9d9d9_radius24)
        }
    }

    fun handleRoadMonth(priviRaDetailModel: PriviRaDetailModel) {
        // In the picker callback, the model and row are updated, the change is sent to the
        // ViewModel, and the action button is enabled.
        showRoadMonthPicker(
            this@JaldaTiaBasicInfoActivity,
            priviRaDetailModel
        ) { roadMonth ->
            changeRoadMonth(priviRaDetailModel, roadMonth)

            mBasicInfoViewModel?.updateCarBaseInfo(this@JaldaTiaBasicInfoActivity, priviRaDetailModel)
            enableSaveButton(true)
        }
    }

    fun changeRoadMonth(
        priviRaDetailModel: PriviRaDetailModel,
        roadMonth: String? = ""
    ) {
        // Writes to the model as well as the row, so a later convertCarToPageInfo keeps the
        // choice. first throws if no row has type 5.
        priviRaDetailModel.onRoadMonth = roadMonth
        mBasicPageInfoList.first { it.carPageInfoType == 5 }.apply {
            carPageInfoContent = roadMonth
        }
        mJaldaTiaPageInfoAdapter.notifyDataSetChanged()
    }

    fun compareNianToRoad(selectedCar: PriviRaDetailModel) {
        // Null or blank on-road months skip the check. A month that parses to null also does
        // nothing.
        if (selectedCar.onRoadMonth.isNullOrBlank()) return
        DateUtil.parseDateLenient(selectedCar.onRoadMonth, "yyyy-MM", false)
            ?.apply {
                val calendar = Calendar.getInstance()
                calendar.time = this
                val year = calendar[Calendar.YEAR]
                // 生产年份晚于上路年份时，清空上路时间并提示重新选择
                if (StringUtils.parseInt(selectedCar.nian) > year) {
                    // The model is cleared and saved at once, before the dialog. The row keeps the
                    // old month until the user confirms.
                    selectedCar.onRoadMonth = ""
                    mBasicInfoViewModel?.updateCarBaseInfo(this@JaldaTiaBasicInfoActivity, selectedCar)
                    CommonAlertDialog
                        .Builder(this@JaldaTiaBasicInfoActivity)
                        .setType(8)
                        .setContent("生产年份变更\n请重新选择新车上路时间")
                        .setConfirmListener {
                            // On confirm, the row is cleared, the save is sent again and the
                            // picker reopens, so the user must choose a month again.
                            changeRoadMonth(selectedCar, "")

                            mBasicInfoViewModel?.updateCarBaseInfo(this@JaldaTiaBasicInfoActivity, selectedCar)
                            handleRoadMonth(selectedCar)
                            it?.dismiss()
                        }
                        .build()
                        .show()
                }
            }
    }

    fun convertCarToPageInfo(car: PriviRaDetailModel) {
        // Refreshes each row from the car by type: 1 display name, 2 paiLiang, 3 nian, 4
        // tripDistance, 5 onRoadMonth. Rows of other types are left as they are, and one notify
        // covers all changes.
        mBasicPageInfoList.onEach {
            when (it.carPageInfoType) {
                1 -> it.apply { carPageInfoContent = ModelsManager.getInstance().getDisplayName(car) }
                2 -> it.apply { carPageInfoContent = car.paiLiang }
                3 -> it.apply { carPageInfoContent = car.nian }
                4 -> it.apply { carPageInfoContent = car.tripDistance }
                5 -> it.apply { carPageInfoContent = car.onRoadMonth }
            }
        }
        mJaldaTiaPageInfoAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, i: Intent?) {
        super.onActivityResult(requestCode, resultCode, i)
        // Only a successful result for request 10002 is handled; every other result is ignored.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            (i?.extras?.getSerializable("car").takeIf {
                it is PriviRaDetailModel
            }?.let {
                it as PriviRaDetailModel
            } ?: let {
                ModelsManager.getInstance().cacheDefaultCar
            }).let {
                mPriviRaDetailModel = it

                // Rows are refreshed before the year check, so the check sees the new production
                // year. If the check clears the month, the row is cleared later, when the user
                // confirms.
                convertCarToPageInfo(it)
                compareNianToRoad(it)
                enableSaveButton(true)
            }
        }
    }
}
