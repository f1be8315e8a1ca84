package cn.DorteMex.Activity.coudan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.coudan.model.ChooseCategories
import cn.DorteMex.Activity.coudan.model.CouDanListRequestBean
import cn.DorteMex.Activity.coudan.model.CouDanTabAndDiscountData
import cn.DorteMex.Activity.coudan.module.CouDanDiscountModule
import cn.DorteMex.Activity.coudan.module.CouDanProductListModule
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.GsonUtil
import cn.DorteMex.android.R
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The make-up-an-order page ("/couDanList", pid and aid in the arguments): the discount module
 * (pull header and the activity rule) above the product list module. The page asks
 * getChooseCategory once and posts the reply to "cou_dan_discount"; its category tabs and the
 * sales/price sort post a new "cou_dan_list_request" (orderByType 1 sales, 2 price down, 3 price up),
 * which reloads the list.
 */
class CouDanPage(activity: FragmentActivity?, initData: Bundle?) : BasePage(activity, initData) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tabView: RecyclerView
    private lateinit var salesText: TextView
    private lateinit var priceText: TextView

    private val request = CouDanListRequestBean()
    private val categories = ArrayList<ChooseCategories>()

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.activity_coudan_page, parent, false)
    }

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.rv_cou_dan)
        tabView = view.findViewById(R.id.rv_tab)
        salesText = view.findViewById(R.id.tv_sales)
        priceText = view.findViewById(R.id.tv_price)
        view.findViewById<View>(R.id.tv_activity_cou_dan_back).setOnClickListener { activity.finish() }
        tabView.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabView.adapter = TabAdapter()
        view.findViewById<View>(R.id.rl_sales).setOnClickListener { sortBy(1) }
        view.findViewById<View>(R.id.rl_price).setOnClickListener {
            // A second tap on price turns the order round.
            sortBy(if (request.orderByType == 2) 3 else 2)
        }
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onPageCreate(initBundle: Bundle?) {
        super.onPageCreate(initBundle)
        val moduleList = ArrayList<ModuleConfig>()
        registerModule(CouDanDiscountModule::class.java)
        registerModule(CouDanProductListModule::class.java)
        moduleList.add(ModuleConfig("CouDanDiscountModule", "0", "CouDanDiscountModule", moduleList.size))
        moduleList.add(ModuleConfig("CouDanProductListModule", "1", "CouDanProductListModule", moduleList.size))
        setModuleList(moduleList)
        loadTabAndDiscount()
        dataCenter.getLiveData(CouDanProductListModule.COU_DAN_REFRESH, Boolean::class.java).setValue(true)
    }

    private fun sortBy(orderByType: Int) {
        request.orderByType = orderByType
        salesText.isSelected = orderByType == 1
        priceText.isSelected = orderByType != 1
        postRequest()
    }

    private fun postRequest() {
        val bean = CouDanListRequestBean()
        bean.orderByType = request.orderByType
        bean.chooseCategoryCode = request.chooseCategoryCode
        dataCenter.getLiveData("cou_dan_list_request", CouDanListRequestBean::class.java).setValue(bean)
    }

    private fun loadTabAndDiscount() {
        val params: MutableMap<String, Any?> = HashMap()
        val pid = dataCenter.getArguments().getString("pid")
        if (!pid.isNullOrEmpty()) {
            params["makingUpPid"] = pid
        }
        val activityId = dataCenter.getArguments().getString("aid")
        if (!activityId.isNullOrEmpty()) {
            params["activityId"] = activityId
        }
        val body = GsonUtil.toJson(params)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(9).createService(CouDanService::class.java)
            .getChooseCategory(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<CouDanTabAndDiscountData>>() {
                override fun onResponse(b: Boolean, response: Response<CouDanTabAndDiscountData>?) {
                    val data = response?.data ?: return
                    dataCenter.getLiveData("cou_dan_discount", CouDanTabAndDiscountData::class.java).setValue(data)
                    categories.clear()
                    data.chooseCategories?.let { categories.addAll(it) }
                    categories.firstOrNull { it.chosen == true }?.let { request.chooseCategoryCode = it.categoryCode ?: "" }
                    tabView.adapter?.notifyDataSetChanged()
                }
            })
    }

    private inner class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cou_dan_tab, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            val chosen = category.chosen == true
            holder.itemView.findViewById<TextView>(R.id.tv_tab_name).apply {
                text = category.categoryName
                isSelected = chosen
            }
            holder.itemView.findViewById<View>(R.id.v_tab_bottom).visibility =
                if (chosen) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                val index = holder.adapterPosition
                if (index < 0 || categories[index].chosen == true) {
                    return@setOnClickListener
                }
                categories.forEach { it.chosen = false }
                categories[index].chosen = true
                request.chooseCategoryCode = categories[index].categoryCode ?: ""
                notifyDataSetChanged()
                tabView.smoothScrollToPosition(index)
                postRequest()
            }
        }
    }
}
