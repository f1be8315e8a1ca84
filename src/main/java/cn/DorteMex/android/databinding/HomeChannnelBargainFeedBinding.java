/*
 * Maps the home_channnel_bargain_feed layout onto a holder of typed view fields. inflate creates
 * the views, and bind finds five required children under the LinearLayout root. Through the
 * private constructor, bind stores the root itself twice, as rootView and llDradeRex. getRoot
 * returns that root for placing on screen. If any child lookup returns null, bind throws a
 * NullPointerException naming the first missing id instead of returning.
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

public final class HomeChannnelBargainFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final TextView tvBargainCount;

  /**
   * The view under tv_bargain_price must be a TuhuMediumTextView; a plain TextView with that id
   * would fail the implicit cast on assignment in bind.
   */
  @NonNull
  public final TuhuMediumTextView tvBargainPrice;

  @NonNull
  public final TextView tvBargainTitle;

  /**
   * Typed as TuhuRegularTextView, so the tv_market_price view must be that class or a subclass.
   */
  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  /**
   * Private so that instances come only from bind, with every argument already checked for null.
   */
  private HomeChannnelBargainFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llDradeRex,
      @NonNull LinearLayout llMarketPrice, @NonNull TextView tvBargainCount,
      @NonNull TuhuMediumTextView tvBargainPrice, @NonNull TextView tvBargainTitle,
      @NonNull TuhuRegularTextView tvMarketPrice) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llDradeRex = llDradeRex;
    this.llMarketPrice = llMarketPrice;
    this.tvBargainCount = tvBargainCount;
    this.tvBargainPrice = tvBargainPrice;
    this.tvBargainTitle = tvBargainTitle;
    this.tvMarketPrice = tvMarketPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannnelBargainFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannnelBargainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_channnel_bargain_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannnelBargainFeedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw. Checks run img_cover, ll_market_price,
    // tv_bargain_count, tv_bargain_price, tv_bargain_title, tv_market_price, and the first null in
    // that order is the one reported.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root stands in for llDradeRex, so that field is never looked up and the layout's
      // root must stay a LinearLayout.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_bargain_count;
      TextView tvBargainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBargainCount == null) {
        break missingId;
      }

      id = R.id.tv_bargain_price;
      TuhuMediumTextView tvBargainPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBargainPrice == null) {
        break missingId;
      }

      id = R.id.tv_bargain_title;
      TextView tvBargainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBargainTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      // Both the root and llDradeRex refer to the same LinearLayout.
      return new HomeChannnelBargainFeedBinding((LinearLayout) rootView, imgCover,
          llDradeRex, llMarketPrice, tvBargainCount, tvBargainPrice, tvBargainTitle,
          tvMarketPrice);
    }
    // id still holds the failing lookup's id here and is turned into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
