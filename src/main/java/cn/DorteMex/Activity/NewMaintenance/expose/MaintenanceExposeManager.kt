/*
 * Picks the RecyclerView rows that count as exposed on screen and turns each one into one or more
 * ExposeMetaData records, all added to a single collector. Every public expose method runs the
 * same filter first. It takes the LinearLayoutManager's first and last visible positions, skips
 * detached, hidden, zero-height or off-screen views, and requires the first and last rows to show
 * more than a fifth of their height. The methods differ in where a row's data comes from: a
 * product list indexed by position, tree nodes from an adapter, or a flat list of simple-version
 * beans. The expose methods only add records, and flushExpose is the step that calls flush on the
 * collector.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV5
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.helper.getCategoryChargePrice
import cn.DorteMex.Activity.NewMaintenance.helper.getTemporaryChargePrice
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter
import cn.DorteMex.util.LogUtil
import cn.DorteMex.util.RefreshFlags
import cn.DorteMex.util.StringUtils

/**
 * The provider goes straight to the ExposeBatcher, so the page parameter is read through it rather
 * than stored in this class.
 */
class MaintenanceExposeManager(parameterProvider: ExposeParameterProvider) {

    // The page's parameter taken once (MaintenanceActivityV8 passes getParameter()).
    constructor(exposeParameter: ExposeParameter) : this(object : ExposeParameterProvider {
        // Every call returns the instance captured at construction.
        override fun getParameter(): ExposeParameter = exposeParameter
    })

    /**
     * Shared by every expose method; records gathered by add stay with this collector until
     * flushExpose calls flush.
     */
    internal val reporter: ExposeCollector = ExposeBatcher(parameterProvider)

