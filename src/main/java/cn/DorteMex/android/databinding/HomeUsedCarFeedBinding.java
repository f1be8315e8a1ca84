/*
 * Holds typed references to the eight child views of the home_used_car_feed layout under a
 * LinearLayout root. Callers either inflate the layout through one of two inflate overloads or
 * pass an already inflated root to bind directly; both routes end in bind, which searches for each
 * child by id and constructs the binding only when none is missing. The fields are public and
 * final, so they are read directly and always point at the views found during binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeUsedCarFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final IconFontTextView tvDown;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTimeDistance;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private HomeUsedCarFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTag, @NonNull IconFontTextView tvDown,
      @NonNull TextView tvMarketPrice, @NonNull TuhuMediumTextView tvPrice,
      @NonNull TextView txtName, @NonNull TextView txtTimeDistance) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llPrice = llPrice;
    this.llTag = llTag;
    this.tvDown = tvDown;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPrice = tvPrice;
    this.txtName = txtName;
    this.txtTimeDistance = txtTimeDistance;
  }

  /**
   * Typed as LinearLayout, narrowing the View return type of the interface so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static HomeUsedCarFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params are taken from parent, but the root is attached only by the explicit addView, so
   * a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static HomeUsedCarFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_used_car_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUsedCarFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run top to bottom; for example, if llTag is absent, id holds ll_tag's id when
    // the break fires, and later views such as tvDown are never searched.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, R.id.ll_price);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, R.id.ll_tag);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_down;
      IconFontTextView tvDown = ViewBindings.findChildViewById(rootView, R.id.tv_down);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, R.id.tv_market_price);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TuhuMediumTextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time_distance;
      TextView txtTimeDistance = ViewBindings.findChildViewById(rootView, R.id.txt_time_distance);
      if (txtTimeDistance == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all eight lookups succeed, so a root of
      // another type throws ClassCastException.
      return new HomeUsedCarFeedBinding((LinearLayout) rootView, imgCover, llPrice, llTag, tvDown,
          tvMarketPrice, tvPrice, txtName, txtTimeDistance);
    }
    // The exception is a NullPointerException whose message carries the resource name of the
    // missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
