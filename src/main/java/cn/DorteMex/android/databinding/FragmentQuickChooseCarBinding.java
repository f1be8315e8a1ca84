/*
 * Keeps typed references to the views of the fragment_quick_choose_car layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * four required children in order, throws NullPointerException naming the first absent id, and
 * otherwise builds the instance that getRoot and the public fields expose.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQuickChooseCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicensePlateView activityLpv;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TuhuBoldTextView tvIdentify;

  @NonNull
  public final IconFontTextView tvScan;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no stored reference is null.
   */
  private FragmentQuickChooseCarBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateView activityLpv, @NonNull LinearLayout llScan,
      @NonNull TuhuBoldTextView tvIdentify, @NonNull IconFontTextView tvScan) {
    this.rootView = rootView;
    this.activityLpv = activityLpv;
    this.llScan = llScan;
    this.tvIdentify = tvIdentify;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and attaching is
    // done by the check below.
    View root = inflater.inflate(R.layout.fragment_quick_choose_car, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickChooseCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this fixed order, so with activity_lpv and tv_scan both absent, only
      // activity_lpv appears in the error.
      id = R.id.activity_lpv;
      LicensePlateView activityLpv = (LicensePlateView) ViewBindings.findChildViewById(rootView, id);
      if (activityLpv == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TuhuBoldTextView tvIdentify = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      IconFontTextView tvScan = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups, so a non-LinearLayout root fails with
      // ClassCastException only when every child is present.
      return new FragmentQuickChooseCarBinding((LinearLayout) rootView, activityLpv, llScan,
          tvIdentify, tvScan);
    }
    // The failing int id is converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
