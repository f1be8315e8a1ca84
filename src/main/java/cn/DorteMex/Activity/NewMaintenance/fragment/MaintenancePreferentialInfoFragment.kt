/*
 * Shows a maintenance package price breakdown by hosting a React Native business view and feeding
 * it one JSON payload built from the fragment arguments. onViewCreated wires the two dismiss
 * targets, creates the RN view inside fl_preferential and then reads the arguments; the reads must
 * come last because setupRnData writes to rnBizView. The payload holds one packageData entry per
 * displayed category item or per recombination scene, plus the price summary. Closing is
 * delegated: the host supplies a callback through setDismissClick, and this fragment never removes
 * itself.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.PreferentialMoneyLetter
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryPriceSummary
// The extension named packagePrice (the packagePriceV2 pick) is shadowed by NewCategoryItem's own getter.
import cn.DorteMex.Activity.NewMaintenance.ext.packagePrice as priceV2
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.weidget.THDesignIconFontTextView

import com.dortemex.android.maintenance.R

import cn.dortemex.baseutility.util.GsonUtil

import app.maintenance.pricing.getPackageCartPrice
import app.maintenance.pricing.getPackagePrice
import app.maintenance.pricing.getPackageShowPrice
import app.maintenance.pricing.getScenePriceOrDefault
import app.maintenance.pricing.getScenePriceV2
import app.maintenance.pricing.getSceneShowPrice
import config.ComponentConfig

import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description  保养套餐 rn 实现
 */
class MaintenancePreferentialInfoFragment : BaseRxFragment() {

    /**
     * This is a no-op until the host calls setDismissClick, so taps before that do nothing.
     */
    private var dismissClickListener: () -> Unit = {}
    /**
     * Assigned only in initRnBizView; reading it before then throws, as with any lateinit
     * property.
     */
    private lateinit var rnBizView: RNBizView

    fun setDismissClick(dismissClick: () -> Unit) {
        this.dismissClickListener = dismissClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_preferential_info, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRnBizView()
        readArguments()
    }

    private fun initRnBizView() {
        val params = ComponentConfig("maintenance", "MaintPreferentialDetailView", "")
        // Outside a BaseActivity host this returns before rnBizView is assigned, and nothing is
        // added to the layout.
        val mBaseActivity = context as? BaseActivity ?: return
        rnBizView = RNBizView(mBaseActivity, params)
        requireView().findViewById<FrameLayout>(R.id.fl_preferential)
            .addView(rnBizView)
    }

    /**
     * Both a non-empty item list and the price summary are required; without either, no data
     * reaches the RN view. The scene list may be absent, and then every item becomes its own
     * entry.
     */
    private fun readArguments() {
        val newCategoryItemList =
            arguments?.getSerializable("newCategoryItemList") as? List<NewCategoryItem>
        val primaryPriceSummary =
            arguments?.getSerializable("primaryPriceSummary") as? PrimaryPriceSummary
        val recombineSceneList =
            arguments?.getSerializable("recombineSceneList") as? List<MaintenanceScene>
        if (newCategoryItemList == null || newCategoryItemList.isEmpty()) {
            return
        }
        if (primaryPriceSummary == null) {
            return
        }
        setupRnData(newCategoryItemList, primaryPriceSummary, recombineSceneList)
    }

