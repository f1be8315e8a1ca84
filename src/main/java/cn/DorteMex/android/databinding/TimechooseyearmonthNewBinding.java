/*
 * Binds the timechooseyearmonth_new layout to a holder whose root is a RelativeLayout and which
 * exposes five PickerView/TextView pairs: day, hhh, minute, mmm and second. It carries the same
 * pickers as TimechooseyearmonthBinding in this package but has no centerLayout field, so bind
 * looks up ten views instead of eleven. inflate produces the root and delegates to bind. bind
 * either returns a holder with every field set or throws NullPointerException naming the first
 * missing ID.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PickerView;

public final class TimechooseyearmonthNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private TimechooseyearmonthNewBinding(@NonNull RelativeLayout rootView,
      @NonNull PickerView dayPv, @NonNull TextView dayTv, @NonNull PickerView hhhPv,
      @NonNull TextView hhhTv, @NonNull PickerView minutePv, @NonNull TextView minuteTv,
      @NonNull PickerView mmmPv, @NonNull TextView mmmTv, @NonNull PickerView secondPv,
      @NonNull TextView secondTv) {
    this.rootView = rootView;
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
  public static TimechooseyearmonthNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimechooseyearmonthNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This holder and TimechooseyearmonthBinding look up the same R.id constants, so renaming an
    // ID such as day_pv affects both.
    View root = inflater.inflate(R.layout.timechooseyearmonth_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimechooseyearmonthNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups follow the order of the constructor's arguments. The first null result breaks out
    // with id still set to that view's ID, so later views are not searched.
    missingId: {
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

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException, even when all ten children were found.
      return new TimechooseyearmonthNewBinding((RelativeLayout) rootView, dayPv, dayTv, hhhPv,
          hhhTv, minutePv, minuteTv, mmmPv, mmmTv, secondPv, secondTv);
    }
    // Turns the numeric ID into a name of the form package:id/entry, such as one ending in
    // id/day_tv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
