/*
 * Shows a dialog pinned to the bottom of the screen where the user picks how many of one tire
 * product to buy or to store, then hands the chosen count to a StoreDetailListener2. onCreateView
 * configures the window, reads the product bean and shop id from the arguments, binds and fills
 * the views, then wires the click handlers. This order is needed because initView uses the bean
 * and starting count that readArguments sets. The quantity lives in buyCount: the plus and minus
 * buttons go through onClick to changeCount, which keeps it within the panic-buy limit, refreshes
 * the count controls and looks up the price entry for the new count. Analytics events record when
 * the limit message appears and when its jump link is tapped.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener2;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.AppRouter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TireOrderFragment extends BaseV4DialogFragment {

  @BindView(R.id.widget_purchase_add_count)
  ImageView countAdd;
  @BindView(R.id.widget_purchase_minus_count)
  ImageView countMinus;
  @BindView(R.id.product_image)
  ImageView tireImage;
  @BindView(R.id.product_image_psoriasis)
  ImageView tirePsoriasis;
  @BindView(R.id.tire_name)
  TextView tireName;
  @BindView(R.id.tire_detail)
  TextView tireDetail;
  @BindView(R.id.widget_purchase_display_buy_count)
  TextView tireCount;
  @BindView(R.id.product_price)
  TextView tirePrice;
  @BindView(R.id.origin_price)
  TextView tireMarketPrice;
  @BindView(R.id.btn_confirm)
  TextView btnConfirm;
  @BindView(R.id.limit_message)
  TextView limitMessage;
  @BindView(R.id.click_config)
  TextView limitJumpBtn;
  @BindView(R.id.btn_cancel)
  TextView btnCancel;
  @BindView(R.id.inventory_desc)
  TextView inventory_desc;
  @BindView(R.id.tire_logistics_tag)
  ImageView tireLogisticsTag;
  @BindView(R.id.take_price_des)
  TextView desTakePrice;
  @BindView(R.id.tire_detail_layout)
  ViewGroup tireDetailLayout;
  @BindView(R.id.dialog_title_tv)
  TextView dialogTitleTv;
  @BindView(R.id.storage_bottom_layout)
  LinearLayout storageBottomLayout;
  @BindView(R.id.total_price_tv)
  TextView totalPriceTv;
  @BindView(R.id.bug_btn)
  TextView bugBtn;
  /**
   * Current quantity, shared by the count controls, the price lookup, analytics and both listener
   * callbacks; the minus button never takes it below 1, and it may start from the panic-buy
   * default.
   */
  private int buyCount = 1;
  private String shopId;
  /**
   * Purchase-limit settings; when null the count has no upper bound and refreshCountControls
   * leaves the limit views untouched.
   */
  private StoreTireDetailBean.PanicBuyBean panicBuy;
  private StoreTireDetailBean tireBean;
  private StoreDetailListener2 listener;

  /**
   * The listener receives the bean and count when the user commits; the dialog dismisses itself
   * right after each callback.
   */
  public TireOrderFragment(StoreDetailListener2 listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_store_detail_tire_dialog, container, false);
    // The window is configured before the view is returned, because a window feature must be
    // requested before the dialog receives its content.
    configureWindow();
    // Must run before initView, which reads tireBean, panicBuy and buyCount.
    readArguments();
    initView(view);
    initListener();
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
  }

  private void readArguments() {
    // Requires arguments to be set; a missing tireBean dismisses the dialog instead of rendering
    // it.
    tireBean = (StoreTireDetailBean) getArguments().getSerializable("tireBean");
    shopId = getArguments().getString("shopId");
    if (tireBean == null) {
      dismiss();
      return;
    }
    panicBuy = tireBean.getPanicBuy();
    // A default count of 0 keeps the starting quantity at 1.
    if (panicBuy != null && panicBuy.getDefaultCount() != 0) {
      buyCount = panicBuy.getDefaultCount();
    }
  }

  private void configureWindow() {
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
    // Anchors the dialog to the bottom edge at full width, with its height following the content.
    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
    getDialog().getWindow().setAttributes(layoutParams);
  }

  /**
   * upOrDown true adds one and false removes one. With a positive limit the count stays within 1
   * to the limit, and a toast explains a blocked step, checked against the count before the step.
   * With no limit there is only the floor of 1. Example with limit 4: at a count of 4, another
   * plus tap only shows the limit label and the count stays 4.
   */
  private void changeCount(boolean upOrDown) {
    if (panicBuy != null && panicBuy.getLimitCount() > 0) {
      int maxCount = panicBuy.getLimitCount();
      if (maxCount == 0) {
        maxCount = 4;
      }
      if (upOrDown && buyCount == maxCount) {
        //提示限购
        NotifyMsgHelper.showMessage(getContext(), panicBuy.getLimitCountLabel());
      } else if (!upOrDown && buyCount == 1) {
        NotifyMsgHelper.showMessage(getContext(), "亲，不能继续减了哦");
      }
      if (upOrDown && buyCount < maxCount) {
        buyCount++;
      } else if (!upOrDown && buyCount > 1) {
        buyCount--;
      }
      // The hidden-message check limits the show event to the step that reaches the limit. With
      // limit 4, going from 3 to 4 fires it once, because the message is still hidden from the
      // last refresh; later taps at 4 find it visible.
      if (buyCount == maxCount && upOrDown && limitMessage.getVisibility() == View.GONE) {
        trackStockOutShown();
      }
      refreshCountControls();
    } else {
      if (upOrDown) {
        buyCount++;
      } else if (buyCount > 1) {
        buyCount--;
      }
      // Without a limit only the number text changes; the button backgrounds keep what initView
      // set.
      tireCount.setText(buyCount + "");
    }
    // Shows the price from the entry whose buyNum equals the new count. If no entry matches, the
    // previous price, total and description stay on screen. Assumes getPriceInfoX() is non-null
    // whenever price info is present.
    if (tireBean.getPriceInfos() != null && !tireBean.getPriceInfos().getPriceInfoX().isEmpty()) {
      List<StoreTireDetailBean.PriceInfosBean.PriceInfoBean> priceInfoBeans =
          tireBean.getPriceInfos().getPriceInfoX();
      for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean bean : priceInfoBeans) {
        if (bean.getBuyNum() == buyCount) {
          // An entry whose take price parses below zero is skipped entirely.
          if (StringUtils.parseDouble(bean.getTakePrice()) >= 0) {
            tirePrice.setText("¥" + StringUtils.formatPriceText(bean.getTakePrice()));
            if (tireBean.getType()==2) {
              // For type 2 the total is the unit origin price times the count, e.g. 150 × 4 = 600
              // before formatting.
              totalPriceTv.setText("¥" + StringUtils.formatPrice(bean.getTakePriceOrigin()*buyCount));
            }
            if (!TextUtils.isEmpty(bean.getDescription())) {
              desTakePrice.setText(bean.getDescription());
              desTakePrice.setVisibility(View.VISIBLE);
            } else {
              desTakePrice.setVisibility(View.GONE);
            }
          }
        }
      }

      if (tireBean.getPriceInfos().getReferencePrice() > 0) {
        tireMarketPrice.setVisibility(View.VISIBLE);
        String marketPrice =
            StringUtils.formatPrice(tireBean.getPriceInfos().getReferencePrice());
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + marketPrice);
        // The span covers the yuan sign plus the formatted number, hence length + 1; for "¥499" it
        // spans characters 0 to 4.
        builder.setSpan(new StrikethroughSpan(), 0, marketPrice.length() + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tireMarketPrice.setText(builder);
      } else {
        // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
        // reference price.
        tireMarketPrice.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Each button routes to onClick, which dispatches on the view id.
   */
  private void initListener() {
    btnConfirm.setOnClickListener(this);
    bugBtn.setOnClickListener(this);
    limitJumpBtn.setOnClickListener(this);
    countAdd.setOnClickListener(this);
    countMinus.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
  }

  /**
   * Picks one of two layouts by bean type. Type 2 shows the storage bottom bar with the display
   * name on up to three lines. Any other type shows the confirm button, a brand name limited to
   * one line and 150dp, and the tire detail row. It then fills the images, price, limit controls,
   * spec line, logistics tag and stock label.
   */
  private void initView(View view) {
    if (tireBean == null) {
      dismiss();
      return;
    }
    int type = tireBean.getType();
    ButterKnife.bind(this, view);
    if (type==2){
      dialogTitleTv.setText("选择寄存数量");
      btnConfirm.setVisibility(View.GONE);
      storageBottomLayout.setVisibility(View.VISIBLE);
      tireName.setText(tireBean.getDisplayName());
      tireName.setMaxLines(3);
      tireName.setMaxWidth(Integer.MAX_VALUE);
      tireDetailLayout.setVisibility(View.GONE);
    }else {
      dialogTitleTv.setText("选择轮胎数量");
      storageBottomLayout.setVisibility(View.GONE);
      btnConfirm.setVisibility(View.VISIBLE);
      tireName.setText(tireBean.getBrandName());
      tireName.setMaxLines(1);
      tireName.setMaxWidth(DensityUtil.dp2px(getContext(), 150f));
      tireDetailLayout.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(tireBean.getProductImage())) {
      ImageLoader.with(getActivity())
          .loadImage(R.drawable.lable_zhanwei, tireBean.getProductImage(), tireImage);
    } else {
      tireImage.setImageResource(R.drawable.lable_zhanwei);
    }
    if (!TextUtils.isEmpty(tireBean.getPsoriasisImage())) {
      ImageLoader.with(getActivity())
          .load(tireBean.getPsoriasisImage(), tirePsoriasis);
      tirePsoriasis.setVisibility(View.VISIBLE);
    } else {
      tirePsoriasis.setVisibility(View.GONE);
    }
    // Same lookup as in changeCount, here for the starting count from readArguments.
    if (tireBean.getPriceInfos() != null && !tireBean.getPriceInfos().getPriceInfoX().isEmpty()) {
      List<StoreTireDetailBean.PriceInfosBean.PriceInfoBean> priceInfoBeans =
          tireBean.getPriceInfos().getPriceInfoX();
      for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean bean : priceInfoBeans) {
        if (bean.getBuyNum() == buyCount) {
          if (StringUtils.parseDouble(bean.getTakePrice()) >= 0) {
            tirePrice.setText("¥" + StringUtils.formatPriceText(bean.getTakePrice()));
            if (type==2) {
              totalPriceTv.setText("¥"+StringUtils.formatPrice(bean.getTakePriceOrigin()*buyCount));
            }
            if (!TextUtils.isEmpty(bean.getDescription())) {
              desTakePrice.setText(bean.getDescription());
              desTakePrice.setVisibility(View.VISIBLE);
            } else {
              desTakePrice.setVisibility(View.GONE);
            }
          }
        }
      }
      if (tireBean.getPriceInfos().getReferencePrice() > 0) {
        tireMarketPrice.setVisibility(View.VISIBLE);
        String marketPrice =
            StringUtils.formatPrice(tireBean.getPriceInfos().getReferencePrice());
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + marketPrice);
        builder.setSpan(new StrikethroughSpan(), 0, marketPrice.length() + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tireMarketPrice.setText(builder);
      } else {
        tireMarketPrice.setVisibility(View.INVISIBLE);
      }
    }
    // The starting backgrounds show a count that can still grow and cannot shrink;
    // refreshCountControls replaces them when there is a panic-buy bean.
    countAdd.setBackgroundResource(R.drawable.bg_btn_add);
    countMinus.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
    if (panicBuy != null) {
      limitJumpBtn.setText(panicBuy.getBuyMoreLabel());
      limitMessage.setText(panicBuy.getLimitCountLabel());
      refreshCountControls();
      // If the starting count already meets the limit, the message is visible when the dialog
      // opens and the show event is recorded once.
      if (limitMessage.getVisibility() == View.VISIBLE) {
        trackStockOutShown();
      }
    }
    // Builds the spec line: any pattern names first, then the size. For example, width 205, aspect
    // ratio 55, rim 16, load index 91 and speed rating V give "205/55R16 91V". A special size
    // string replaces the width/ratio/rim form, which needs all three parts.
    StringBuilder builder = new StringBuilder();
    if (tireBean.getTirePattern() != null) {
      if (!TextUtils.isEmpty(tireBean.getTirePattern().getTextCn())) {
        builder.append(tireBean.getTirePattern().getTextCn() + " ");
      }
      if (!TextUtils.isEmpty(tireBean.getTirePattern().getTextEn())) {
        builder.append(tireBean.getTirePattern().getTextEn() + " ");
      }
    }
    if (tireBean.getPeltaVik() != null) {
      if (!TextUtils.isEmpty(tireBean.getPeltaVik().getSpecialPeltaVik())) {
        builder.append(tireBean.getPeltaVik().getSpecialPeltaVik() + " ");
      } else if (!TextUtils.isEmpty(tireBean.getPeltaVik().getTireWidth())
          && !TextUtils.isEmpty(tireBean.getPeltaVik().getTireAspectRatio())
          && !TextUtils.isEmpty(tireBean.getPeltaVik().getTireRim())) {
        builder.append(tireBean.getPeltaVik().getTireWidth());
        builder.append("/");
        builder.append(tireBean.getPeltaVik().getTireAspectRatio());
        builder.append("R");
        builder.append(tireBean.getPeltaVik().getTireRim() + " ");
      }
    }
    if (!TextUtils.isEmpty(tireBean.getLoadIndex())) {
      builder.append(tireBean.getLoadIndex());
    }
    if (!TextUtils.isEmpty(tireBean.getSpeedRating())) {
      builder.append(tireBean.getSpeedRating());
    }
    tireDetail.setText(builder);
    // Only the first install tag is used; a missing or empty tag list hides the icon.
    if (tireBean.getTireProductTag() != null && tireBean.getTireProductTag().getInstallTags() != null) {
      if (!tireBean.getTireProductTag().getInstallTags().isEmpty()) {
        updateLogisticsTag(tireBean.getTireProductTag().getInstallTags().get(0).getContent(),tireLogisticsTag);
      }else {
        tireLogisticsTag.setVisibility(View.GONE);
      }
    }else {
      tireLogisticsTag.setVisibility(View.GONE);
    }
   if (!TextUtils.isEmpty(tireBean.getInStockInstallLabel())) {
     inventory_desc.setText(tireBean.getInStockInstallLabel());
     inventory_desc.setVisibility(View.VISIBLE);
   }else {
     inventory_desc.setVisibility(View.GONE);
   }
  }

  /**
   * Maps one of three known tag labels to its icon and hides the view for any other label,
   * including null. The labels are distinct, so at most one image is set.
   */
  private void updateLogisticsTag(String tagType, ImageView imageView) {
    boolean showNow = TextUtils.equals("马上装", tagType);
    boolean tomorrowArrive = TextUtils.equals("次日达", tagType);
    boolean todayArrive = TextUtils.equals("当日达", tagType);
    if (showNow || tomorrowArrive || todayArrive) {
      imageView.setVisibility(View.VISIBLE);
      if (tomorrowArrive) {
        imageView.setImageResource(R.drawable.tomorrow_arrive_tag);
      }
      if (todayArrive) {
        imageView.setImageResource(R.drawable.today_arrival_detail);
      }
      if (showNow) {
        imageView.setImageResource(R.drawable.store_detail_tag_install_now);
      }
    } else {
      imageView.setVisibility(View.GONE);
    }
  }

  /**
   * Sends the same properties as trackStockOutShown under a click event; on a JSONException the
   * trace is printed and no event is sent.
   */
  private void trackStockOutClick() {
    JSONObject properties = new JSONObject();
    try {
      properties.put("shopId", shopId);
      properties.put("count", buyCount);
      properties.put("elementId", "shopDetail_buy_tire_stockout");
      EventTracker.getInstance().track("clickElement", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Records that the limit message became visible, with the shop and the count at that moment.
   */
  private void trackStockOutShown() {
    JSONObject properties = new JSONObject();
    try {
      properties.put("shopId", shopId);
      properties.put("count", buyCount);
      properties.put("elementId", "shopDetail_buy_tire_stockout");
      EventTracker.getInstance().track("showElement", properties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A limit of 0 or less means no limit, so the add button stays enabled and the limit message
   * is hidden.
   */
  private void refreshCountControls() {
    if (panicBuy == null) {
      return;
    }
    int maxCount = panicBuy.getLimitCount();
    tireCount.setText(buyCount + "");
    // The minus button shows its restricted look at a count of 1, matching the floor that
    // changeCount keeps.
    if (buyCount > 1) {
      countMinus.setBackgroundResource(R.drawable.bg_btn_minus);
    } else {
      countMinus.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
    }
    // At or above the limit the plus button shows its restricted look. The jump link appears only
    // when its label is non-empty, so an empty label leaves the link's visibility as it was.
    if (maxCount > 0 && buyCount >= maxCount) {
      countAdd.setBackgroundResource(R.drawable.bg_btn_astrict_add);
      if (!TextUtils.isEmpty(panicBuy.getBuyMoreLabel())) {
        limitJumpBtn.setVisibility(View.VISIBLE);
        limitJumpBtn.setText(panicBuy.getBuyMoreLabel());
      }
      if (!TextUtils.isEmpty(panicBuy.getLimitCountLabel())) {
        limitMessage.setText(panicBuy.getLimitCountLabel());
      }
    } else {
      countAdd.setBackgroundResource(R.drawable.bg_btn_add);
      limitJumpBtn.setVisibility(View.GONE);
    }
    if (maxCount > 0 && buyCount >= maxCount) {
      limitMessage.setVisibility(View.VISIBLE);
    } else {
      limitMessage.setVisibility(View.GONE);
    }
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    // Every handled branch except the two count buttons dismisses the dialog after acting.
    switch (v.getId()) {
      case R.id.widget_purchase_add_count:
        changeCount(true);
        break;
      case R.id.widget_purchase_minus_count:
        changeCount(false);
        break;
      case R.id.btn_confirm:
        // Commit for the ordinary buy flow, whose confirm button is shown for types other than 2.
        listener.onCommitTireOrder(tireBean, buyCount);
        dismiss();
        break;
      case R.id.click_config:
        String url="";
        // Without a shop id the route carries no query; with shop id 12 it becomes
        // "/tire?shopId=12".
        if (TextUtils.isEmpty(shopId)) {
          url = "/tire";
        }else {
          url = "/tire?shopId=" + shopId;
        }
        AppRouter.navigate(getActivity(), url);
        trackStockOutClick();
        dismiss();
        break;
        case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.bug_btn:
        // Commit from the storage bottom bar shown for type 2.
        listener.onCommitTireServeOrder(tireBean,buyCount);
        dismiss();
        default:
        break;
    }
    // Reports every click to the Sensors Data SDK after the handling above.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
