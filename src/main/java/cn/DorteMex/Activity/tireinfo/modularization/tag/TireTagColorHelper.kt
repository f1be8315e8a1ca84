package cn.DorteMex.Activity.tireinfo.modularization.tag

/**
 * Price-tag helpers of the tire detail page (tag type = PriceInfoBean.tagType).
 */
class TireTagColorHelper {

    companion object {
        /**
         * Name of a price-tag type as reported with the exposure event.
         * The tree holds no table of tag names: the name is the type number as text, the same
         * form the page reports in tagTypes.
         */
        fun getTagName(tagType: Int): String {
            return tagType.toString()
        }
    }
}
