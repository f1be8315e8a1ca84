/*
 * Describes one listing entry as a record of its package type, default and current expand state,
 * optional ids, price text and scene, plus a mutable list position. The primary constructor builds
 * a plain record. The secondary constructor marks the record as a category item and fills in
 * recommendation, strategy, price and product-id fields. Equality and hashing look only at the
 * seven primary fields other than position, so category-item extras never affect comparison.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel

/**
 * Nullable fields default to an empty string, and equals treats null and an empty string as
 * different values.
 */
data class ExposeMetaData(
        val packageType: String,
        val defaultExpand: Boolean,
        val currentExpand: Boolean,
        val baoyangType: String? = "",
        val pid: String? = "",
        val finalPrice: String? = "",
        val sceneId: String? = "",
        override var position: Int = -1,
) : BaseExposeMetaData() {

    /**
     * True for records built by the category-item constructor below; only these carry the
     * recommendation strategy and package prices that the listing report adds.
     */
    var isExposeCategoryItem: Boolean = false
        /**
         * Private setters mean only the secondary constructor can change these fields; the primary
         * constructor leaves the defaults shown.
         */
        private set
    var isRecommend: Boolean = false
        private set
    var recommendStrategyModel: PackageRecommendStrategyModel? = null
        private set
    var promotionPrice: Double = 0.0
        private set
    var referencePrice: Double = 0.0
        private set
    var pids: List<String>? = null
        private set

    // Category-item record: package flags plus its recommendation strategy, prices and product ids.
    constructor(
            packageType: String,
            defaultExpand: Boolean,
            currentExpand: Boolean,
            isRecommend: Boolean,
            strategy: PackageRecommendStrategyModel? = null,
            price: Double? = null,
            originPrice: Double? = null,
            productIdList: List<String>? = null,
    ) : this(packageType, defaultExpand, currentExpand) {
        this.isExposeCategoryItem = true
        this.isRecommend = isRecommend
        this.recommendStrategyModel = strategy
        // A missing price is stored as 0.0, so a null price and a real zero look the same
        // afterwards.
        this.promotionPrice = price ?: 0.0
        this.referencePrice = originPrice ?: 0.0
        this.pids = productIdList
    }

    // position is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExposeMetaData

        if (packageType != other.packageType) return false
        if (defaultExpand != other.defaultExpand) return false
        if (currentExpand != other.currentExpand) return false
        if (baoyangType != other.baoyangType) return false
        if (pid != other.pid) return false
        if (finalPrice != other.finalPrice) return false
        if (sceneId != other.sceneId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the same fields equals compares, so equal records always get
        // equal hashes; a null field adds 0.
        var result = packageType.hashCode()
        result = 31 * result + defaultExpand.hashCode()
        result = 31 * result + currentExpand.hashCode()
        result = 31 * result + (baoyangType?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        result = 31 * result + (sceneId?.hashCode() ?: 0)
        return result
    }
}
