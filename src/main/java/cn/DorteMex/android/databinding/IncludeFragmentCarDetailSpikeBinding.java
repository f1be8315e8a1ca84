/*
 * Binds the include_fragment_car_detail_spike layout, a RelativeLayout root containing a nested
 * price section, a right-hand container, a countdown view and a text view. bind looks up each one
 * in order. For the price section it builds a nested IncludeProductDetailTitlePriceBinding from
 * the found view, so that class handles the section's own children. Any absent view ends the
 * labeled block and produces a NullPointerException naming the id that was set last.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the {@link #inflate} or
 * {@link #bind} to instantiate a {@link IncludeFragmentCarDetailSpikeBinding}
 * for the layout.
 */
public final class IncludeFragmentCarDetailSpikeBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * A nested binding object rather than a view, created by
   * IncludeProductDetailTitlePriceBinding.bind from the child with id new_car_detail_price.
   */
  @NonNull
  public final IncludeProductDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CountdownView tvCountDown;

  @NonNull
  public final TextView tvLiftTime;

  private IncludeFragmentCarDetailSpikeBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeProductDetailTitlePriceBinding newCarDetailPrice,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlRoot,
      @NonNull CountdownView tvCountDown, @NonNull TextView tvLiftTime) {
    this.rootView = rootView;
    this.newCarDetailPrice = newCarDetailPrice;
    this.rlRight = rlRight;
    this.rlRoot = rlRoot;
    this.tvCountDown = tvCountDown;
    this.tvLiftTime = tvLiftTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailSpikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailSpikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only lends layout parameters; attaching, if
    // requested, happens separately through addView.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailSpikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_car_detail_price;
      View newCarDetailPrice = ViewBindings.findChildViewById(rootView, R.id.new_car_detail_price);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // lookups run.
      IncludeProductDetailTitlePriceBinding binding_newCarDetailPrice = IncludeProductDetailTitlePriceBinding.bind(newCarDetailPrice);

      // rl_right is resolved from the kf module's resources
      id = cn.dortemex.kf.R.id.rl_right;
      // The id comes from the cn.dortemex.kf R class, so the error message names that resource if it
      // is absent.
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.rl_right);
      if (rlRight == null) {
        break missingId;
      }

      // Same object as the root; it is assigned without a lookup, so it cannot cause the
      // missing-id error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_count_down;
      CountdownView tvCountDown = (CountdownView) ViewBindings.findChildViewById(rootView, R.id.tv_count_down);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_lift_time;
      TextView tvLiftTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_lift_time);
      if (tvLiftTime == null) {
        break missingId;
      }

      return new IncludeFragmentCarDetailSpikeBinding((RelativeLayout) rootView,
          binding_newCarDetailPrice, rlRight, rlRoot, tvCountDown, tvLiftTime);
    }
    // Reached only through a break; for example, if tv_lift_time is absent, id was last set to
    // R.id.tv_lift_time and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
