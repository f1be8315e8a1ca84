/*
 * Shows a card with three ranked product slots and sends clicks through HomeNavigator with
 * tracking info. bindData accepts a marketing module only when it has at least three products,
 * then fills slots 0 to 2 from the first three items. Each slot click opens that product's link,
 * and a click on the card root opens a fixed rank page. The fields cmsUriStr, secKillModuleInfo
 * and requestId are stored by bindData and read later by the click lambdas, so every click uses
 * the latest accepted binding.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsSeckillItemInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import navigation.HomeNavigator;

public class CmsLegoRank3CardView extends FrameLayout {

  /**
   * Source URI passed to each HomeTrackInfo, and only updated when bindData accepts the data.
   */
  String cmsUriStr;
  TextView tv_card_desc;
  //请求数据
  HomeMarketingInfo secKillModuleInfo;
  List<CmsSeckillItemInfo> productList;

  View cl_root;
  String requestId;
  /**
   * The four arrays run in parallel: index i holds slot i's container and that container's image,
   * title and subtitle.
   */
  View[] v_pit = new View[3];
  ImageView[] iv_rank_product = new ImageView[3];
  TextView[] tv_rank_title = new TextView[3];
  TextView[] tv_rank_desc = new TextView[3];

  public CmsLegoRank3CardView(@NonNull Context context) {
    super(context);
    initView();
  }

  private void initView() {
    // Inflating with this as the root attaches the layout under this FrameLayout, so the lookups
    // below search inside it.
    LayoutInflater.from(getContext()).inflate(R.layout.view_cms_lego_rank_3, this);
    cl_root = findViewById(R.id.cl_root);
    tv_card_desc = findViewById(R.id.tv_card_desc);
    v_pit[0] = findViewById(R.id.v_pit_0);
    v_pit[1] = findViewById(R.id.v_pit_1);
    v_pit[2] = findViewById(R.id.v_pit_2);
    // The slots share child ids, so each child is looked up inside its own slot; a lookup from the
    // root would return the first slot's view every time.
    iv_rank_product[0] = v_pit[0].findViewById(R.id.iv_rank_product);
    tv_rank_title[0] = v_pit[0].findViewById(R.id.tv_rank_title);
    tv_rank_desc[0] = v_pit[0].findViewById(R.id.tv_rank_desc);
    iv_rank_product[1] = v_pit[1].findViewById(R.id.iv_rank_product);
    tv_rank_title[1] = v_pit[1].findViewById(R.id.tv_rank_title);
    tv_rank_desc[1] = v_pit[1].findViewById(R.id.tv_rank_desc);
    iv_rank_product[2] = v_pit[2].findViewById(R.id.iv_rank_product);
    tv_rank_title[2] = v_pit[2].findViewById(R.id.tv_rank_title);
    tv_rank_desc[2] = v_pit[2].findViewById(R.id.tv_rank_desc);

    cl_root.setOnClickListener(
        v -> {
          // Fast clicks, and clicks before any accepted binding, still report to analytics but do
          // not navigate; the null check guards the getTrackId call below.
          if (ClickUtil.isFastClick() || secKillModuleInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }

          HomeTrackInfo homeTrackInfo =
              new HomeTrackInfo(
                  cmsUriStr,
                  "tuhu:///enhancedWebView?url=rank&navHidden=1&mkt=home",
                  secKillModuleInfo.getTrackId());
          // requestId is null when bindData received null, so an empty string is passed here; the
          // slot click below passes requestId unchanged.
          homeTrackInfo.setRequestId(StringUtils.nullToEmpty(requestId));
          homeTrackInfo.setNRTU(true);
          HomeNavigator.getInstance().openTrack((Activity) getContext(), homeTrackInfo);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
  }

  private void setTopSeckillView(Long position) {

    // position is narrowed with intValue; bindData passes 0, 1 and 2, and its size check makes
    // sure those indexes exist.
    CmsSeckillItemInfo cmsItemsInfo = productList.get(position.intValue());
    v_pit[0].setVisibility(View.VISIBLE);
    setGoodsCardInfo(0, cmsItemsInfo);
  }

  private void setCenterSeckillView(Long position) {
    CmsSeckillItemInfo cmsItemsInfo = productList.get(position.intValue());
    v_pit[1].setVisibility(View.VISIBLE);
    setGoodsCardInfo(1, cmsItemsInfo);
  }

  private void setBottomSeckillView(Long position) {
    CmsSeckillItemInfo cmsItemsInfo = productList.get(position.intValue());
    v_pit[2].setVisibility(View.VISIBLE);
    setGoodsCardInfo(2, cmsItemsInfo);
  }

  private void setGoodsCardInfo(int index, CmsSeckillItemInfo itemInfo) {
    ViewGroup.LayoutParams layoutParams = iv_rank_product[index].getLayoutParams();
    if (layoutParams != null) {
      // The image side scales with screen width against a 375 base; a 1080 px wide screen gives
      // 1080 * 60 / 375 = 172.8, truncated to a 172 px square.
      layoutParams.width = layoutParams.height = (int) (ScreenUtil.screenWidth * 60 / 375f);
      iv_rank_product[index].setLayoutParams(layoutParams);
    }
    ImageLoader.with(getContext()).load(itemInfo.getProductImg(), iv_rank_product[index]);
    tv_rank_title[index].setText(StringUtils.nullToEmpty(itemInfo.getCardTitle()));
    tv_rank_desc[index].setText(StringUtils.nullToEmpty(itemInfo.getCardSubTitle()));
    // Each bind replaces the slot's listener, and the lambda captures this itemInfo, so the slot
    // opens the product it currently shows.
    v_pit[index].setOnClickListener(
        v -> {
          if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          HomeTrackInfo homeTrackInfo =
              new HomeTrackInfo(cmsUriStr, itemInfo.getLink(), secKillModuleInfo.getTrackId());
          homeTrackInfo.setRequestId(requestId);
          homeTrackInfo.setNRTU(true);
          HomeNavigator.getInstance().openTrack((Activity) getContext(), homeTrackInfo);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
  }

  /**
   * Fills the three pits from the products of secKillModuleInfo. requestId is stored even when the
   * data is rejected. With null or empty products the earlier binding stays on screen. At least
   * three products are needed, or the earlier binding stays on screen.
   */
  public void bindData(
      String cmsUriStr,
      HomeMarketingInfo secKillModuleInfo,

      String requestId) {
    this.requestId = requestId;

    if (secKillModuleInfo == null
        || secKillModuleInfo.getProducts() == null
        || secKillModuleInfo.getProducts().size() < 3) {
      return;
    }
    this.cmsUriStr = cmsUriStr;
    this.secKillModuleInfo = secKillModuleInfo;
    productList = secKillModuleInfo.getProducts();
    v_pit[0].setVisibility(View.VISIBLE);
    v_pit[1].setVisibility(View.VISIBLE);
    v_pit[2].setVisibility(View.VISIBLE);
    setTopSeckillView(0L);
    setCenterSeckillView(1L);
    setBottomSeckillView(2L);
  }

  /**
   * 判断数据是否一致，不相等返回false
   */
  protected boolean isTheSameData(String old, String news) {
    // 数据都为空返回false
    if (StringUtils.isEmpty(old) && StringUtils.isEmpty(news)) {
      return false;
    }

    // Two nulls count as equal in TextUtils.equals, but that case already returned false above.
    return TextUtils.equals(old, news);
  }
}
