/*
 * Binds the gifts-entry layout, whose RelativeLayout root is also exposed as llFragmentGiftsEntry.
 * inflate creates the views, optionally adds them to a parent, and hands them to bind. bind finds
 * the icon-font text view, the coupons LinearLayout and a plain TextView by ID. A lookup that
 * returns null stops bind with an exception naming that ID.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeFragmentTireInfoGiftsEntryNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconTextView;

  /**
   * Despite the ll prefix this holds a RelativeLayout: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout llFragmentGiftsEntry;

  @NonNull
  public final LinearLayout llFragmentTireInfoCoupons;

  @NonNull
  public final TextView textView;

  private IncludeFragmentTireInfoGiftsEntryNewBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconTextView, @NonNull RelativeLayout llFragmentGiftsEntry,
      @NonNull LinearLayout llFragmentTireInfoCoupons, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconTextView = iconTextView;
    this.llFragmentGiftsEntry = llFragmentGiftsEntry;
    this.llFragmentTireInfoCoupons = llFragmentTireInfoCoupons;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentTireInfoGiftsEntryNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentTireInfoGiftsEntryNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_tire_info_gifts_entry_new, parent, false);
    // Manual attach after inflation; with attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentTireInfoGiftsEntryNewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still set, skipping the return.
    missingId: {
      id = R.id.icon_textView;
      IconFontTextView iconTextView = rootView.findViewById(id);
      if (iconTextView == null) {
        break missingId;
      }

      // Root cast between lookups: a root of another type throws ClassCastException here, after
      // iconTextView has been found but before the coupons lookup.
      RelativeLayout llFragmentGiftsEntry = (RelativeLayout) rootView;

      id = R.id.ll_fragment_tire_info_coupons;
      LinearLayout llFragmentTireInfoCoupons = rootView.findViewById(id);
      if (llFragmentTireInfoCoupons == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new IncludeFragmentTireInfoGiftsEntryNewBinding((RelativeLayout) rootView, iconTextView,
          llFragmentGiftsEntry, llFragmentTireInfoCoupons, textView);
    }
    // id still holds the failing ID, so if only textView is absent the message ends with the
    // resource name of R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
