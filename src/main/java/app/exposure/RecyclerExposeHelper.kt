/*
 * Turns the rows currently visible in a RecyclerView into exposure records and passes them to a
 * batching collector. Every report method runs the same visibility scan, forEachExposedPosition,
 * and turns each accepted adapter position into metadata in one of three ways: a caller callback,
 * a product list, or a check of the concrete type of a simple-version bean. All metadata goes into
 * one shared ExposeBatchCollector, except part-service rows, which go into a separate queue.
 * reportSimpleExpose calls reportPartServiceExpose on the same list at its end. clear flushes the
 * collector first and the queue second.
 */
package app.exposure

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.expose.BaseExposeMetaData
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeMetaData
import cn.DorteMex.Activity.NewMaintenance.expose.VirtualPackageExposeMetaData
import app.maintenance.pricing.getPackagePrice
import cn.DorteMex.Activity.NewMaintenance.ext.productIds
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryDetailHeadItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryItemNewPriceBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendDbyPackageForTrackItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendPackagePartnersBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendPartServiceEnhancedItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineNkdhSubItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneBynkBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneDbyBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneNkdhBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSubItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendSceneSubItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUIPromoteSceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifyCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifySceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemNewPriceBean
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendNkdhOilProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalRecommendOilRevisionProductItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.util.AppState
import cn.dortemex.util.Logger
import app.maintenance.pricing.getPackageCartPrice
import app.maintenance.pricing.getPackageReferencePrice
import app.maintenance.pricing.hasDefaultExpandPackage
import cn.DorteMex.Activity.NewMaintenance.original.findSceneForPackage
import cn.DorteMex.Activity.NewMaintenance.original.hasInAdapteReason
import cn.DorteMex.Activity.NewMaintenance.original.isMainPackage

/**
 * Both sinks are created in the constructor and kept for the helper's lifetime. The parameter
 * provider is passed only to the batch collector.
 */
class RecyclerExposeHelper(exposeParameter: ExposeParameterProvider) {
  /**
   * Receives every record built by the report methods except part-service rows. clear is the only
   * place in this class that calls flush on it.
   */
  private val exposeReporter: ExposeCollector = ExposeBatchCollector(exposeParameter)

  /**
   * Holds only the PartServiceListingExpose entries added by reportPartServiceExpose. clear
   * flushes it after the collector.
   */
  private val pendingQueue: ExposeQueue<BaseSimpleVersionBean> = SimpleVersionExposeQueue()

  // Calls back every position whose view is on screen; the first and last ones only when more than a fifth is visible
  private inline fun forEachExposedPosition(
      rv: RecyclerView,
      logRect: Boolean = false,
      callback: (Int) -> Unit
  ) {
    // Any other layout manager, or none, gives null here. Both positions then become -1 and the
    // scan returns without reporting anything.
    val layoutManager = rv.layoutManager as? LinearLayoutManager
    var start = layoutManager?.findFirstVisibleItemPosition() ?: -1
    var end = layoutManager?.findLastVisibleItemPosition() ?: -1

    // The LinearLayoutManager lookups return -1 when no item is visible, for example with an empty
    // adapter. The start > end check guards against a mismatched pair.
    if (start < 0 || end < 0 || start > end) {
      return
    }

    for (index in start..end) {
      val child = layoutManager?.findViewByPosition(index)
      // A fresh Rect is used for each position. When child is null it stays all zero and is only
      // logged before the skip below.
      val rect = Rect()
      child?.getGlobalVisibleRect(rect)
      if (logRect) {
        // Logs the global top and bottom, which are zeros for a missing view. Only
        // reportSimpleExpose turns this logging on.
        Logger.logInfo("v -- top == ${rect.top} , ${rect.bottom}")
      }
      // Skips positions that have no attached view or whose view is hidden or zero-height. Also
      // skips views whose global top falls outside the accepted range, such as a negative top for
      // a view pushed above the window.
      if (child == null ||
          !child.isShown ||
          child.height <= 0 ||
          rect.top > AppState.lastVersionCode ||
          rect.top < 0
      ) {
        continue
      }

      // Positions strictly between the first and last visible ones are reported without measuring
      // how much of them shows.
      val isNotEdge = index != start && index != end
      if (isNotEdge) {
        callback(index)
        continue
      }

      // Edge rows are measured in their own coordinates, where getLocalVisibleRect gives only the
      // part that is visible.
      val partVisible = Rect()
      child.getLocalVisibleRect(partVisible)
      // Integer division sets the bar. A 500-pixel row gets a threshold of 100, so it needs at
      // least 101 visible pixels. A row under 5 pixels high gets a threshold of 0 and passes with
      // any visible pixel.
      if (partVisible.height() > child.height / 5) {
        callback(index)
      }
    }
  }

