/*
 * Binds the home_goods_grid_flow layout: a ConstraintLayout root with twelve required descendants,
 * each exposed as a public final field of its declared widget type. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind. Both
 * routes end in bind, which looks each child up by id and builds the binding only when all twelve
 * are found. The binding keeps no state beyond these view references, so an instance stays tied to
 * the view tree it was bound to.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGoodsGridFlowBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, so callers reach the root
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgLab;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final RelativeLayout rlLab;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final TuhuBoldTextView tvGoodsTitle;

  @NonNull
  public final TuhuMediumTextView tvOgPrice;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and several pairs share a type (two ShapeableImageView, two RelativeLayout, two
   * TuhuMediumTextView). Swapping a same-typed pair in the call from bind would still compile, but
   * each field would then point at the other's view.
   */
  private HomeGoodsGridFlowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flImg,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgLab,
      @NonNull ImageView imgPriceTopArrow, @NonNull LabelLayout labelLayout,
      @NonNull RelativeLayout rlLab, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull TuhuBoldTextView tvGoodsTitle, @NonNull TuhuMediumTextView tvOgPrice,
      @NonNull TuhuMediumTextView tvPrice, @NonNull TextView tvPriceTopDesc,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.imgCover = imgCover;
    this.imgLab = imgLab;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.labelLayout = labelLayout;
    this.rlLab = rlLab;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvOgPrice = tvOgPrice;
    this.tvPrice = tvPrice;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodsGridFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodsGridFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent. It also makes the inflater return the layout root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.home_goods_grid_flow, parent, false);
    if (attachToParent) {
      // With attachToParent true the root becomes the parent's last child, and the returned
      // binding still wraps the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodsGridFlowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that came
    // back null. Lookups run in field order and stop at the first miss: if both img_lab and
    // tv_price were absent, only img_lab would be reported.
    missingId: {
      id = R.id.fl_img;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_lab;
      ShapeableImageView imgLab = ViewBindings.findChildViewById(rootView, id);
      if (imgLab == null) {
        break missingId;
      }

      id = R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.rl_lab;
      RelativeLayout rlLab = ViewBindings.findChildViewById(rootView, id);
      if (rlLab == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TuhuBoldTextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_og_price;
      TuhuMediumTextView tvOgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOgPrice == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than cn.DorteMex.android.R, so renaming tv_price in one
      // package's resources will not update this lookup.
      id = cn.dortemex.kf.R.id.tv_price;
      TuhuMediumTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.v_root;
      LinearLayout vRoot = ViewBindings.findChildViewById(rootView, id);
      if (vRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even after every child was found.
      return new HomeGoodsGridFlowBinding((ConstraintLayout) rootView, flImg, imgCover, imgLab,
          imgPriceTopArrow, labelLayout, rlLab, rlPriceTopDesc, tvGoodsTitle, tvOgPrice, tvPrice,
          tvPriceTopDesc, vRoot);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
