/*
 * Binds one maintenance product row in a three-level tree list: the grandparent node holds a
 * category, the parent node holds a category item, and this node's data is one used item with its
 * product. Each bind first looks up all child views. It then fills the name, image, prices, tags,
 * gifts, video badges, tips, install-type and upgrade sections. It also wires click listeners that
 * capture the category, item and index triple computed at bind time. Clicks go to the maintenance
 * view reached through the adapter, with analytics reported around them. Upgrade and restore
 * replace the category item's used-items list and then ask the item manager and the maintenance
 * view to refresh, so the row is rebound from new data rather than edited in place.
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
import android.view.ViewGroup;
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
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceConfig;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.SpannableUtil;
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
 * Tree node for a product leaf; findViews reassigns its view fields on every bind, so they refer
 * to the views of the holder most recently bound.
 */
public class MaintenanceProductViewHolderV5_3 extends TreeNode<NewMaintenanceItem> {
  /**
   * Taken from the holder in bindData and used later by click handlers to start activities, show
   * dialogs and resolve colors.
   */
  private Context context;
  private ImageView productImage;
  private TextView productNameText;
  private TextView productDescText;
  private LinearLayout productDescLayout;
  private TextView productCountText;
  private TextView oemText;
  private RelativeLayout oemLayout;
  private LinearLayout giftLayout;
  private RelativeLayout upgradePurchaseLayout;
  private TextView upgradeText;
  private TextView upgradePurchaseText;
  private RelativeLayout changeServiceLayout;
  private TextView serviceText;
  private TextView changeProductText;
  private TextView switchSizeText;
  private TextView tipText;
  private RelativeLayout propertyLayout;
  private TextView propertyText;
  private TextView selectPropertyText;
  private ConstraintLayout productLayout;

  private TextView noProductText1;
  private RelativeLayout noProductLayout;

  private LinearLayout liveLayout;
  private ImageView videoIcon;

  private TextView brandAuthText;

  private TextView noProductText2;
  private TextView noProductText3;
  private TextView rankText;
  private LinearLayout allnetLowPriceLayout;
  private TextView activityPromotionPriceText;
  private TextView activityPriceText;
  private TextView productPriceText;
  private TextView promotionPriceText;
  private TextView minusPriceText;

  private FlowLayout tagFlowLayout;

  @Override
  protected int getLayoutResId() {
    return R.layout.item_maintenance_product_v5_3;
  }