  /**
   * Lets the caller map each accepted position to at most one record. A null result adds nothing
   * for that position.
   */
  fun reportExposeByMeta(rv: RecyclerView, callback: (Int) -> ExposeMetaData?) {
    forEachExposedPosition(rv) { index ->
      callback(index)?.let { exposeReporter.add(it) }
    }
  }

  /**
   * Same scan, but the callback may return several records for one position, which are added in
   * list order. A null or empty list adds nothing.
   */
  fun reportExposeList(
      rv: RecyclerView,
      callback: (Int) -> List<ExposeMetaData>?
  ) {
    forEachExposedPosition(rv) { index ->
      callback(index)?.forEach { exposeReporter.add(it) }
    }
  }

  /**
   * Like reportExposeList, but it accepts the base metadata type, so VirtualPackageExposeMetaData
   * and ExposeMetaData records can be mixed in one list.
   */
  fun reportBaseExposeList(
      rv: RecyclerView,
      callback: (Int) -> List<BaseExposeMetaData>?
  ) {
    forEachExposedPosition(rv) { index ->
      callback(index)?.forEach { exposeReporter.add(it) }
    }
  }

  /**
   * Treats each adapter position as an index into products. It therefore fits a list whose rows
   * map one to one onto the products, in the same order.
   */
  fun reportExposeProducts(
      rv: RecyclerView,
      packageType: String,
      isInitExpand: Boolean,
      baoyangType: String,
      canShowMemberPrice: Boolean,
      products: List<NewProduct>?
  ) {
    forEachExposedPosition(rv) { index ->
      val current = products ?: return
      // Positions ascend, so once one is past the end of products, every later one is too. Ending
      // the whole method here drops nothing the loop would still report.
      if (index >= current.size) {
        return
      }
      // Each record carries the caller's package context and the fixed true flag. It also holds
      // the product pid, the display price that MaintenancePriceHelper chooses under the
      // member-price switch, and the adapter position.
      exposeReporter.add(
          ExposeMetaData(
                  packageType,
                  isInitExpand,
                  true,
                  baoyangType,
                  current[index].pid,
                  MaintenancePriceHelper.resolveDisplayPriceForItem(
                      current[index],
                      canShowMemberPrice
                  )
              )
              .also { it.position = index })
    }
  }

