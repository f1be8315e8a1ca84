/*
 * Gathers the children of the item_rank_modular layout into typed fields so callers avoid repeated
 * lookups. Both inflate methods build the view tree and pass it to bind, which returns a filled
 * binding or throws naming the first required child it could not find.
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

import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRankModularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView ivProduct;

  @NonNull
  public final LinearLayout layoutRankDesc;

  /**
   * Same object as the private rootView, since bind casts the root into both.
   */
  @NonNull
  public final RelativeLayout layoutRankRoot;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TuhuBoldTextView tvCardTitle;

  private ItemRankModularBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView ivProduct, @NonNull LinearLayout layoutRankDesc,
      @NonNull RelativeLayout layoutRankRoot, @NonNull TextView tvCardSubtitle,
      @NonNull TuhuBoldTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.layoutRankDesc = layoutRankDesc;
    this.layoutRankRoot = layoutRankRoot;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_rank_modular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankModularBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // This id is read from cn.dortemex.kf.R, unlike the layout and the other ids, which come
      // from cn.DorteMex.android.R.
      id = R.id.iv_product;
      SquareImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.layout_rank_desc;
      LinearLayout layoutRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankDesc == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the first two lookups pass.
      RelativeLayout layoutRankRoot = (RelativeLayout) rootView;

      id = cn.DorteMex.android.R.id.tv_card_subtitle;
      TextView tvCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_card_title;
      TuhuBoldTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ItemRankModularBinding((RelativeLayout) rootView, ivProduct, layoutRankDesc,
          layoutRankRoot, tvCardSubtitle, tvCardTitle);
    }
    // Reached only by a break, with id still holding the first id not found; if both subtitle and
    // title were absent, the message names tv_card_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
