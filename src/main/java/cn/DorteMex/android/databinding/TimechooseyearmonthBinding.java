/*
 * Binds the timechooseyearmonth layout, whose root is a RelativeLayout, to a holder exposing
 * centerLayout plus five PickerView/TextView pairs: day, hhh, minute, mmm and second. Callers
 * either use an inflate overload or pass an already inflated root to bind. bind looks up every
 * child by ID in a fixed order and stops at the first one absent. The holder is created only when
 * all eleven are found, so every public field is non-null once construction succeeds.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PickerView;

public final class TimechooseyearmonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final PickerView dayPv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final PickerView hhhPv;

  @NonNull
  public final TextView hhhTv;

  @NonNull
  public final PickerView minutePv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final PickerView mmmPv;

  @NonNull
  public final TextView mmmTv;

  @NonNull
  public final PickerView secondPv;

  @NonNull
  public final TextView secondTv;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null.
   */
  private TimechooseyearmonthBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull PickerView dayPv, @NonNull TextView dayTv,
      @NonNull PickerView hhhPv, @NonNull TextView hhhTv, @NonNull PickerView minutePv,
      @NonNull TextView minuteTv, @NonNull PickerView mmmPv, @NonNull TextView mmmTv,
      @NonNull PickerView secondPv, @NonNull TextView secondTv) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.dayPv = dayPv;
    this.dayTv = dayTv;
    this.hhhPv = hhhPv;
    this.hhhTv = hhhTv;
    this.minutePv = minutePv;
    this.minuteTv = minuteTv;
    this.mmmPv = mmmPv;
    this.mmmTv = mmmTv;
    this.secondPv = secondPv;
    this.secondTv = secondTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimechooseyearmonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, and the caller must add
    // it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimechooseyearmonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timechooseyearmonth, parent, false);
    // When attachToParent is true the root is appended to parent with addView, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimechooseyearmonthBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so on a break id holds the ID that was not found.
    // For example, if center_layout and day_pv exist but day_tv does not, id is R.id.day_tv at the
    // break and no later view is searched.
    missingId: {
      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.day_pv;
      PickerView dayPv = rootView.findViewById(id);
      if (dayPv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.hhh_pv;
      PickerView hhhPv = rootView.findViewById(id);
      if (hhhPv == null) {
        break missingId;
      }

      id = R.id.hhh_tv;
      TextView hhhTv = rootView.findViewById(id);
      if (hhhTv == null) {
        break missingId;
      }

      id = R.id.minute_pv;
      PickerView minutePv = rootView.findViewById(id);
      if (minutePv == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = rootView.findViewById(id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.mmm_pv;
      PickerView mmmPv = rootView.findViewById(id);
      if (mmmPv == null) {
        break missingId;
      }

      id = R.id.mmm_tv;
      TextView mmmTv = rootView.findViewById(id);
      if (mmmTv == null) {
        break missingId;
      }

      id = R.id.second_pv;
      PickerView secondPv = rootView.findViewById(id);
      if (secondPv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = rootView.findViewById(id);
      if (secondTv == null) {
        break missingId;
      }

      return new TimechooseyearmonthBinding((RelativeLayout) rootView, centerLayout, dayPv, dayTv,
          hhhPv, hhhTv, minutePv, minuteTv, mmmPv, mmmTv, secondPv, secondTv);
    }
    // Resolves the numeric ID to its resource name only for the error message, so the
    // NullPointerException names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
