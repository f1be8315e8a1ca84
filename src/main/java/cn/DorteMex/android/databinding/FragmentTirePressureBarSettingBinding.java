/*
 * Binds the fragment_tire_pressure_bar_setting layout to typed view fields, so callers need no
 * lookups of their own. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind resolves ten child views in a fixed order and calls the private constructor only
 * after all of them are found, so an instance never holds a null field. A layout lacking any of
 * these ids fails at bind time with a NullPointerException naming the first absent id, not later
 * at a field access.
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

public final class FragmentTirePressureBarSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never changes afterwards.
   */
  @NonNull
  public final RelativeLayout rlBarPsi;

  @NonNull
  public final RelativeLayout rlBehindBarPsi;

  @NonNull
  public final RelativeLayout rlFontBarPsi;

  @NonNull
  public final TextView tvBehindPressure;

  @NonNull
  public final TextView tvFrontPressure;

  @NonNull
  public final TextView tvTireBarSafeBehind;

  @NonNull
  public final TextView tvTireBarSafeFront;

  @NonNull
  public final IconFontTextView tvTpUnitBehindTitleArrow;

  @NonNull
  public final IconFontTextView tvTpUnitFrontTitleArrow;

  @NonNull
  public final TextView tvTpUnitTitle;

  /**
   * Private, so bind is the only way to get an instance and the no-null rule holds.
   */
  private FragmentTirePressureBarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBarPsi, @NonNull RelativeLayout rlBehindBarPsi,
      @NonNull RelativeLayout rlFontBarPsi, @NonNull TextView tvBehindPressure,
      @NonNull TextView tvFrontPressure, @NonNull TextView tvTireBarSafeBehind,
      @NonNull TextView tvTireBarSafeFront, @NonNull IconFontTextView tvTpUnitBehindTitleArrow,
      @NonNull IconFontTextView tvTpUnitFrontTitleArrow, @NonNull TextView tvTpUnitTitle) {
    this.rootView = rootView;
    this.rlBarPsi = rlBarPsi;
    this.rlBehindBarPsi = rlBehindBarPsi;
    this.rlFontBarPsi = rlFontBarPsi;
    this.tvBehindPressure = tvBehindPressure;
    this.tvFrontPressure = tvFrontPressure;
    this.tvTireBarSafeBehind = tvTireBarSafeBehind;
    this.tvTireBarSafeFront = tvTireBarSafeFront;
    this.tvTpUnitBehindTitleArrow = tvTpUnitBehindTitleArrow;
    this.tvTpUnitFrontTitleArrow = tvTpUnitFrontTitleArrow;
    this.tvTpUnitTitle = tvTpUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTirePressureBarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTirePressureBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and happens by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_tire_pressure_bar_setting, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTirePressureBarSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order sets which id the error names: with both rl_bar_psi and tv_tp_unit_title
      // absent, only rl_bar_psi is reported.
      id = R.id.rl_bar_psi;
      RelativeLayout rlBarPsi = ViewBindings.findChildViewById(rootView, id);
      if (rlBarPsi == null) {
        break missingId;
      }

      id = R.id.rl_behind_bar_psi;
      RelativeLayout rlBehindBarPsi = ViewBindings.findChildViewById(rootView, id);
      if (rlBehindBarPsi == null) {
        break missingId;
      }

      id = R.id.rl_font_bar_psi;
      RelativeLayout rlFontBarPsi = ViewBindings.findChildViewById(rootView, id);
      if (rlFontBarPsi == null) {
        break missingId;
      }

      id = R.id.tv_behind_pressure;
      TextView tvBehindPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBehindPressure == null) {
        break missingId;
      }

      id = R.id.tv_front_pressure;
      TextView tvFrontPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontPressure == null) {
        break missingId;
      }

      id = R.id.tv_tire_bar_safe_behind;
      TextView tvTireBarSafeBehind = ViewBindings.findChildViewById(rootView, id);
      if (tvTireBarSafeBehind == null) {
        break missingId;
      }

      id = R.id.tv_tire_bar_safe_front;
      TextView tvTireBarSafeFront = ViewBindings.findChildViewById(rootView, id);
      if (tvTireBarSafeFront == null) {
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

      id = R.id.tv_tp_unit_title;
      TextView tvTpUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpUnitTitle == null) {
        break missingId;
      }

      // The cast runs after all ten lookups; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentTirePressureBarSettingBinding((LinearLayout) rootView, rlBarPsi,
          rlBehindBarPsi, rlFontBarPsi, tvBehindPressure, tvFrontPressure, tvTireBarSafeBehind,
          tvTireBarSafeFront, tvTpUnitBehindTitleArrow, tvTpUnitFrontTitleArrow, tvTpUnitTitle);
    }
    // id still holds the value set before the failed lookup; getResourceName turns it into a
    // package:type/entry name, such as one ending in id/tv_front_pressure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
