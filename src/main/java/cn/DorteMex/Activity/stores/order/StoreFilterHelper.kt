/*
 * Translates between server filter lists and the store list's filter state. convertFilterList and
 * convertMaintenanceFilter turn filter structures into a StoreListFiltrationBean.
 * convertFilterList also fills the shared labelNameToCodeMap, which buildFilterParams uses through
 * convertToLabelCodes to turn selected display names back into codes. Names are only mapped after
 * convertFilterList has run; before that they pass through unchanged. It also checks a district
 * against the current location and fills a Shop from a list item.
 */
package cn.DorteMex.Activity.stores.order

import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.FiltrationBrand
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean
import cn.DorteMex.domain.store.bean.StoreListOrderMaintenanceFilterBean
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.LocationHelper
import app.location.LocationPrefs

/**
 * A singleton, so labelNameToCodeMap is shared process-wide and never cleared here; later entries
 * overwrite earlier ones with the same name.
 */
object StoreFilterHelper {

    /** 显示名 -> 标签编码映射 */
    var labelNameToCodeMap = HashMap<String, String>()

    /**
     * 生成 filterParams 列表
     * @param shopClassification 分类筛选值（由 ";" 分隔的多个值）
     * @param serverFilter 服务筛选
     * @param timeliness 时效筛选
     * @param brands 品牌筛选（由 ";" 分隔的多个值）
     */

    fun buildFilterParams(
            shopClassification: String? = null,
            serverFilter: List<String>? = null,
            timeliness: ArrayList<String>? = null,
            brands: String? = null,
    ): ArrayList<HashMap<String, Any>> {
        // Entries are added in a fixed order (service, classification, timeliness, brand), each
        // with an empty joinType; null or empty inputs add no entry, so calling with no arguments
        // returns an empty list.
        val result = ArrayList<HashMap<String, Any>>()

        // 1. 服务筛选（ShopShowType）
        if (!serverFilter.isNullOrEmpty()) {
            result.add(
                    hashMapOf<String, Any>(
                            "filterType" to "ShopShowType",
                            "joinType" to "",
                            "values" to convertToLabelCodes(serverFilter)
                    )
            )
        }

        // 2. 门店分类筛选（ShopType）
        if (!TextUtils.isEmpty(shopClassification)) {
            // "A;B" becomes two values, each converted to a code on its own.
            val classifications = shopClassification?.split(";")
            if (!classifications.isNullOrEmpty()) {
                result.add(
                        hashMapOf<String, Any>(
                                "filterType" to "ShopType",
                                "joinType" to "",
                                "values" to convertToLabelCodes(classifications)
                        )
                )
            }
        }

        // 3. 时效筛选（Timeliness）
        if (!timeliness.isNullOrEmpty()) {
            result.add(
                    hashMapOf<String, Any>(
                            "filterType" to "Timeliness",
                            "joinType" to "",
                            "values" to convertToLabelCodes(timeliness)
                    )
            )
        }

        // 4. 品牌筛选（Brand）
        if (!TextUtils.isEmpty(brands)) {
            val brandList = brands?.split(";")
            if (!brandList.isNullOrEmpty()) {
                result.add(
                        hashMapOf<String, Any>(
                                "filterType" to "Brand",
                                "joinType" to "",
                                "values" to convertToLabelCodes(brandList)
                        )
                )
            }
        }
        return result
    }

    /**
     * name -> code 转换，映射中找不到的保留原 name
     */

    fun convertToLabelCodes(filters: List<String>): List<String> {

        // With the map holding "Name" to "C1", the input ["Name", "Other"] gives ["C1", "Other"].
        return filters.map { name -> labelNameToCodeMap[name] ?: name }

    }

    /**
     * 判断用户选择的区县是否与当前定位匹配。
     * @return 1=匹配, 0=不匹配
     */

    fun checkDistrictMatch(activity: BaseRxActivity, mdDistrict: String): Int {

        val pc = LocationPrefs.getPc(activity, LocationHelper.getCity())

        // An empty mdDistrict falls back to the located address, but only when pc equals the
        // located city.
        val district = if (TextUtils.isEmpty(mdDistrict) && TextUtils.equals(pc, LocationHelper.city)) LocationHelper.address else mdDistrict

        // Returns 0 whenever pc differs from the located city; otherwise returns 1 when the
        // district is empty or equals the address or pc, else 0. For example, pc equal to the city
        // with an empty mdDistrict resolves to the address, giving 1.
        return if (!TextUtils.equals(pc, LocationHelper.city)) 0 else if (TextUtils.isEmpty(district) || TextUtils.equals(district, LocationHelper.address) || TextUtils.equals(district, pc)) 1 else 0
    }

