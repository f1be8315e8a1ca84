/*
 * Holds typed references to the goods picture, goods name, evaluation text, evaluate button and an
 * inner LinearLayout of the item_evaluate_success_product layout. Both inflate overloads inflate
 * the layout and delegate to bind. bind searches for the five children in a fixed order and
 * returns a binding only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing ID. The root is separately cast to LinearLayout for getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEvaluateSuccessProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsPic;

  /**
   * Found by ID lookup among the root's descendants, and findChildViewById does not match the root
   * itself. So unlike rootView, this is a separate view that must exist inside the layout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Button nowEvaluate;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvShopEvaluateText;

  private ItemEvaluateSuccessProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsPic, @NonNull LinearLayout llRoot, @NonNull Button nowEvaluate,
      @NonNull TextView tvGoodsName, @NonNull TextView tvShopEvaluateText) {
    this.rootView = rootView;
    this.ivGoodsPic = ivGoodsPic;
    this.llRoot = llRoot;
    this.nowEvaluate = nowEvaluate;
    this.tvGoodsName = tvGoodsName;
    this.tvShopEvaluateText = tvShopEvaluateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateSuccessProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateSuccessProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here. When attachToParent is true, the addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_evaluate_success_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateSuccessProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each of the five searches. After a break, it identifies the lookup that
    // returned null, and no later lookups run.
    missingId: {
      id = R.id.iv_goods_pic;
      ImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, R.id.iv_goods_pic);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.now_evaluate;
      Button nowEvaluate = ViewBindings.findChildViewById(rootView, R.id.now_evaluate);
      if (nowEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_shop_evaluate_text;
      TextView tvShopEvaluateText = ViewBindings.findChildViewById(rootView, R.id.tv_shop_evaluate_text);
      if (tvShopEvaluateText == null) {
        break missingId;
      }

      // This cast is unchecked. A root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-view exception.
      return new ItemEvaluateSuccessProductBinding((LinearLayout) rootView, ivGoodsPic, llRoot,
          nowEvaluate, tvGoodsName, tvShopEvaluateText);
    }
    // Runs only after a break out of the labelled block, converting the tracked ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
