/*
 * Binds the item_evaluate_center_common layout, rooted in a RelativeLayout, to one final field per
 * required child: a goods picture, a goods name, an evaluation text, a button, a linear container
 * and two plain views. The inflate overloads inflate the layout and defer to bind. bind resolves
 * each child by resource ID in a fixed order and hands all of them to the private constructor at
 * once, so a built instance never holds a null field. A layout that lacks any of these IDs cannot
 * be bound at all, and bind throws instead.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemEvaluateCenterCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutLl;

  @NonNull
  public final ImageView ivGoodsPic;

  /**
   * Typed only as View, so a caller that needs a subtype must cast it.
   */
  @NonNull
  public final View llInShop;

  @NonNull
  public final Button nowEvaluate;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvShopEvaluateText;

  @NonNull
  public final View vItemEvaluateCenterDividerLine;

  private ItemEvaluateCenterCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutLl, @NonNull ImageView ivGoodsPic, @NonNull View llInShop,
      @NonNull Button nowEvaluate, @NonNull TextView tvGoodsName,
      @NonNull TextView tvShopEvaluateText, @NonNull View vItemEvaluateCenterDividerLine) {
    this.rootView = rootView;
    this.LayoutLl = LayoutLl;
    this.ivGoodsPic = ivGoodsPic;
    this.llInShop = llInShop;
    this.nowEvaluate = nowEvaluate;
    this.tvGoodsName = tvGoodsName;
    this.tvShopEvaluateText = tvShopEvaluateText;
    this.vItemEvaluateCenterDividerLine = vItemEvaluateCenterDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateCenterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateCenterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation, and attaching is left to
    // the addView call so that one code path serves both attach modes.
    View root = inflater.inflate(R.layout.item_evaluate_center_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateCenterCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing ID stops the search. If now_evaluate is
    // absent, the three earlier views are found, id is set to now_evaluate, and the last three
    // views are never looked up.
    missingId: {
      LinearLayout LayoutLl = ViewBindings.findChildViewById(rootView, R.id.Layout_ll);
      if (LayoutLl == null) {
        id = R.id.Layout_ll;
        break missingId;
      }

      ImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, R.id.iv_goods_pic);
      if (ivGoodsPic == null) {
        id = R.id.iv_goods_pic;
        break missingId;
      }

      View llInShop = ViewBindings.findChildViewById(rootView, R.id.ll_in_shop);
      if (llInShop == null) {
        id = R.id.ll_in_shop;
        break missingId;
      }

      Button nowEvaluate = ViewBindings.findChildViewById(rootView, R.id.now_evaluate);
      if (nowEvaluate == null) {
        id = R.id.now_evaluate;
        break missingId;
      }

      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, R.id.tv_goods_name);
      if (tvGoodsName == null) {
        id = R.id.tv_goods_name;
        break missingId;
      }

      TextView tvShopEvaluateText = ViewBindings.findChildViewById(rootView, R.id.tv_shop_evaluate_text);
      if (tvShopEvaluateText == null) {
        id = R.id.tv_shop_evaluate_text;
        break missingId;
      }

      View vItemEvaluateCenterDividerLine = ViewBindings.findChildViewById(rootView, R.id.v_item_evaluate_center_divider_line);
      if (vItemEvaluateCenterDividerLine == null) {
        id = R.id.v_item_evaluate_center_divider_line;
        break missingId;
      }

      return new ItemEvaluateCenterCommonBinding((RelativeLayout) rootView, LayoutLl, ivGoodsPic,
          llInShop, nowEvaluate, tvGoodsName, tvShopEvaluateText, vItemEvaluateCenterDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource entry name, so the report
    // names only the first missing view even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