  /**
   * Scans with rect logging on and builds records for each accepted row according to the bean's
   * concrete type. It then runs the part-service pass over the same list.
   */
  fun reportSimpleExpose(rv: RecyclerView, originList: List<BaseSimpleVersionBean>) {
    forEachExposedPosition(rv, logRect = true) { index ->
      if (index < 0 || index >= originList.size) {
        return
      }
      // The branches below are tested in order and the first matching type wins, so a bean that is
      // an instance of two listed types is handled by the earlier branch. A bean that matches none
      // leaves exposeList null and adds nothing.
      var data = originList[index]
      var exposeList: List<BaseExposeMetaData>? = null
      // Scene id for the package-group records. It stays an empty string when the bean's scene has
      // no sceneId.
      var activity = ""
      if (data is OriginalRecommendVirtualPackageItemNewPriceBean) {
        val newCategoryItems = data.newCategoryItems
        // Example: items A (default expanded), B and C give packageTypes [A] and allPackageTypes
        // [A, B, C]. A default-expanded card reports only [A] with true; a collapsed card reports
        // all three with false.
        val packageTypes = newCategoryItems.filter { it.isDefaultExpand }.map { it.packageType }
        val allPackageTypes = newCategoryItems.map { it.packageType }
        activity = data.maintenanceScene.sceneId ?: activity
        exposeList = if (data.defaultExpand) {
          listOf(VirtualPackageExposeMetaData(activity, data.defaultExpand, packageTypes))
        } else {
          listOf(VirtualPackageExposeMetaData(activity, false, allPackageTypes))
        }
      } else if (data is OriginalRecommendDbyPackageForTrackItemBean) {
        // Unlike the bean-flag branches, this one decides from the scene itself through
        // hasDefaultExpandPackage. It takes package types from the scene's recommended category
        // items.
        val categoryItems = data.maintenanceScene.getRecommendCategoryItems()
        val defaultPackageTypes = categoryItems.filter { it.isDefaultExpand }.map { it.packageType }
        activity = data.maintenanceScene.sceneId ?: activity
        val hasDefaultExpand = data.maintenanceScene.hasDefaultExpandPackage()
        exposeList = if (hasDefaultExpand) {
          listOf(VirtualPackageExposeMetaData(activity, true, defaultPackageTypes))
        } else {
          val allPackageTypes = categoryItems.map { it.packageType }
          listOf(VirtualPackageExposeMetaData(activity, false, allPackageTypes))
        }
      } else if (data is OriginalRecommendVirtualPackageItemBean) {
        // Same rule as the new-price virtual package branch above, read from this bean type.
        val newCategoryItems = data.newCategoryItems
        val packageTypes = newCategoryItems.filter { it.isDefaultExpand }.map { it.packageType }
        val allPackageTypes = newCategoryItems.map { it.packageType }
        activity = data.maintenanceScene.sceneId ?: activity
        exposeList = if (data.defaultExpand) {
          listOf(VirtualPackageExposeMetaData(activity, data.defaultExpand, packageTypes))
        } else {
          listOf(VirtualPackageExposeMetaData(activity, false, allPackageTypes))
        }
      } else if (data is OriginalRecommendCategoryItemNewPriceBean) {
        // Package-level record holding only the package type and the two expand flags. A missing
        // category item counts as not initially expanded.
        exposeList =
            listOf(
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.defaultExpand
                )
            )
      } else if (data is OriginalRecommendUnifyCategoryItemBean) {
        // isRecommend is true only when a category item exists and has no in-adapt reason. Without
        // a category item, the strategy, price, origin price and product list are left null.
        exposeList =
            listOf(
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.isDefaultExpand,
                    isRecommend =
                        data.newCategoryItem?.let { !it.hasInAdapteReason() } == true,
                    strategy = data.newCategoryItem?.getRecommendStrategy(),
                    price = data.newCategoryItem?.getPackagePrice(),
                    originPrice =
                        data.newCategoryItem?.let { it.getPackageReferencePrice() },
                    productIdList = data.newCategoryItem?.productIds
                )
            )
      } else if (data is OriginalRecommendCategoryDetailHeadItemBean) {
        // Same fields as the unify branch, but the package type and the default-expand flag come
        // from the category item, not the bean. A null item therefore gives an empty type and
        // false flags.
        exposeList =
            listOf(
                ExposeMetaData(
                    data.newCategoryItem?.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.newCategoryItem?.isDefaultExpand == true,
                    isRecommend =
                        data.newCategoryItem?.let { !it.hasInAdapteReason() } == true,
                    strategy = data.newCategoryItem?.getRecommendStrategy(),
                    price = data.newCategoryItem?.getPackagePrice(),
                    originPrice =
                        data.newCategoryItem?.let { it.getPackageReferencePrice() },
                    productIdList = data.newCategoryItem?.productIds
                )
            )
      } else if (data is OriginalRecommendSceneSubItemBean) {
        val productItemBean = data.maintenanceItemBean
        // Two records for one row. The first is package-level with the recommend data. The second
        // is product-level, with the maintenance item's baoYangType, pid, list price and scene id.
        exposeList =
            listOf(
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.isDefaultExpand,
                    isRecommend =
                        data.newCategoryItem?.let { !it.hasInAdapteReason() } == true,
                    strategy = data.newCategoryItem?.getRecommendStrategy(),
                    price = data.newCategoryItem?.getPackagePrice(),
                    originPrice =
                        data.newCategoryItem?.let { it.getPackageReferencePrice() },
                    productIdList = data.newCategoryItem?.productIds
                ),
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.isDefaultExpand,
                    productItemBean?.baoYangType,
                    productItemBean?.newProduct?.pid,
                    productItemBean?.newProduct?.price,
                    data.maintenanceScene?.sceneId
                )
            )
      } else if (data is SimpleCategoryItemBean) {
        // Minimal package record, built like the new-price category branch but with the
        // default-expand flag read from the bean.
        exposeList =
            listOf(
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.isDefaultExpand
                )
            )
      } else if (data is SimpleMaintenanceItemBean) {
        // A non-empty activity promotion price wins. Otherwise, including when newProduct is null,
        // the price text comes from MaintenancePriceHelper for the category item and the product.
        val discountPriceText =
            if (data.newProduct?.activityPromotionPrice.isNullOrEmpty()) {
              MaintenancePriceHelper.getProductPriceText(data.newCategoryItem, data.newProduct)
            } else {
              data.newProduct?.activityPromotionPrice
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    data.packageType ?: "",
                    data.newCategoryItem?.isInitExpand == true,
                    data.newCategoryItem?.isDefaultExpand == true,
                    data.baoYangType,
                    data.newProduct?.pid,
                    discountPriceText,
                    data.maintenanceScene?.sceneId
                )
            )
      } else if (data is OriginalRecommendOilProductItemBean) {
        // Same price rule as the simple maintenance branch, read through the nested product item.
        // The scene id comes from the bean's realScene, not from the item's scene.
        val productItemBean = data.productItemBean
        val discountPriceText =
            if (productItemBean?.newProduct?.activityPromotionPrice.isNullOrEmpty()) {
              MaintenancePriceHelper.getProductPriceText(
                  productItemBean?.newCategoryItem,
                  productItemBean?.newProduct
              )
            } else {
              productItemBean?.newProduct?.activityPromotionPrice
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    productItemBean?.packageType ?: "",
                    productItemBean?.newCategoryItem?.isInitExpand == true,
                    productItemBean?.newCategoryItem?.isDefaultExpand == true,
                    productItemBean?.baoYangType,
                    productItemBean?.newProduct?.pid,
                    discountPriceText,
                    data.realScene?.sceneId
                )
            )
      } else if (data is OriginalRecommendOilRevisionProductItemBean) {
        val productItemBean = data.productItemBean
        val categoryItem = productItemBean?.newCategoryItem
        // Builds one record per used item that has the product item's baoYangType and a product
        // result type. If the category item or its usedItems is null, exposeList stays null and
        // the row reports nothing.
        exposeList =
            categoryItem
                ?.usedItems
                ?.filter {
                  it.baoYangType == productItemBean?.baoYangType &&
                      it.resultType == MaintenanceItemResultType.PRODUCT.value
                }
                ?.map {
                  val discountPriceText =
                      if (it.product?.activityPromotionPrice.isNullOrEmpty()) {
                        MaintenancePriceHelper.getProductPriceText(categoryItem, it.product)
                      } else {
                        it.product?.activityPromotionPrice
                      }
                  // The scene is looked up for the category item from
                  // MaintenanceStore.maintenanceData. The reported scene id therefore follows
                  // whatever that store holds when the row is exposed.
                  val maintenanceScene =
                      categoryItem.findSceneForPackage(MaintenanceStore.maintenanceData)
                  ExposeMetaData(
                      categoryItem.packageType ?: "",
                      categoryItem.isInitExpand,
                      categoryItem.isDefaultExpand,
                      it.baoYangType,
                      it.product?.pid,
                      discountPriceText,
                      maintenanceScene?.sceneId
                  )
                }
      } else if (data is OriginalRecommendReCombineSubItemBean) {
        // Product-level record built the same way as in the oil product branch.
        val productItemBean = data.productItemBean
        val discountPriceText =
            if (productItemBean?.newProduct?.activityPromotionPrice.isNullOrEmpty()) {
              MaintenancePriceHelper.getProductPriceText(
                  productItemBean?.newCategoryItem,
                  productItemBean?.newProduct
              )
            } else {
              productItemBean?.newProduct?.activityPromotionPrice
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    productItemBean?.packageType ?: "",
                    productItemBean?.newCategoryItem?.isInitExpand == true,
                    productItemBean?.newCategoryItem?.isDefaultExpand == true,
                    productItemBean?.baoYangType,
                    productItemBean?.newProduct?.pid,
                    discountPriceText,
                    data.realScene?.sceneId
                )
            )
      } else if (data is OriginalRecommendReCombineSceneBean) {
        val packageItemBean = data.scenePackageItemBean
        // Takes the scene's first main package and reports the matching entry from the flattened
        // store categories. With no matching category, the record has an empty type and false
        // flags.
        val defaultItem =
            packageItemBean
                ?.maintenanceScene
                ?.recommendPackages
                ?.firstOrNull { it.isMainPackage }
        val mainCategoryItem =
            flattenValidCategoryItems(MaintenanceStore.categories).firstOrNull {
              it.packageType == defaultItem?.packageType
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    mainCategoryItem?.packageType ?: "",
                    mainCategoryItem?.isInitExpand == true,
                    mainCategoryItem?.isDefaultExpand == true
                )
            )
      } else if (data is OriginalRecommendReCombineSceneDbyBean) {
        val packageItemBean = data.scenePackageItemBean
        val defaultItem =
            packageItemBean
                ?.maintenanceScene
                ?.recommendPackages
                ?.firstOrNull { it.isMainPackage }
        // Example: a scene that recommends packages P1 and P2 reports one record for each store
        // category whose type is P1 or P2. The records follow store category order, not scene
        // order.
        val allPackageTypes =
            data.scenePackageItemBean
                ?.maintenanceScene
                ?.recommendPackages
                ?.mapNotNull { it.packageType }
                .orEmpty()
        val categories =
            flattenValidCategoryItems(MaintenanceStore.categories)
        exposeList =
            categories
                .filter { it.packageType in allPackageTypes }
                .map {
                  ExposeMetaData(
                      it.packageType,
                      it.isInitExpand,
                      it.isDefaultExpand,
                      isRecommend = !it.hasInAdapteReason(),
                      strategy = it.getRecommendStrategy(),
                      price = it.getPackagePrice(),
                      originPrice = it.getPackageReferencePrice(),
                      productIdList = it.productIds
                  )
                }
      } else if (data is OriginalRecommendReCombineSceneBynkBean) {
        val newCategoryItems = data.xbyScenePackageItemBean?.newCategoryItems
        // One record per category item of the xby scene package. A missing package gives an empty
        // list, so the extra records below can still be appended.
        exposeList =
            newCategoryItems?.map {
              ExposeMetaData(
                  it.packageType,
                  it.isInitExpand,
                  it.isDefaultExpand,
                  isRecommend = !it.hasInAdapteReason(),
                  strategy = it.getRecommendStrategy(),
                  price = it.getPackagePrice(),
                  originPrice = it.getPackageReferencePrice(),
                  productIdList = it.productIds
              )
            } ?: mutableListOf()
        val defaultGreatCardPackage = data.appPageDefaultGreatCardPackage
        // Cart price of the default great-card package's valid item, used as the price of the
        // first extra record.
        val cartPrice =
            defaultGreatCardPackage
                ?.validCategoryItem
                ?.let { it.getPackageCartPrice() }
        // Built only when the great-card package has a valid category item. Its product list holds
        // a single pid, taken from the first used item. The pid is an empty string when there are
        // no used items or that product has no pid.
        val defaultGreatCardPackageExpose =
            if (defaultGreatCardPackage?.validCategoryItem != null) {
              val pid =
                  if (defaultGreatCardPackage.validCategoryItem.usedItems.isNullOrEmpty()) {
                    ""
                  } else {
                    defaultGreatCardPackage.validCategoryItem.usedItems[0].product?.pid ?: ""
                  }
              ExposeMetaData(
                  defaultGreatCardPackage.validCategoryItem.packageType,
                  defaultGreatCardPackage.validCategoryItem.isInitExpand,
                  defaultGreatCardPackage.validCategoryItem.isDefaultExpand,
                  isRecommend = true,
                  price = cartPrice,
                  originPrice =
                      defaultGreatCardPackage.validCategoryItem.getPackageReferencePrice(),
                  productIdList = listOf(pid)
              )
            } else {
              null
            }
        // A second, product-style record for the same package, with the fixed baoyang type bynk,
        // the cart price as text and an empty scene id. Its pid is empty when there are no used
        // items, and null when the first used item has no product.
        val singleDiyPackageInfo =
            if (defaultGreatCardPackage?.validCategoryItem != null) {
              val pid =
                  if (defaultGreatCardPackage.validCategoryItem?.usedItems.isNullOrEmpty()) {
                    ""
                  } else {
                    defaultGreatCardPackage.validCategoryItem.usedItems[0].product?.pid
                  }
              val packagePrice =
                  defaultGreatCardPackage.validCategoryItem?.let {
                    it.getPackageCartPrice()
                  }
              ExposeMetaData(
                  defaultGreatCardPackage.packageType ?: "",
                  defaultGreatCardPackage.isInitExpand,
                  defaultGreatCardPackage.isDefaultExpand,
                  baoyangType = "bynk",
                  pid = pid,
                  finalPrice = packagePrice?.toString(),
                  sceneId = ""
              )
            } else {
              null
            }
        // Final order: the category records, then the great-card record, then the bynk record.
        // Each extra record is added only when it was built.
        val items = exposeList?.toMutableList() ?: mutableListOf()
        defaultGreatCardPackageExpose?.let { items.add(it) }
        singleDiyPackageInfo?.let { items.add(it) }
        exposeList = items
      } else if (data is OriginalRecommendReCombineSceneNkdhBean) {
        val newCategoryItems = data.xbyScenePackageItemBean?.newCategoryItems
        // Unlike the bynk branch, isRecommend is fixed to true here and null package types become
        // empty strings.
        val categoryItemExps =
            newCategoryItems?.map {
              ExposeMetaData(
                  it.packageType ?: "",
                  it.isInitExpand,
                  it.isDefaultExpand,
                  isRecommend = true,
                  strategy = it.getRecommendStrategy(),
                  price = it.getPackagePrice(),
                  originPrice = it.getPackageReferencePrice(),
                  productIdList = it.productIds
              )
            } ?: emptyList()
        val itemBean = data.nkdhCategoryItem
        // The nkdh record is appended even when nkdhCategoryItem is null, in which case it has an
        // empty type and false flags. Its price is the dynamic package take price, not
        // getPackagePrice.
        val exposeMetaData =
            ExposeMetaData(
                itemBean?.packageType ?: "",
                itemBean?.isInitExpand == true,
                itemBean?.isDefaultExpand == true,
                isRecommend = true,
                price = itemBean?.dynamicDataPackageInfoBean?.packageTakePrice,
                originPrice =
                    itemBean?.let { it.getPackageReferencePrice() },
                productIdList = itemBean?.productIds
            )
        val items = categoryItemExps.toMutableList()
        items.add(exposeMetaData)
        exposeList = items
      } else if (data is OriginalRecommendNkdhOilProductItemBean) {
        val productItemBean = data.productItemBean
        // Same product-level record and price rule as the oil product branch.
        val discountPriceText =
            if (productItemBean?.newProduct?.activityPromotionPrice.isNullOrEmpty()) {
              MaintenancePriceHelper.getProductPriceText(
                  productItemBean?.newCategoryItem,
                  productItemBean?.newProduct
              )
            } else {
              productItemBean?.newProduct?.activityPromotionPrice
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    productItemBean?.packageType ?: "",
                    productItemBean?.newCategoryItem?.isInitExpand == true,
                    productItemBean?.newCategoryItem?.isDefaultExpand == true,
                    productItemBean?.baoYangType,
                    productItemBean?.newProduct?.pid,
                    discountPriceText,
                    data.realScene?.sceneId
                )
            )
      } else if (data is OriginalRecommendReCombineNkdhSubItemBean) {
        val productItemBean = data.productItemBean
        // Same product-level record and price rule as the oil product branch, with the scene id
        // taken from realScene.
        val discountPriceText =
            if (productItemBean?.newProduct?.activityPromotionPrice.isNullOrEmpty()) {
              MaintenancePriceHelper.getProductPriceText(
                  productItemBean?.newCategoryItem,
                  productItemBean?.newProduct
              )
            } else {
              productItemBean?.newProduct?.activityPromotionPrice
            }
        exposeList =
            listOf(
                ExposeMetaData(
                    productItemBean?.packageType ?: "",
                    productItemBean?.newCategoryItem?.isInitExpand == true,
                    productItemBean?.newCategoryItem?.isDefaultExpand == true,
                    productItemBean?.baoYangType,
                    productItemBean?.newProduct?.pid,
                    discountPriceText,
                    data.realScene?.sceneId
                )
            )
      } else if (data is OriginalRecommendUnifySceneBean) {
        // Same rule as the Dby branch: the scene's own default-expand state chooses between the
        // default package types and all of them.
        val categoryItems = data.maintenanceScene.getRecommendCategoryItems()
        val defaultPackageTypes = categoryItems.filter { it.isDefaultExpand }.map { it.packageType }
        val allPackageTypes = categoryItems.map { it.packageType }
        activity = data.maintenanceScene.sceneId ?: activity
        exposeList =
            if (data.maintenanceScene.hasDefaultExpandPackage()) {
              listOf(VirtualPackageExposeMetaData(activity, true, defaultPackageTypes))
            } else {
              listOf(VirtualPackageExposeMetaData(activity, false, allPackageTypes))
            }
      } else if (data is OriginalRecommendUIPromoteSceneBean) {
        // Version of that rule for a nullable scene. With no scene, both lists are empty, activity
        // stays empty and the record is reported as not default expanded.
        val defaultPackageTypes =
            data.maintenanceScene
                ?.getRecommendCategoryItems()
                ?.filter { it.isDefaultExpand }
                ?.map { it.packageType }
                .orEmpty()
        val allPackageTypes =
            data.maintenanceScene?.getRecommendCategoryItems()?.map { it.packageType }.orEmpty()
        activity = data.maintenanceScene?.sceneId ?: activity
        exposeList =
            if (data.maintenanceScene?.let { it.hasDefaultExpandPackage() } == true) {
              listOf(
                  VirtualPackageExposeMetaData(
                      activity,
                      true,
                      defaultPackageTypes
                  )
              )
            } else {
              listOf(
                  VirtualPackageExposeMetaData(activity, false, allPackageTypes)
              )
            }
      } else if (data is OriginalRecommendPackagePartnersBean) {
        val maintenanceItemBean = data.maintenanceItems
        val items = mutableListOf<BaseExposeMetaData>()
        // Each partner item adds two records, package-level then product-level, so n items give 2n
        // records. Null items still add records with empty strings and false flags, and a null
        // list adds none.
        maintenanceItemBean?.forEach {
          items.add(
              ExposeMetaData(
                  it?.packageType ?: "",
                  it?.newCategoryItem?.isInitExpand == true,
                  it?.newCategoryItem?.isDefaultExpand == true,
                  isRecommend =
                      it?.newCategoryItem?.let { !it.hasInAdapteReason() } == true,
                  strategy = it?.newCategoryItem?.getRecommendStrategy(),
                  price = it?.newCategoryItem?.getPackagePrice(),
                  originPrice =
                      it?.newCategoryItem?.let { it.getPackageReferencePrice() },
                  productIdList = it?.newCategoryItem?.productIds
              )
          )
          items.addAll(
              listOf(
                  ExposeMetaData(
                      it?.packageType ?: "",
                      it?.newCategoryItem?.isInitExpand == true,
                      it?.newCategoryItem?.isDefaultExpand == true,
                      it?.baoYangType ?: "",
                      it?.newProduct?.pid ?: "",
                      it?.newProduct?.price ?: "",
                      it?.maintenanceScene?.sceneId ?: ""
                  )
              )
          )
        }
        exposeList = items
      }
      // Records are handed to the collector in list order. A null exposeList adds nothing.
      exposeList?.forEach {
        exposeReporter.add(it)
      }
    }
    // The part-service pass rescans the visible positions on its own. Part-service rows are queued
    // in addition to anything this scan reported for them.
    reportPartServiceExpose(rv, originList)
  }

  /**
   * Queues a PartServiceListingExpose for each accepted row whose bean is a part-service enhanced
   * item with a non-empty part service type list. All other rows, and items whose list is null or
   * empty, are ignored.
   */
  fun reportPartServiceExpose(rv: RecyclerView, originList: List<BaseSimpleVersionBean>) {
    forEachExposedPosition(rv) { index ->
      if (index < 0 || index >= originList.size) {
        return
      }
      var data = originList[index]
      if (data is OriginalRecommendPartServiceEnhancedItemBean) {
        val list = data.newCategoryItem?.partServiceTypeList
        if (!list.isNullOrEmpty()) {
          pendingQueue.add(PartServiceListingExpose(data))
        }
      }
    }
  }

  /**
   * Flushes the collector before the part-service queue. It is the only method here that calls
   * flush on either one.
   */
  fun clear() {
    exposeReporter.flush()
    pendingQueue.flush()
  }

}
