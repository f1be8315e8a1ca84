/*
 * Fills a reusable service card from the ElementInfoModel of a DradeRexCell, then restyles it by
 * element type. cellInitialized stores the model in elementInfo, and postBindView reads it later.
 * The cell must therefore be initialized before it is bound, or every field resolves to null.
 * postBindView first fills the shared parts through setTitleAndTag, setPrice, setRanking and
 * setGulTag, then resets several views to a default state. A when on elementType then picks the
 * card icon, background, shop data and shop click id. The XMCK branch instead shows an image
 * overlay with a formatted price and tag rows.
 */
package cn.DorteMex.Activity.dradeRex.view

import cn.DorteMex.util.StringUtils
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.bean.GylTagInfo
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.android.R
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.AutoFitTextView
import cn.DorteMex.view.GulLabelLayout
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.google.android.material.imageview.ShapeableImageView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class GulServiceCardView(
  context: Context
) : GulCommonView(context), CellView {

  /**
   * Null until cellInitialized gets a DradeRexCell. postBindView reads it only through safe calls,
   * so a missing model binds empty values instead of throwing.
   */
  private var elementInfo: ElementInfoModel? = null

  /**
   * Layout that holds every view id looked up in postBindView and setXmckTags.
   */
  override fun getLayoutID(): Int {
    return R.layout.gul_service_with_tag_view
  }

  /**
   * Left empty because views are found by id on each bind rather than cached.
   */
  override fun initView() {
  }

  // 小数点使用 18dp 字号
  private fun formatXmckImgPrice(price: String): CharSequence {
    // Example: "12.50" gives index 2, so only the "." in the range 2 until 3 gets the 18dp size
    // (true means the size is in dp). A price without a dot, such as "12", is returned with no
    // span.
    val charSequence = SpannableStringBuilder(price)
    val index = price.indexOf(".")
    if (index != -1) {
      val sizeSpan = AbsoluteSizeSpan(18, true)
      charSequence.setSpan(sizeSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return charSequence;
  }

  /**
   * Rebuilds the XMCK tag column on every bind. Removing the old rows first stops a recycled view
   * from stacking rows from earlier binds. A null or empty list hides the column.
   */
  private fun setXmckTags(tags: List<GylTagInfo>?) {
    findViewById<LinearLayout>(R.id.ll_xmck_tags).removeAllViews()
    if (tags.isNullOrEmpty()) {
      findViewById<LinearLayout>(R.id.ll_xmck_tags).visibility = View.GONE
    } else {
      findViewById<LinearLayout>(R.id.ll_xmck_tags).visibility = View.VISIBLE
      // Computed once before the loop and used as the bottom margin under each tag row.
      val margin = DisplayUtil.dpToPx(context, 8.0f)
      tags.forEach {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        // Types 8, 9 and 10 map to clock, tick-circle and cart glyphs. Any other or null type
        // gives null text, but the icon view is still added and keeps its 2dp end margin before
        // the label.
        val iconFontContent = when (it.tabPrefixPictureType?.toInt()) {
          8 -> resources.getString(cn.dortemex.kf.R.string.clock)
          9 -> resources.getString(cn.dortemex.kf.R.string.check_tick_circle)
          10 -> resources.getString(cn.dortemex.kf.R.string.cart)
          else -> null
        }
        val iconFontTextView = IconFontTextView(context)
        iconFontTextView.textSize = 10f
        iconFontTextView.text = iconFontContent
        iconFontTextView.gravity = Gravity.CENTER
        iconFontTextView.setTextIsUsedFont(true)
        iconFontTextView.setTextColor(
          ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_maskwhite80)
        )
        val iconParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iconParams.marginEnd = DisplayUtil.dpToPx(context, 2f)
        linearLayout.addView(iconFontTextView, iconParams)
        val textView = TextView(context)
        textView.text = it.tab
        textView.setTextColor(Color.WHITE)
        textView.textSize = 10f
        val textParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.addView(textView, textParams)
        val allParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        allParams.bottomMargin = margin
        findViewById<LinearLayout>(R.id.ll_xmck_tags).addView(linearLayout, allParams)
      }
    }
  }

  /**
   * Only a DradeRexCell supplies the model. Any other cell type leaves elementInfo as it was from
   * the previous call.
   */
  override fun cellInitialized(cell: BaseCell<*, *>?) {
    if (cell is DradeRexCell) {
      elementInfo = cell.feedBean
    }
  }

  override fun postBindView(cell: BaseCell<*, *>) {
    // Set on every bind and never cleared in this class.
    TuHuStateManager.hasPostBound = true
    // Click id 0 covers the whole card. The shop area gets id 1 or 2 in the type branches below.
    cell.setOnClickListener(this, 0)
    val info = elementInfo?.elementInfo
    // Both images load for every type. XMCK later hides iv_cover_ad and reloads iv_main from
    // backgroundImageUrl.
    loadMainImg(findViewById<ShapeableImageView>(R.id.iv_main), info?.headImageUrl)
    loadMainImg(findViewById<ShapeableImageView>(R.id.iv_cover_ad), info?.bannerImage)
    // getOrNull passes null when locationOneTags is empty, so only the first tag is ever shown.
    setTitleAndTag(
      info?.content,
      2,
      info?.tagModel?.locationOneTags?.getOrNull(0)
    )
    // A missing priceType falls back to 0.
    setPrice(
      elementInfo?.elementType,
      info?.price,
      info?.takePrice,
      info?.takePriceDescription,
      info?.takePriceImageUrl,
      info?.priceAfterDescription,
      info?.priceType ?: 0,
      false,
      info?.tagModel?.locationThreeTags,
      info?.salesText
    )
    setRanking(info?.tagModel?.locationTwoTags, null)
    val gylTagInfos = info?.tagModel?.locationFourTags
    setGulTag(gylTagInfos, findViewById<GulLabelLayout>(R.id.label_service))
    // These defaults undo what the XMCK branch shows or hides. Without them, a reused view rebound
    // to another type would keep the XMCK title and overlay and a hidden card tag.
    findViewById<TextView>(R.id.tv_more).visibility = View.GONE
    findViewById<ImageView>(R.id.iv_card_tag).visibility = View.VISIBLE
    findViewById<THDesignTextView>(R.id.tv_xmck_top_title).visibility = View.GONE
    findViewById<RelativeLayout>(R.id.fl_xmck_overlay).visibility = View.GONE
    val params = findViewById<ShapeableImageView>(R.id.iv_main).layoutParams
    (params as ConstraintLayout.LayoutParams).dimensionRatio = ""
    // An unmatched or null type keeps only the defaults above: no shop is set, no shop click is
    // added, and the card tag shows whatever image it last had.
    when (elementInfo?.elementType) {
      "MRXC" -> {
        findViewById<ImageView>(R.id.iv_card_tag)
          .setImageResource(R.drawable.ic_gul_car_wash)
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.ic_gradient_angle_315_eef5ff)
        // Car wash and BAOYANBATTERY use shop fields with commentRate and shop click id 2. JYFW
        // and CDFW use station fields with stationAddress and click id 1.
        setShop(
          elementInfo?.elementType,
          info?.shopName,
          info?.shopImageUrl,
          info?.distanceDesc,
          info?.commentRate
        )
        cell.setOnClickListener(findViewById<LinearLayout>(R.id.v_gul_shop), 2)
      }
      "JYFW" -> {
        findViewById<ImageView>(R.id.iv_card_tag)
          .setImageResource(R.drawable.ic_gul_gas)
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.ic_gradient_angle_315_ffecec)
        setShop(
          elementInfo?.elementType,
          info?.stationName,
          info?.stationFrontUrl,
          info?.distanceDesc,
          info?.stationAddress
        )
        cell.setOnClickListener(findViewById<LinearLayout>(R.id.v_gul_shop), 1)
      }

      "PQFW" -> {
        findViewById<ImageView>(R.id.iv_card_tag)
          .setImageResource(R.drawable.ic_gul_painting)
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.ic_gradient_angle_315_eef5ff)
        // Painting cards pass no shop data and register no shop click.
        setShop(elementInfo?.elementType, null, null, null, null)
      }

      "CDFW" -> {
        GlideImageLoader.withContext(context)
          .loadSimple("", findViewById<ImageView>(R.id.iv_card_tag))
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.ic_gradient_angle_315_f2fff8)
        setShop(
          elementInfo?.elementType,
          info?.stationName,
          info?.stationFrontUrl,
          StringBuilder().append(info?.distanceDesc).append("").toString(),
          info?.stationAddress
        )
        cell.setOnClickListener(findViewById<LinearLayout>(R.id.v_gul_shop), 1)
      }
      "BAOYANBATTERY" -> {
        findViewById<ImageView>(R.id.iv_card_tag)
          .setImageResource(R.drawable.ic_gul_battery)
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.ic_gradient_angle_315_ffecec)
        setShop(
          elementInfo?.elementType,
          info?.shopName,
          info?.shopImageUrl,
          info?.distanceDesc,
          info?.commentRate
        )
        cell.setOnClickListener(findViewById<LinearLayout>(R.id.v_gul_shop), 2)
      }
      "XMCK" -> {
        findViewById<ConstraintLayout>(R.id.cl_item)
          .setBackgroundResource(R.drawable.bg_xmck_gradient)
        // XMCK replaces the corner tag with an optional top title taken from salePlanSkuName.
        findViewById<ImageView>(R.id.iv_card_tag).visibility = View.GONE
        if (info?.salePlanSkuName.isNullOrEmpty()) {
          findViewById<THDesignTextView>(R.id.tv_xmck_top_title).visibility = View.GONE
        } else {
          findViewById<THDesignTextView>(R.id.tv_xmck_top_title).visibility = View.VISIBLE
          findViewById<THDesignTextView>(R.id.tv_xmck_top_title).text = info?.salePlanSkuName
        }
        val imgParams = findViewById<ShapeableImageView>(R.id.iv_main).layoutParams
        (imgParams as ConstraintLayout.LayoutParams).dimensionRatio = ""
        findViewById<ShapeableImageView>(R.id.iv_cover_ad).visibility = View.GONE
        // INVISIBLE rather than GONE keeps the image's space, so the overlay keeps its place when
        // no background URL is given. Otherwise the image loads with the 155 and 140 arguments.
        if (info?.backgroundImageUrl.isNullOrEmpty()) {
          findViewById<ShapeableImageView>(R.id.iv_main)?.visibility = View.INVISIBLE
        } else {
          findViewById<ShapeableImageView>(R.id.iv_main)?.visibility = View.VISIBLE
          loadImgRatio(findViewById<ShapeableImageView>(R.id.iv_main), info?.backgroundImageUrl, 155, 140)
        }
        // Shown for every XMCK card. Only its price views and tag rows vary.
        findViewById<RelativeLayout>(R.id.fl_xmck_overlay).visibility = View.VISIBLE
        // take price 为空时，价格相关视图都不显示
        if (info?.takePrice.isNullOrEmpty()) {
          findViewById<THDesignTextView>(R.id.tv_xmck_img_price).visibility = View.GONE
          findViewById<THDesignTextView>(R.id.tv_rmb).visibility = View.GONE
          findViewById<THDesignTextView>(R.id.tv_unit).visibility = View.GONE
          findViewById<AutoFitTextView>(R.id.tv_xmck_price_tag).visibility = View.GONE
        } else {
          findViewById<THDesignTextView>(R.id.tv_xmck_img_price).visibility = View.VISIBLE
          findViewById<THDesignTextView>(R.id.tv_rmb).visibility = View.VISIBLE
          findViewById<THDesignTextView>(R.id.tv_unit).visibility = View.VISIBLE
          // The formatted price goes through formatXmckImgPrice, so a value such as "39.9" shows
          // its "." at 18dp.
          findViewById<THDesignTextView>(R.id.tv_xmck_img_price).text =
            this.formatXmckImgPrice(StringUtils.formatPriceNum(info?.takePrice))
          // priceAfterDescription 为空时只隐藏右侧的价格标签
          if (info?.priceAfterDescription.isNullOrEmpty()) {
            findViewById<AutoFitTextView>(R.id.tv_xmck_price_tag).visibility = View.GONE
          } else {
            findViewById<AutoFitTextView>(R.id.tv_xmck_price_tag).visibility = View.VISIBLE
            // Set before the text so the label draws as synthetic bold.
            findViewById<AutoFitTextView>(R.id.tv_xmck_price_tag).paint.isFakeBoldText = true
            findViewById<AutoFitTextView>(R.id.tv_xmck_price_tag).text =
              info?.priceAfterDescription
          }
        }
        // Tags come from info.tags, not from tagModel. setShop receives only the type, with null
        // shop data.
        this.setXmckTags(info?.tags)
        this.setShop(elementInfo?.elementType, null, null, null, null)
      }
    }
  }

  /**
   * Nothing is released here. elementInfo stays set until the next cellInitialized with a
   * DradeRexCell.
   */
  override fun postUnBindView(cell: BaseCell<*, *>?) {

  }
}
