/*
 * Holds the view tree of the home_package_feed layout, rooted at a LinearLayout, and exposes seven
 * required children as typed fields. inflate builds the tree from that layout and passes its root
 * to bind, which may also be given an already inflated tree. bind resolves every child in a fixed
 * order and constructs the instance only when all were found. The first absent child ends the
 * search and is reported by name.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomePackageFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvExplanation;

  /**
   * Typed as a project widget class, so the view carrying this id must be of that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageTitle;

  private HomePackageFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTag, @NonNull TextView tvExplanation,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuMediumTextView tvPackagePrice,
      @NonNull TextView tvPackageTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llPrice = llPrice;
    this.llTag = llTag;
    this.tvExplanation = tvExplanation;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageTitle = tvPackageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePackageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree that the caller
    // must add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePackageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is left to the next step so that
    // bind always gets the inflated layout root.
    View root = inflater.inflate(R.layout.home_package_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePackageFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // Example: with img_cover and ll_price present but ll_tag absent, the block is left at this
      // check with id still R.id.ll_tag, and nothing after it is looked up.
      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TuhuMediumTextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      return new HomePackageFeedBinding((LinearLayout) rootView, imgCover, llPrice, llTag,
          tvExplanation, tvMarketPrice, tvPackagePrice, tvPackageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
