/*
 * Binds the home_goods_aggregation layout, whose root is a ConstraintLayout, to three typed child
 * views. Both inflate overloads inflate the layout and call bind. bind looks up img_cover,
 * tv_aggregation and tv_goods_title in that order and throws NullPointerException naming the first
 * one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class HomeGoodsAggregationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAggregation;

  @NonNull
  public final TextView tvGoodsTitle;

  private HomeGoodsAggregationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull TextView tvAggregation,
      @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvAggregation = tvAggregation;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object bind cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodsAggregationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodsAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. Adding it,
    // when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_goods_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodsAggregationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_aggregation is absent, img_cover passes, id is left at tv_aggregation when the break
    // fires, and tv_goods_title is never searched.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_aggregation;
      TextView tvAggregation = ViewBindings.findChildViewById(rootView, id);
      if (tvAggregation == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HomeGoodsAggregationBinding((ConstraintLayout) rootView, imgCover, tvAggregation,
          tvGoodsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
