/*
 * Shows a horizontally paged banner of content cards for one car, ending in a "more" card, and
 * reports exposure and click events for those cards. onCreated watches "_love_car_bean" and asks
 * the view model for cards only when the car's pkid changes. The result arrives on
 * "get_content_cards_data", where the observer set up in initModule rebuilds the banner cells and
 * installs a page listener. Both showContentCards and clickContentCards first call sensorData to
 * rebuild paramsData from a cell, then add a track_id and send it. The fields baseCell,
 * baseMoreCell and isShowMoreInfo record what the current page exposes, so exposureContent on
 * resume reports the same cards again.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaContentCardsBean
import cn.DorteMex.Activity.JaldaTia.bean.RecommendCardsBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaContentCardsCell
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaMoreContentCell
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaContentCardsView
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaMoreContentView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import cn.dortemex.kf.R

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import app.ui.layout.BannerGroup
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import jaldatia.repository.JaldaTiaRepository
import app.router3.Router2

import org.json.JSONException
import org.json.JSONObject

/**
 * 车听说cards模块
 */
class JaldaTiaContentCardsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
  BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {

  companion object {
    const val LOVE_CAR_CLICK_CONTENT_CARD = 1000

    //是否添加bbs
    const val LOVE_CAR_ADD_BBS_INFO = "_love_car_add_bbs_info"
    /**
     * Click type that the click handler compares against to open a JaldaTiaMoreContentCell's URL.
     */
    const val LOVE_CAR_CLICK_MORE_INFO = 1

    //车主点评点评发布
    const val LOVE_CAR_CLICK_PUBLISH_COMMENT = 1001

    //点评未发布
    const val LOVE_CAR_CLICK_UNPUBLISHED_COMMENT = 1002
  }


  //点击Cell后跳转的路径
  var clickUrl: String? = null

  /**
   * Last pkid for which cards were requested; onCreated compares against it so that a repeated
   * post of the same car does not fetch again.
   */
  private var carId: String? = null

  //卡片内容，分为车友帖子，车主点评大数据，车主点评未发布
  var cardContentType: String? = null

  //首次进入
  var isFirstIn = false
  /**
   * Card currently counted as exposed: it is set to the first cell after each load and updated on
   * page changes.
   */
  var baseCell: BaseCell<*, *>? = null
  /**
   * Set together with isShowMoreInfo when the page just before the more card is selected, so that
   * the more card is also reported.
   */
  var baseMoreCell: BaseCell<*, *>? = null
  var isShowMoreInfo = false
  /**
   * Replaced on every sensorData call; the tracking methods add track_id and send it right after.
   */
  var paramsData = JSONObject()
  private var mPriviRaDetailModel: PriviRaDetailModel? = null


  override fun initModule(registry: CellRegistry?) {
    registry?.registerCellType(
      "JaldaTiaContentCardsCell",
      JaldaTiaContentCardsCell::class.java,
      JaldaTiaContentCardsView::class.java
    )

    registry?.registerCellType(
      "JaldaTiaMoreContentCell",
      JaldaTiaMoreContentCell::class.java,
      JaldaTiaMoreContentView::class.java
    )

    val container =
      BaseContainer.ContainerBuilder("container-banner", this, mModuleConfig.index.toString())

    // Each page takes 0.9 of the container width and paging does not wrap around, so the more card
    // stays last.
    val bannerStyle: BannerGroup.BannerStyle =
      BannerGroup.BannerStyle.BannerStyleBuilder().setPageWidth(0.9F).setLoop(false)
        .setMargin(4, 12, 0, 0).build() as BannerGroup.BannerStyle

    container.container.style = bannerStyle

    val mContainer = container.build()
    addContainer(mContainer, true)

    observeLiveData("get_content_cards_data",
        JaldaTiaContentCardsBean::class.java) {

      it.also {
        if (null != it) {
          // Only showCarFanContent == 1 shows the banner and any other value hides it; a null bean
          // leaves visibility unchanged.
          if (1 == it.showCarFanContent) {
            mContainer.visible = true
            val jaldaTiaContentCell = parseCellListFromT(CustomCellDataParser(this@JaldaTiaContentCardsModule),
                it.allContentResp, "JaldaTiaContentCardsCell")

            val jaldaTiaMoreContentCell = parseCellFromT(CustomCellDataParser(this@JaldaTiaContentCardsModule),
                it.moreContentAppJumpUrl, "JaldaTiaMoreContentCell")

            // Keyed by the index the more cell gets once it is appended. With 3 content cards the
            // more cell lands at index 3, so key "3" gets width 0.1.
            val pageWidthGenerator = JsonObject()
            pageWidthGenerator.addProperty(jaldaTiaContentCell.size.toString(), 0.1F)

            jaldaTiaContentCell.also { cell ->
              cell.add(jaldaTiaMoreContentCell)

              if (mContainer is BannerGroup) {
                // isFirstIn stays true while the position is reset and the cells are replaced, so
                // a listener installed by an earlier load ignores the page events this fires.
                isFirstIn = true
                mContainer.currentItem = 0
                mContainer.setPageWidthArray(pageWidthGenerator)
                mContainer.updateCells(cell)
                isFirstIn = false

                if (cell.isEmpty()) {
                  return@observeLiveData
                }
                // Page 0 never triggers onPageSelected here, so the first card is reported
                // directly.
                showContentCards(cell[0])
                baseCell = cell[0]

                // A new listener is installed on every load and captures that load's cell list.
                mContainer.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                  override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                  ) {

                  }

                  override fun onPageSelected(position: Int) {
                    if (isFirstIn) {
                      return
                    }
                    isShowMoreInfo = false
                    // Example with 3 content cards plus the more card (size 4): selecting 0–2
                    // moves baseCell. Selecting 2 also sets baseMoreCell to cell[3] and raises the
                    // flag. Selecting 3 keeps baseCell at cell[2] with the flag cleared, so only
                    // cell[2] is reported.
                    if (cell.size - 1 > position) {
                      baseCell = cell[position]
                    }
                    if (position == cell.size - 2) {
                      baseMoreCell = cell[position + 1]
                      isShowMoreInfo = true
                    }
                    exposureContent()
                  }

                  override fun onPageScrollStateChanged(state: Int) {
                  }
                })
              }
            }
          } else {
            mContainer.visible = false
          }
        }
      }
    }

    addClickSupport(object : ClickService {

      override fun onClick(
        view: View?,
        cell: BaseCell<*, *>?,
        clickType: Int
      ) {

        cell?.also {
          // Content cards open the URL that matches the tapped view's id: topic, review data or
          // review submission. Other ids do nothing.
          if (it is JaldaTiaContentCardsCell && it.t != null) {
            view?.also { clickedView ->
              when (clickedView.id) {
                //1. 车友贴子
                R.id.banner_content_card_container -> {
                  Router2.fromUrl((it as JaldaTiaContentCardsCell).t.jaldaTiaContentResp.topicJumpUrl).setAnimation(
                    BaseActivity.ANIMATION_LEFT_IN,
                    BaseActivity.ANIMATION_LEFT_OUT
                  ).open(context)

                }
                //2. 车主点评卡片
                //点评未提交时为点评提交卡片
                //点评提交后为点评大数据
                R.id.banner_published_comment_container -> {
                  //点评大数据
                  Router2.fromUrl((it as JaldaTiaContentCardsCell).t.jaldaTiaReviewDataResp.moreReviewsJumpUrl).setAnimation(
                    BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).open(context)
                }

                R.id.banner_unpublished_comment_container -> {
                  //点评提交
                  Router2.fromUrl((it as JaldaTiaContentCardsCell).t.jaldaTiaReviewCardResp.reviewJumpUrl).setAnimation(
                    BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).open(context)
                }

                else -> {}
              }
            }
          }
        }

        //查看更多
        if (clickType == LOVE_CAR_CLICK_MORE_INFO && cell is JaldaTiaMoreContentCell) {
          Router2.fromUrl(cell.t).setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
            .open(mContext)
        }

        // Each click with a non-null cell is reported, whether or not navigation happened.
        clickContentCards(cell)
      }
    })

  }

  /**
   * 1. 点评中心数据
   * 2. 点评提交数据
   * 3. 车友帖子数据 三个数据类型集成一起
   */
  override fun onCreated() {
    super.onCreated()

    observeLiveData("_love_car_bean", PriviRaDetailModel::class.java) {
      mPriviRaDetailModel = it
      // A null model or empty pkid leaves carId and the cards as they are, although
      // mPriviRaDetailModel is still overwritten.
      if (null != it && !TextUtils.isEmpty(it.pkid)) {
        if (carId == it.pkid) {
          return@observeLiveData
        }
        carId = it.pkid
        mViewModel?.getContentCardsData(it.pkid)
      }
    }

  }

  override fun onResume() {
    super.onResume()
    // Sends the current exposures again each time the module resumes.
    exposureContent()

  }

  //点击上报
  fun clickContentCards(obj: BaseCell<*, *>?) {
    if (null == obj) {
      return
    }

    // JSONObject.put may throw JSONException; it is reported to DTReportAPI instead of
    // propagating.
    try {
      sensorData(obj)
      paramsData.put("track_id", "a1.b25.c563.clickElement")
      EventTracker.getInstance().track2("clickElement", paramsData)
    } catch (e: JSONException) {
      DTReportAPI.reportError(e, null)
      e.printStackTrace()
    }
  }

  //曝光上报
  fun exposureContent() {
    showContentCards(baseCell)
    if (isShowMoreInfo) {
      showContentCards(baseMoreCell)
    }
  }

  @Throws(JSONException::class)
  fun sensorData(obj: BaseCell<*, *>?) {

    // A fresh object each call, so nothing from the previous cell's params carries over. topicId
    // stays 0 unless the cell is a topic card.
    val json = JSONObject()
    var topicID = 0


    obj?.also {
      if (it is JaldaTiaContentCardsCell) {
        if (it.t != null) {
          // t is cast to RecommendCardsBean, and cardContentType 1, 2 or 3 selects which response
          // supplies the click URL.
          val bean = it.t as RecommendCardsBean
          if (bean.cardContentType == 1 && bean.jaldaTiaContentResp != null) {
            clickUrl = bean.jaldaTiaContentResp.topicJumpUrl
            topicID = bean.jaldaTiaContentResp.id
            // Post types 1 to 4 map to their own labels; any other type gets the last label.
            cardContentType = when (bean.jaldaTiaContentResp.type) {
              1 -> {
                "\u666e\u901a\u5e16\u5b50"
              }
              2 -> {
                "\u95ee\u7b54\u5e16\u5b50"
              }
              3 -> {
                "\u6295\u7968\u5e16"
              }
              4 -> {
                "\u79cd\u8349\u5e16"
              }
              else -> {
                "\u70b9\u8bc4\u5e16"
              }
            }

          } else if (bean.cardContentType == 2 && bean.jaldaTiaReviewDataResp != null) {
            clickUrl = bean.jaldaTiaReviewDataResp.moreReviewsJumpUrl
            cardContentType = "\u70b9\u8bc4\u5927\u6570\u636e"

          } else if (bean.cardContentType == 3 && bean.jaldaTiaReviewCardResp != null) {
            clickUrl = bean.jaldaTiaReviewCardResp.reviewJumpUrl
            cardContentType = "\u53d1\u70b9\u8bc4"
          }
          // These three fields are added for every content card with a non-null bean, even when no
          // type branch matched.
          json.put("riderCircleId", bean.requestCircleId.toString() + "")
          json.put("carfueltype", TextUtil.nullToEmpty(bean.energyType))
          json.put("elementType", TextUtil.nullToEmpty(bean.contentSource))
        }
      } else if (it is JaldaTiaMoreContentCell && it.t != null) {
        // For the more cell, its string data becomes clickUrl and the other fields are sent empty.
        clickUrl = it.t as String?
        cardContentType = "\u67e5\u770b\u66f4\u591a"
        json.put("elementType", "")
        json.put("carfueltype", "")
        json.put("riderCircleId", "")
      }
    }

    json.put("topicId", topicID)
    json.put("type", TextUtil.nullToEmpty(cardContentType))
    json.put("clickUrl", TextUtil.nullToEmpty(clickUrl))
    // A null cell gives the text "null" here.
    json.put("placeId", obj?.positionInParent.toString())
    json.put("elementId", "carProfile_bbs_card")
    paramsData = json
  }

  //车听说/是否展示卡片曝光
  fun showContentCards(obj: BaseCell<*, *>?) {
    try {
      // Null cells and cells whose positionInParent is -1 are not reported.
      if (null != obj && obj.positionInParent != -1) {
        sensorData(obj)
        paramsData.put("track_id", "a1.b25.c563.showElement")
        EventTracker.getInstance().track2("showElement", paramsData)
      }
    } catch (e: JSONException) {
      DTReportAPI.reportError(e, null)
      e.printStackTrace()
    }
  }

  /**
   * Always builds a JaldaTiaViewModel whatever modelClass is, and returns it through an unchecked
   * cast.
   */
  override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
    return JaldaTiaViewModel(getApplication(), JaldaTiaRepository(getApplication()), getDataCenter())
        as T
  }

  override fun onBindViewModel(): Class<JaldaTiaViewModel> {
    return JaldaTiaViewModel::class.java
  }

}
