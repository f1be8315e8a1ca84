/*
 * Shows a group-buy card with two tap targets: a product area that opens the special-info link,
 * and a "worth buy" image that opens the item's own link. bind hides the whole card when the
 * special info has no products. Otherwise it fills the title, the first product's image, price and
 * order count, records both links as entries, and sets click handlers that skip fast repeat taps.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomePagePromotionZoneItem;
import cn.DorteMex.domain.home.HomePagePromotionZoneProduct;
import cn.DorteMex.domain.home.HomePagePromotionZoneSpecialInfo;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 首页-活动专区-拼团ViewHolder
 */
public class HomePromotionPinTuanViewHolder extends HomePromotionChildBaseHolder {

  /**
   * These fields are filled by the binding class when the base constructor calls ButterKnife.bind.
   */
  @BindView(R.id.iv_promotion_pintuan)
  ImageView ivPromotionPintuan;// 拼团图标
  @BindView(R.id.tv_promotion_pintuan_title)
  TextView tvPromotionPintuanTitle;// 拼团标题
  @BindView(R.id.tv_promotion_pintuan_subtitle)
  TextView tvPromotionPintuanSubtitle;// 拼团子标题
  @BindView(R.id.iv_promotion_pintuan_product)
  ImageView ivPromotionPintuanProduct;// 拼团商品图标
  @BindView(R.id.tv_promotion_pintuan_price)
  TuhuMediumTextView tvPromotionPintuanPrice;// 拼团商品价格
  @BindView(R.id.tv_promotion_pintuan_count)
  TextView tvPromotionPintuanCount;// 已团多少单
  @BindView(R.id.rl_promotion_pintuan)
  FrameLayout rlPromotionPintuan;// 中间布局
  @BindView(R.id.iv_promotion_worth_buy)
  ImageView ivPromotionWorthBuy;// 值得买

  public HomePromotionPinTuanViewHolder(ViewGroup parent) {
    super(parent);
  }

  /**
   * Each call rebuilds the entries and replaces both click listeners, so the holder can be bound
   * again to new data; it returns this for chaining.
   */
  public HomePromotionPinTuanViewHolder bind(@NonNull HomePagePromotionZoneItem data) {
    clearEntries();
    HomePagePromotionZoneSpecialInfo specialInfo = data.getSpecialInfo();
    // A missing special info, a null product list or an empty product list all hide the card, and
    // it then has no entries.
    if (specialInfo == null
        || specialInfo.getProducts() == null
        || specialInfo.getProducts().isEmpty()) {
      setVisible(false);
    } else {
      setVisible(true);

      // Entries are added in a fixed order: group buy first, then worth buy.
      addEntry("拼团购",specialInfo.getLinkUrl());
      addEntry("值得买",data.getLinkUrl());

      // 拼团图标区
      ImageLoaderUtil.with(getActivity())
          .loadImage(R.drawable.lable_zhanwei, data.getIcon(), ivPromotionPintuan);
      tvPromotionPintuanTitle.setText(data.getTitle());
      tvPromotionPintuanSubtitle.setText(data.getSubTitle());

      // 商品展示区
      HomePagePromotionZoneProduct product = specialInfo.getProducts().get(0);
      ImageLoaderUtil.with(getActivity())
          .loadImageWithPlaceholders(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, product.getImageUrl(),
              ivPromotionPintuanProduct);
      // An empty or null price hides the price view; otherwise the RMB string comes before the
      // formatted price.
      if (!TextUtils.isEmpty(product.getPrice())) {
        tvPromotionPintuanPrice.setVisibility(View.VISIBLE);
        String price = context.getResources().getString(R.string.RMB) + StringUtil
            .formatPrice(product.getPrice());
        tvPromotionPintuanPrice.setText(price);
      } else {
        tvPromotionPintuanPrice.setVisibility(View.GONE);
      }
      // The count is joined straight into the text, so a null count reads as "null".
      tvPromotionPintuanCount
          .setText("已团" + product.getNumOfApplications() + "单");

      // 点击拼团区
      rlPromotionPintuan.setOnClickListener(v -> {
        // A fast repeat tap is still reported to analytics but does not open the link.
        if (ClickUtils.isFastClick()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // The lambda keeps the specialInfo from this bind, so it opens whatever link was current
        // when bind last ran.
        RouterUtil.openWithIntent(getActivity(), specialInfo.getLinkUrl(), null);
        HomeTrackUtil.trackHomeEntryDetail("拼团购", specialInfo.getLinkUrl(), "false");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });

      // 值得买区
      ImageLoaderUtil.with(getActivity())
          .loadImageWithPlaceholders(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, data.getBgImageUrl(),
              ivPromotionWorthBuy);
      // Same guard as above: fast taps are only tracked, while normal taps open the item link and
      // log the "worth buy" entry.
      ivPromotionWorthBuy.setOnClickListener(
          v -> {
            if (ClickUtils.isFastClick()) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
            }
            RouterUtil.openWithIntent(getActivity(), data.getLinkUrl(), null);
            HomeTrackUtil.trackHomeEntryDetail("值得买", data.getLinkUrl(), "false");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          });
    }
    return this;
  }

  @Override protected int getLayoutId() {
    return R.layout.item_home_promotion_pintuan;
  }

}
