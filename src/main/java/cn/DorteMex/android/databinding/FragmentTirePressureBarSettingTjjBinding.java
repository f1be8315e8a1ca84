/*
 * Gives typed access to the twelve child views of fragment_tire_pressure_bar_setting_tjj, two of
 * them LinearLayouts found under the LinearLayout root. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the root to bind, or call bind directly on
 * a view they inflated themselves. bind looks up each id under that root in declaration order and
 * stops at the first one missing, so construction happens only when all twelve are present. Some
 * ids here, such as tv_tp_unit_front_title_arrow, also appear in the bar setting layout; lookups
 * are confined to the given root, so each binding resolves its own view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentTirePressureBarSettingTjjBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the LinearLayout type that the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields below are final and set only by the constructor, so a binding always refers to
   * the views of one inflated root.
   */
  @NonNull
  public final LinearLayout llAllBar;

  @NonNull
  public final LinearLayout llAllTemperature;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlBarLow;

  @NonNull
  public final RelativeLayout rlBarUp;

  @NonNull
  public final RelativeLayout rlTemperatureThreshold;

  @NonNull
  public final TextView tvLowPressure;

  @NonNull
  public final TextView tvTemperatureThreshold;

  @NonNull
  public final IconFontTextView tvTemperatureUnitTitleArrow;

  @NonNull
  public final IconFontTextView tvTpUnitBehindTitleArrow;

  @NonNull
  public final IconFontTextView tvTpUnitFrontTitleArrow;

  @NonNull
  public final TextView tvUpPressure;

  /**
   * Reached only from bind, after every argument has been checked for null; the argument order
   * matches the field order.
   */
  private FragmentTirePressureBarSettingTjjBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllBar, @NonNull LinearLayout llAllTemperature,
      @NonNull RelativeLayout rlBar, @NonNull RelativeLayout rlBarLow,
      @NonNull RelativeLayout rlBarUp, @NonNull RelativeLayout rlTemperatureThreshold,
      @NonNull TextView tvLowPressure, @NonNull TextView tvTemperatureThreshold,
      @NonNull IconFontTextView tvTemperatureUnitTitleArrow,
      @NonNull IconFontTextView tvTpUnitBehindTitleArrow,
      @NonNull IconFontTextView tvTpUnitFrontTitleArrow, @NonNull TextView tvUpPressure) {
    this.rootView = rootView;
    this.llAllBar = llAllBar;
    this.llAllTemperature = llAllTemperature;
    this.rlBar = rlBar;
    this.rlBarLow = rlBarLow;
    this.rlBarUp = rlBarUp;
    this.rlTemperatureThreshold = rlTemperatureThreshold;
    this.tvLowPressure = tvLowPressure;
    this.tvTemperatureThreshold = tvTemperatureThreshold;
    this.tvTemperatureUnitTitleArrow = tvTemperatureUnitTitleArrow;
    this.tvTpUnitBehindTitleArrow = tvTpUnitBehindTitleArrow;
    this.tvTpUnitFrontTitleArrow = tvTpUnitFrontTitleArrow;
    this.tvUpPressure = tvUpPressure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTirePressureBarSettingTjjBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTirePressureBarSettingTjjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false: the parent, if any, only informs layout params, and
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_tire_pressure_bar_setting_tjj, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTirePressureBarSettingTjjBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If, say, ll_all_bar and ll_all_temperature are present but rl_bar is not, the block breaks
      // after the third lookup and the message names rl_bar, whatever else is missing later.
      id = R.id.ll_all_bar;
      LinearLayout llAllBar = ViewBindings.findChildViewById(rootView, id);
      if (llAllBar == null) {
        break missingId;
      }

      id = R.id.ll_all_temperature;
      LinearLayout llAllTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llAllTemperature == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_bar_low;
      RelativeLayout rlBarLow = ViewBindings.findChildViewById(rootView, id);
      if (rlBarLow == null) {
        break missingId;
      }

      id = R.id.rl_bar_up;
      RelativeLayout rlBarUp = ViewBindings.findChildViewById(rootView, id);
      if (rlBarUp == null) {
        break missingId;
      }

      id = R.id.rl_temperature_threshold;
      RelativeLayout rlTemperatureThreshold = ViewBindings.findChildViewById(rootView, id);
      if (rlTemperatureThreshold == null) {
        break missingId;
      }

      id = R.id.tv_low_pressure;
      TextView tvLowPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPressure == null) {
        break missingId;
      }

      id = R.id.tv_temperature_threshold;
      TextView tvTemperatureThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureThreshold == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit_title_arrow;
      IconFontTextView tvTemperatureUnitTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnitTitleArrow == null) {
        break missingId;
      }

      id = R.id.tv_tp_unit_behind_title_arrow;
      IconFontTextView tvTpUnitBehindTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTpUnitBehindTitleArrow == null) {
        break missingId;
      }

      id = R.id.tv_tp_unit_front_title_arrow;
      IconFontTextView tvTpUnitFrontTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTpUnitFrontTitleArrow == null) {
        break missingId;
      }

      id = R.id.tv_up_pressure;
      TextView tvUpPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPressure == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's top view is some other type.
      return new FragmentTirePressureBarSettingTjjBinding((LinearLayout) rootView, llAllBar,
          llAllTemperature, rlBar, rlBarLow, rlBarUp, rlTemperatureThreshold, tvLowPressure,
          tvTemperatureThreshold, tvTemperatureUnitTitleArrow, tvTpUnitBehindTitleArrow,
          tvTpUnitFrontTitleArrow, tvUpPressure);
    }
    // id is the value assigned just before the lookup that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced, so callers
    // that handle missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
