/*
 * Turns the home_channnel_assemble_feed layout into one object of typed view references. inflate
 * creates the tree, bind checks five required children and reuses the root for a sixth field, and
 * the private constructor stores them. A missing child makes bind throw a NullPointerException
 * with the resource name of the first lookup that failed. Lookups are checked in the order the
 * fields are declared.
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

/**
 * Binds the home_channnel_assemble_feed layout; llDradeRex is the root LinearLayout and the
 * other fields are required children.
 */
public final class HomeChannnelAssembleFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final TextView tvAssembleCount;

  /**
   * Declared as TuhuMediumTextView, so the view found under tv_assemble_price must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TuhuMediumTextView tvAssemblePrice;

  @NonNull
  public final TextView tvAssembleTitle;

  /**
   * The same type rule applies to tv_market_price with TuhuRegularTextView.
   */
  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private HomeChannnelAssembleFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llDradeRex,
      @NonNull LinearLayout llMarketPrice, @NonNull TextView tvAssembleCount,
      @NonNull TuhuMediumTextView tvAssemblePrice, @NonNull TextView tvAssembleTitle,
      @NonNull TuhuRegularTextView tvMarketPrice) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llDradeRex = llDradeRex;
    this.llMarketPrice = llMarketPrice;
    this.tvAssembleCount = tvAssembleCount;
    this.tvAssemblePrice = tvAssemblePrice;
    this.tvAssembleTitle = tvAssembleTitle;
    this.tvMarketPrice = tvMarketPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannnelAssembleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannnelAssembleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container;
    // the addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_channnel_assemble_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannnelAssembleFeedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labelled block skips the return on any break; with tv_assemble_count and tv_market_price
    // both absent, the message names tv_assemble_count because it is looked up first.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root doubles as llDradeRex, so it is taken without a lookup and can never be the
      // reported missing id.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_assemble_count;
      TextView tvAssembleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssembleCount == null) {
        break missingId;
      }

      id = R.id.tv_assemble_price;
      TuhuMediumTextView tvAssemblePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAssemblePrice == null) {
        break missingId;
      }

      id = R.id.tv_assemble_title;
      TextView tvAssembleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssembleTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      // The root and llDradeRex are the same object passed twice.
      return new HomeChannnelAssembleFeedBinding((LinearLayout) rootView, imgCover,
          llDradeRex, llMarketPrice, tvAssembleCount, tvAssemblePrice, tvAssembleTitle,
          tvMarketPrice);
    }
    // Only a break reaches here, and id then holds the failed lookup's id, which is converted to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
