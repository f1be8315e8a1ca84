/*
 * Gives typed access to the nine child views of the activity_add_to_order layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks up every child
 * in a fixed order and either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances cannot be built directly; the constructor is private and is reached only from bind
 * after every lookup has succeeded.
 */
public final class ActivityAddToOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityTag;

  @NonNull
  public final TextView backToShoppingCar;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final SmartRefreshLayout goodsListLayout;

  @NonNull
  public final TuhuMediumTextView iconRmb;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TuhuMediumTextView priceForAll;

  @NonNull
  public final XRecyclerView promotionList;

  @NonNull
  public final TextView promotionRuleText;

  private ActivityAddToOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityTag, @NonNull TextView backToShoppingCar,
      @NonNull RelativeLayout btnLayout, @NonNull SmartRefreshLayout goodsListLayout,
      @NonNull TuhuMediumTextView iconRmb, @NonNull TextView payText,
      @NonNull TuhuMediumTextView priceForAll, @NonNull XRecyclerView promotionList,
      @NonNull TextView promotionRuleText) {
    this.rootView = rootView;
    this.activityTag = activityTag;
    this.backToShoppingCar = backToShoppingCar;
    this.btnLayout = btnLayout;
    this.goodsListLayout = goodsListLayout;
    this.iconRmb = iconRmb;
    this.payText = payText;
    this.priceForAll = priceForAll;
    this.promotionList = promotionList;
    this.promotionRuleText = promotionRuleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root is not yet
    // part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind works on the layout's root view
    // whether or not it is attached. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_to_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id still holding that child's id. Lookups run in
    // the order written, so if both pay_text and promotion_list are absent, the error names
    // pay_text.
    missingId: {
      id = R.id.activity_tag;
      TextView activityTag = ViewBindings.findChildViewById(rootView, id);
      if (activityTag == null) {
        break missingId;
      }

      id = R.id.back_to_shopping_car;
      TextView backToShoppingCar = ViewBindings.findChildViewById(rootView, id);
      if (backToShoppingCar == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.goods_list_layout;
      SmartRefreshLayout goodsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsListLayout == null) {
        break missingId;
      }

      id = R.id.icon_rmb;
      TuhuMediumTextView iconRmb = ViewBindings.findChildViewById(rootView, id);
      if (iconRmb == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.price_for_all;
      TuhuMediumTextView priceForAll = ViewBindings.findChildViewById(rootView, id);
      if (priceForAll == null) {
        break missingId;
      }

      id = R.id.promotion_list;
      XRecyclerView promotionList = ViewBindings.findChildViewById(rootView, id);
      if (promotionList == null) {
        break missingId;
      }

      id = R.id.promotion_rule_text;
      TextView promotionRuleText = ViewBindings.findChildViewById(rootView, id);
      if (promotionRuleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast needs rootView itself to be
      // a LinearLayout.
      return new ActivityAddToOrderBinding((LinearLayout) rootView, activityTag, backToShoppingCar,
          btnLayout, goodsListLayout, iconRmb, payText, priceForAll, promotionList,
          promotionRuleText);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    // The NullPointerException signals that the layout lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
