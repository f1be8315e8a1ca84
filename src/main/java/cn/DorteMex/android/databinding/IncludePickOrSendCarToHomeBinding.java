/*
 * Binds include_pick_or_send_car_to_home, whose LinearLayout root holds a pick-car and a send-car
 * row, each with a RatingBar, a RelativeLayout and a TextView. inflate builds the tree and passes
 * it to bind. bind treats the root as evaluatePickSendCar and looks up the six child ids in order.
 * It constructs the binding only when all six are found. The first missing id stops bind with a
 * NullPointerException naming it, so renaming any of these ids in the layout breaks binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludePickOrSendCarToHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, because bind uses the root for this field without a lookup.
   */
  @NonNull
  public final LinearLayout evaluatePickSendCar;

  /**
   * rbPickCar and rbSendCar are separate RatingBars with different ids, so each must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final RatingBar rbPickCar;

  @NonNull
  public final RatingBar rbSendCar;

  @NonNull
  public final RelativeLayout rlSendCar;

  @NonNull
  public final RelativeLayout rlTakeCar;

  @NonNull
  public final TextView txPickCar;

  @NonNull
  public final TextView txSendCar;

  private IncludePickOrSendCarToHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evaluatePickSendCar, @NonNull RatingBar rbPickCar,
      @NonNull RatingBar rbSendCar, @NonNull RelativeLayout rlSendCar,
      @NonNull RelativeLayout rlTakeCar, @NonNull TextView txPickCar,
      @NonNull TextView txSendCar) {
    this.rootView = rootView;
    this.evaluatePickSendCar = evaluatePickSendCar;
    this.rbPickCar = rbPickCar;
    this.rbSendCar = rbSendCar;
    this.rlSendCar = rlSendCar;
    this.rlTakeCar = rlTakeCar;
    this.txPickCar = txPickCar;
    this.txSendCar = txSendCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickOrSendCarToHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, and the caller attaches getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickOrSendCarToHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView below does when asked. parent must be non-null if
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_pick_or_send_car_to_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickOrSendCarToHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException for a non-LinearLayout root before any child lookup
      // runs.
      LinearLayout evaluatePickSendCar = (LinearLayout) rootView;

      // id is updated before every lookup so that a break leaves it pointing at the id that was
      // not found.
      id = R.id.rb_pick_car;
      RatingBar rbPickCar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbPickCar == null) {
        break missingId;
      }

      id = R.id.rb_send_car;
      RatingBar rbSendCar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbSendCar == null) {
        break missingId;
      }

      id = R.id.rl_send_car;
      RelativeLayout rlSendCar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSendCar == null) {
        break missingId;
      }

      id = R.id.rl_take_car;
      RelativeLayout rlTakeCar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTakeCar == null) {
        break missingId;
      }

      id = R.id.tx_pick_car;
      TextView txPickCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txPickCar == null) {
        break missingId;
      }

      id = R.id.tx_send_car;
      TextView txSendCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txSendCar == null) {
        break missingId;
      }

      // Reached only after rb_pick_car, rb_send_car, rl_send_car, rl_take_car, tx_pick_car and
      // tx_send_car all resolved.
      return new IncludePickOrSendCarToHomeBinding((LinearLayout) rootView, evaluatePickSendCar,
          rbPickCar, rbSendCar, rlSendCar, rlTakeCar, txPickCar, txSendCar);
    }
    // Example: if rl_send_car and tx_pick_car are both missing, the break happens at rl_send_car
    // first, so the message names rl_send_car in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
