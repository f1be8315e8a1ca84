/*
 * Holds the view tree of the home_goods_feed layout and exposes its required children as typed
 * final fields. Both inflate overloads build the tree from that layout and pass its root to bind,
 * which can also be called on a tree that already exists. bind looks up each child in a fixed
 * order and wraps the included price section in its own binding. It constructs the instance only
 * if every lookup succeeded; otherwise it throws, naming the first id that was absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeGoodsFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgLab;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llDradeRex;

  /**
   * Holds a nested binding object rather than a raw View, so the included section's own children
   * are reached through it.
   */
  @NonNull
  public final IncludeNewCarDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final RelativeLayout rlLab;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvPointSale;

  private HomeGoodsFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgLab,
      @NonNull ImageView imgVideo, @NonNull LabelLayout labelLayout,
      @NonNull LinearLayout llDradeRex,
      @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice, @NonNull RelativeLayout rlLab,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvPointSale) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgLab = imgLab;
    this.imgVideo = imgVideo;
    this.labelLayout = labelLayout;
    this.llDradeRex = llDradeRex;
    this.newCarDetailPrice = newCarDetailPrice;
    this.rlLab = rlLab;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvPointSale = tvPointSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent without
    // attaching, so this returns the layout's own root rather than the parent. Calling with
    // attachToParent true and a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.home_goods_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodsFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_lab;
      ShapeableImageView imgLab = ViewBindings.findChildViewById(rootView, id);
      if (imgLab == null) {
        // Example: if img_cover is found but img_lab is not, id still holds R.id.img_lab at this
        // break, so the error names img_lab and the later lookups never run.
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // No id lookup here: this field aliases the root view, so it can never take the missing-view
      // branch, and a root that is not a LinearLayout fails at this cast with ClassCastException.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      id = R.id.new_car_detail_price;
      View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      IncludeNewCarDetailTitlePriceBinding binding_newCarDetailPrice = IncludeNewCarDetailTitlePriceBinding.bind(newCarDetailPrice);

      id = R.id.rl_lab;
      RelativeLayout rlLab = ViewBindings.findChildViewById(rootView, id);
      if (rlLab == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_point_sale;
      TextView tvPointSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSale == null) {
        break missingId;
      }

      return new HomeGoodsFeedBinding((LinearLayout) rootView, imgCover, imgLab, imgVideo,
          labelLayout, llDradeRex, binding_newCarDetailPrice, rlLab, tvGoodsTitle, tvPointSale);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
