/*
 * Builds the rows shown on one vehicle detail page, choosing the row set by page type and filling
 * each row from a single detail model. Each bean pairs a numeric row id with a label, the model
 * value to show, a tip flag and, in some rows, an arrow flag or cell type. Every call returns a
 * new mutable list, so callers can edit it without affecting later calls.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.CarTextUtils

/**
 * Holds no state, so calls can come from anywhere and will not affect each other.
 */
object JaldaTiaPageInfoBuilder {

    /**
     * Lets Java code call JaldaTiaPageInfoBuilder.createPageInfos directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun createPageInfos(pageType: JaldaTiaPageInfoType, priviRaDetailModel: PriviRaDetailModel): MutableList<JaldaTiaPageInfoBean> {

        // This is an expression with no else branch, so it must cover every JaldaTiaPageInfoType
        // constant. Adding a constant will not compile until a branch is added here.
        return when (pageType) {
            // Five rows with ids 1 to 5. Only rows 2 and 3 show a tip, and only row 4 hides the
            // arrow; the other rows keep the bean's default arrow setting. Row 1 text comes from
            // CarTextUtils, which reads the whole model.
            JaldaTiaPageInfoType.BASIC_INFO -> {
                mutableListOf(
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 1,
                        carPageInfoValue = "车辆款型",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = CarTextUtils.getEngineDescription(priviRaDetailModel),
                    ),
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 2,
                        carPageInfoValue = "发动机排量",
                        hasCarPageInfoTip = true,
                        carPageInfoContent = priviRaDetailModel.paiLiang,
                    ),
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 3,
                        carPageInfoValue = "生产年份",
                        hasCarPageInfoTip = true,
                        carPageInfoContent = priviRaDetailModel.nian,
                    ),
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 4,
                        carPageInfoValue = "当前里程",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.tripDistance,
                        showRightArrow = false,
                    ),
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 5,
                        carPageInfoValue = "上路时间",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.onRoadMonth,
                    ),
                )
            }

            // Gives an empty list, so this page type has no rows.
            JaldaTiaPageInfoType.MORE_INFO -> {
                mutableListOf(

                )
            }

            JaldaTiaPageInfoType.VEHICLE_LICENSE_INFO -> {
                // Any certificationStatus other than 1 sets this to true, for example 0 or 2. That
                // shows the right arrow on all six rows below; a status of exactly 1 hides the
                // arrow on all of them.
                val isLocked =
                    (priviRaDetailModel.certificationStatus != 1)
                // The header row comes first but has id 11, and the rows after it use ids 6 to 10.
                // Code that matches rows should use these ids, not list positions. Row 7 joins
                // province and city with one space, and a null value would appear as the text
                // null.
                mutableListOf(
                    JaldaTiaPageInfoBean(
                        carPageInfoType = 11,
                        carPageInfoValue = "",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = "",
                        showRightArrow = isLocked,
                        cellInfoType = JaldaTiaPageInfoHolderType.HEADER,
                    ),

                    JaldaTiaPageInfoBean(
                        carPageInfoType = 6,
                        carPageInfoValue = "车牌号码",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.carNumber,
                        showRightArrow = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        carPageInfoType = 7,
                        carPageInfoValue = "车牌地区",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = "${priviRaDetailModel.carno_Province} ${priviRaDetailModel.carno_City}",
                        showRightArrow = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        carPageInfoType = 8,
                        carPageInfoValue = "车架号码",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.classno,
                        showRightArrow = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        carPageInfoType = 9,
                        carPageInfoValue = "发动机号",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.engineno,
                        showRightArrow = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        carPageInfoType = 10,
                        carPageInfoValue = "注册时间",
                        hasCarPageInfoTip = false,
                        carPageInfoContent = priviRaDetailModel.onRegistrationTime,
                        showRightArrow = isLocked,
                    ),
                )
            }

        }

    }

}