    fun convertMaintenanceFilter(filterBean: StoreListOrderMaintenanceFilterBean?): StoreListFiltrationBean? {

        // A null at any level, or an empty condition list, gives null; otherwise a bean is
        // returned even when no condition matches.
        val conditions = filterBean?.dataBean?.conditions ?: return null

        if (conditions.isEmpty()) return null

        val bean = StoreListFiltrationBean()

        for (condition in conditions) {

            // Conditions with a null type are skipped and unknown types are ignored. A later
            // condition of the same type replaces an earlier one, and empty values leave the field
            // unset.
            when (condition.type ?: continue) {

                "ShopClassifications" -> {

                    if (condition.values != null && condition.values.isNotEmpty()) bean.shopClassificationList = condition.values

                }

                "ShopServers" -> {

                    if (condition.values != null && condition.values.isNotEmpty()) bean.shopServers = condition.values

                }

                "Brands" -> {

                    if (condition.values != null && condition.values.isNotEmpty()) {

                        // Each Brands condition builds a fresh FiltrationBrand, replacing any
                        // earlier one.
                        bean.filtrationBrand = FiltrationBrand().apply {

                            oilBrandList = condition.values

                        }

                    }

                }

            }

        }

        return bean

    }

    fun convertFilterList(filterList: List<StoreFilterItemList>?): StoreListFiltrationBean? {

        if (filterList.isNullOrEmpty()) return null

        val bean = StoreListFiltrationBean()

        // One FiltrationBrand holds both timeliness and brands, so both selections end up in the
        // same bean.filtrationBrand.
        val brand = FiltrationBrand()

        for (item in filterList) {

            // Items with no labels are skipped entirely, including the name-to-code mapping below.
            if (item.labelList.isEmpty()) continue

            if (item.parentCode != null) {

                when (item.parentCode) {

                    "ShopShowType" -> bean.shopServers = item.selectedFilterList

                    "Timeliness" -> {

                        brand.timeliness = item.selectedFilterList

                        bean.filtrationBrand = brand

                    }

                    "ShopType" -> bean.shopClassificationList = item.selectedFilterList

                    "Brands" -> {

                        brand.oilBrandList = item.selectedFilterList

                        bean.filtrationBrand = brand

                    }

                }

            }

            // 构建 name -> code 映射

            (item.labelList).forEach {

                // Labels with a blank code or name are not mapped.
                if (it.labelCode.isNotBlank() && it.labelName.isNotBlank()) labelNameToCodeMap[it.labelName] = it.labelCode

            }

        }

        return bean

    }

    /**
     * Returns shopBaseInfo itself, modified in place through also, or null when it is absent; the
     * extend-info fields are copied only when shopExtendInfo exists.
     */
    fun buildShop(tabStoreBean: TabStoreBean): Shop? {

        return tabStoreBean.shopBaseInfo?.also { shopInfo ->

            tabStoreBean.shopExtendInfo?.let { extendInfo ->

                shopInfo.suspendStatus = extendInfo.suspendStatus ?: 0

                shopInfo.endSuspendBusinessTime = extendInfo.endSuspendBusinessTime

                shopInfo.startSuspendBusinessTime = extendInfo.startSuspendBusinessTime

            }

            // A missing distance is formatted as 0.0.
            shopInfo.distance = TextUtil.formatDistance(tabStoreBean.distance ?: .0)

            shopInfo.shopImg = tabStoreBean.shopListImage

            if (!tabStoreBean.payType.isNullOrEmpty()) {

                val sb = StringBuilder()

                tabStoreBean.payType!!.forEach {

                    // ["A", "B"] builds ";A;B", and the substring from index 1 to the end gives
                    // "A;B".
                    sb.append(";").append(it)

                }

                if (!TextUtils.isEmpty(sb)) shopInfo.payType = sb.substring(1, sb.lastIndex + 1)

            }

            // Stays null when statistics is absent.
            shopInfo.orderServiceType = tabStoreBean.statistics?.type

        }

    }

}
