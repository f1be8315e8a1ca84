/*
 * Writes a product swap chosen elsewhere back into the category list held by paramConfig, then
 * calls completedCallback so the caller can refresh. setChangeProductResult reads the returned
 * Intent, finds the matching category and maintenance item, and either requests an exchange
 * product or takes the product passed in. It then hands that product to changeProductAfter.
 * changeProductAfter picks one of three paths by baoYangType: group types fetch same-series
 * products for applyProducts, auto-change types fetch products for replaceUsedItems, and all other
 * types swap the single product in place. Every path edits the shared paramConfig data directly,
 * and the network paths run in the view model's coroutine scope.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductResponse
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductsWithDefaultCountResponse
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.applyAction
import cn.DorteMex.Activity.NewMaintenance.ext.getTotalOil
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.ReplaceItemBiz
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.ChangeProductViewModel
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel.ChangeProductViewModelFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * paramConfig supplies the context, car and category data for both lazy helpers below.
 * completedCallback runs only after the data has actually been changed.
 */
class ChangeProductComponent(
    internal val paramConfig: ComponentParamConfig,
    private val completedCallback: () -> Unit
) : ComponentBase() {

    // 换品业务相关方法
    private val changeProductCommandBiz: ReplaceItemBiz by lazy {
        // Built on first use, so the factory runs only once handle is first called.
        ReplaceItemBizFactory(paramConfig).create(ReplaceItemBiz::class.java)
    }

    // 接口数据相关方法
    internal val changeProductViewModel: ChangeProductViewModel by lazy {
        // Tied to the owner returned by getComponentContext, so repeated calls get the same
        // instance. Its viewModelScope is cancelled when that owner is cleared, which drops any
        // request still pending.
        ViewModelProviders.of(
            paramConfig.getComponentContext(),
            ChangeProductViewModelFactory(paramConfig.getComponentContext(), paramConfig.componentCurrentCar)
        ).get(
            ChangeProductViewModel::class.java
        )
    }

    @Throws(JSONException::class)
    override fun handle(param: SimpleBase) {
        // Generic commands go straight to ReplaceItemBiz; a JSONException thrown there reaches the
        // caller.
        changeProductCommandBiz.execute(param)
    }

    /**
     * 根据保养类型选择同系列替换或单品替换
     */
    fun changeProductAfter(
        newMaintenanceItem: NewMaintenanceItem,
        newCategoryItem: NewCategoryItem,
        changeProduct: NewProduct,
        pidCount: String?,
        targetPid: String?
    ) {
        // If pageExternalData or either list is null, neither contains check passes and the
        // in-place swap below runs.
        val accessoryBoyYangTypes = paramConfig.pageExternalData?.accessoryGroupBaoYangTypes
        val targetBaoYangTypes = paramConfig.pageExternalData?.autoChangeBaoYangTypes
        if (accessoryBoyYangTypes?.contains(newMaintenanceItem.baoYangType) == true) {
            changeProductViewModel.viewModelScope.launch {
                // The request is started and awaited at once inside the launch. A null result ends
                // the coroutine without touching data or calling completedCallback.
                val sameSeriesProductResponseAwait = async(
                    block = SameSeriesWithDefaultCountRequestBlock(
                        this@ChangeProductComponent, targetPid,
                        newCategoryItem, pidCount, newMaintenanceItem
                    )
                )
                val sameSeriesProductResponse: SameSeriesProductsWithDefaultCountResponse =
                    sameSeriesProductResponseAwait.await() ?: return@launch
                // An empty product list also leaves the category unchanged and skips the callback.
                if (sameSeriesProductResponse.products != null && sameSeriesProductResponse.products.size > 0) {
                    applyProducts(
                        sameSeriesProductResponse.products,
                        newCategoryItem.packageType,
                        newMaintenanceItem
                    )
                }
            }

        } else if (targetBaoYangTypes?.contains(newMaintenanceItem.baoYangType) == true) {
            // Auto-change types are swapped together: the request takes the chosen product and the
            // whole category item.
            changeProductViewModel.viewModelScope.launch {
                val sameSeriesProductResponseAwait = async(
                    block = SameTimeReplaceProductsRequestBlock(
                        this@ChangeProductComponent,
                        newCategoryItem, newMaintenanceItem, changeProduct
                    )
                )
                val sameSeriesProductResponse: SameSeriesProductResponse =
                    sameSeriesProductResponseAwait.await() ?: return@launch
                // Only a non-empty list reaches replaceUsedItems, so completedCallback is skipped
                // otherwise.
                if (sameSeriesProductResponse.products != null && sameSeriesProductResponse.products.size > 0) {
                    val replaceData = sameSeriesProductResponse.products
                    replaceUsedItems(newCategoryItem, replaceData)
                }

            }
        } else {
            // A count of "0" takes the count of the product being replaced, e.g. a new product
            // with "0" replacing one with "4" gets "4".
            if ("0" == changeProduct.count) changeProduct.count = newMaintenanceItem.product?.count
            // 1.从推荐配置中取出换的品和已选的品类
            val computeCategoryBeanList = paramConfig.computeCategoryList
            val allNewMaintenanceItemList: MutableList<NewCategoryItem> = ArrayList()
            for (bean in computeCategoryBeanList) {
                allNewMaintenanceItemList.addAll(bean.items)
            }
            val validCategoryItemList: MutableList<NewCategoryItem> = ArrayList(
                allNewMaintenanceItemList.size
            )
            for (categoryItem in allNewMaintenanceItemList) {
                validCategoryItemList.add(categoryItem.validCategoryItem)
            }
            // 2.找出当前包类型下
            val originCategoryItem =
                validCategoryItemList.firstOrNull { it.packageType == newCategoryItem.packageType }
                    ?: return
            val currentItem = originCategoryItem.usedItems.firstOrNull {
                it.product.pid == newMaintenanceItem.product?.pid
            } ?: return
            // 3.保养项对应的品替换成
            currentItem.product = changeProduct
            currentItem.oldProduct = changeProduct
            currentItem.tips = ""
            completedCallback.invoke()
        }
    }

    /**
     * For each used item whose baoYangType is an auto-change type, builds one new item per
     * returned product of that type. Each new item copies its display and template fields from the
     * old item. It then writes the new items back into usedItems.
     */
    private fun replaceUsedItems(
        newCategoryItem: NewCategoryItem,
        data: MutableList<ReplaceProductBean>
    ) {
        val resultBeanList = ArrayList<NewMaintenanceItem>()
        for (item in newCategoryItem.usedItems) {
            // A null autoChangeBaoYangTypes list makes this false, so no items are rebuilt.
            if (paramConfig.pageExternalData?.autoChangeBaoYangTypes?.contains(item?.baoYangType) == true) {
                val replaceProductBeanList = ArrayList<ReplaceProductBean>()
                for (resultBean in data) {
                    if (resultBean.baoYangType == item.baoYangType) {
                        replaceProductBeanList.add(resultBean)
                    }
                }
                val newProducts = ArrayList<NewProduct>()
                for (replaceProductBean in replaceProductBeanList) {
                    newProducts.addAll(replaceProductBean.products)
                }
                // Example: two returned products of type A produce two new items, both copied from
                // the same old item of type A.
                newProducts.forEach { newProduct ->
                    val newMaintenanceItem = NewMaintenanceItem()
                    newMaintenanceItem.algorithmId = item.algorithmId
                    newMaintenanceItem.baoYangType = item.baoYangType
                    newMaintenanceItem.dataTip = item.dataTip
                    newMaintenanceItem.resultType = item.resultType
                    newMaintenanceItem.templateId = item.templateId
                    newMaintenanceItem.tips = item.tips
                    newMaintenanceItem.zhName = item.zhName
                    newMaintenanceItem.product = newProduct
                    newMaintenanceItem.products = listOf(newProduct)
                    newMaintenanceItem.oldProduct = newProduct
                    newMaintenanceItem.property = item.property
                    newMaintenanceItem.templateId = item.templateId
                    newMaintenanceItem.partCategory = item.partCategory
                    newMaintenanceItem.isWeakenedDisplay = item.isWeakenedDisplay
                    newMaintenanceItem.currentPartServiceType = item.currentPartServiceType
                    resultBeanList.add(newMaintenanceItem)
                }
            }
        }

        if (resultBeanList.isNotEmpty()) {
            for (newMaintenanceItem in resultBeanList) {
                // The slot is found by baoYangType, so several new items of one type all write the
                // same slot and the last one stays.
                val index = newCategoryItem.usedItems.indexOfFirst { it.baoYangType == newMaintenanceItem.baoYangType }
                newCategoryItem.usedItems[index] = newMaintenanceItem
            }
            // The callback fires only when at least one item was rebuilt.
            completedCallback.invoke()
        }
    }

    /**
     * Replaces the items of currentItemBean's type inside the category found by its package type
     * key. It returns quietly if no category matches that key.
     */
    private fun applyProducts(
        data: List<NewProduct>,
        currentCategoryListKey: String,
        currentItemBean: NewMaintenanceItem
    ) {
        // 1.保存当前包类型下是否显示更多的状态
        val currentCategoryValue =
            MaintenanceUtils.findCategoryItemByPackageType(
                currentCategoryListKey, paramConfig.computeCategoryList
            ) ?: return
        // The expand flag is read before replaceItemsOfType and written back after it. This keeps
        // whether the list shows more the same across the replacement.
        val saveIsExpand = currentCategoryValue.isDefaultExpand
        MaintenanceUtils.replaceItemsOfType(
            currentItemBean,
            currentCategoryValue,
            data
        )
        currentCategoryValue.setIsDefaultExpand(saveIsExpand)
        // In a pricing-activity category, swapping a "jiyou" item also triggers applyAction("add")
        // with the category's total oil.
        if (currentCategoryValue.isPricingActivityItem && "jiyou" == currentItemBean.baoYangType) {
            applyAction("add", currentCategoryValue.getTotalOil())
        }
        completedCallback.invoke()
    }

    /**
     * Handles the result Intent of the change-product screen. It only acts when both the category
     * and the item of the same baoYangType are found in the current data.
     */
    fun setChangeProductResult(data: Intent) {
        // 1.获取换品返回的结果
        val pidCount = data.getStringExtra("pidcount")
        // Both extras must be present, because the non-null casts throw otherwise.
        val productBean = data.getSerializableExtra("newMaintenanceItem") as NewMaintenanceItem
        val otherCategoryData = data.getSerializableExtra("newCategoryItem") as NewCategoryItem
        //2.根据结果，判断是同时替换组合件还是只替换单个产品
        // 2.1目标配置项
        val computeCategoryList = paramConfig.computeCategoryList
        //2.2新的保养项列表
        val allNewMaintenanceItemList: MutableList<NewCategoryItem> = ArrayList()
        for (newCategoryBean in computeCategoryList) {
            allNewMaintenanceItemList.addAll(newCategoryBean.items)
        }
        val validCategoryItemList: MutableList<NewCategoryItem> = ArrayList(
            allNewMaintenanceItemList.size
        )
        for (newCategoryItem in allNewMaintenanceItemList) {
            validCategoryItemList.add(newCategoryItem.validCategoryItem)
        }
        // The category is matched by package type, and the item inside it by baoYangType rather
        // than pid.
        val originCategoryItem =
            validCategoryItemList.firstOrNull { it.packageType == otherCategoryData.packageType }
        val originNewMaintenanceItem =
            originCategoryItem?.usedItems?.firstOrNull { it.baoYangType == productBean.baoYangType }
        if (originCategoryItem != null && originNewMaintenanceItem != null) {
            val targetPid = data.getStringExtra("exchangePid")
            // A non-empty exchangePid means the product must first be fetched from the server.
            // Otherwise the product travels in the Intent itself.
            if (!TextUtils.isEmpty(targetPid)) {
                changeProductViewModel.viewModelScope.launch {
                    val changeProductResponseAwait = async(
                        block = ExchangeProductRequestBlock(
                            this@ChangeProductComponent, originNewMaintenanceItem,
                            originCategoryItem, targetPid
                        )
                    )
                    // A null response ends the coroutine, and so does a response without Product.
                    val replaceProductData: ChangeProductBean = changeProductResponseAwait.await() ?: return@launch
                    if (replaceProductData.Product != null) {
                        changeProductAfter(
                            originNewMaintenanceItem,
                            originCategoryItem,
                            replaceProductData.Product!!,
                            pidCount,
                            targetPid
                        )
                    }
                }
            } else {
                // If the Intent has neither an exchangePid nor a "product" extra, nothing changes
                // and completedCallback is not called.
                if (data.extras?.containsKey("product") == true) {
                    val product = data.getSerializableExtra("product") as NewProduct
                    changeProductAfter(
                        originNewMaintenanceItem, originCategoryItem, product, pidCount, targetPid
                    )
                }
            }
        }

    }
}
