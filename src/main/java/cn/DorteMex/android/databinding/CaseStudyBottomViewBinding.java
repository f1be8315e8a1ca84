/*
 * Binds the views of the case_study_bottom_view layout to typed final fields under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * eight child ids in order and throws a NullPointerException naming the first one missing. The
 * ninth view, rlBottomView, is the root itself rather than a looked-up child, so it needs no
 * check.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class CaseStudyBottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView goodsName;

  @NonNull
  public final TuhuMediumTextView goodsPrice;

  @NonNull
  public final ImageView ivCarGoods;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TuhuBoldTextView moneyKind;

  /**
   * Refers to the same object as rootView; the two fields differ only in visibility.
   */
  @NonNull
  public final RelativeLayout rlBottomView;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  private CaseStudyBottomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView goodsName, @NonNull TuhuMediumTextView goodsPrice,
      @NonNull ImageView ivCarGoods, @NonNull LinearLayout llMarketPrice,
      @NonNull LinearLayout llPrice, @NonNull TuhuBoldTextView moneyKind,
      @NonNull RelativeLayout rlBottomView, @NonNull TuhuRegularTextView tvMarketPrice,
      @NonNull TuhuRegularTextView tvMarketPriceIcon) {
    this.rootView = rootView;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.ivCarGoods = ivCarGoods;
    this.llMarketPrice = llMarketPrice;
    this.llPrice = llPrice;
    this.moneyKind = moneyKind;
    this.rlBottomView = rlBottomView;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseStudyBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseStudyBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here; it must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.case_study_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseStudyBottomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If goods_price is absent, goods_name is found first, id then becomes R.id.goods_price,
      // that lookup returns null, and the break leaves id set to it for the message below.
      id = R.id.goods_name;
      TuhuBoldTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TuhuMediumTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.iv_car_goods;
      ImageView ivCarGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivCarGoods == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.money_kind;
      TuhuBoldTextView moneyKind = ViewBindings.findChildViewById(rootView, id);
      if (moneyKind == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, since ViewBindings.findChildViewById
      // searches only the root's children and would not match the root's own id. No null check or
      // id update is needed, and a root of another type fails here with a ClassCastException.
      RelativeLayout rlBottomView = (RelativeLayout) rootView;

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      return new CaseStudyBottomViewBinding((RelativeLayout) rootView, goodsName, goodsPrice,
          ivCarGoods, llMarketPrice, llPrice, moneyKind, rlBottomView, tvMarketPrice,
          tvMarketPriceIcon);
    }
    // Reached only by a break, with id naming the missing view, which getResourceName turns into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