    private fun setupRnData(
        newCategoryItemList: List<NewCategoryItem>,
        primaryPriceSummary: PrimaryPriceSummary,
        recombineSceneList: List<MaintenanceScene>?
    ) {
        val jsonObject = JSONObject()
        val arrayPackageData = JSONArray()
        // Excluded categories are dropped before the reordering and before showCategoryTypes is
        // built, so they appear neither as entries nor inside a scene's packageTypes.
        val newCategoryItemsList = newCategoryItemList.filterNot {
            MaintenanceSceneUtils.isExcludedCategory(it)
        }.toMutableList()
        /**机油置顶*/
        val yxCategoryItem =
            newCategoryItemsList.firstOrNull { it.packageType == "bynk" }
        // Moves the first "bynk" item to index 0, so [A, bynk, C] becomes [bynk, A, C]; the other
        // items keep their order.
        yxCategoryItem?.let {
            newCategoryItemsList.remove(it)
            newCategoryItemsList.add(0, it)
        }
        val showCategoryTypes =
            newCategoryItemsList.mapNotNull { it.packageType }.toSet()
        // a scene is listed once, keyed by the type of its first matching package
        val typeMenuSet = mutableSetOf<String>()
        newCategoryItemsList.forEach {
            // An item joins the first scene, in list order, whose recommendPackages contain its
            // packageType; an item that matches no scene gets its own entry.
            val recombineScene = recombineSceneList?.firstOrNull { recombineScene ->
                recombineScene.recommendPackages?.any { recommendPackage ->
                    recommendPackage.packageType == it.packageType
                } == true
            }
            // The dedup key is the type of the scene's main package, not the item's own type. A
            // scene with no main package keys as "", so all scenes lacking one share that key.
            val oneSceneId = recombineScene?.recommendPackages?.firstOrNull {
                // 1 = the main package of a recombination scene (PackageBean.mainPackage)
                it.mainPackage == 1
            }?.packageType ?: ""
            // Example: scene S holds bynk (main) and kx, and the items are [bynk, kx]. bynk emits
            // S and records "bynk"; kx finds S again, its key is already present, and it is
            // skipped. The add here leaves the set unchanged.
            if (recombineScene != null && typeMenuSet.contains(oneSceneId)) {
                typeMenuSet.add(oneSceneId)
                return@forEach
            }
            val objectPackageData = JSONObject()
            if (recombineScene == null) {
                // Single-item entry: the name source depends on the type, and sceneId stays empty,
                // which tells it apart from a scene entry.
                objectPackageData.put("packageTypes", JSONArray(listOf(it.packageType)))
                val name = when (it.packageType) {
                    "bynk" -> it.promotionTitle
                    "nkdk" -> it.yearCardExtentModel?.title
                    else -> it.zhName
                }
                objectPackageData.put("name", name)
                objectPackageData.put("price", it.getPackagePrice())
                // priceV2 resolves to the ext packagePrice extension through its import alias.
                objectPackageData.put("priceV2", it.priceV2)
                objectPackageData.put("showPrice", it.getPackageShowPrice())
                objectPackageData.put("takePrice", it.getPackageCartPrice(true))
                objectPackageData.put("sceneId", "")
            } else {
                objectPackageData.put(
                    "packageTypes",
                    JSONArray(recombineScene.recommendPackages?.mapNotNull { it.packageType }
                        ?.intersect(showCategoryTypes))
                )
                objectPackageData.put("name", recombineScene.scenePackageName)
                objectPackageData.put("price", recombineScene.getScenePriceOrDefault())
                objectPackageData.put("priceV2", recombineScene.getScenePriceV2())
                objectPackageData.put("showPrice", recombineScene.getSceneShowPrice())
                objectPackageData.put(
                    "takePrice",
                    recombineScene.dynamicDataScenePriceInfo?.sceneTakePrice ?: 0.0
                )
                objectPackageData.put("sceneId", recombineScene.sceneId)
                typeMenuSet.add(oneSceneId)
            }
            arrayPackageData.put(objectPackageData)
        }
        jsonObject.put("packageData", arrayPackageData)
        // The summary is serialized with Gson, and its preferentialMoneyList is then overwritten
        // with these PreferentialMoneyLetter copies. The RN side therefore receives only name,
        // value, type, imgUrl and subtitle for each item.
        val preferentialMoneyList = primaryPriceSummary.preferentialMoneyList?.map {
            PreferentialMoneyLetter(
                it.name,
                it.value,
                it.type,
                it.imgUrl,
                it.subtitle
            )
        }
        val jsonPrimaryPriceSummary =
            JSONObject(GsonUtil.toJson(primaryPriceSummary))
        jsonPrimaryPriceSummary.put(
            "preferentialMoneyList",
            JSONArray(GsonUtil.toJson(preferentialMoneyList))
        )
        jsonObject.put("primaryPriceSummary", jsonPrimaryPriceSummary)
        // The payload has the shape {packageData: [...], primaryPriceSummary: {...}} and is passed
        // as one string.
        rnBizView.setData(jsonObject.toString())
    }

    private fun initView() {
        // The cancel icon and the transparent backdrop both route to the same host callback.
        requireView().findViewById<THDesignIconFontTextView>(R.id.icon_cancel)
            .setOnClickListener {
                dismissClickListener.invoke()
            }
        requireView().findViewById<View>(R.id.transparentView).setOnClickListener {
            dismissClickListener.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
