/*
 * Renders a car review summary card: a satisfaction score or a prompt to post a review, up to
 * three praise tags and three criticism tags, a rank label, and a tag panel whose height and
 * background grow with the longer tag list. Data arrives through postBindView, which stores the
 * cell and passes the cell's data to bindData. bindData redraws every section and records which
 * tag sides have content in tagSceneType. onClick later reads that scene and the stored data to
 * choose between a publish route through BbsHelper and the features detail route built in
 * jumpToPraiseAndBadPage. Until bindData has run with non-null data, taps only record tracking and
 * open nothing.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.bbs.helper.BbsHelper
import app.bbs.helper.trackAdvantageClick
import app.bbs.helper.trackDisadvantageClick
import app.router3.Router2
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.CarCirclesTabInfo
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.view.BBSCommentModuleTagsView
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.android.R
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.PrefsUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ab.ABTuhuManager
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import kotlin.math.max

/**
 * Handles its own clicks for four containers and gets bind callbacks from the cell framework
 * through the CellView alias.
 */
class CarCommentBigDataView @JvmOverloads constructor(
  context: Context
) : FrameLayout(context), View.OnClickListener, CellView {
  // 评论数字
  var tv_comment_percent: THDesignTextView? = null
  var tv_comment_symbol: THDesignTextView? = null
  /**
   * Shows the total review count, or becomes a red call to action when there are no reviews yet.
   */
  var tv_comment_owner_num: THDesignTextView? = null
  var icon_comment_arrow: IconFontTextView? = null
  var tv_comment_num_desc: THDesignTextView? = null
  /**
   * Its taps go through the cell's click mechanism registered in postBindView, not through onClick
   * here.
   */
  var ll_comment_owner_group: RelativeLayout? = null

  // 车型排名
  var tv_rank_compare_tips: THDesignTextView? = null
  var tv_rank_compare_num: THDesignTextView? = null
  /**
   * Also wired through the cell in postBindView, with id 2.
   */
  var ll_love_car_rank_compare: LinearLayout? = null

  // 点赞和贬低区域
  var ll_praise_and_bad_group: LinearLayout? = null

  // 点赞标签
  var tag_praise_1: BBSCommentModuleTagsView? = null
  var tag_praise_2: BBSCommentModuleTagsView? = null
  var tag_praise_3: BBSCommentModuleTagsView? = null

  // 贬低标签
  var tag_bad_1: BBSCommentModuleTagsView? = null
  var tag_bad_2: BBSCommentModuleTagsView? = null
  var tag_bad_3: BBSCommentModuleTagsView? = null

  // 点赞标签为空
  var ll_tag_praise_empty_group: LinearLayout? = null
  var tag_praise_empty: THDesignTextView? = null
  /**
   * The empty-group click handlers open the publish route only while this row is visible, so
   * bindData's scene rules also control whether those taps do anything.
   */
  var ll_tag_praise_empty_publish: LinearLayout? = null
  // 贬低标签为空
  var tag_bad_empty: THDesignTextView? = null
  var ll_tag_bad_empty_group: LinearLayout? = null
  var ll_tag_bad_empty_publish: LinearLayout? = null

  // 贬低箭头
  var ll_bad_container: LinearLayout? = null
  var ll_bad_title: LinearLayout? = null
  var tv_bad_title_arrow: IconFontTextView? = null
  // 点赞箭头
  var ll_praise_container: LinearLayout? = null
  var ll_praise_title: LinearLayout? = null
  var tv_praise_title_arrow: IconFontTextView? = null
  /**
   * Written only by bindData and read by onClick. It starts at SCENE_NONE, so container taps
   * before any binding never navigate.
   */
  private var tagSceneType = SceneTypeConstants.SCENE_NONE
  /**
   * The last value passed to bindData, possibly null. The click handlers and
   * jumpToPraiseAndBadPage check it before using !!.
   */
  private var mCarCommentInfoData: CarCommentInfoData? = null
  /**
   * Inflates the layout into this frame and caches each child. The fields stay nullable, so every
   * later access uses safe calls.
   */
  init {
    inflate(context, R.layout.layout_bbs_car_comment_big_data, this)
    tv_comment_percent = findViewById(R.id.tv_comment_percent)
    tv_comment_symbol = findViewById(R.id.tv_comment_symbol)
    tv_comment_owner_num = findViewById(R.id.tv_comment_owner_num)
    icon_comment_arrow = findViewById(R.id.icon_comment_arrow)
    tv_comment_num_desc = findViewById(R.id.tv_comment_num_desc)
    ll_comment_owner_group = findViewById(R.id.ll_comment_owner_group)
    tv_rank_compare_tips = findViewById(R.id.tv_rank_compare_tips)
    tv_rank_compare_num = findViewById(R.id.tv_rank_compare_num)
    ll_love_car_rank_compare = findViewById(R.id.ll_love_car_rank_compare)
    ll_praise_and_bad_group = findViewById(R.id.ll_praise_and_bad_group)
    tag_praise_1 = findViewById(R.id.tag_praise_1)
    tag_praise_2 = findViewById(R.id.tag_praise_2)
    tag_praise_3 = findViewById(R.id.tag_praise_3)
    tag_bad_1 = findViewById(R.id.tag_bad_1)
    tag_bad_2 = findViewById(R.id.tag_bad_2)
    tag_bad_3 = findViewById(R.id.tag_bad_3)
    ll_tag_praise_empty_group = findViewById(R.id.ll_tag_praise_empty_group)
    tag_praise_empty = findViewById(R.id.tag_praise_empty)
    ll_tag_praise_empty_publish = findViewById(R.id.ll_tag_praise_empty_publish)
    tag_bad_empty = findViewById(R.id.tag_bad_empty)
    ll_tag_bad_empty_group = findViewById(R.id.ll_tag_bad_empty_group)
    ll_tag_bad_empty_publish = findViewById(R.id.ll_tag_bad_empty_publish)
    ll_bad_container = findViewById(R.id.ll_bad_container)
    ll_bad_title = findViewById(R.id.ll_bad_title)
    tv_bad_title_arrow = findViewById(R.id.tv_bad_title_arrow)
    ll_praise_container = findViewById(R.id.ll_praise_container)
    ll_praise_title = findViewById(R.id.ll_praise_title)
    tv_praise_title_arrow = findViewById(R.id.tv_praise_title_arrow)
    // Only these four views route to onClick. The owner group and rank row are handled by the cell
    // instead.
    ll_tag_praise_empty_group?.setOnClickListener(this)
    ll_tag_bad_empty_group?.setOnClickListener(this)
    ll_praise_container?.setOnClickListener(this)
    ll_bad_container?.setOnClickListener(this)
  }


  /**
   * 跳转到点赞和贬低详情页
   */
  private fun jumpToPraiseAndBadPage() {
    // Without bound data there is no circleId or circleName to build the route from.
    if (mCarCommentInfoData == null) {
      return
    }
    // When a JS message named circleFeatureBack arrives, this posts CarCirclesTabInfo(1, true)
    // under the sticky-tab key of the bound cell. If no cell was bound, cell_big_data is null and
    // nothing is posted.
    JSMessageManager.getInstance().observe(this, "circleFeatureBack") {
      val info = CarCirclesTabInfo(1, true)
      cell_big_data?.setLiveData("_circle_select_sticky_tab", CarCirclesTabInfo::class.java, info)
    }
    // Reads a cached JSON list of bubble entries. The blank default makes the list null, which
    // skips the search below.
    val json = PrefsUtil.getStringOrDefault(context, "bubble_entity", "")
    val bbsInformCmsDataList = if (TextUtil.isBlankText(json)) null else JsonUtil.parseList(
            json,
            BBSInformCmsData::class.java
    )
    var bubble: BBSInformCmsData? = null
    // The first entry whose position is ReviewsPublishPage wins, and any later matches are
    // ignored.
    if (bbsInformCmsDataList != null && bbsInformCmsDataList.isNotEmpty()) {
      for (bbsInformCmsData in bbsInformCmsDataList) {
        if ("ReviewsPublishPage" == bbsInformCmsData.position) {
          bubble = bbsInformCmsData
          break
        }
      }
    }
    // Outside the experiment the amount is always 0; inside it, null when no bubble matched, in
    // which case the amount parameter is left out of the route.
    val amount: Int? = if (ABTuhuManager.getInstance().isInGroup(ABTestCode.bbsActivityBubble)) {
      bubble?.amount
    } else {
      0
    }
    // circleName is URL encoded before it is appended.
    val route = StringBuilder("tuhu:///rn/circle/featuresDetail?circleId=")
            .append(mCarCommentInfoData!!.circleId)
            .append("&circleName=")
            .append(Uri.encode(mCarCommentInfoData!!.circleName))
    if (amount != null) {
      route.append("&amount=")
              .append(amount)
    }
    // Example: circleId 12, circleName "A B" and the user outside the experiment give
    // circleId=12&circleName=A%20B&amount=0 after the query mark.
    Router2.fromUrl(route.toString())
            .start(context)
  }

  /**
   * @param mCarCommentInfoData 数据
   */
  fun bindData(mCarCommentInfoData: CarCommentInfoData?) {
    // This is stored before the null check, so binding null clears the data used by clicks but
    // leaves every view showing its previous content.
    this.mCarCommentInfoData = mCarCommentInfoData
    if (mCarCommentInfoData != null) {
      // The count is compared as a string, so only a missing, blank or exactly "0" count is
      // treated as no reviews. The same test picks the publish rows in the SCENE_NONE branch
      // below.
      val reviewsIndicator = mCarCommentInfoData.reviewsIndicator
      if (reviewsIndicator == null
        || reviewsIndicator.count.isNullOrBlank()
        || reviewsIndicator.count == "0"
      ) {
        // No-review look: the score is hidden, the description becomes a bold 14sp prompt, and the
        // owner count text and arrow turn red.
        tv_comment_percent?.visibility = GONE
        tv_comment_symbol?.visibility = GONE
        tv_comment_num_desc?.text = "还没有车友点评过这辆车"
        tv_comment_num_desc?.setPadding(0, DisplayUtil.dpToPx(context, 6f), 0, 0)
        tv_comment_num_desc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv_comment_num_desc?.setFontWeight(Typeface.BOLD)
        tv_comment_owner_num?.text = "我要点评"
        tv_comment_owner_num?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.ued_red6)
        )
        icon_comment_arrow?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.ued_red6)
        )
      } else {
        // Every property set in the no-review branch is set again here, so a view rebound with new
        // data never keeps the old look.
        tv_comment_percent?.visibility = VISIBLE
        tv_comment_symbol?.visibility = VISIBLE
        // The score is shown as given; a null score shows as empty text.
        tv_comment_percent?.text = reviewsIndicator.reviewScoreBigDeci ?: ""
        tv_comment_num_desc?.text = reviewsIndicator.name ?: "认证车主满意度"
        tv_comment_num_desc?.setPadding(0, DisplayUtil.dpToPx(context, 7f), 0, 0)
        tv_comment_num_desc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv_comment_num_desc?.setFontWeight(Typeface.NORMAL)
        tv_comment_owner_num?.text = reviewsIndicator.totalCount ?: ""
        tv_comment_owner_num?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue7)
        )
        icon_comment_arrow?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue7)
        )
      }
      val praiseIndicators = mCarCommentInfoData.praiseIndicators
      // All praise views are hidden first, so a rebind with fewer tags does not leave stale tags
      // showing.
      tag_praise_1?.visibility = GONE
      tag_praise_2?.visibility = GONE
      tag_praise_3?.visibility = GONE
      ll_tag_praise_empty_group?.visibility = GONE
      tag_praise_empty?.visibility = GONE
      ll_tag_praise_empty_publish?.visibility = GONE
      val hasPraiseData = if (null != praiseIndicators && praiseIndicators.isNotEmpty()) {
        tv_praise_title_arrow?.visibility = VISIBLE
        // Only indices 0 to 2 have a view, so further entries are skipped. They still count toward
        // maxCount when the panel height is chosen.
        for (index in 0 until praiseIndicators.size) {
          val praiseIndicator = praiseIndicators[index]
          when (index) {
            0 -> {
              tag_praise_1?.visibility = VISIBLE
              // true marks a praise tag, and index gives its position in the list.
              tag_praise_1?.setData(true, index, praiseIndicator)
            }

            1 -> {
              tag_praise_2?.visibility = VISIBLE
              tag_praise_2?.setData(true, index, praiseIndicator)
            }

            2 -> {
              tag_praise_3?.visibility = VISIBLE
              tag_praise_3?.setData(true, index, praiseIndicator)
            }
          }
        }
        true
      } else {
        // The empty placeholder appears when the list is null or empty. Whether its publish row
        // shows is decided after both sides are known.
        ll_tag_praise_empty_group?.visibility = VISIBLE
        tag_praise_empty?.visibility = VISIBLE
        tv_praise_title_arrow?.visibility = GONE
        false
      }
      val belittleIndicators = mCarCommentInfoData.belittleIndicators
      tag_bad_1?.visibility = GONE
      tag_bad_2?.visibility = GONE
      tag_bad_3?.visibility = GONE
      ll_tag_bad_empty_publish?.visibility = GONE
      tag_bad_empty?.visibility = GONE
      ll_tag_bad_empty_group?.visibility = GONE
      // Same pattern as the praise side, with false passed to setData to mark criticism tags.
      val hasBadData = if (null != belittleIndicators && belittleIndicators.isNotEmpty()) {
        tv_bad_title_arrow?.visibility = VISIBLE
        for (index in 0 until belittleIndicators.size) {
          val belittleIndicator = belittleIndicators[index]
          when (index) {
            0 -> {
              tag_bad_1?.visibility = VISIBLE
              tag_bad_1?.setData(false, index, belittleIndicator)
            }

            1 -> {
              tag_bad_2?.visibility = VISIBLE
              tag_bad_2?.setData(false, index, belittleIndicator)
            }

            2 -> {
              tag_bad_3?.visibility = VISIBLE
              tag_bad_3?.setData(false, index, belittleIndicator)
            }
          }
        }
        true
      } else {
        ll_tag_bad_empty_group?.visibility = VISIBLE
        tag_bad_empty?.visibility = VISIBLE
        tv_bad_title_arrow?.visibility = GONE
        false
      }
      // 判定场景和显示隐藏
      if (hasPraiseData && hasBadData) {
        // The publish row only ever appears on a side with no tags. When both sides have tags,
        // neither row appears.
        tagSceneType = SceneTypeConstants.SCENE_PRAISE_AND_BAD
        ll_tag_praise_empty_publish?.visibility = GONE
        ll_tag_bad_empty_publish?.visibility = GONE
      } else if (hasPraiseData && !hasBadData) {
        // With praise but no criticism, only the criticism side invites the user to publish.
        tagSceneType = SceneTypeConstants.SCENE_PRAISE_ONLY
        ll_tag_praise_empty_publish?.visibility = GONE
        ll_tag_bad_empty_publish?.visibility = VISIBLE
      } else if (!hasPraiseData && hasBadData) {
        // The mirror case: criticism without praise shows the praise-side publish row.
        tagSceneType = SceneTypeConstants.SCENE_BAD_ONLY
        ll_tag_praise_empty_publish?.visibility = VISIBLE
        ll_tag_bad_empty_publish?.visibility = GONE
      } else {
        // With neither side tagged, the publish rows appear only if reviews exist. Otherwise the
        // header already shows the publish prompt, and both rows stay hidden.
        tagSceneType = SceneTypeConstants.SCENE_NONE
        if (reviewsIndicator == null
          || reviewsIndicator.count.isNullOrBlank()
          || reviewsIndicator.count == "0"
        ) {
          // 还没车友点评
          ll_tag_praise_empty_publish?.visibility = GONE
          ll_tag_bad_empty_publish?.visibility = GONE
        } else {
          ll_tag_praise_empty_publish?.visibility = VISIBLE
          ll_tag_bad_empty_publish?.visibility = VISIBLE
        }
      }
      // 点赞和贬低，动态修改高度，1行 104，2行 152，3行 200
      val maxCount = max(praiseIndicators?.size ?: 0, belittleIndicators?.size ?: 0)
      // The height is changed on the group's existing layout params object.
      val layoutParams = ll_praise_and_bad_group?.layoutParams
      if (maxCount >= 3) {
        layoutParams?.height = DisplayUtil.dpToPx(
                context,
                200f
        )
        // Each height tier loads its own background image, sized to match that tier.
        GlideImageLoader.createForContext(context)
          .loadBackground(
            "https://img3.images.example/orgrimmar/7172/vw4KheK9v1_RJom4Zq3rCA_w702_h400.png",
            ll_praise_and_bad_group
          )
      } else if (maxCount >= 2) {
        layoutParams?.height = DisplayUtil.dpToPx(
                context,
                152f
        )
        GlideImageLoader.createForContext(context)
          .loadBackground(
            "https://img2.images.example/orgrimmar/2389/9NDHUMo9fQf2neO8I9VXzg_w702_h304.png",
            ll_praise_and_bad_group
          )
      } else {
        layoutParams?.height = DisplayUtil.dpToPx(
                context,
                104f
        )
        GlideImageLoader.createForContext(context)
          .loadBackground(
            "https://img1.images.example/orgrimmar/2274/IvGqI3wmO0gxAPKB7r8WBQ_w702_h208.png",
            ll_praise_and_bad_group
          )
      }

      // NO.面板 排名
      if (mCarCommentInfoData.reviewsRank.isNullOrBlank()
        || mCarCommentInfoData.reviewsRank == "0"
      ) {
        // A blank rank or "0" hides the label.
        tv_rank_compare_num?.visibility = GONE
      } else {
        tv_rank_compare_num?.visibility = VISIBLE
        // Example: a reviewsRank of "12" displays as "NO.12".
        tv_rank_compare_num?.text = StringBuilder("NO.")
                .append(
                        mCarCommentInfoData.reviewsRank
                )
                .toString()
      }
      // The two tips are joined with no separator. A null part adds nothing, so both null gives
      // empty text.
      tv_rank_compare_tips?.text = StringBuilder(
              mCarCommentInfoData.rankCompareValueTip ?: ""
      ).append(mCarCommentInfoData.reviewRankOnListTip ?: "").toString()
    }
  }

  /**
   * The empty groups lead to the publish route. The containers always record tracking first, then
   * open the detail page only if their side has tags.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.ll_tag_praise_empty_group -> {
        // The fast-click check, bound data and a visible publish row are all required. In a
        // no-review SCENE_NONE the rows are hidden, so the tap does nothing.
        if (!ClickUtil.isFastClick() && mCarCommentInfoData != null &&
          ll_tag_praise_empty_publish?.visibility == VISIBLE) {
          BbsHelper.openCircleUrl(
              context,
              mCarCommentInfoData!!.isCircleDetailPage(),
              mCarCommentInfoData!!.reviewsRouteUri,
              mCarCommentInfoData!!.circleId,
              mCarCommentInfoData!!.circleName
          )
        }
      }

      R.id.ll_tag_bad_empty_group -> {
        if (!ClickUtil.isFastClick() && mCarCommentInfoData != null &&
          ll_tag_bad_empty_publish?.visibility == VISIBLE) {
          BbsHelper.openCircleUrl(
              context,
              mCarCommentInfoData!!.isCircleDetailPage(),
              mCarCommentInfoData!!.reviewsRouteUri,
              mCarCommentInfoData!!.circleId,
              mCarCommentInfoData!!.circleName
          )
        }
      }

      R.id.ll_praise_container -> {
        // Tracking is recorded on every tap, before the scene check. It passes false when no data
        // is bound.
        trackAdvantageClick(mCarCommentInfoData?.isCircleDetailPage ?: false)
        // A praise container tap navigates only in a scene that includes praise tags.
        if (tagSceneType == SceneTypeConstants.SCENE_PRAISE_AND_BAD ||
          tagSceneType == SceneTypeConstants.SCENE_PRAISE_ONLY
        ) {
          jumpToPraiseAndBadPage()
        }
      }

      R.id.ll_bad_container -> {
        trackDisadvantageClick(mCarCommentInfoData?.isCircleDetailPage ?: false)
        // A criticism container tap navigates only in a scene that includes criticism tags.
        if (tagSceneType == SceneTypeConstants.SCENE_PRAISE_AND_BAD ||
          tagSceneType == SceneTypeConstants.SCENE_BAD_ONLY
        ) {
          jumpToPraiseAndBadPage()
        }
      }
    }
  }
  /**
   * Set in postBindView and read by the circleFeatureBack observer registered in
   * jumpToPraiseAndBadPage.
   */
  var cell_big_data: BaseCell<*, *>? = null
  /**
   * Stores the cell before binding so that later observers can reach it. A null cell binds null
   * data.
   */
  override fun postBindView(cell: BaseCell<*, *>?) {
    cell_big_data = cell
    // The nullable cast yields null for a null value, but throws if t holds another type.
    val carCommentInfoData = cell?.t as CarCommentInfoData?
    bindData(carCommentInfoData)
    // Ids 1 and 2 are handed to the cell's own click handling for the owner group and the rank
    // row.
    cell?.setOnClickListener(ll_comment_owner_group, 1)
    cell?.setOnClickListener(ll_love_car_rank_compare, 2)
  }

  /**
   * Nothing is released on unbind, so the cell and data references stay until the next bind.
   */
  override fun postUnBindView(cell: BaseCell<*, *>?) {
  }

  override fun cellInitialized(cell: BaseCell<*, *>?) {
  }

  /**
   * The values 0 to 3 encode which tag sides have content, as set in bindData and checked in
   * onClick.
   */
  interface SceneTypeConstants {
    companion object {
      // 默认空场景，无点赞无贬低
      const val SCENE_NONE = 0

      // 只有点赞
      const val SCENE_PRAISE_ONLY = 1

      // 只有贬低
      const val SCENE_BAD_ONLY = 2

      // 点赞和贬低都有
      const val SCENE_PRAISE_AND_BAD = 3
    }
  }
}
