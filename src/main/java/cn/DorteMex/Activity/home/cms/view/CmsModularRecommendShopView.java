/*
 * Card for one recommended shop, showing its image, name, rating, order count and distance, plus a
 * featured product with price, struck-through original price, tag and daily stock. The constructor
 * inflates the layout and fixes the card's root width to 80% of the screen width less 40dp.
 * bindData fills every view from a RecommendShopInfo and first sets the margins through
 * setItemMargin, based on the item's position. Binding stops early when the info is null, or once
 * the shop part is done when the product is null. In those cases the views that were skipped keep
 * what an earlier bind put in them.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.entity.ProductInShop;
import cn.DorteMex.Activity.home.entity.RecommendShopInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

public class CmsModularRecommendShopView extends FrameLayout {

  private ImageView iv_item;
  private TextView tv_shop_name;
  private TextView sb_shop;
  private TextView tv_score;
  private TextView tv_order_title; //销量
  private TextView tv_shop_distance; //距离
  private TextView tv_service_name;
  private TextView tv_price_unit;
  private TextView tv_price;
  private TextView tv_line_price;
  private TextView tv_stock_num;
  private TextView tv_service_tag;
  private LinearLayout ll_buy_now;
  private RelativeLayout layout_shop_nearby_root;


  public CmsModularRecommendShopView(Context context) {
    this(context, null);
  }

  public CmsModularRecommendShopView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CmsModularRecommendShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.item_modular_view_shop_nearby, this);
    layout_shop_nearby_root = findViewById(R.id.layout_shop_nearby_root);
    iv_item = findViewById(R.id.iv_item);
    tv_shop_name = findViewById(R.id.tv_shop_name);
    sb_shop = findViewById(R.id.sb_shop);
    tv_score = findViewById(R.id.tv_score);
    tv_order_title = findViewById(R.id.tv_order_title);
    tv_shop_distance = findViewById(R.id.tv_shop_distance);
    tv_service_name = findViewById(R.id.tv_service_name);
    tv_price_unit = findViewById(R.id.tv_price_unit);
    tv_price = findViewById(R.id.tv_price);
    tv_line_price = findViewById(R.id.tv_line_price);
    tv_service_tag = findViewById(R.id.tv_service_tag);
    ll_buy_now = findViewById(R.id.ll_buy_now);
    tv_stock_num = findViewById(R.id.tv_stock_num);
    // card takes 80% of the screen width minus side padding
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) layout_shop_nearby_root.getLayoutParams();
    // For example, a 1080 px wide screen at density 3 gives 40dp = 120 px, so the width is (1080 -
    // 120) * 0.8 = 768 px; the int cast truncates any fraction.
    layoutParams.width = (int) ((ScreenUtil.screenWidth - DensityUtil.dp2px(context, 40)) * 0.8);
    // The outer view gets wrap-content RelativeLayout params, so it takes its size from the
    // fixed-width root inside it.
    setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * A null info returns at once and leaves all views untouched; position only affects the margins.
   */
  public void bindData(RecommendShopInfo recommendShopInfo,int position) {
    if (recommendShopInfo == null) return;
    setItemMargin(position);
    tv_shop_name.setText(StringUtils.nullToEmpty(recommendShopInfo.getSimpleName()));
    ImageLoader.with(getContext())
        .loadRoundImage(recommendShopInfo.getShopImageUrl(), iv_item, 4, GlideRoundTransform.CornerType.ALL);
    // A missing rating or the literal "0" hides both rating views with INVISIBLE, which keeps
    // their space so the row layout does not shift.
    if (StringUtils.isEmpty(recommendShopInfo.getShopCommentRateStr()) ||  "0".equals(recommendShopInfo.getShopCommentRateStr())) {
      tv_score.setVisibility(INVISIBLE);
      sb_shop.setVisibility(INVISIBLE);
    } else {
      tv_score.setVisibility(VISIBLE);
      sb_shop.setVisibility(VISIBLE);
      tv_score.setText(recommendShopInfo.getShopCommentRateStr());
    }
    // A zero or negative count hides the label; a count of 25 shows as 25 followed by the unit
    // character.
    if(recommendShopInfo.getTotalOrderCount()  <= 0 ){
      tv_order_title.setVisibility(GONE);
    }else{
      tv_order_title.setVisibility(VISIBLE);
      tv_order_title.setText(recommendShopInfo.getTotalOrderCount() + "单");
    }
    // Distance is always shown, formatted by StringUtils.formatNumber with a km suffix.
    tv_shop_distance
        .setText(StringUtils.formatNumber(recommendShopInfo.getDistance()) + "km");
    ProductInShop productInShop = recommendShopInfo.getLocalProduct();
    // With no product, bindData returns here, and the product texts keep whatever an earlier bind
    // set.
    if (productInShop == null) return;
    tv_service_name.setText(productInShop.getProductName());
    // A null price hides the currency unit and clears the price text.
    if (productInShop.getPrice() == null) {
      tv_price_unit.setVisibility(GONE);
      tv_price.setText("");
    } else {
      tv_price_unit.setVisibility(VISIBLE);
      tv_price.setText(StringUtils.formatPrice(productInShop.getPrice().doubleValue()));
    }
    // The tag needs both label and sold-count text, and shows them joined with no separator.
    if(StringUtils.isEmpty(productInShop.getProductLabel()) || StringUtils.isEmpty(productInShop.getSoldCountDescription())){
      tv_service_tag.setVisibility(GONE);
    }else {
      tv_service_tag.setVisibility(VISIBLE);
      tv_service_tag.setText(StringUtils.nullToEmpty(productInShop.getProductLabel()) + StringUtils.nullToEmpty(productInShop.getSoldCountDescription()));
    }

    // The strike-through price shows only when positive and above the sale price; a missing sale
    // price hides it. The default price is unboxed here, so a null default price throws.
    if (productInShop.getDefaultPrice() <= 0
        || productInShop.getPrice() == null
        || productInShop.getDefaultPrice() <= productInShop.getPrice()) {
      tv_line_price.setVisibility(GONE);
    } else {
      tv_line_price.setVisibility(VISIBLE);
      tv_line_price.setText(StringUtils.formatWithSymbol(StringUtils.formatNumber(productInShop.getDefaultPrice().doubleValue()),getContext().getResources().getString(R.string.RMB),false));
    }
    // Stock text is the fixed prefix followed by the product's day limit.
    String remainStock =
        new StringBuilder("今日余")
            .append(productInShop.getDayLimit()).toString();
    tv_stock_num.setText(remainStock);
  }

    /**
     * Only the first card gets an 8dp left margin; every card gets 8dp on the right, so
     * neighbouring cards keep an 8dp gap.
     */
    public void setItemMargin(int position){
      LayoutParams layoutParams = (FrameLayout.LayoutParams)layout_shop_nearby_root.getLayoutParams();
      if (layoutParams instanceof FrameLayout.LayoutParams) {
          if(position == 0){
              layoutParams.leftMargin = DensityUtil.dp2px(getContext(), 8);

          }else{
              layoutParams.leftMargin = DensityUtil.dp2px(getContext(), 0);

          }
          layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 8);

      }
    }
}
