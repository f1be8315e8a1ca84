/*
 * Binds the include_fragment_car_detail_maintain_switch layout, whose LinearLayout root holds a
 * combo row and a single row, each with a name text view and a price text view. inflate builds the
 * layout and hands it to bind. bind resolves every child by id in a fixed order and stops at the
 * first one missing, reporting its resource name in a NullPointerException; otherwise it returns
 * the object holding all the references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the {@link #inflate} or
 * {@link #bind} to instantiate a {@link IncludeFragmentCarDetailMaintainSwitchBinding}
 * for the layout.
 */
public final class IncludeFragmentCarDetailMaintainSwitchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCombo;

  /**
   * Refers to the same view object as the root, not to a child, because bind assigns rootView to
   * it directly.
   */
  @NonNull
  public final LinearLayout llMaintainSwitch;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final TextView tvComboName;

  @NonNull
  public final TuhuMediumTextView tvComboPrice;

  @NonNull
  public final TextView tvSingleName;

  @NonNull
  public final TuhuMediumTextView tvSinglePrice;

  private IncludeFragmentCarDetailMaintainSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCombo, @NonNull LinearLayout llMaintainSwitch,
      @NonNull LinearLayout llSingle, @NonNull TextView tvComboName,
      @NonNull TuhuMediumTextView tvComboPrice, @NonNull TextView tvSingleName,
      @NonNull TuhuMediumTextView tvSinglePrice) {
    this.rootView = rootView;
    this.llCombo = llCombo;
    this.llMaintainSwitch = llMaintainSwitch;
    this.llSingle = llSingle;
    this.tvComboName = tvComboName;
    this.tvComboPrice = tvComboPrice;
    this.tvSingleName = tvSingleName;
    this.tvSinglePrice = tvSinglePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailMaintainSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: with a null parent, no layout parameters from a
    // container are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailMaintainSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_car_detail_maintain_switch, parent, false);
    // When this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailMaintainSwitchBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; the message after the labeled block is built from
    // whichever id was set last before the break.
    int id;
    missingId: {
      id = R.id.ll_combo;
      LinearLayout llCombo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_combo);
      if (llCombo == null) {
        break missingId;
      }

      // The root is reused here with no lookup and no null check, so id keeps R.id.ll_combo until
      // the next assignment; this step can never be the one a failure reports.
      LinearLayout llMaintainSwitch = (LinearLayout) rootView;

      id = R.id.ll_single;
      LinearLayout llSingle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_single);
      if (llSingle == null) {
        break missingId;
      }

      id = R.id.tv_combo_name;
      TextView tvComboName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_combo_name);
      if (tvComboName == null) {
        break missingId;
      }

      id = R.id.tv_combo_price;
      TuhuMediumTextView tvComboPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_combo_price);
      if (tvComboPrice == null) {
        break missingId;
      }

      id = R.id.tv_single_name;
      TextView tvSingleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_single_name);
      if (tvSingleName == null) {
        break missingId;
      }

      id = R.id.tv_single_price;
      TuhuMediumTextView tvSinglePrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_single_price);
      if (tvSinglePrice == null) {
        break missingId;
      }

      return new IncludeFragmentCarDetailMaintainSwitchBinding((LinearLayout) rootView, llCombo,
          llMaintainSwitch, llSingle, tvComboName, tvComboPrice, tvSingleName, tvSinglePrice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing tv_single_price yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
