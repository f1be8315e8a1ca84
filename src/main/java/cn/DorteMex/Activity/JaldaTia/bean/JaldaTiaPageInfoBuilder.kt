package cn.DorteMex.Activity.JaldaTia.bean

import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.CarTextUtils

object JaldaTiaPageInfoBuilder {

    @JvmStatic
    fun createPageInfos(pageType: JaldaTiaPageInfoType, priviRaDetailModel: PriviRaDetailModel): List<JaldaTiaPageInfoBean> {

        // Each page type maps to a fixed, ordered list of rows; the order here is the order the
        // rows are shown in, and each row is told apart by its key.
        return when (pageType) {
            // Displacement and production year are locked, while model, mileage and on-road month
            // stay editable. Mileage is always marked non-empty, even when tripDistance has no
            // value.
            JaldaTiaPageInfoType.BASIC_INFO -> {
                listOf(
                    JaldaTiaPageInfoBean(
                        key = 1,
                        title = "车辆款型",
                        isLocked = false,
                        value = CarTextUtils.getEngineDescription(priviRaDetailModel),
                    ),
                    JaldaTiaPageInfoBean(
                        key = 2,
                        title = "发动机排量",
                        isLocked = true,
                        value = priviRaDetailModel.paiLiang,
                    ),
                    JaldaTiaPageInfoBean(
                        key = 3,
                        title = "生产年份",
                        isLocked = true,
                        value = priviRaDetailModel.nian,
                    ),
                    JaldaTiaPageInfoBean(
                        key = 4,
                        title = "当前里程",
                        isLocked = false,
                        value = priviRaDetailModel.tripDistance,
                        isEmpty = false,
                    ),
                    JaldaTiaPageInfoBean(
                        key = 5,
                        title = "上路时间",
                        isLocked = false,
                        value = priviRaDetailModel.onRoadMonth,
                    ),
                )
            }

            // This type yields an empty list, so a caller gets no rows for it rather than null.
            JaldaTiaPageInfoType.MORE_INFO -> {
                listOf(

                )
            }

            // The header row comes first but takes key 11, so keys are not in display order. Every
            // licence row, header included, gets the same isEmpty flag.
            JaldaTiaPageInfoType.VEHICLE_LICENSE_INFO -> {
                // Anything other than certificationStatus 1 counts as uncertified, and then every
                // row below is flagged empty.
                val isLocked =
                    (priviRaDetailModel.certificationStatus != 1)
                listOf(
                    JaldaTiaPageInfoBean(
                        key = 11,
                        title = "",
                        isLocked = false,
                        value = "",
                        isEmpty = isLocked,
                        holderType = JaldaTiaPageInfoHolderType.HEADER,
                    ),

                    JaldaTiaPageInfoBean(
                        key = 6,
                        title = "车牌号码",
                        isLocked = false,
                        value = priviRaDetailModel.carNumber,
                        isEmpty = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        key = 7,
                        title = "车牌地区",
                        isLocked = false,
                        value = "${priviRaDetailModel.carno_Province} ${priviRaDetailModel.carno_City}",
                        isEmpty = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        key = 8,
                        title = "车架号码",
                        isLocked = false,
                        value = priviRaDetailModel.classno,
                        isEmpty = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        key = 9,
                        title = "发动机号",
                        isLocked = false,
                        value = priviRaDetailModel.engineno,
                        isEmpty = isLocked,
                    ),

                    JaldaTiaPageInfoBean(
                        key = 10,
                        title = "注册时间",
                        isLocked = false,
                        value = priviRaDetailModel.onRegistrationTime,
                        isEmpty = isLocked,
                    ),
                )
            }

        }

    }

}
