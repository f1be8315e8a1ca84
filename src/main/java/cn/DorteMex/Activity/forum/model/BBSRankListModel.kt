package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSRankListModel: Serializable {
    var circleId: Int?=null //圈子ID
    var circleName: String?=null //圈子名称
    var enterCircleJumpUrl: String?=null //进入圈子跳转地址
    var meIsReviewsed = false //是否评测过
    var meUnreviewsedVid: String?=null //当前登录用户尚未评测帖子的车型ID
    var meUnreviewsedTid: Int?=null //当前登录用户尚未评测帖子的TID
    var modelDisplayName: String?=null //车型该地区展示名称 车型名称
    /**
     * Non-null Long defaulting to 0, unlike the nullable ids around it.
     */
    var reviewsCount: Long = 0 //评测人数
    var reviewsEstimateScore: String?=null //评测分数
    var valuationJumpUrl: String?=null //评测跳转地址
    /**
     * rank is an Int while the ratio fields are preformatted strings, so both forms exist for
     * display.
     */
    var rank: Int?=null //居车型前百分之 排名
    var rankRatio: String?=null //居车型前百分之 排名
    var rankRatioDesc: String?=null //居车型前百分之 排名描述
    var rankRatioValue: String?=null //居车型前百分之 排名描述
    var finalPrice: String?=null //车型金额区域化（含调价后），单位元
    var vehicleImageUrl: String?=null //车型图片
    /**
     * Distinct from meUnreviewsedVid, which refers only to a model the user has not reviewed yet.
     */
    var vehicleID: String?=null //Vehicle Id
    var tid: String?=null
}
