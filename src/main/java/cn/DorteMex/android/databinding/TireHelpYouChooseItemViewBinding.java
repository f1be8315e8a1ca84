/*
 * Binds the six required children of the tire_help_you_choose_item_view layout, whose root is a
 * FrameLayout, to typed public fields. The inflate methods inflate that layout and hand it to
 * bind, which looks up each child by id in a fixed order and constructs the object only when all
 * are found, otherwise throwing a NullPointerException that names the first missing id.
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

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TireHelpYouChooseItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final RelativeLayout rlValue;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final THDesignTextView tvValue;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has found.
   */
  private TireHelpYouChooseItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgIndicator, @NonNull LinearLayout llValue,
      @NonNull RelativeLayout rlValue, @NonNull TextView tvIndicator, @NonNull TextView tvMatch,
      @NonNull THDesignTextView tvValue) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.llValue = llValue;
    this.rlValue = rlValue;
    this.tvIndicator = tvIndicator;
    this.tvMatch = tvMatch;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireHelpYouChooseItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireHelpYouChooseItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the root gets parent's layout
    // params and is added once by the addView below; a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.tire_help_you_choose_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireHelpYouChooseItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks out with id holding the failed id; the return below is reached only
    // when all six lookups succeed.
    missingId: {
      id = R.id.img_indicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, R.id.img_indicator);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, R.id.ll_value);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.rl_value;
      RelativeLayout rlValue = ViewBindings.findChildViewById(rootView, R.id.rl_value);
      if (rlValue == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, R.id.tv_indicator);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, R.id.tv_match);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_value;
      THDesignTextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // Cast only after every child is found, so a root that is not a FrameLayout fails here with
      // a ClassCastException instead of the missing-view message.
      return new TireHelpYouChooseItemViewBinding((FrameLayout) rootView, imgIndicator, llValue,
          rlValue, tvIndicator, tvMatch, tvValue);
    }
    // The resource name, in package:type/entry form, is what makes the message readable, for
    // example ending in id/tv_match when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