  @Override
  public void bindData(TreeViewHolder holder) {
    holder.setHolderType(ItemConfig.HolderTypes.CHILD);
    // Views must be resolved before anything else because every later step writes into these
    // fields.
    findViews(holder.itemView);
    context = holder.getContext();
    // The category is two levels up and the category item one level up. indexA, indexB and indexC
    // locate this row in the adapter categories, the category items and the used items, and are
    // passed to the maintenance view so it can find the same row. indexOf gives -1 for an object
    // not in its list.
    NewMaintenanceCategory category = (NewMaintenanceCategory) getParentItem().getParentItem().getData();
    int indexA = ((BaseMaintenanceAdapterV5) getAdapter()).getCategories().indexOf(category);
    NewCategoryItem categoryItem = (NewCategoryItem) getParentItem().getData();
    int indexB = category.getItems().indexOf(categoryItem);
    int indexC = categoryItem.getUsedItems().indexOf(this.data);
    NewProduct product = this.data.getProduct();
    // Upgrade data captured here so the upgrade and restore listeners use the value present at
    // bind time.
    LevelUpProductBeen pid2Product = this.data.getLevelUpProductBeen();
    List<InstallTypesBeen> installTypesBeenList = categoryItem.getUsedAlternateInstallTypes();
    // Only the first alternate install type is offered; it is null when the list is null or empty.
    final InstallTypesBeen installTypesBeen =
        installTypesBeenList != null && installTypesBeenList.size() > 0 ? installTypesBeenList.get(0) : null;
    if (product != null) {
      NewMaintenanceItem maintenanceItem = this.data;
      if (maintenanceItem != null) {
        // A result type of "Product" shows the product card; any other value, including "None",
        // shows the property area, whose content bindNoProductState then decides.
        if (TextUtils.equals("Product", maintenanceItem.getResultType())) {
          productLayout.setVisibility(View.VISIBLE);
          propertyLayout.setVisibility(View.GONE);
        } else {
          productLayout.setVisibility(View.GONE);
          propertyLayout.setVisibility(View.VISIBLE);
        }

        productLayout.setOnClickListener(
            v -> openDetail(indexA, indexB, indexC, category, categoryItem, maintenanceItem, v));

        //设置背景
        if (indexC == categoryItem.getUsedItems().size() - 1 && indexB == category.getItems().size() - 1) {
          productLayout.setBackgroundResource(R.drawable.bg_shape_solid_white_left_bottom_corner4);
        } else {
          productLayout.setBackgroundResource(R.color.white);
        }

        ImageLoader.with(context).load(product.getImage(), productImage);

        //名称
        if (!TextUtils.isEmpty(product.getShortTitle())) {
          productNameText.setText(product.getShortTitle());
        } else {
          productNameText.setText(product.getDisplayName());
        }

        //描述
        if (!TextUtils.isEmpty(product.getAdvertisement())) {
          productDescText.setText(product.getAdvertisement());
          productDescLayout.setVisibility(View.VISIBLE);
        } else {
          productDescLayout.setVisibility(View.GONE);
        }

        //全网低价
        if (MaintenanceActivityInfoHelper.isLowPriceActivity(categoryItem, product)) {
          if (StringUtils.toDouble(product.getPromotionPrice()) > 0d) {
            allnetLowPriceLayout.setVisibility(View.VISIBLE);
            productPriceText.setVisibility(View.GONE);
            minusPriceText.setVisibility(View.GONE);
            activityPriceText.setText(String.format("全网低价¥%s", StringUtils.formatPrice(product.getPrice())));
            if (!TextUtils.isEmpty(product.getActivityPromotionPrice())) {
              activityPromotionPriceText.setText(
                  StringUtils.formatPriceText(product.getActivityPromotionPrice(), 16, 12, "#FF270A"));
            } else {
              activityPromotionPriceText.setText("--");
            }
            if (!TextUtils.isEmpty(product.getPromotionPrice())) {
              promotionPriceText.setText(StringUtils.formatPriceText(product.getPromotionPrice(), 16, 12, "#FFFFFF"));
            } else {
              promotionPriceText.setText("--");
            }
          } else {
            // Activity without a positive promotion price: only the activity price from the
            // product's activity info is shown, with no order-discount label.
            allnetLowPriceLayout.setVisibility(View.GONE);
            productPriceText.setVisibility(View.VISIBLE);
            productPriceText.setText(
                StringUtils.formatPriceText(product.getActivityInfo().getActivityPrice(), 18, 13, "#333333"));
            minusPriceText.setVisibility(View.GONE);
          }
        } else {
          allnetLowPriceLayout.setVisibility(View.GONE);
          productPriceText.setVisibility(View.VISIBLE);
          // Outside the activity, the price comes from MaintenancePriceHelper for this category
          // item and product. The order-discount label appears only when the promotion price
          // parses above zero, so a promotion price of 0 keeps it hidden.
          productPriceText.setText(
              StringUtils.formatPriceText(MaintenancePriceHelper.getPrice(categoryItem, product), 18, 13, "#333333"));

          //下单立减
          if (StringUtils.toDouble(product.getPromotionPrice()) > 0d) {
            minusPriceText.setVisibility(View.VISIBLE);
            minusPriceText.setText(
                String.format("下单立减¥%s", StringUtils.formatPrice(product.getPromotionPrice())));
          } else {
            minusPriceText.setVisibility(View.GONE);
          }
        }

        //标签
        bindTags(product.getTags(), context);

        //视频
        if (product.isLive()) {
          liveLayout.setVisibility(View.VISIBLE);
          videoIcon.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(product.getVerticalVideoUrl()) && TextUtils.isEmpty(product.getAppVideoUrl())) {
          liveLayout.setVisibility(View.GONE);
          videoIcon.setVisibility(View.GONE);
        } else {
          liveLayout.setVisibility(View.GONE);
          videoIcon.setVisibility(View.VISIBLE);
        }

        // 跳转
        productImage.setOnClickListener(
            v -> onProductMediaClick(product, indexA, indexB, indexC, category, categoryItem, maintenanceItem, v));
        //品牌授权
        if (!TextUtils.isEmpty(product.getBrandAuthorizedImage())) {
          if (!TextUtils.isEmpty(product.getBrandZh())) {
            brandAuthText.setVisibility(View.VISIBLE);
            brandAuthText.setText(String.format("%s授权", product.getBrandZh()));
          } else {
            brandAuthText.setVisibility(View.GONE);
          }
          brandAuthText.setOnClickListener(v -> onBrandAuthImageClick(product, v));
        } else {
          brandAuthText.setVisibility(View.GONE);
        }

        //数量
        productCountText.setText(String.format("x%s", product.getCount()));

        //去尺寸
        switchSizeText.setVisibility(TextUtils.equals("tire", categoryItem.getPackageType()) ? View.VISIBLE : View.GONE);
        switchSizeText.setOnClickListener(v -> onDataTipClick(categoryItem, v));

        //tip
        if (!TextUtils.isEmpty(maintenanceItem.getTips())) {
          tipText.setVisibility(View.VISIBLE);
          tipText.setText(maintenanceItem.getTips());
        } else {
          tipText.setVisibility(View.GONE);
        }

        //oem
        if (product.getCertificationTag() != null && !TextUtils.isEmpty(product.getCertificationTag().getText())) {
          oemLayout.setVisibility(View.VISIBLE);
          oemText.setText(product.getCertificationTag().getText());
        } else {
          oemLayout.setVisibility(View.GONE);
        }
        //赠品
        bindGifts(context, product);

        //升级
        if (this.data.getLevelUpProductBeen() != null && !MaintenanceConfig.INSTANCE.isUpgradeHidden()) {
          upgradePurchaseLayout.setVisibility(View.VISIBLE);
          bindUpgradePrice(this.data.getLevelUpProductBeen(), categoryItem);
        } else {
          upgradePurchaseLayout.setVisibility(View.GONE);
        }
        // Both listeners are attached on every bind; onUpgradeClick and onRestoreClick decide what
        // to do by reading the text currently shown in upgradePurchaseText.
        upgradeText.setOnClickListener(v -> onUpgradeClick(product, pid2Product, categoryItem, maintenanceItem, indexA, indexB, v));
        upgradePurchaseText.setOnClickListener(v -> onRestoreClick(product, pid2Product, categoryItem, maintenanceItem, indexA, indexB, v));

        //更换安装类型
        if (installTypesBeen != null && (indexC == categoryItem.getUsedItems().size() - 1 && !categoryItem.isPricingActivityItem())) {
          SpannableStringBuilder builder = SpannableUtil.formatInfos(installTypesBeen.getInfos());
          if (builder != null && builder.length() > 0) {
            changeServiceLayout.setVisibility(View.VISIBLE);
            serviceText.setText(builder);
          } else {
            changeServiceLayout.setVisibility(View.GONE);
          }
        } else {
          changeServiceLayout.setVisibility(View.GONE);
        }
        // The click listener is attached even when the row is hidden; it passes the first install
        // type's type, or null when no alternate type exists.
        changeServiceLayout.setOnClickListener(new View.OnClickListener() {
          @Override @SensorsDataInstrumented
          public void onClick(View v) {
            ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView()
                .changeInstallType(indexA, indexB, categoryItem.getPackageType(),
                    installTypesBeen != null ? installTypesBeen.getType() : null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });

        //更换商品
        changeProductText.setOnClickListener(v -> onChangeProductClick(category, categoryItem, maintenanceItem, product, indexA, indexB, indexC, v));

        // Runs after the product/property visibility split above and sets the texts inside those
        // areas according to the result type.
        bindNoProductState(category, categoryItem, maintenanceItem, holder.getContext());

        bindRankInfo(product.getRankListInfo());
      }
    }
  }

  /**
   * Looks up every view this node writes to; findViewById returns null for an id absent from the
   * layout, so every id must exist in the layout returned by getLayoutResId.
   */
  public void findViews(View itemView) {
    productImage = itemView.findViewById(R.id.iv_product);
    productNameText = itemView.findViewById(R.id.tv_productName);
    productDescText = itemView.findViewById(R.id.tv_productDesc);
    productDescLayout = itemView.findViewById(R.id.ll_productDesc);
    tagFlowLayout = itemView.findViewById(R.id.fl_tag);
    productPriceText = itemView.findViewById(R.id.tv_productPrice);
    productCountText = itemView.findViewById(R.id.tv_productNum);
    oemLayout = itemView.findViewById(R.id.rl_oem);
    oemText = itemView.findViewById(R.id.tv_oem);
    giftLayout = itemView.findViewById(R.id.ll_gift);
    upgradePurchaseLayout = itemView.findViewById(R.id.rl_upgrade_purchase);
    upgradeText = itemView.findViewById(R.id.tv_upgrade);
    upgradePurchaseText = itemView.findViewById(R.id.tv_upgrade_purchase);
    changeServiceLayout = itemView.findViewById(R.id.rl_change_service);
    serviceText = itemView.findViewById(R.id.tv_service);
    changeProductText = itemView.findViewById(R.id.tv_change_product);
    switchSizeText = itemView.findViewById(R.id.tv_switch_size);
    tipText = itemView.findViewById(R.id.tv_tip);
    propertyLayout = itemView.findViewById(R.id.rl_property);
    propertyText = itemView.findViewById(R.id.tv_property);
    selectPropertyText = itemView.findViewById(R.id.tv_select_property);
    productLayout = itemView.findViewById(R.id.cl_product);

    noProductText1 = (TextView) itemView.findViewById(R.id.has_no_product);
    noProductText2 = (TextView) itemView.findViewById(R.id.has_no_product2);
    noProductText3 = (TextView) itemView.findViewById(R.id.has_no_product3);
    noProductLayout = itemView.findViewById(R.id.rl_no_product);

    liveLayout = itemView.findViewById(R.id.ll_live);
    videoIcon = itemView.findViewById(R.id.iv_video);

    brandAuthText = itemView.findViewById(R.id.maint_auth);

    rankText = itemView.findViewById(R.id.tv_top_board);

    allnetLowPriceLayout = itemView.findViewById(R.id.ll_allnet_low_price);
    activityPromotionPriceText = itemView.findViewById(R.id.tv_activity_promotion_price);
    activityPriceText = itemView.findViewById(R.id.tv_activity_price);
    promotionPriceText = itemView.findViewById(R.id.tv_promotion_price);
    minusPriceText = itemView.findViewById(R.id.tv_order_minus_price);
  }

  @Override
  public void onItemSelected(int position) {

  }

  /**
   * Click entry for the product card: openProductDetail tracks the category click and opens the
   * detail, then the view click is reported.
   */
  @SensorsDataInstrumented
  private void openDetail(int indexA, int indexB, int indexC,
                          NewMaintenanceCategory category,
                          NewCategoryItem categoryItem,
                          NewMaintenanceItem maintenanceItem, View view) {
    openProductDetail(indexA, indexB, indexC, category, categoryItem, maintenanceItem);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Opens the photo viewer on a one-item list holding the brand authorization image, starting at
   * position 0; the list goes in as an ArrayList extra under "image".
   */
  @SensorsDataInstrumented
  private void onBrandAuthImageClick(NewProduct product, View view) {
    List<String> image = new ArrayList<>();
    image.add(product.getBrandAuthorizedImage());
    Intent intent = new Intent(context, SimplePhotoViewActivity.class);
    intent.putExtra("image", (ArrayList<String>) image);
    intent.putExtra("ItemPosition", 0);
    context.startActivity(intent);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Picks one action in priority order. A live product opens its live room. Otherwise the vertical
   * video plays with mode 1, or else the app video with mode 2, each only when its URL ends with
   * ".mp4". Failing those, the product detail opens. The chosen branch's label goes into the
   * "type" field of the click report, and any exception while building it is caught and printed.
   */
  @SensorsDataInstrumented
  private void onProductMediaClick(NewProduct product, int a, int b, int c, NewMaintenanceCategory category,
                                   NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem, View view) {
    String location;
    if (product.isLive()) {
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().openLiveRoom(product.getRoomId());
      location = "直播";
    } else {
      if (!TextUtils.isEmpty(product.getVerticalVideoUrl()) && product.getVerticalVideoUrl().endsWith(".mp4")) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().playVideo(product.getVerticalVideoUrl(), 1);
        location = "竖屏";
      } else if (!TextUtils.isEmpty(product.getAppVideoUrl()) && product.getAppVideoUrl().endsWith(".mp4")) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().playVideo(product.getAppVideoUrl(), 2);
        location = "横屏";
      } else {
        openProductDetail(a, b, c, category, categoryItem, maintenanceItem);
        location = "默认";
      }
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("type", location);
      TrackUtil.reportClickElementObject("maintenance_product_img", jsonObject);
    } catch (Exception e) {
      e.printStackTrace();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Reports a category click with the detail action name, then asks the maintenance view to open
   * the detail for the row at a, b, c.
   */
  private void openProductDetail(final int a, final int b, final int c, NewMaintenanceCategory category,
                                 NewCategoryItem categoryItem, NewMaintenanceItem item) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(CoreApplication.getInstance(), category.getCategoryName(), categoryItem.getZhName(), "查看商品详情");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().onProductClick("detail", a, b, c, categoryItem, item);
  }

  /**
   * Shows the data tip of the first entry in the category item's item list, cast to
   * NewMaintenanceItem. An empty string is passed when the list is null or empty or its first
   * entry is null.
   */
  @SensorsDataInstrumented
  private void onDataTipClick(final NewCategoryItem categoryItem, View view) {
    String dataTip = "";
    if (categoryItem.getItems() != null && categoryItem.getItems().size() > 0 && categoryItem.getItems().get(0) != null) {
      dataTip = ((NewMaintenanceItem) categoryItem.getItems().get(0)).getDataTip();
    }
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().showDataTip(dataTip);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * One button serves both actions: while upgradePurchaseText shows exactly upgradedHintText,
   * including its two trailing spaces, the click restores; for any other text it calls
   * upgradeProduct.
   */
  @SensorsDataInstrumented
  private void onUpgradeClick(NewProduct product,
                              LevelUpProductBeen pid2Product,
                              NewCategoryItem categoryItem,
                              NewMaintenanceItem maintenanceItem,
                              int indexA, int indexB, View view) {
    if (!TextUtils.equals(upgradedHintText, upgradePurchaseText.getText().toString())) {
      upgradeProduct(product, pid2Product, categoryItem, maintenanceItem, indexA, indexB);
    } else {
      restoreUpgrade(product, pid2Product, categoryItem, maintenanceItem, indexA, indexB);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Label appended to the upgrade text of an upgraded item. onRestoreClick looks for it in the
   * shown text, and bindUpgradePrice colors the last 4 characters, which is this label's length.
   */
  private String restoreDefaultText = "恢复默认";

  /**
   * Undoes an upgrade by reporting the restore and replacing the used items with
   * MaintenanceUtils.restoreUsedItems. It then notifies the item manager and makes the maintenance
   * view refresh categories and handle the change for indexA, indexB. The list is replaced before
   * notifying so the rebuilt tree reads the restored items.
   */
  private void restoreUpgrade(NewProduct product,
                              LevelUpProductBeen pid2Product,
                              NewCategoryItem categoryItem,
                              NewMaintenanceItem maintenanceItem,
                              int indexA, int indexB) {
    if (product == null) {
      return;
    }
    UpgradeRecordBean upgradeRecordBean =
        MaintenanceUtils.getUpgradeRecord(maintenanceItem,
            categoryItem, pid2Product);
    if (upgradeRecordBean != null) {
      // The tracking id is "恢复_" + package type + an optional "_" + maintenance type + "_" + pid.
      // The maintenance type is added only when the upgrade is not package-level: package "P",
      // type "T" and pid "1" give "恢复_P_T_1", or "恢复_P_1" at package level.
      String uniqueId = "";
      if (!categoryItem.isLeveUpTypeIsPackage()) {
        uniqueId = "_" + data.getBaoYangType();
      }
      uniqueId = "恢复_" + categoryItem.getPackageType() + uniqueId + "_" + upgradeRecordBean.getPid();
      MaintenanceTrackHelper.getInstance().recordClickUpgrade(uniqueId, "恢复", upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(),
          upgradeRecordBean.getOriginalPid());
    }
    // The buy tracking is sent even when no upgrade record was found.
    MaintenanceTrackHelper.getInstance().trackUpgradeBuy(context, "恢复", MaintenanceUtils.getUpgradeTrackData(maintenanceItem, categoryItem, pid2Product));
    categoryItem.setUsedItems(MaintenanceUtils.restoreUsedItems(pid2Product, categoryItem.getUsedItems()));
    getItemManager().notifyDataChanged();
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().refreshCategories(((BaseMaintenanceAdapterV5) getAdapter()).getCategories());
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().onUpgradeChanged(indexA, indexB, maintenanceItem.getBaoYangType());
  }

  /**
   * The gift list is rebuilt on each bind; removeAllViews clears views left by an earlier product
   * on a reused holder. Entries that are null or lack a description are skipped, yet the original
   * index still goes to the view factory, and the dialog receives the full list.
   */
  private void bindGifts(Context context, NewProduct product) {
    if (product.getGifts() == null || product.getGifts().isEmpty()) {
      giftLayout.setVisibility(View.GONE);
      return;
    }
    // 显示礼品
    giftLayout.setVisibility(View.VISIBLE);
    giftLayout.removeAllViews();
    List<SingleGift> gifts = product.getGifts();
    for (int index = 0; index < gifts.size(); index++) {
      SingleGift gift = gifts.get(index);
      if (gift != null && !TextUtils.isEmpty(gift.getDescription())) {
        giftLayout.addView(GiftViewFactory.createGiftView(context, gift.getDescription(), index));
      }
    }
    // 点击事件
    giftLayout.setOnClickListener(
        v -> {
          new MaintenanceGiftDialog.GiftDialogBuilder(
              context, R.layout.dialog_maintence_gift)
              .setCancelable(true)
              .setGifts(gifts)
              .create()
              .show();
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("flow", "自选");
            jsonObject.put("category", "商品");
            TrackUtil.reportClickElementObject("maintenance_gifts_info", jsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
  }

  /**
   * For result type "None", shows the no-adaptation message and hides the property texts; any
   * other type hides the message and shows the property prompt. When the reason model has a
   * non-empty tag, the message is split into prefix, colored tag and suffix; otherwise prefix and
   * suffix are joined into the first text and the other two are cleared.
   */
  private void bindNoProductState(final NewMaintenanceCategory category,
                                  final NewCategoryItem categoryItem,
                                  final NewMaintenanceItem item,
                                  final Context context) {
    if (TextUtils.equals("None", item.getResultType())) {
      noProductText1.setVisibility(View.VISIBLE);
      noProductText2.setVisibility(View.VISIBLE);
      noProductText3.setVisibility(View.VISIBLE);
      noProductLayout.setVisibility(View.VISIBLE);

      selectPropertyText.setVisibility(View.GONE);
      propertyText.setVisibility(View.GONE);

      try {
        if (item.getInAdapteReasonModel() != null && item.getInAdapteReasonModel().getTag() != null
            && !TextUtils.isEmpty(item.getInAdapteReasonModel().getTag().getTag())) {
          noProductText1.setText(
              item.getInAdapteReasonModel() != null ? item.getInAdapteReasonModel().getPrefix() : "");
          noProductText2.setText(item.getInAdapteReasonModel().getTag().getTag());
          noProductText2.setBackgroundResource(R.drawable.baoyang_tag_bg);
          // The tag background is mutated before restyling, so the 2 px stroke in the tag color
          // and the white fill change only this view's drawable and not others sharing the same
          // resource.
          String tagValue = item.getInAdapteReasonModel().getTag().getTagColor();
          int tagColor = ColorUtil.parseColor(tagValue, 0);
          GradientDrawable shape = (GradientDrawable) noProductText2.getBackground().mutate();
          shape.setStroke(2, tagColor);
          shape.setColor(ColorUtil.parseColor("#FFFFFF", 0));
          noProductText2.setTextColor(tagColor);
          noProductText2.setBackgroundDrawable(shape);
          noProductText3.setText(item.getInAdapteReasonModel().getSuffix());
        } else {
          String inAdapteReason = "";
          if (item.getInAdapteReasonModel() != null) {
            inAdapteReason =
                item.getInAdapteReasonModel().getPrefix() + item.getInAdapteReasonModel().getSuffix();
          }
          noProductText1.setText(inAdapteReason);
          noProductText2.setText("");
          // Resource id 0 removes the tag background left by an earlier bind.
          noProductText2.setBackgroundResource(0);
          noProductText3.setText("");
        }
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
      }

    } else {
      noProductText1.setVisibility(View.GONE);
      noProductText2.setVisibility(View.GONE);
      noProductText3.setVisibility(View.GONE);
      noProductLayout.setVisibility(View.GONE);

      propertyText.setVisibility(View.VISIBLE);
      selectPropertyText.setVisibility(View.VISIBLE);
      // The prompt reads item name + "需选择" + property name and is updated only when a property
      // exists.
      if (item.getProperty() != null) {
        propertyText.setText(String.format("%s需选择%s", item.getZhName(), item.getProperty().getName()));
      }
      selectPropertyText.setOnClickListener(
          view -> onNoProductPropertyClick(context, category, categoryItem, item, view));
    }

  }

  /**
   * Reports the fifth-level selection click and opens property selection for this item through the
   * maintenance view.
   */
  @SensorsDataInstrumented
  private void onNoProductPropertyClick(final Context context,
                                        final NewMaintenanceCategory category,
                                        final NewCategoryItem categoryItem,
                                        final NewMaintenanceItem item, View view) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context, category.getCategoryName(), categoryItem.getZhName(), "选择第五级");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().go2chooseFiveProperty(categoryItem, item);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Reports the category click, then a change-button click. That report carries the package type,
   * maintenance type, pid, an isNRTU flag of true and the adapter's algorithm rank id. A JSON
   * failure is ignored, and the change is still forwarded with action "change".
   */
  @SensorsDataInstrumented
  private void onChangeProductClick(
      final NewMaintenanceCategory category,
      final NewCategoryItem categoryItem,
      final NewMaintenanceItem item, NewProduct product,
      final int indexA, final int indexB, final int indexC, View view) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context, category.getCategoryName(), categoryItem.getZhName(), "更换商品");
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("packageType", categoryItem.getPackageType());
      jsonObject.put("baoyangType", item.getBaoYangType());
      jsonObject.put("PID", product.getPid());
      jsonObject.put("isNRTU", true);
      jsonObject.put("algorithmRankId", StringUtils.toSafeString(((BaseMaintenanceAdapterV5) getAdapter()).getAlgorithmRankId()));
      TrackUtil.reportClickElementObject("maintenance_change_button", jsonObject);
    } catch (JSONException e) {
    }
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().onProductClick("change", indexA, indexB, indexC, categoryItem, item);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Shows the property prompt only when the property has a non-empty name, wiring its click to
   * onPropertySelectClick; otherwise hides the whole property area.
   */
  private void bindPropertyState(final NewMaintenanceCategory category,
                                 final NewCategoryItem categoryItem,
                                 final NewMaintenanceItem item, final Context context) {
    if (item.getProperty() != null && !TextUtils.isEmpty(item.getProperty().getName())) {
      propertyLayout.setVisibility(View.VISIBLE);
      propertyText.setText(item.getZhName() + "需选择" + item.getProperty().getName());
      selectPropertyText.setOnClickListener(view -> onPropertySelectClick(context, category, categoryItem, item, view));
    } else {
      propertyLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Same action as onNoProductPropertyClick: category click tracking, then opening property
   * selection.
   */
  @SensorsDataInstrumented
  private void onPropertySelectClick(final Context context,
                                     final NewMaintenanceCategory category,
                                     final NewCategoryItem categoryItem,
                                     final NewMaintenanceItem item, View view) {
    MaintenanceTrackHelper.getInstance().trackCategoryClick(context, category.getCategoryName(), categoryItem.getZhName(), "选择第五级");
    ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().go2chooseFiveProperty(categoryItem, item);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Hint shown once the item sits at its top configuration. onUpgradeClick and upgradeProduct
   * compare it by exact equality, so its trailing spaces must match what restoreDefault writes.
   */
  private String upgradedHintText = "壕，您已升级到顶级配置啦  ";

  /**
   * Empty text hides the upgrade section; otherwise the button label follows the upgraded flag and
   * the text goes into upgradePurchaseText.
   */
  private void bindUpgradeHint(boolean upgraded,
                               LevelUpProductBeen upgradeRecordBean, String text) {
    if (!TextUtils.isEmpty(text)) {
      if (upgraded) {
        upgradeText.setText("恢复");
      } else {
        upgradeText.setText("升级");
      }
      upgradePurchaseText.setText(text);
    } else {
      upgradePurchaseLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds tag chips on every bind. Tags missing text or color are skipped, as are tags whose
   * text is "赠品" or "赠". One LayoutParams with a 10 px right margin is shared by all chips.
   */
  private void bindTags(List<MaintenanceTag> tags, Context context) {
    if (tags == null || tags.isEmpty()) {
      tagFlowLayout.setVisibility(View.GONE);
      return;
    }
    tagFlowLayout.setVisibility(View.VISIBLE);
    tagFlowLayout.removeAllViews();
    LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.setMargins(0, 0, 10, 0);
    for (int i = 0; i < tags.size(); i++) {
      MaintenanceTag tagItem = tags.get(i);
      if (tagItem != null) {
        String tag = tagItem.getTag();
        final String tagColorValue = tagItem.getTagColor();
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tagColorValue)
            && !TextUtils.equals("赠品", tag) && !TextUtils.equals("赠", tag)) {
          // Each chip has 10sp text and 2dp padding; its background is mutated before recoloring
          // so other chips using the same drawable resource keep their own colors.
          TuhuRegularTextView tagItemView = new TuhuRegularTextView(context);
          tagItemView.setText(tag);
          tagItemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
          int tagColor = ColorUtil.parseColor(tagColorValue, 0);
          tagItemView.setTextColor(tagColor);
          tagItemView.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
          tagItemView.setPadding(DensityUtil.dp2px(2), DensityUtil.dp2px(2), DensityUtil.dp2px(2),
              DensityUtil.dp2px(2));
          GradientDrawable shape = (GradientDrawable) tagItemView.getBackground().mutate();
          shape.setStroke(2, tagColor);
          shape.setColor(ColorUtil.parseColor("#FFFFFF", 0));
          tagItemView.setLayoutParams(lp);
          tagFlowLayout.addView(tagItemView);
        }
      }
    }
  }

  /**
   * Shows list name + "TOP" + rank, so name "A" with rank 3 gives "ATOP3"; hidden when there is no
   * rank info or no list name.
   */
  private void bindRankInfo(RankInfo rankInfo) {
    if (rankInfo == null || TextUtils.isEmpty(rankInfo.getRankListName())) {
      rankText.setVisibility(View.GONE);
      return;
    }
    rankText.setVisibility(View.VISIBLE);
    rankText.setText(rankInfo.getRankListName() + "TOP" + rankInfo.getPidRank());
  }

  /**
   * Chooses among the upgrade texts; the section hides when canUpgrade fails. An upgraded item
   * with no pid map, or with a price not above zero, shows upgradedHintText through
   * restoreDefault. Otherwise the entry for the current product's pid builds prefix + "¥" + price
   * + suffix2, and a missing entry hides the section.
   */
  private void bindUpgradePrice(LevelUpProductBeen upgradeRecordBean, NewCategoryItem categoryItem) {
    if (!MaintenanceUtils.canUpgrade(categoryItem, this.data)) {
      upgradePurchaseLayout.setVisibility(View.GONE);
      return;
    }
    if (this.data.isUpgraded()) {
      if (upgradeRecordBean.getPidToProduct() == null || upgradeRecordBean.getPidToProduct().isEmpty()) {
        restoreDefault(upgradeRecordBean, categoryItem);
      } else {
        //获取升级价格
        String upgradePrice = MaintenanceUtils.getUpgradePrice(categoryItem, upgradeRecordBean);
        if (!TextUtils.isEmpty(upgradePrice) && StringUtils.toDouble(upgradePrice) > 0d) {

          LevelUpInfo levelUpInfo =
              (LevelUpInfo) upgradeRecordBean.getPidToProduct().get(this.data.getProduct().getPid());
          if (levelUpInfo != null) {
            String price = StringUtils.formatPrice(upgradePrice);
            String prefix = levelUpInfo.getPrefix();
            String suffix2 = levelUpInfo.getSuffix2();
            String defaultText = "¥" + price + suffix2;
            //获取“恢复默认”文本
            String text = prefix + defaultText + (this.data.isUpgraded() ? "\t\t" + restoreDefaultText : "");
            //设置文本
            StaticLayout staticLayout =
                new StaticLayout(text, upgradePurchaseText.getPaint(), upgradePurchaseText.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
            if (staticLayout.getLineCount() > 2) {
              int endIndex;
              endIndex = staticLayout.getLineStart(2) - 1;
              if (endIndex <= 6) {
                upgradePurchaseText.setText(text);
              } else {
                text = text.substring(0, endIndex - 6) + "..." + restoreDefaultText;
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.color333333)),
                    text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                upgradePurchaseText.setText(spannableString);
              }
            } else {
              // Fits in two lines: set whole, with the last 4 characters, the restore label,
              // colored with color333333.
              SpannableString spannableString = new SpannableString(text);
              spannableString.setSpan(
                  new ForegroundColorSpan(context.getResources().getColor(R.color.color333333)),
                  text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              upgradePurchaseText.setText(spannableString);
            }

            // The button keeps the upgrade label here; restoring goes through the appended label,
            // handled by onRestoreClick.
            upgradeText.setText("升级");
            trackUpgradeExposure(categoryItem, upgradeRecordBean);
          } else {
            upgradePurchaseLayout.setVisibility(View.GONE);
          }
        } else {
          restoreDefault(upgradeRecordBean, categoryItem);
        }
      }
    } else {
      //获取升级价格
      String upgradePrice = MaintenanceUtils.getUpgradePrice(categoryItem, upgradeRecordBean);
      if (!TextUtils.isEmpty(upgradePrice) && StringUtils.toDouble(upgradePrice) > 0d) {

        LevelUpInfo levelUpInfo =
            (LevelUpInfo) upgradeRecordBean.getPidToProduct().get(this.data.getProduct().getPid());
        if (levelUpInfo != null) {
          String price = StringUtils.formatPrice(upgradePrice);
          String suffix2 = levelUpInfo.getSuffix2();
          String defaultText = levelUpInfo.getPrefix() + "¥" + price + suffix2;

          bindUpgradeHint(false,
              upgradeRecordBean,
              defaultText);
          trackUpgradeExposure(categoryItem, upgradeRecordBean);
        } else {
          upgradePurchaseLayout.setVisibility(View.GONE);
        }
      } else {
        upgradePurchaseLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Reports the product pid as shown only when the category item is expanded by default and the
   * pid is non-empty.
   */
  private void trackDefaultExpand(NewCategoryItem category) {
    if (category != null && this.data != null && category.isDefaultExpand()) {
      if (this.data.getProduct() != null && !TextUtils.isEmpty(this.data.getProduct().getPid())) {
        MaintenanceTrackHelper.getInstance().showElement(this.data.getProduct().getPid());
      }
    }
  }

  /**
   * Upgrade exposure is reported under the same conditions, with an id built like the click ids
   * but prefixed "展示_".
   */
  private void trackUpgradeExposure(NewCategoryItem category, LevelUpProductBeen pid2Product) {
    if (category != null && this.data != null && category.isDefaultExpand()) {
      if (this.data.getProduct() != null && !TextUtils.isEmpty(this.data.getProduct().getPid())) {
        UpgradeRecordBean upgradeRecordBean =
            MaintenanceUtils.getUpgradeRecord(this.data,
                category, pid2Product);
        if (upgradeRecordBean != null) {
          String uniqueId = "";
          if (!category.isLeveUpTypeIsPackage()) {
            uniqueId = "_" + data.getBaoYangType();
          }
          uniqueId = "展示_" + category.getPackageType() + uniqueId + "_" + upgradeRecordBean.getPid();
          MaintenanceTrackHelper.getInstance().showUpgrade(uniqueId, upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(),
              upgradeRecordBean.getOriginalPid());
        }
      }
    }
  }

  /**
   * Restores only when the shown text contains restoreDefaultText, which bindUpgradePrice appends
   * only for upgraded items; an empty text or any other text only reports the click.
   */
  @SensorsDataInstrumented
  private void onRestoreClick(
      NewProduct product,
      LevelUpProductBeen pid2Product,
      NewCategoryItem categoryItem,
      NewMaintenanceItem maintenanceItem,
      int indexA, int indexB, View view) {
    //        如果是已升级的，点击才是恢复默认
    if (TextUtils.isEmpty(upgradePurchaseText.getText())) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    String upgradeText = upgradePurchaseText.getText().toString();
    if (upgradeText.contains(restoreDefaultText)) {
      restoreUpgrade(product, pid2Product, categoryItem, maintenanceItem, indexA, indexB);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Does nothing without a product or upgrade data, or while the top-configuration hint is shown.
   * Otherwise it reports the upgrade with an id prefixed "升级_" and replaces the used items with
   * MaintenanceUtils.upgradeUsedItems for the package type. It then triggers the same refresh
   * sequence as restoreUpgrade.
   */
  private void upgradeProduct(NewProduct product,
                              LevelUpProductBeen pid2Product,
                              NewCategoryItem categoryItem,
                              NewMaintenanceItem maintenanceItem,
                              int indexA, int indexB) {
    if (product == null || pid2Product == null) {
      return;
    }
    //      如果没有升级，就升级产品
    String upgradeText = upgradePurchaseText.getText().toString();
    if (!TextUtils.equals(upgradedHintText, upgradeText)) {
      UpgradeRecordBean upgradeRecordBean =
          MaintenanceUtils.getUpgradeRecord(maintenanceItem,
              categoryItem, pid2Product);
      if (upgradeRecordBean != null) {
        String uniqueId = "";
        if (!categoryItem.isLeveUpTypeIsPackage()) {
          uniqueId = "_" + data.getBaoYangType();
        }
        uniqueId = "升级_" + categoryItem.getPackageType() + uniqueId + "_" + upgradeRecordBean.getPid();
        MaintenanceTrackHelper.getInstance().recordClickUpgrade(uniqueId, "升级", upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(),
            upgradeRecordBean.getOriginalPid());
      }
      MaintenanceTrackHelper.getInstance().trackUpgradeBuy(context, "升级", MaintenanceUtils.getUpgradeTrackData(maintenanceItem, categoryItem, pid2Product));
      categoryItem.setUsedItems(MaintenanceUtils.upgradeUsedItems(pid2Product,
          categoryItem.getUsedItems(), categoryItem.getPackageType()));
      getItemManager().notifyDataChanged();
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().refreshCategories(((BaseMaintenanceAdapterV5) getAdapter()).getCategories());
      ((BaseMaintenanceAdapterV5) getAdapter()).getMaintenanceView().onUpgradeChanged(indexA, indexB, maintenanceItem.getBaoYangType());
    }
  }

  /**
   * Shows upgradedHintText with the button labeled for restoring, then reports upgrade exposure.
   */
  private void restoreDefault(LevelUpProductBeen upgradeRecordBean, NewCategoryItem categoryItem) {
    bindUpgradeHint(true,
        upgradeRecordBean,
        upgradedHintText);
    trackUpgradeExposure(categoryItem, upgradeRecordBean);
  }
}