    /**
     * Runs the shared visibility filter and passes each qualifying adapter position to the
     * callback; it reports nothing itself.
     */
    private fun exposeVisibleItems(
        rv: RecyclerView,
        funExposeData: (Int) -> Unit
    ) {
        // With no layout manager, or one that is not a LinearLayoutManager, both positions fall
        // back to -1 and the method returns without work.
        val lm = rv.layoutManager as? LinearLayoutManager
        var first = lm?.findFirstVisibleItemPosition() ?: -1
        var last = lm?.findLastVisibleItemPosition() ?: -1
        // LinearLayoutManager reports -1 when nothing is laid out, so an empty list also ends
        // here.
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (n in first..last) {
            val v: View? = lm?.findViewByPosition(n)
            val visibleRect = Rect()
            // The rect starts as all zeros and stays that way when the view is null; such rows are
            // dropped by the null check that follows.
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            // A row whose visible rectangle starts above the screen origin or below
            // RefreshFlags.screenHeight is not counted, whatever its height.
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            // 首尾两项需露出超过五分之一高度才算曝光
            if (n == first || n == last) {
                // Only the edge rows need this. For a 300px row the threshold is 300 / 5 = 60
                // (integer division), so at least 61px must be visible; rows between first and
                // last pass without the check.
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            //下面是自己的逻辑
            funExposeData.invoke(n)
        }
    }

    /**
     * Same filter, but the callback maps a position to one record or to null, and only non-null
     * records reach the reporter.
     */
    private fun exposeVisibleMetaData(
        rv: RecyclerView,
        funExposeData: (Int) -> ExposeMetaData?
    ) {
        val lm = rv.layoutManager as? LinearLayoutManager
        var first = lm?.findFirstVisibleItemPosition() ?: -1
        var last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (n in first..last) {
            val v: View? = lm?.findViewByPosition(n)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            // 首尾两项需露出超过五分之一高度才算曝光
            if (n == first || n == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            //下面是自己的逻辑
            funExposeData.invoke(n)?.let {
                reporter.add(it)
            }
        }
    }

    /**
     * Same filter with a callback that may return several records per row; a null or empty list
     * adds nothing.
     */
    private fun exposeVisibleMetaList(
        rv: RecyclerView,
        funExposeData: (Int) -> List<ExposeMetaData>?
    ) {
        val lm = rv.layoutManager as? LinearLayoutManager
        var first = lm?.findFirstVisibleItemPosition() ?: -1
        var last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (n in first..last) {
            val v: View? = lm?.findViewByPosition(n)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            // 首尾两项需露出超过五分之一高度才算曝光
            if (n == first || n == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            //下面是自己的逻辑
            funExposeData.invoke(n)?.let {
                for (item in it) {
                    reporter.add(item)
                }
            }
        }
    }

    /**
     * 曝光商品列表
     * @param products 商品列表
     */
    fun exposeProducts(
        rv: RecyclerView,
        packageType: String,
        initExpand: Boolean,
        baoyangType: String,
        isPricingActivityItem: Boolean,
        products: List<NewProduct>?
    ) {
        // Positions are used directly as indexes into products, so the list has to line up with
        // the adapter from index 0.
        val lm = rv.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: -1
        val last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (i in first..last) {
            val v: View? = lm?.findViewByPosition(i)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            if (i == first || i == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            // The first visible position with no product (or a null list) ends the whole loop, not
            // just this row, so later rows are not reported either.
            val product = products?.getOrNull(i) ?: break
            // Products take the temporary charge price, which depends on isPricingActivityItem,
            // instead of the promotion/category rule used by the other methods.
            val priceText = product.getTemporaryChargePrice(isPricingActivityItem)
            // The third argument is fixed to true, where category rows pass their expanded state;
            // this is the only method here that also records the adapter position.
            reporter.add(
                ExposeMetaData(
                    packageType,
                    initExpand,
                    true,
                    baoyangType,
                    product.pid,
                    priceText,
                    position = i
                )
            )
        }
    }

    /**
     * Reads rows from a BaseMaintenanceAdapterV5 as TreeNodes and reports category nodes and
     * maintenance-item nodes; with any other adapter nothing is reported.
     */
    fun exposeCategoryItems(rv: RecyclerView) {
        val lm = rv.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: -1
        val last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (i in first..last) {
            val v: View? = lm?.findViewByPosition(i)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            if (i == first || i == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            val data = when (val adapter = rv.adapter) {
                is BaseMaintenanceAdapterV5 -> {
                    // A position past the adapter's data gives null and reports nothing for that
                    // row. Unlike exposeProducts and exposeOriginList, the loop carries on to the
                    // next position.
                    when (val item = adapter.getDatas().getOrNull(i) as TreeNode<*>?) {
                        is TreeNode<*> -> {
                            // A category node reports its package type, its initial-expand flag
                            // and whether the node is expanded right now.
                            var metaData: ExposeMetaData? = if (item.getData() is NewCategoryItem) {
                                val category = item.getData() as NewCategoryItem
                                ExposeMetaData(
                                    category.packageType,
                                    category.isInitExpand,
                                    item.isExpanded
                                )
                            } else {
                                null
                            }
                            // An item node takes its package type and initial-expand flag from its
                            // parent's NewCategoryItem, so the parent must exist and hold that
                            // type for the cast to succeed.
                            if (item.getData() is NewMaintenanceItem) {
                                val category = item.getParentItem()?.getData() as NewCategoryItem
                                val product = item.getData() as NewMaintenanceItem
                                val promotionPrice = product.product.activityPromotionPrice
                                // The promotion price wins when it is non-empty; a null or ""
                                // promotion price falls back to the category's charge price for
                                // that product.
                                val priceText = if (promotionPrice.isNullOrEmpty()) {
                                    category.getCategoryChargePrice(product.product)
                                } else {
                                    product.product.activityPromotionPrice
                                }
                                metaData = ExposeMetaData(
                                    category.packageType,
                                    category.isInitExpand,
                                    true,
                                    product.baoYangType,
                                    product.product.pid,
                                    priceText
                                )
                            }
                            metaData
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            }
            data?.let {
                reporter.add(data)
            }
        }
    }

    /**
     * Works like the tree version but reads beans from originList by position, with one record per
     * bean type shown below and none for other bean types.
     */
    fun exposeOriginList(rv: RecyclerView, originList: List<BaseSimpleVersionBean>) {
        val lm = rv.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: -1
        val last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (i in first..last) {
            val v: View? = lm?.findViewByPosition(i)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            if (i == first || i == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            // The first visible position beyond originList stops the loop for all remaining rows.
            val data = when (val bean = originList.getOrNull(i) ?: break) {
                is OriginalRecommendVirtualPackageItemBean -> {
                    ExposeMetaData(
                        bean.newCategoryItems.joinToString(transform = CategoryItemPackageTypeSelector),
                        true,
                        bean.defaultExpand
                    )
                }
                is SimpleCategoryItemBean -> {
                    // A missing package type becomes "" and a missing category item counts as not
                    // initially expanded.
                    ExposeMetaData(
                        bean.packageType ?: "",
                        bean.newCategoryItem?.isInitExpand ?: false,
                        bean.isDefaultExpand
                    )
                }
                is SimpleMaintenanceItemBean -> {
                    val promotionPrice = bean.newProduct?.activityPromotionPrice
                    // A null newProduct leaves both the promotion price and the pid null; the
                    // price then comes from getCategoryChargePrice called with null values.
                    val price = if (promotionPrice.isNullOrEmpty()) {
                        bean.newCategoryItem.getCategoryChargePrice(bean.newProduct)
                    } else {
                        bean.newProduct?.activityPromotionPrice
                    }
                    ExposeMetaData(
                        bean.packageType ?: "",
                        bean.newCategoryItem?.isInitExpand ?: false,
                        true,
                        bean.baoYangType,
                        bean.newProduct?.pid,
                        price
                    )
                }
                else -> {
                    null
                }
            }
            data?.let {
                reporter.add(data)
            }
        }
    }

    /**
     * 曝光当前显示列表
     * @param rv recyclerview
     */
    fun exposeTreeAdapter(rv: RecyclerView) {
        // Builds a list of records for each visible row, so one row can yield several reports, one
        // per category plus one per selected item.
        val lm = rv.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: -1
        val last = lm?.findLastVisibleItemPosition() ?: -1
        if (first < 0 || last < 0 || !(first <= last)) {
            return
        }
        for (i in first..last) {
            val v: View? = lm?.findViewByPosition(i)
            val visibleRect = Rect()
            v?.getGlobalVisibleRect(visibleRect)
            LogUtil.e("v -- top == " + visibleRect.top + " , " + visibleRect.bottom)
            if (v == null || !v.isShown || v.height <= 0) continue
            if (visibleRect.top > RefreshFlags.screenHeight || visibleRect.top < 0) continue
            if (i == first || i == last) {
                if (!(StringUtils.visibleHeight(v) > v.height / 5)) continue
            }
            // An adapter that is not a TreeAdapter yields null and nothing is reported for that
            // row; a tree node with neither data type yields an empty list. A header/footer
            // wrapper is looked through to the tree adapter it wraps.
            val data = when (val adapter = (rv.adapter as? TreeRecyclerAdapter<*>)?.adapter ?: rv.adapter) {
                is BaseRecyclerAdapter<*> -> {
                    // Created fresh for each row; a node whose data is neither type leaves it
                    // empty, and an empty list reports nothing.
                    val list = arrayListOf<ExposeMetaData>()
                    when (val item = adapter.getDatas().getOrNull(i) as TreeNode<*>?) {
                        is TreeNode<*> -> {
                            if (item.getData() is NewCategoryItem) {
                                val category = item.getData() as NewCategoryItem
                                list.add(
                                    ExposeMetaData(
                                        category.packageType,
                                        category.isInitExpand,
                                        item.isExpanded
                                    )
                                )
                                // 默认展开的大保养、小保养还需曝光其下已选项目
                                if ((category.packageType == "dby" || category.packageType == "xby") && category.isDefaultExpand) {
                                    // One extra record for each entry in usedItems, carrying that
                                    // entry's own baoYangType, pid and price but the category's
                                    // package type and initial-expand flag; an empty usedItems
                                    // adds none.
                                    val vc = category.usedItems.map { usedItem ->
                                        val promotionPrice = usedItem.product.activityPromotionPrice
                                        val priceText = if (promotionPrice.isNullOrEmpty()) {
                                            category.getCategoryChargePrice(usedItem.product)
                                        } else {
                                            usedItem.product.activityPromotionPrice
                                        }
                                        ExposeMetaData(
                                            category.packageType,
                                            category.isInitExpand,
                                            true,
                                            usedItem.baoYangType,
                                            usedItem.product.pid,
                                            priceText
                                        )
                                    }
                                    list.addAll(vc)
                                }
                            }
                            // Same record as in exposeCategoryItems: the fields come from the
                            // parent category, and the parent's data must be a NewCategoryItem.
                            if (item.getData() is NewMaintenanceItem) {
                                val category = item.getParentItem()?.getData() as NewCategoryItem
                                val product = item.getData() as NewMaintenanceItem
                                val promotionPrice = product.product.activityPromotionPrice
                                val priceText = if (promotionPrice.isNullOrEmpty()) {
                                    category.getCategoryChargePrice(product.product)
                                } else {
                                    product.product.activityPromotionPrice
                                }
                                list.add(
                                    ExposeMetaData(
                                        category.packageType,
                                        category.isInitExpand,
                                        true,
                                        product.baoYangType,
                                        product.product.pid,
                                        priceText
                                    )
                                )
                            }
                        }
                        else -> null
                    }
                    // A position with no node still returns this list, empty, rather than null.
                    list
                }
                else -> {
                    null
                }
            }
            // Records are added in list order, so a category's own record goes in ahead of the
            // records for its selected items.
            data?.let {
                for (item in data) {
                    reporter.add(item)
                }
            }
        }
    }

    /**
     * Calls flush on the shared collector; what happens to the gathered records is up to that
     * collector.
     */
    fun flushExpose() {
        reporter.flush()
    }
}
