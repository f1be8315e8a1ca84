/*
 * Binds the plate-number fragment layout, whose root is a LinearLayout, to three typed child
 * views. inflate loads R.layout.fragment_perfect_plate_number without attaching it, adds it to the
 * parent only on request, and then calls bind. bind finds activity_lpv, other_add_car_ways and
 * tv_identify in that order and builds the binding through the private constructor.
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
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerfectPlateNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicensePlateView activityLpv;

  @NonNull
  public final THDesignButtonView otherAddCarWays;

  @NonNull
  public final TuhuBoldTextView tvIdentify;

  private FragmentPerfectPlateNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateView activityLpv, @NonNull THDesignButtonView otherAddCarWays,
      @NonNull TuhuBoldTextView tvIdentify) {
    this.rootView = rootView;
    this.activityLpv = activityLpv;
    this.otherAddCarWays = otherAddCarWays;
    this.tvIdentify = tvIdentify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfectPlateNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerfectPlateNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so when attachToParent is true parent must
    // not be null. With the one-argument overload the result stays detached.
    View root = inflater.inflate(R.layout.fragment_perfect_plate_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerfectPlateNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_lpv;
      LicensePlateView activityLpv = (LicensePlateView) ViewBindings.findChildViewById(rootView, id);
      if (activityLpv == null) {
        break missingId;
      }

      id = R.id.other_add_car_ways;
      THDesignButtonView otherAddCarWays = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (otherAddCarWays == null) {
        break missingId;
      }

      id = R.id.tv_identify;
      TuhuBoldTextView tvIdentify = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new FragmentPerfectPlateNumberBinding((LinearLayout) rootView, activityLpv,
          otherAddCarWays, tvIdentify);
    }
    // If other_add_car_ways is missing, for instance, id still holds that id, so the message names
    // it and the later tv_identify lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
