/*
 * Mutable, serializable holder for one circle's detail fields. Each field starts as null, false or
 * 0. Two read-only flags are derived from isFollow and reqError.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSCircleDetailData : Serializable {

  var circleId: Int? = null
  var circleName: String? = null
  var jumpDetailUrl: String? = null
  var redirectUrl: String? = null
  var isShowAddCircleTips = false //是否展示再逛逛领优惠券
  var hyperlink: String? = null
  /**
   * Counts as followed only when exactly 1. Null, 0 or any other value reads as not followed in
   * isFollowCircle.
   */
  var isFollow: Int? = null
  var type: Int = 0   //1. 车
  var realFollowCount: Int? = null
  var fakeFollowCount: Long? = null
  var subjectType: Int? = null //1、已带后置subject属性的品牌，0、无subject属性时默认使用0
  var userFollowCircleAvatar: List<String>? = null
  var circleMaterUserInfo: List<BBSCircleMaterUserInfo>? = null
  var rewardName: String? = null
  var desc: String? = null
  var selfTag: Int? = null // 用户身份（0：普通，1：创建者，2：管理员）
  var topicId: Int? = null
  var circleFeedType: Int = 0// 首页类型 0默认，1私域
  var vehicleImageUrl: String? = null  // 车型图片
  var vehicleId: List<String>? = null  // 车型id
  var reviewsRank: Int? = null// 上榜排名
  var showReviewsRank: Int? = null// 是否展示上榜排名 1展示
  /**
   * When this value, or the elements of circleMaterUserInfo, are non-null, Java serialization
   * writes them too. Their types must then be Serializable, or writing this object fails.
   */
  var reviewsObjective: CarCommentInfoData? = null
  var isShowAddOne = false
  var beenUpdated = false // 是否更新过
  var certifiedCount: Int? = null  // 认证数量
  var viewCircleCountTrans: String? = null//查看周边数量（任务）
  var participantsCountTrans: String? = null  // 参与人数
  var backgroundImageUrl: String? = null  // 背景图
  var communityType: Int = 0  //0.官方 1.达人 2.普通 8.官方切入，独立样式，文案按照普通样式处理  9.达人切入，独立样式，文案按照达人样式处理
  var followDays: Int = 0  // 已联盟天数
  var followDaysTips: String? = null  // 联盟天数文案
  var followDaysFinalTips: String? = null  // 联盟天数尾文案
  var followDaysTipsV2: String? = null  // 联盟天数文案-新版
  var certifiedCountTrans: String? = null  // 认证数量（楼主）
  var isDetailPage = false  // 是否是圈子页，我是默认值
  var fakeFollowCountTrans: String? = null  // 联盟人数文案（例如今日已有xxx人参加了联盟）
  // 仅展示分割线的占位行（车圈信息块隐藏），本地标记，不来自接口
  var isOnlyShowLine: Boolean = false


  // 接口失败使用默认
  var reqError: Boolean = false
  /**
   * This only mirrors reqError and has no setter. A failed request is marked by setting reqError.
   */
  val isReqFail: Boolean
    get() = reqError

  // 是否关注了
  val isFollowCircle: Boolean
    get() = isFollow == 1

  /**
   * The empty constructor keeps every default, for example type 0, circleFeedType 0 and
   * communityType 0.
   */
  constructor() : super()

  /**
   * Sets only circleId and circleName. Everything else keeps its default, so isFollowCircle and
   * isReqFail both start false.
   */
  constructor(circleId: Int, circleName: String?) {
    this.circleId = circleId
    this.circleName = circleName
  }

}
