/*
 * Shows a ranking card whose data arrives through a cell lifecycle. cellInitialized takes the CMS
 * item from a HomeLegoImgCell, and postBindView subscribes to the cell's "HOME_MARKETING_RESULT"
 * live data. Each emitted rank list goes through bindData, which styles the header and picks one
 * of two styles: a two-slot style without a tag when the group type is 7, or a four-slot style
 * with a gradient tag. bindData then fills the product slots and sets a card click that opens the
 * CMS link. cellInitialized must run before postBindView, or no observer is registered and
 * bindData returns early. Clicks read cmsUriStr and cmsLink from the latest bind.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CmsSeckillItemInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

import navigation.HomeNavigator;

public class CmsLegoRankCardView extends FrameLayout implements CellLifecycleListener {

  //数据
  CmsItemsInfo cmsItemsInfo;
  //请求数据
  HomeMarketingInfo homeMarketingInfo;

  //秒杀模块
  HomeMarketingInfo secKillModuleInfo;
  /**
   * Replaced on each accepted bind, and indexed by slot position in both styles.
   */
  List<CmsSeckillItemInfo> productList;
  //埋点数据
  String cmsLink;
  String cmsUriStr;
  LinearLayout ll_rank_tag;
  ImageView iv_rank_tag_logo;
  TextView tv_rank_tag_title;
  ImageView iv_title_bg;
  TextView tv_title;
  TextView tv_subtitle;
  TextView iftv_arrow_right;
  /**
   * The arrays run in parallel: index i holds slot i's container and its image, title and
   * subtitle.
   */
  View[] v_pit = new View[4];
  ImageView[] iv_product = new ImageView[4];
  TextView[] tv_card_title = new TextView[4];
  TextView[] tv_card_subtitle = new TextView[4];
  View v_parting_line;

  public CmsLegoRankCardView(@NonNull Context context) {
    super(context);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_rank, this);
    ll_rank_tag = findViewById(R.id.ll_rank_tag);
    iv_rank_tag_logo = findViewById(R.id.iv_rank_tag_logo);
    tv_rank_tag_title = findViewById(R.id.tv_rank_tag_title);
    v_parting_line = findViewById(R.id.v_parting_line);
    tv_title = findViewById(R.id.tv_title);
    iv_title_bg = findViewById(R.id.iv_title_bg);
    tv_subtitle = findViewById(R.id.tv_subtitle);
    iftv_arrow_right = findViewById(R.id.iftv_arrow_right);
    v_pit[0] = findViewById(R.id.v_pit_0);
    v_pit[1] = findViewById(R.id.v_pit_1);
    v_pit[2] = findViewById(R.id.v_pit_2);
    v_pit[3] = findViewById(R.id.v_pit_3);
    // The slots reuse the same child ids, so each child is looked up inside its own slot.
    iv_product[0] = v_pit[0].findViewById(R.id.iv_product);
    tv_card_title[0] = v_pit[0].findViewById(R.id.tv_card_title);
    tv_card_subtitle[0] = v_pit[0].findViewById(R.id.tv_card_subtitle);
    iv_product[1] = v_pit[1].findViewById(R.id.iv_product);
    tv_card_title[1] = v_pit[1].findViewById(R.id.tv_card_title);
    tv_card_subtitle[1] = v_pit[1].findViewById(R.id.tv_card_subtitle);
    iv_product[2] = v_pit[2].findViewById(R.id.iv_product);
    tv_card_title[2] = v_pit[2].findViewById(R.id.tv_card_title);
    tv_card_subtitle[2] = v_pit[2].findViewById(R.id.tv_card_subtitle);
    iv_product[3] = v_pit[3].findViewById(R.id.iv_product);
    tv_card_title[3] = v_pit[3].findViewById(R.id.tv_card_title);
    tv_card_subtitle[3] = v_pit[3].findViewById(R.id.tv_card_subtitle);
  }

  /**
   * index is both the pit and the list position. The pit is hidden when the list has no item at
   * index.
   */
  private void setNormalView(final int index) {
    // With three products, for example, setNormalView(3) hides slot 3 and slots 0 to 2 stay
    // visible.
    if (index >= productList.size()) {
      v_pit[index].setVisibility(View.GONE);
      return;
    }
    CmsSeckillItemInfo cmsItemsInfo = productList.get(index);
    v_pit[index].setVisibility(View.VISIBLE);
    setGoodsCardInfo(index, cmsItemsInfo);
  }

  private void setLeftView(Long position) {

    // The index comes from a Long narrowed with intValue; the callers pass 0 and 1.
    CmsSeckillItemInfo cmsItemsInfo = productList.get(position.intValue());
    v_pit[0].setVisibility(View.VISIBLE);
    setGoodsCardInfo(0, cmsItemsInfo);
  }

  private void setRightView(Long position) {
    CmsSeckillItemInfo cmsItemsInfo = productList.get(position.intValue());
    v_pit[1].setVisibility(View.VISIBLE);
    setGoodsCardInfo(1, cmsItemsInfo);
  }

  private void setGoodsCardInfo(int index, CmsSeckillItemInfo itemInfo) {
    // Loads a rounded image, passing 4 as the radius argument and rounding all corners.
    ImageLoader.with(getContext())
        .loadRoundImage(
            itemInfo.getProductImg(), iv_product[index], 4, GlideRoundTransform.CornerType.ALL);
    tv_card_title[index].setText(StringUtils.nullToEmpty(itemInfo.getCardTitle()));
    tv_card_subtitle[index].setText(StringUtils.nullToEmpty(itemInfo.getCardSubTitle()));
    // The lambda captures itemInfo, but reads cmsUriStr from the field at click time; unlike the
    // three-slot card, it opens the URI directly without a HomeTrackInfo.
    v_pit[index].setOnClickListener(
        v -> {
          if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          HomeNavigator.getInstance().openUri((Activity) getContext(), cmsUriStr, itemInfo.getLink());
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
  }

  /**
   * position is the cell's place in its container, and only the group type 7 style uses it, to
   * decide whether the divider shows.
   */
  public void bindData(HomeMarketingInfo secKillModuleInfo,int position) {
    // cmsItemsInfo comes only from cellInitialized, so a bind before it, or a null or empty
    // product list, leaves the earlier binding on screen.
    if (cmsItemsInfo == null
        || cmsItemsInfo.getItemMaterials() == null
        || secKillModuleInfo == null
        || secKillModuleInfo.getProducts() == null
        || secKillModuleInfo.getProducts().isEmpty()) {
      return;
    }

    tv_title.setText(StringUtils.nullToEmpty(cmsItemsInfo.getMainTitle()));
    tv_title.setTextColor(
        ColorUtil.parseColorOr(
            cmsItemsInfo.getMainTitleColor(),
            getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
    ImageLoader.with(getContext())
        .setDontAnimate(true)
        .load(cmsItemsInfo.getItemMaterials().getLocalBackground(), iv_title_bg);
    // The subtitle and the right arrow are always shown or hidden together.
    if (StringUtils.isEmpty(cmsItemsInfo.getSubTitle())) {
      tv_subtitle.setVisibility(View.GONE);
      iftv_arrow_right.setVisibility(View.GONE);
    } else {
      tv_subtitle.setVisibility(View.VISIBLE);
      iftv_arrow_right.setVisibility(View.VISIBLE);
      tv_subtitle.setText(StringUtils.nullToEmpty(cmsItemsInfo.getSubTitle()));
      tv_subtitle.setTextColor(
          ColorUtil.parseColorOr(
              cmsItemsInfo.getSubTitleColor(),
              getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
      //加了副标题会有右箭头
      iftv_arrow_right.setTextColor(
          ColorUtil.parseColorOr(
              cmsItemsInfo.getSubTitleColor(),
              getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
    }
//  加点埋点
    cmsUriStr = cmsItemsInfo.getUri();
    // cmsUriStr and cmsLink are read by the click lambdas when the click happens, so each bind
    // updates where both the card and slot clicks lead.
    cmsLink = cmsItemsInfo.getItemMaterials().getLink();

    this.secKillModuleInfo = secKillModuleInfo;
    //样式适配：groupType为7时无标签样式，否则为有标签样式
    if (cmsItemsInfo.getGroupType() == 7){
      ll_rank_tag.setVisibility(GONE);
      if (position==0){
        v_parting_line.setVisibility(GONE);
      }else {
        v_parting_line.setVisibility(VISIBLE);
      }
    }else {
      v_parting_line.setVisibility(GONE);
      ll_rank_tag.setVisibility(VISIBLE);
      // The cast expects the layout to give the tag a GradientDrawable background; the two colors
      // form a gradient that ends in fully transparent.
      GradientDrawable background = (GradientDrawable) ll_rank_tag.getBackground();
      if (StringUtils.isEmpty(cmsItemsInfo.getBgColor())) {
        background.setColors(
                new int[] {
                        Color.parseColor("#80E6D0A2"), ColorUtil.getColor(getContext(), "#00000000")
                });
      } else {
        // A configured bgColor gets alpha "80" applied, in the same #AARRGGBB form as the default
        // color, which is passed as the second argument.
        background.setColors(
                new int[] {
                        ColorUtil.parseColorOr(
                                ColorUtil.applyAlpha(cmsItemsInfo.getBgColor(), "80"),
                                Color.parseColor("#80E6D0A2")),
                        ColorUtil.getColor(getContext(), "#00000000")
                });
      }

      // After the gradient is styled, the tag's visibility is decided again: an empty tagTitle
      // hides the tag that was shown above.
      if (StringUtils.isEmpty(this.secKillModuleInfo.getTagTitle())) {
        ll_rank_tag.setVisibility(GONE);
      } else {
        ll_rank_tag.setVisibility(VISIBLE);
      }
      tv_rank_tag_title.setText(StringUtils.nullToEmpty(this.secKillModuleInfo.getTagTitle()));
      // The logo is loaded at 12 dp by 12 dp.
      ImageLoader.from(getContext())
              .loadSized(
                      this.secKillModuleInfo.getLogoUrl(),
                      iv_rank_tag_logo,
                      180,
                      DensityUtil.dp2px(getContext(), 12f),
                      DensityUtil.dp2px(getContext(), 12f));

    }

    // The list is replaced before the slots are filled, because setLeftView, setRightView and
    // setNormalView all index into it.
    productList = secKillModuleInfo.getProducts();

    // Only two pits are shown, so at least two products are needed. The other style hides pits
    // that have no product.
    if (7 == cmsItemsInfo.getGroupType()) {
      v_pit[2].setVisibility(View.GONE);
      v_pit[3].setVisibility(View.GONE);
      setLeftView(0L);
      setRightView(1L);
    } else {
      // In the four-slot style each slot is filled or hidden on its own, so a list of one to four
      // products shows that many slots.
      setNormalView(0);
      setNormalView(1);
      setNormalView(2);
      setNormalView(3);
    }

    // Set on the whole card; taps inside a slot go to that slot's own listener instead.
    setOnClickListener(
        v -> {
          if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          HomeNavigator.getInstance()
              .openUri((Activity) getContext(), cmsUriStr, StringUtils.nullToEmpty(cmsLink));
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
  }

  @Override
  public void cellInitialized(BaseCell cell) {
    // Only a HomeLegoImgCell supplies the item; any other cell leaves the previous value in place.
    if (cell instanceof HomeLegoImgCell) {
      cmsItemsInfo = ((HomeLegoImgCell) cell).getCmsItemsInfo();
    }
  }

  @Override
  public void postBindView(BaseCell cell) {
    // Without a CMS item no observer is registered, so this card never binds.
    if (cmsItemsInfo == null) {
      return;
    }
    cell.observeLiveData(
        "HOME_MARKETING_RESULT",
        HomeMarketingModuleInfo.class,
        (Observer<HomeMarketingModuleInfo>)
            value -> {
              // These checks only cover null; bindData also rejects an empty product list.
              if (value != null
                  && value.getRank_list() != null
                  && value.getRank_list().getProducts() != null) {
                bindData(value.getRank_list(),cell.getPositionInContainer());
              }
            });
  }

  /**
   * Nothing is released here; the observer is registered through the cell in postBindView.
   */
  @Override
  public void postUnBindView(BaseCell cell) {}
}
