/*
 * Holds typed references to the six child views of the home_year_card_feed layout under a
 * LinearLayout root. Inflation through either inflate overload, or a direct call to bind with an
 * existing root, ends in bind, which looks up every child by id and builds the binding only when
 * each one is present. The resulting fields are final and set once.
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
import cn.DorteMex.widget.TuhuRegularTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeYearCardFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvYearCardPrice;

  @NonNull
  public final TextView tvYearCardTitle;

  /**
   * Private; bind is the only caller and passes only views it has confirmed non-null.
   */
  private HomeYearCardFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llPrice,
      @NonNull TextView tvExplanation, @NonNull TuhuRegularTextView tvMarketPrice,
      @NonNull TuhuMediumTextView tvYearCardPrice, @NonNull TextView tvYearCardTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llPrice = llPrice;
    this.tvExplanation = tvExplanation;
    this.tvMarketPrice = tvMarketPrice;
    this.tvYearCardPrice = tvYearCardPrice;
    this.tvYearCardTitle = tvYearCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not in any
   * hierarchy.
   */
  @NonNull
  public static HomeYearCardFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater defers attachment to the addView call, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static HomeYearCardFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_year_card_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeYearCardFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks to the error path; for example, a layout lacking tv_explanation
    // fails after imgCover and llPrice are found and before tvMarketPrice is searched.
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

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, R.id.tv_explanation);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, R.id.tv_market_price);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_price;
      TuhuMediumTextView tvYearCardPrice = ViewBindings.findChildViewById(rootView, R.id.tv_year_card_price);
      if (tvYearCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_title;
      TextView tvYearCardTitle = ViewBindings.findChildViewById(rootView, R.id.tv_year_card_title);
      if (tvYearCardTitle == null) {
        break missingId;
      }

      // The cast runs only when all six children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HomeYearCardFeedBinding((LinearLayout) rootView, imgCover, llPrice, tvExplanation,
          tvMarketPrice, tvYearCardPrice, tvYearCardTitle);
    }
    // Builds the message from the failing id's resource name before throwing NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
