/*
 * Binds one maintenance product row in a tree-shaped recycler list, where the row's parent node
 * holds a NewCategoryItem and its grandparent holds a NewMaintenanceCategory. bind looks up the
 * views, works out the row's three positions in that tree, and then fills in the image, title,
 * price block, tags, media badge, gifts, upgrade strip, change-service bar, no-product or property
 * prompt, and rank label. Click handlers capture those positions and objects. They call tracking
 * helpers and then hand the action to the adapter's maintenance view, or they rewrite the category
 * item's used items for upgrade and restore. The upgrade and restore handlers decide what to do by
 * reading back the text that bindUpgradePrice wrote into upgradePurchaseText, so that view's text
 * acts as shared state between binding and clicking.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import cn.DorteMex.util.TrackUtil;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV5;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RankInfo;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import config.MaintenanceConfig;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.SpannableUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tree node carrying one NewMaintenanceItem as data. Every view field below is reassigned from the
 * current itemView on each bind, so the fields always refer to the row most recently bound.
 */
public class MaintenanceProductViewHolderV5
    extends TreeNode<NewMaintenanceItem> {
  /**
   * Views for brand authorization, the low-price strip's three prices, and the rank label; all are
   * filled or hidden in bind.
   */
  private TextView authText, promotionPriceText ,activityPriceText,activityPromotionPriceText, topBoardText;
  private ImageView productImage, videoImage;
  /**
   * Text views of the product card, upgrade strip, change-service bar, property prompt and the
   * three-part no-product reason.
   */
  private TextView productNameText,
      productDescText,
      productPriceText,
      orderMinusPriceText,
      productNumText,
      oemText,
      upgradeText,
      upgradePurchaseText,
      serviceText,
      changeProductText,
      switchSizeText,
      tipText,
      propertyText,
      selectPropertyText,
      noProductPrefixText,
      noProductTagText,
      noProductSuffixText;
  /**
   * Containers that bind shows or hides as a block; giftLayout and tagLayout are cleared and
   * refilled with child views on each bind.
   */
  private LinearLayout descLayout, giftLayout, liveLayout ,lowPriceLayout;
  private RelativeLayout oemLayout,
      upgradePurchaseLayout,
      changeServiceLayout,
      propertyLayout,
      noProductLayout;
  private FlowLayout tagLayout;
  private ConstraintLayout productLayout;
  /**
   * Both strings are compared against upgradePurchaseText at click time. Exact equality with
   * maxLevelText, including its two trailing spaces, marks the top-level state, and containing
   * restoreDefaultText marks a restorable upgrade.
   */
  private String restoreDefaultText = "恢复默认", maxLevelText = "壕，您已升级到顶级配置啦  ";
  /**
   * Set in bind and read later by click handlers, by upgrade tracking and by the colour lookup in
   * bindUpgradePrice; it is null until the first bind.
   */
  private Context context;

  @Override
  protected int getLayoutId() {
    return R.layout.item_maintenance_product_v5;
  }

  /**
   * Fills the whole row from data, its parent NewCategoryItem and its grandparent category, and
   * wires every click listener with the positions computed here.
   */
  @Override
  public void bind(TreeViewHolder viewHolder) {
    // 设置holder类型，用于分配holder类型
    viewHolder.setHolderType(ItemConfig.HolderTypes.CHILD);

    // Must come before any view is touched, because every field is looked up again from this
    // holder's itemView.
    initViews(viewHolder.itemView);
    context = viewHolder.getContext();

    // The cast expects the tree shape category, then category item, then this item; a different
    // shape fails with ClassCastException here.
    NewMaintenanceCategory category =
        (NewMaintenanceCategory) getParentItem().getParentItem().getData();
    // Index of the category in the adapter's list (-1 if absent); it is passed to updateProduct,
    // openItemSelector and refreshCategoryItem as the first coordinate.
    int productPosition = ((BaseMaintenanceAdapterV5) getAdapter()).getCategories()
        .indexOf(category);

    NewCategoryItem categoryItem =
        (NewCategoryItem) getParentItem().getData();
    // Index of this category item inside the category; with productPosition it locates the item
    // for the maintenance view.
    int keyPosition = category.getItems().indexOf(categoryItem);

    // 维修项目
    NewMaintenanceItem item = data;
    // Position among the used items; comparing it with size - 1 marks the last product row of a
    // category item.
    int childInKeyPosition = categoryItem.getUsedItems().indexOf(item);

    NewProduct product = item.getProduct();
    // 升级配置
    LevelUpProductBeen levelUpProductBeen = item.getLevelUpProductBeen();
    // Only element 0 of the alternate install types is used; a null or empty list leaves
    // installType null and hides the change-service bar.
    List<InstallTypesBeen> alternateInstallTypes =
        categoryItem.getUsedAlternateInstallTypes();
    // 更换服务：取list[0]
    InstallTypesBeen installType = null;
    if (alternateInstallTypes != null && alternateInstallTypes.size() > 0) {
      installType = alternateInstallTypes.get(0);
    }

    // When the product is null, nothing in the row is updated.
    if (product != null && item != null) {
      // Only resultType "Product" shows the product card. Any other value hides it and shows the
      // property area, whose contents bindNoProductState decides later.
      if (TextUtils.equals("Product", item.getResultType())) {
        productLayout.setVisibility(View.VISIBLE);
        propertyLayout.setVisibility(View.GONE);
      } else {
        productLayout.setVisibility(View.GONE);
        propertyLayout.setVisibility(View.VISIBLE);
      }

      productLayout.setOnClickListener(
          new ProductCardClickListener(this, productPosition,
              keyPosition, childInKeyPosition,
              category, categoryItem, item));

      // The very last row of a category gets a white background with a rounded bottom-left corner.
      // For example, with 3 used items and 2 category items, only child 2 of key 1 matches; every
      // other row gets a plain white background.
      if (childInKeyPosition == categoryItem.getUsedItems().size() - 1 && keyPosition == category.getItems().size() -1) {
        productLayout.setBackgroundResource(R.drawable.bg_shape_solid_white_left_bottom_corner4);
      }else {
        productLayout.setBackgroundResource(R.color.white);
      }

      // 填充数据
      // 商品图片
      ImageLoader.with(context).loadImage(product.getImage(), productImage);

      // 商品名字
      if (!TextUtils.isEmpty(product.getShortTitle())) {
        productNameText.setText(product.getShortTitle());
      } else {
        productNameText.setText(product.getDisplayName());
      }
      // 商品简介
      if (!TextUtils.isEmpty(product.getAdvertisement())) {
        productDescText.setText(product.getAdvertisement());
        descLayout.setVisibility(View.VISIBLE);
      } else {
        descLayout.setVisibility(View.GONE);
      }

      // 活动价格
      if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, product)) {
        double promotionPrice = StringUtils.toDouble(product.getPromotionPrice());
        // The strip shows three figures: the struck-through reference price, the activity
        // promotion price and the promotion price. The normal price and the order-discount label
        // are hidden.
        if (promotionPrice > 0) {
          lowPriceLayout.setVisibility(View.VISIBLE);
          productPriceText.setVisibility(View.GONE);
          orderMinusPriceText.setVisibility(View.GONE);
          String price = String.format("全网低价¥%s", StringUtils.formatPrice(product.getPrice()));
          activityPriceText.setText(price);

          // Each strip price falls back to "--" when its string is empty.
          if (!TextUtils.isEmpty(product.getActivityPromotionPrice())) {
            activityPromotionPriceText
                .setText(StringUtils.getPriceSpan(product.getActivityPromotionPrice(), 16, 12, "#DF3348"));
          }else {
            activityPromotionPriceText.setText("--");
          }
          if (!TextUtils.isEmpty(product.getPromotionPrice())) {
            promotionPriceText.setText(StringUtils.getPriceSpan(product.getPromotionPrice(), 16, 12, "#FFFFFF"));
          }else {
            promotionPriceText.setText("--");
          }

        } else {
          lowPriceLayout.setVisibility(View.GONE);
          productPriceText.setVisibility(View.VISIBLE);
          // Without a positive promotion price, the activity info's price takes the main price
          // slot, in the same 18/13 red style as the normal price.
          productPriceText.setText(StringUtils
              .getPriceSpan(product.getActivityInfo().getActivityPrice(), 18, 13, "#DF3348"));
          orderMinusPriceText.setVisibility(View.GONE);
        }
      } else {  //无活动
        lowPriceLayout.setVisibility(View.GONE);
        productPriceText.setVisibility(View.VISIBLE);
        // MaintenancePriceHelper chooses which price to show for this category item, and the
        // result is styled with an 18/13 split in red.
        productPriceText.setText(
            StringUtils
                .getPriceSpan(MaintenancePriceHelper.resolveDisplayPrice(categoryItem, product), 18,
                    13, "#DF3348"));

        //下单立减
        if (StringUtils.toDouble(product.getPromotionPrice()) > 0d) {
          orderMinusPriceText.setVisibility(View.VISIBLE);
          orderMinusPriceText.setText(
              String.format("下单立减¥%s", StringUtils.formatPrice(product.getPromotionPrice())));
        } else {
          orderMinusPriceText.setVisibility(View.GONE);
        }
      }

      // 商品标签
      bindTags(product.getTags(), context);

      // 直播：非直播 显示视频，直播 显示直播
      if (product.isLive()) {
        liveLayout.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.GONE);
      } else {
        if (TextUtils.isEmpty(product.getVerticalVideoUrl())
            && TextUtils.isEmpty(product.getAppVideoUrl())) {
          liveLayout.setVisibility(View.GONE);
          videoImage.setVisibility(View.GONE);
        } else {
          liveLayout.setVisibility(View.GONE);
          videoImage.setVisibility(View.VISIBLE);
        }
      }

      // The image click goes through ProductImageClickListener, which carries the same coordinates
      // as the card click.
      productImage.setOnClickListener(
          new ProductImageClickListener(this, product,
              productPosition, keyPosition, childInKeyPosition,
              category, categoryItem, item));
      //品牌授权
      if (!TextUtils.isEmpty(product.getBrandAuthorizedImage())) {
        if (!TextUtils.isEmpty(product.getBrandZh())) {
          authText.setVisibility(View.VISIBLE);
          authText.setText(String.format("%s授权", product.getBrandZh()));
        } else {
          authText.setVisibility(View.GONE);
        }
        authText.setOnClickListener(v -> onBrandAuthClick(product, v));
      } else {
        authText.setVisibility(View.GONE);
      }

      // Shows the product count with an x prefix, for example a count of 2 shows "x2".
      productNumText.setText(String.format("x%s", product.getCount()));

      // The size-switch link appears only for package type "tire", but its click handler is
      // attached on every row.
      boolean isSwitch = TextUtils.equals("tire", categoryItem.getPackageType());
      switchSizeText.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
      switchSizeText.setOnClickListener(v -> onDataTipClick(categoryItem, v));
      // 提示文案
      String tips = item.getTips();
      if (!TextUtils.isEmpty(tips)) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tips);
      } else {
        tipText.setVisibility(View.GONE);
      }

      // The certification row needs a tag object with non-empty text.
      if (product.getCertificationTag() != null && !TextUtils
          .isEmpty(product.getCertificationTag().getText())) {
        oemLayout.setVisibility(View.VISIBLE);
        oemText.setText(product.getCertificationTag().getText());
      } else {
        oemLayout.setVisibility(View.GONE);
      }

      // 赠品
      showGifts(context, product);
      // The strip is shown when level-up data exists and the global config does not hide
      // level-ups; bindUpgradePrice may still hide it again or rewrite its texts.
      LevelUpProductBeen levelUpProductBeenData = item.getLevelUpProductBeen();
      if (levelUpProductBeenData != null && !MaintenanceConfig.INSTANCE.isLevelUpHidden()) {
        upgradePurchaseLayout.setVisibility(View.VISIBLE);
        bindUpgradePrice(levelUpProductBeenData, categoryItem);
      } else {
        upgradePurchaseLayout.setVisibility(View.GONE);
      }
      // Upgrade versus restore is decided at click time from upgradePurchaseText, not from the
      // state at bind time.
      upgradeText.setOnClickListener(v -> onUpgradeOrRestoreClick(product,
          levelUpProductBeen,
          categoryItem, item, productPosition, keyPosition, v));

      upgradePurchaseText.setOnClickListener(v -> onPurchaseTextClick(product,
          levelUpProductBeen,
          categoryItem, item, productPosition, keyPosition, v));

      // 更换服务：取list[0]
      if (installType != null && childInKeyPosition == categoryItem.getUsedItems().size() - 1
          && !categoryItem.isPricingActivityItem()) {
        SpannableStringBuilder infos = SpannableUtils.buildStyledText(installType.getInfos());
        if (infos != null && infos.length() > 0) {
          changeServiceLayout.setVisibility(View.VISIBLE);
          serviceText.setText(infos);
        } else {
          changeServiceLayout.setVisibility(View.GONE);
        }
      } else {
        changeServiceLayout.setVisibility(View.GONE);
      }
      // Final copy so the anonymous listener can capture it; a null install type is passed on as a
      // null type.
      final InstallTypesBeen finalInstallType1 = installType;
      // Asks the maintenance view to swap the install type for this category item. The anonymous
      // class keeps the SensorsData instrumentation annotation for click tracking.
      changeServiceLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
              .updateProduct(productPosition, keyPosition,
                  categoryItem.getPackageType(),
                  finalInstallType1 == null ? null
                      : finalInstallType1.getType());

          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
      // Tracking first, then the item selector opens in "change" mode for this exact row.
      changeProductText.setOnClickListener(v -> onChangeProductClick(category,
          categoryItem, item, product,
          productPosition, keyPosition, childInKeyPosition, v));

      // 通过类型判断，无商品，需要选择五级分类
      bindNoProductState(category, categoryItem, item, viewHolder.getContext());

      // Rank label, for example a list named "热销榜" with rank 3 shows "热销榜TOP3".
      bindRankInfo(product.getRankListInfo());
    }
  }

  /**
   * Looks up every row view by id from the given root. bind calls it first, so all the fields
   * point at the current itemView before anything is set.
   */
  public void initViews(View viewRoot) {
    productImage = viewRoot.findViewById(R.id.iv_product);
    productNameText = viewRoot.findViewById(R.id.tv_productName);
    productDescText = viewRoot.findViewById(R.id.tv_productDesc);
    descLayout = viewRoot.findViewById(R.id.ll_productDesc);
    tagLayout = viewRoot.findViewById(R.id.fl_tag);
    productPriceText = viewRoot.findViewById(R.id.tv_productPrice);
    productNumText = viewRoot.findViewById(R.id.tv_productNum);
    oemLayout = viewRoot.findViewById(R.id.rl_oem);
    oemText = viewRoot.findViewById(R.id.tv_oem);
    giftLayout = viewRoot.findViewById(R.id.ll_gift);
    upgradePurchaseLayout = viewRoot.findViewById(R.id.rl_upgrade_purchase);
    upgradeText = viewRoot.findViewById(R.id.tv_upgrade);
    upgradePurchaseText = viewRoot.findViewById(R.id.tv_upgrade_purchase);
    changeServiceLayout = viewRoot.findViewById(R.id.rl_change_service);
    serviceText = viewRoot.findViewById(R.id.tv_service);
    changeProductText = viewRoot.findViewById(R.id.tv_change_product);
    switchSizeText = viewRoot.findViewById(R.id.tv_switch_size);
    tipText = viewRoot.findViewById(R.id.tv_tip);
    propertyLayout = viewRoot.findViewById(R.id.rl_property);
    propertyText = viewRoot.findViewById(R.id.tv_property);
    selectPropertyText = viewRoot.findViewById(R.id.tv_select_property);
    productLayout = viewRoot.findViewById(R.id.cl_product);

    noProductPrefixText = viewRoot.findViewById(R.id.has_no_product);
    noProductTagText = viewRoot.findViewById(R.id.has_no_product2);
    noProductSuffixText = viewRoot.findViewById(R.id.has_no_product3);
    noProductLayout = viewRoot.findViewById(R.id.rl_no_product);
    liveLayout = viewRoot.findViewById(R.id.ll_live);
    videoImage = viewRoot.findViewById(R.id.iv_video);
    authText = viewRoot.findViewById(R.id.maint_auth);
    topBoardText = viewRoot.findViewById(R.id.tv_top_board);
    lowPriceLayout = viewRoot.findViewById(R.id.ll_allnet_low_price);
    activityPromotionPriceText = viewRoot.findViewById(R.id.tv_activity_promotion_price);
    activityPriceText = viewRoot.findViewById(R.id.tv_activity_price);
    promotionPriceText = viewRoot.findViewById(R.id.tv_promotion_price);
    orderMinusPriceText = viewRoot.findViewById(R.id.tv_order_minus_price);
  }

  /**
   * resultType "None" shows the unavailable reason and hides the property prompt. Any other result
   * type shows the prompt "<name>需选择<property>" and wires the select button.
   */
  private void bindNoProductState(NewMaintenanceCategory category,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      Context context) {
    if (TextUtils.equals("None", item.getResultType())) {
      noProductPrefixText.setVisibility(View.VISIBLE);
      noProductTagText.setVisibility(View.VISIBLE);
      noProductSuffixText.setVisibility(View.VISIBLE);
      noProductLayout.setVisibility(View.VISIBLE);
      selectPropertyText.setVisibility(View.GONE);
      propertyText.setVisibility(View.GONE);

      try {
        // When the reason has a non-empty tag, the text is split into prefix, an outlined coloured
        // tag, and suffix. Otherwise prefix and suffix are joined into the first text view, and
        // the tag and suffix views are cleared.
        if (item.getInAdapteReasonModel() != null && item.getInAdapteReasonModel().getTag() != null
            && !TextUtils.isEmpty(item.getInAdapteReasonModel().getTag().getTag())) {
          noProductPrefixText.setText(item.getInAdapteReasonModel().getPrefix());
          noProductTagText.setText(item.getInAdapteReasonModel().getTag().getTag());
          noProductTagText.setBackgroundResource(R.drawable.baoyang_tag_bg);
          String resultColor = item.getInAdapteReasonModel().getTag().getTagColor();
          // mutate() gives this view its own drawable state, so changing its stroke and fill does
          // not alter other views using baoyang_tag_bg. The cast expects a shape drawable.
          GradientDrawable myGrad = (GradientDrawable) noProductTagText.getBackground().mutate();
          // 2px stroke and text both use the server colour; a white fill keeps the tag outlined.
          myGrad.setStroke(2, ColorUtil.parseColor(resultColor, 0));
          myGrad.setColor(ColorUtil.parseColor("#FFFFFF", 0));
          noProductTagText.setTextColor(ColorUtil.parseColor(resultColor, 0));
          noProductTagText.setBackgroundDrawable(myGrad);
          noProductSuffixText.setText(item.getInAdapteReasonModel().getSuffix());
        } else {
          // Without a reason model both parts stay empty, so the prefix view shows an empty
          // string.
          String text = "";
          if (item.getInAdapteReasonModel() != null) {
            text = item.getInAdapteReasonModel().getPrefix() + item.getInAdapteReasonModel()
                .getSuffix();
          }
          noProductPrefixText.setText(text);
          noProductTagText.setText("");
          // Resource id 0 removes the background a recycled row may still carry from a tagged
          // reason.
          noProductTagText.setBackgroundResource(0);
          noProductSuffixText.setText("");
        }
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
      }
    } else {
      noProductPrefixText.setVisibility(View.GONE);
      noProductTagText.setVisibility(View.GONE);
      noProductSuffixText.setVisibility(View.GONE);
      noProductLayout.setVisibility(View.GONE);
      propertyText.setVisibility(View.VISIBLE);
      selectPropertyText.setVisibility(View.VISIBLE);
      // Without a property, the prompt text is left as it was.
      if (item.getProperty() != null) {
        propertyText
            .setText(
                String.format("%s需选择%s", item.getZhName(), item.getProperty().getName()));
      }
      selectPropertyText.setOnClickListener(v -> onSelectPropertyClick(context, category,
          categoryItem, item, v));
    }
  }

  /**
   * Variant that drives propertyLayout itself: it shows the prompt only when the property has a
   * non-empty name, and otherwise hides the whole layout.
   */
  private void bindPropertyState(NewMaintenanceCategory category,
                               NewCategoryItem categoryItem,
                               NewMaintenanceItem item,
                               Context context) {
      if (item.getProperty() != null && !TextUtils.isEmpty(item.getProperty().getName())) {
        propertyLayout.setVisibility(View.VISIBLE);
        propertyText
                .setText(item.getZhName() +"需选择"+item.getProperty().getName());
        selectPropertyText.setOnClickListener(v -> onSelectPropertyTap(context, category,
                categoryItem, item, v));
      } else {
        propertyLayout.setVisibility(View.GONE);
      }
  }

  /**
   * Rebuilds the tag row from scratch. Removing all children first keeps a recycled row from
   * accumulating old tags, and a null or empty list hides the row.
   */
  private void bindTags(List<MaintenanceTag> tags, Context context) {
    if (tags != null && !tags.isEmpty()) {
      tagLayout.setVisibility(View.VISIBLE);
      tagLayout.removeAllViews();
      // One params object is shared by every tag view, giving each a 10px right margin.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(0, 0, 10, 0);
      for (int i = 0; i < tags.size(); i++) {
        MaintenanceTag maintenanceTag = tags.get(i);
        if (maintenanceTag != null) {
          String text = maintenanceTag.getTag();
          String color = maintenanceTag.getTagColor();
          // Tags missing text or colour, and the gift labels "赠品" and "赠", are skipped. If every
          // tag is skipped, the row stays visible but empty.
          if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color) && !TextUtils
              .equals("赠品", text) && !TextUtils.equals("赠", text)) {
            TuhuRegularTextView tagView = new TuhuRegularTextView(context);

            tagView.setText(text);
            // 10sp text with 2dp padding on all sides.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tagView.setTextColor(ColorUtil.parseColor(color, 0));
            tagView.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
            tagView.setPadding(DensityUtil.dp2px(2), DensityUtil.dp2px(2),
                DensityUtil.dp2px(2), DensityUtil.dp2px(2));

            // Mutated so each tag's stroke colour stays independent of the shared background
            // resource.
            GradientDrawable myGrad = (GradientDrawable) tagView.getBackground().mutate();
            myGrad.setStroke(2, ColorUtil.parseColor(color, 0));
            myGrad.setColor(ColorUtil.parseColor("#FFFFFF", 0));
            tagView.setLayoutParams(layoutParams);

            tagLayout.addView(tagView);
          }
        }
      }
    } else {
      tagLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Shown only when a rank list name exists; the rank number is appended after "TOP".
   */
  private void bindRankInfo(RankInfo rankListInfo) {
    if (rankListInfo != null && !TextUtils.isEmpty(rankListInfo.getRankListName())) {
      topBoardText.setVisibility(View.VISIBLE);
      topBoardText.setText(
          rankListInfo.getRankListName() + "TOP" + rankListInfo.getPidRank());
    } else {
      topBoardText.setVisibility(View.GONE);
    }
  }

  /**
   * 赠品：列表为空时隐藏；否则逐个展示有描述的赠品，点击弹出赠品弹窗并埋点
   */
  private void showGifts(Context context, NewProduct product) {
    // Clears and refills the gift rows. Each gift with a non-empty description gets a small-tag
    // row built by GiftViewFactory.
    if (product.getGifts() != null && !product.getGifts().isEmpty()) {
      giftLayout.setVisibility(View.VISIBLE);
      giftLayout.removeAllViews();
      List<SingleGift> gifts = product.getGifts();
      for (int i = 0; i < gifts.size(); i++) {
        SingleGift singleGift = gifts.get(i);
        if (singleGift != null && !TextUtils.isEmpty(
            singleGift.getDescription())) {
          // The index i is the position in the full list, so skipped gifts still advance it.
          giftLayout.addView(
              GiftViewFactory.createGiftRowSmallTag(context, singleGift.getDescription(), i));
        }
      }
      // The dialog receives the whole gift list, including entries without a description. The
      // click is reported with flow "自选" and category "商品", and a JSON failure is only printed.
      giftLayout.setOnClickListener(v -> {
        new MaintenanceGiftDialog.GiftDialogBuilder(context,
            R.layout.dialog_maintence_gift).setCancelable(true)
            .setGifts(gifts).build().show();
        JSONObject object = new JSONObject();
        try {
          object.put("flow", "自选");
          object.put("category", "商品");
          TrackUtil.reportClickElementObject("maintenance_gifts_info", object);
        } catch (JSONException e) {
          e.printStackTrace();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    } else {
      giftLayout.setVisibility(View.GONE);
    }
  }

  /**
   * isMax shows "恢复" on the button, otherwise "升级", and writes levelText into the purchase text.
   * An empty levelText hides the whole strip instead.
   */
  private void bindUpgradeOrRestore(boolean isMax,
      final LevelUpProductBeen levelUpProductBeen,
      String levelText) {
    if (!TextUtils.isEmpty(levelText)) {
      if (isMax) {
        upgradeText.setText("恢复");
      } else {
        upgradeText.setText("升级");
      }
      upgradePurchaseText.setText(levelText);
    } else {
      upgradePurchaseLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Writing maxLevelText into the purchase text makes a later upgrade-button click take the
   * restore path; the exposure is then reported.
   */
  private void restoreLevel(LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem) {
    bindUpgradeOrRestore(true, levelUpProductBeen, maxLevelText);
    reportUpgradeRecord(categoryItem, levelUpProductBeen);
  }

  /**
   * 展示埋点：key 为 展示_+包类型（非包类升级时追加 _保养类型）+"_"+pid
   */
  private void reportUpgradeRecord(NewCategoryItem categoryItem,
      LevelUpProductBeen levelUpProductBeen) {
    if (categoryItem != null && data != null
        && categoryItem.isDefaultExpand() && data.getProduct() != null
        && !TextUtils.isEmpty(data.getProduct().getPid())) {
      UpgradeRecordBean bean =
          MaintenancePlanUtils.buildUpgradeRecord(data, categoryItem,
              levelUpProductBeen);
      if (bean != null) {
        // For example, package type "xby" with pid "123" gives "展示_xby_123" for a package
        // level-up. With a non-package level-up and maintenance type "jy", it gives
        // "展示_xby_jy_123".
        String prefix =
            categoryItem.isLeveUpTypeIsPackage() ? ""
                : new StringBuilder("_").append(data.getBaoYangType()).toString();
        String key =
            new StringBuilder("展示_")
                .append(categoryItem.getPackageType())
                .append(prefix)
                .append("_")
                .append(bean.getPid()).toString();
        MaintenanceTrackHelper.getInstance()
            .showUpgrade(key,
                bean.getPid(),
                bean.getPromotePid(),
                bean.getOriginalPid());
      }
    }
  }

  /**
   * Skipped when the purchase text already equals maxLevelText. Otherwise it records the click
   * under an "升级_" key built like the exposure key, tracks the purchase, and swaps the used items
   * for their level-up versions.
   */
  private void upgradeProduct(NewProduct product,
      LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      int productPosition, int keyPosition) {

    if (product != null && levelUpProductBeen != null
        && !TextUtils.equals(maxLevelText, upgradePurchaseText.getText().toString())) {
      UpgradeRecordBean bean =
          MaintenancePlanUtils.buildUpgradeRecord(item, categoryItem,
              levelUpProductBeen);
      if (bean != null) {
        String prefix =
            categoryItem.isLeveUpTypeIsPackage() ? ""
                : new StringBuilder("_").append(data.getBaoYangType()).toString();
        String key =
            new StringBuilder("升级_")
                .append(categoryItem.getPackageType())
                .append(prefix)
                .append("_")
                .append(bean.getPid()).toString();
        MaintenanceTrackHelper.getInstance()
            .recordClickUpgrade(key, "升级",
                bean.getPid(),
                bean.getPromotePid(),
                bean.getOriginalPid());
      }
      MaintenanceTrackHelper.getInstance()
          .trackUpgradeBuy(context, "升级",
              MaintenancePlanUtils.buildSimpleUpgradeRecord(item, categoryItem,
                  levelUpProductBeen));

      // The used items are replaced before notifying, so the tree manager and the maintenance view
      // both rebuild from the upgraded list.
      categoryItem.setUsedItems(MaintenancePlanUtils.applyLevelUpProducts(levelUpProductBeen,
          categoryItem.getUsedItems(),
          categoryItem.getPackageType()));
      // Three refreshes in order: the tree's item manager, the full category list on the
      // maintenance view, then this category item's entry by position and maintenance type.
      getItemManager().notifyDataChanged();
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
          .onCategoriesChanged(((BaseMaintenanceAdapterV5) getAdapter()).getCategories());
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().refreshCategoryItem(productPosition,
          keyPosition, item.getBaoYangType());
    }
  }

  /**
   * Inverse of upgradeProduct, with no text guard: a null product is the only thing that stops it.
   * It records under a "恢复_" key, then reverts the used items and runs the same three refreshes.
   */
  private void restoreProduct(NewProduct product,
      LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      int productPosition, int keyPosition) {
    if (product == null) {
      return;
    }

    UpgradeRecordBean bean = MaintenancePlanUtils.buildUpgradeRecord(item, categoryItem, levelUpProductBeen);
    if (bean != null) {
      String prefix = categoryItem.isLeveUpTypeIsPackage() ? ""
          : new StringBuilder("_").append(data.getBaoYangType()).toString();
      String key =
          new StringBuilder("恢复_")
              .append(categoryItem.getPackageType())
              .append(prefix)
              .append("_")
              .append(bean.getPid()).toString();
      MaintenanceTrackHelper.getInstance()
          .recordClickUpgrade(key, "恢复",
              bean.getPid(),
              bean.getPromotePid(),
              bean.getOriginalPid());
    }

    MaintenanceTrackHelper.getInstance()
        .trackUpgradeBuy(context, "恢复",
            MaintenancePlanUtils.buildSimpleUpgradeRecord(item, categoryItem,
                levelUpProductBeen));

    categoryItem.setUsedItems(MaintenancePlanUtils.revertLevelUpItems(levelUpProductBeen,
        categoryItem.getUsedItems()));
    getItemManager().notifyDataChanged();
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
        .onCategoriesChanged(((BaseMaintenanceAdapterV5) getAdapter()).getCategories());
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().refreshCategoryItem(productPosition,
        keyPosition, item.getBaoYangType());
  }

  /**
   * Reports the category click and a change-button event carrying package type, maintenance type,
   * pid and algorithm rank id, then opens the selector in "change" mode.
   */
  private void onChangeProductClick(NewMaintenanceCategory category,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      NewProduct product, int productPosition, int keyPosition,
      int childInKeyPosition, View v) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context, category.getCategoryName(),
        categoryItem.getZhName(),
        "更换商品");

    // 埋点
    {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageType", categoryItem.getPackageType());
        jsonObject.put("baoyangType", item.getBaoYangType());
        jsonObject.put("PID", product.getPid());
        jsonObject.put("isNRTU", true);
        jsonObject.put("algorithmRankId", StringUtils
            .toSafeString(((BaseMaintenanceAdapterV5) getAdapter()).getAlgorithmRankId()));
        TrackUtil.reportClickElementObject("maintenance_change_button", jsonObject);
      } catch (JSONException ignored) {
      }
    }

    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
        .openItemSelector("change", productPosition,
            keyPosition,
            childInKeyPosition, categoryItem,
            item);

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Opens the photo viewer on a one-image list holding the authorization image, starting at index
   * 0. It uses the context field stored in bind.
   */
  private void onBrandAuthClick(NewProduct product, View v) {
    ArrayList<String> images = new ArrayList<>();
    images.add(product.getBrandAuthorizedImage());
    Intent intent = new Intent(context, SimplePhotoViewActivity.class);
    intent.putExtra("image", images);
    intent.putExtra("ItemPosition", 0);
    context.startActivity(intent);

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Passes the data tip of the first item when there is one, otherwise an empty string.
   */
  private void onDataTipClick(NewCategoryItem categoryItem,
      View v) {
    String dataTip = "";
    if (categoryItem.getItems() != null && categoryItem.getItems().size() > 0
        && categoryItem.getItems().get(0) != null) {
      dataTip = categoryItem.getItems().get(0).getDataTip();
    }
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
        .loadAdapterPeltaVik(dataTip);

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onPositionChanged(int position) {

  }

  /**
   * Public entry point that forwards to the private detail handler with the same coordinates.
   */
  public void onProductDetailTap(int productPosition, int keyPosition,
      int childInKeyPosition,
      NewMaintenanceCategory category,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item, View v) {
    onProductDetailClick(productPosition, keyPosition,
        childInKeyPosition, category, categoryItem, item, v);
  }

  /**
   * Public entry point that forwards to the media handler.
   */
  public void onProductMediaClick(NewProduct product, int productPosition,
      int keyPosition,
      int childInKeyPosition, NewMaintenanceCategory category,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item, View v) {
    onMediaClick(product, productPosition, keyPosition,
        childInKeyPosition, category, categoryItem, item, v);
  }

  /**
   * Opens the detail view, then records the click for SensorsData.
   */
  private void onProductDetailClick(final int productPosition,
      final int keyPosition,
      final int childInKeyPosition, final NewMaintenanceCategory category,
      final NewCategoryItem categoryItem,
      final NewMaintenanceItem item, View v) {
    openProductDetail(productPosition, keyPosition,
        childInKeyPosition, category, categoryItem, item);

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Tracking uses the application instance rather than the row context. The selector then opens in
   * "detail" mode for the row's coordinates.
   */
  private void openProductDetail(int productPosition, int keyPosition,
      int childInKeyPosition,
      NewMaintenanceCategory category,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(CoreApplication.getInstance(),
        category.getCategoryName(),
        categoryItem.getZhName(),
        "查看商品详情");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
        .openItemSelector("detail", productPosition,
            keyPosition,
            childInKeyPosition, categoryItem,
            item);
  }

  /**
   * Upgrade unless the purchase text is exactly maxLevelText; in that case it restores.
   */
  private void onUpgradeOrRestoreClick(NewProduct product,
      LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      int productPosition, int keyPosition, View v) {
    if (!TextUtils.equals(maxLevelText, upgradePurchaseText.getText().toString())) {
      upgradeProduct(product, levelUpProductBeen,
          categoryItem, item,
          productPosition, keyPosition);
    } else {
      restoreProduct(product, levelUpProductBeen,
          categoryItem, item,
          productPosition, keyPosition);
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Empty purchase text only records the click. Text containing restoreDefaultText triggers a
   * restore, and any other text, including maxLevelText, does nothing beyond tracking.
   */
  private void onPurchaseTextClick(NewProduct product,
      LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem,
      NewMaintenanceItem item,
      int productPosition, int keyPosition, View v) {
    if (TextUtils.isEmpty(upgradePurchaseText.getText().toString())) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (upgradePurchaseText.getText().toString().contains(restoreDefaultText)) {
      restoreProduct(product, levelUpProductBeen,
          categoryItem, item,
          productPosition, keyPosition);
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Only the representative item of a category item shows the strip. An upgraded item shows the
   * price difference with a trailing restore label, and a non-upgraded item shows the offer with
   * "升级".
   */
  private void bindUpgradePrice(LevelUpProductBeen levelUpProductBeen,
      NewCategoryItem categoryItem) {

    if (MaintenancePlanUtils.isRepresentativeItem(categoryItem, data)) { //能升级或者恢复默认
      if (data.isUpgraded()) {
        if (levelUpProductBeen.getPidToProduct() != null && !levelUpProductBeen
            .getPidToProduct()
            .isEmpty()) {
          // A missing, empty or non-positive price difference on an upgraded item means nothing
          // higher is offered, so restoreLevel marks the top level.
          String levelUpPrice = MaintenancePlanUtils.calcLevelUpPriceDiff(categoryItem, levelUpProductBeen);
          if (!TextUtils.isEmpty(levelUpPrice) && StringUtils.toDouble(levelUpPrice) > 0d) {
            LevelUpInfo info =
                levelUpProductBeen.getPidToProduct().get(data.getProduct().getPid());
            if (info != null) {
              String price = StringUtils.formatPrice(levelUpPrice);
              String subfix2 = info.getSuffix2();

              // Built as prefix + "¥" + price + suffix2, then two tabs and restoreDefaultText.
              String fullText =
                  new StringBuilder(info.getPrefix() + "¥" + price + subfix2)
                      .append(data.isUpgraded() ? new StringBuilder(
                          "\t\t").append(restoreDefaultText).toString() : "")
                      .toString();
                // Measured with the text view's paint and current width to see how many lines the
                // text would take.
                StaticLayout staticLayout =
                    new StaticLayout(fullText, upgradePurchaseText.getPaint(),
                        upgradePurchaseText.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                        1.0F, 0.0F, false);
                // Text longer than two lines is cut so that "...恢复默认" ends the second line.
                if (staticLayout.getLineCount() > 2) {
                  // Index of the last character on the second line, which is one before the third
                  // line starts.
                  int linePosition = staticLayout.getLineStart(2) - 1;
                  // When the second line ends at index 6 or earlier, the full text is shown
                  // untruncated and without the coloured label.
                  if (linePosition <= 6) {
                    upgradePurchaseText.setText(fullText);
                  } else {
                    // For example, a third line starting at 40 gives linePosition 39. The first 33
                    // characters are kept, then "..." and the 4-character label, for 40 characters
                    // in all, and the last 4 are coloured.
                    String subStr = fullText.substring(0, linePosition - 6);
                    String subStrResult = subStr + "..." + restoreDefaultText;
                    SpannableString spannableString =
                        new SpannableString(subStrResult);
                    spannableString.setSpan(
                        new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.color333333)),
                        subStrResult.length() - 4,
                        subStrResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    upgradePurchaseText.setText(spannableString);
                  }
                } else {
                  SpannableString spannableString =
                      new SpannableString(fullText);
                  // fullText always ends with restoreDefaultText here because data.isUpgraded() is true
                  // in this branch, so length-4 marks the label.
                  spannableString.setSpan(
                      new ForegroundColorSpan(context.getResources()
                          .getColor(R.color.color333333)),
                      fullText.length() - 4, fullText.length(),
                      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  upgradePurchaseText.setText(spannableString);
                }
              // The button label stays "升级"; the upgrade click still routes by the purchase text.
              upgradeText.setText("升级");
              reportUpgradeRecord(categoryItem, levelUpProductBeen);
            } else {
              upgradePurchaseLayout.setVisibility(View.GONE);
            }
          } else {
            restoreLevel(levelUpProductBeen, categoryItem);
          }
        } else {
          restoreLevel(levelUpProductBeen, categoryItem);
        }
      } else {
        // Not upgraded: a positive difference with a pid entry shows "升级" with the offer text.
        // Anything else hides the strip.
        String levelUpPrice = MaintenancePlanUtils.calcLevelUpPriceDiff(categoryItem, levelUpProductBeen);
        if (!TextUtils.isEmpty(levelUpPrice) && StringUtils.toDouble(levelUpPrice) > 0d) {
          LevelUpInfo info = levelUpProductBeen.getPidToProduct().get(
              data.getProduct().getPid());
          if (info != null) {
            String price = StringUtils.formatPrice(levelUpPrice);
            String subfix2 = info.getSuffix2();
            bindUpgradeOrRestore(false, levelUpProductBeen,
                info.getPrefix() + "¥" + price + subfix2);
            reportUpgradeRecord(categoryItem, levelUpProductBeen);
          } else {
            upgradePurchaseLayout.setVisibility(View.GONE);
          }
        } else {
          upgradePurchaseLayout.setVisibility(View.GONE);
        }
      }
    } else {
      upgradePurchaseLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Reports an element exposure for the product pid under the same default-expanded and pid
   * conditions as reportUpgradeRecord.
   */
  private void reportDefaultExpand(NewCategoryItem categoryItem) {
    if (categoryItem != null && data != null
        && categoryItem.isDefaultExpand() && data.getProduct() != null
        && !TextUtils.isEmpty(data.getProduct().getPid())) {
      MaintenanceTrackHelper.getInstance().showElement(data.getProduct().getPid());
    }
  }

  /**
   * Priority order: a live product opens the chat room, then a vertical .mp4 plays in mode 1, then
   * an app .mp4 plays in mode 2, and otherwise the detail view opens.
   */
  private void onMediaClick(NewProduct product,
      final int productPosition,
      final int keyPosition,
      final int childInKeyPosition, final NewMaintenanceCategory category,
      final NewCategoryItem categoryItem,
      final NewMaintenanceItem item, View v) {
    // Tracking label naming which of the four paths ran.
    String type = "";
    if (product.isLive()) {
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
          .openChatRoom(
              product.getRoomId());
      type = "直播";
    } else {
      if (!TextUtils.isEmpty(product.getVerticalVideoUrl())
          && product.getVerticalVideoUrl().endsWith(".mp4")) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
            .playVideo(product.getVerticalVideoUrl(), 1);
        type = "竖屏";
      } else if (!TextUtils.isEmpty(product.getAppVideoUrl())
          && product.getAppVideoUrl().endsWith((".mp4"))) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
            .playVideo(product.getAppVideoUrl(), 2);
        type = "横屏";
      } else {
        openProductDetail(productPosition, keyPosition,
            childInKeyPosition, category, categoryItem, item);

        type = "默认";
      }
    }

    // Any exception from tracking is caught, so reporting cannot break the click.
    try {
      JSONObject object = new JSONObject();
      object.put("type", type);
      TrackUtil.reportClickElementObject("maintenance_product_img", object);
    } catch (Exception e) {
      e.printStackTrace();
    }


    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Reports "选择第五级" and asks the maintenance view to choose the fifth-level property;
   * bindNoProductState wires this handler.
   */
  private void onSelectPropertyClick(final Context context,
                            final NewMaintenanceCategory category,
                            final NewCategoryItem categoryItem,
                            final NewMaintenanceItem item,
                            View v) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context,
            category.getCategoryName(),
            categoryItem.getZhName(),
            "选择第五级");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
            .go2chooseFiveProperty(categoryItem, item);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Same tracking and navigation as onSelectPropertyClick; bindPropertyState wires this one.
   */
  private void onSelectPropertyTap(final Context context,
                            final NewMaintenanceCategory category,
                            final NewCategoryItem categoryItem,
                            final NewMaintenanceItem item,
                            View v) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context,
            category.getCategoryName(),
            categoryItem.getZhName(),
            "选择第五级");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
            .go2chooseFiveProperty(categoryItem, item);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
