/*
 * Binds one list item of the live goods advert layout into typed fields: a logo image inside a
 * RelativeLayout container, and four text views. Both inflate overloads build the item's tree and
 * pass it to bind, which checks the six children in declaration order. bind then either builds the
 * binding around the RelativeLayout root or throws naming the first absent view. Each binding
 * holds references into one specific tree, so a reused item view keeps the binding built from it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListitemLiveGoodsListAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoodsLogo;

  @NonNull
  public final RelativeLayout rlLiveGoodsLogo;

  @NonNull
  public final TextView tvLiveGoodsCheck;

  @NonNull
  public final TextView tvLiveGoodsHot;

  @NonNull
  public final TextView tvLiveGoodsTitle;

  @NonNull
  public final TextView txtProductHint;

  private ListitemLiveGoodsListAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGoodsLogo, @NonNull RelativeLayout rlLiveGoodsLogo,
      @NonNull TextView tvLiveGoodsCheck, @NonNull TextView tvLiveGoodsHot,
      @NonNull TextView tvLiveGoodsTitle, @NonNull TextView txtProductHint) {
    this.rootView = rootView;
    this.ivGoodsLogo = ivGoodsLogo;
    this.rlLiveGoodsLogo = rlLiveGoodsLogo;
    this.tvLiveGoodsCheck = tvLiveGoodsCheck;
    this.tvLiveGoodsHot = tvLiveGoodsHot;
    this.tvLiveGoodsTitle = tvLiveGoodsTitle;
    this.txtProductHint = txtProductHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveGoodsListAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveGoodsListAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false gives the item layout params from the
    // parent but keeps the inflated root as the returned view. This suits list containers that
    // attach item views themselves, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_live_goods_list_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveGoodsListAdvertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Six lookups run in a row, and the first null breaks out with id still set. For example, if
    // the first four are found but tv_live_goods_title is missing, the exception names
    // tv_live_goods_title and txt_product_hint is never looked up.
    missingId: {
      id = R.id.iv_goods_logo;
      ImageView ivGoodsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsLogo == null) {
        break missingId;
      }

      // This child is a RelativeLayout of its own, separate from the RelativeLayout root.
      id = R.id.rl_live_goods_logo;
      RelativeLayout rlLiveGoodsLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLiveGoodsLogo == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_check;
      TextView tvLiveGoodsCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGoodsCheck == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_hot;
      TextView tvLiveGoodsHot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGoodsHot == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_title;
      TextView tvLiveGoodsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGoodsTitle == null) {
        break missingId;
      }

      id = R.id.txt_product_hint;
      TextView txtProductHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProductHint == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or it throws ClassCastException.
      return new ListitemLiveGoodsListAdvertBinding((RelativeLayout) rootView, ivGoodsLogo,
          rlLiveGoodsLogo, tvLiveGoodsCheck, tvLiveGoodsHot, tvLiveGoodsTitle, txtProductHint);
    }
    // The failed id is resolved to its package:type/entry name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
