/*
 * Binds the second-kill layout: inflate builds the view tree and bind resolves the SecKillLayout
 * and three text views by ID into final fields. The LinearLayout root doubles as llSecondKillRoot,
 * so that field and getRoot() hold the same object. bind either returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.android.R;

public final class IncludeFragmentHubInfoSecondKillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSecondKillRoot;

  @NonNull
  public final SecKillLayout miaoshaLayout;

  @NonNull
  public final TextView tvHubInfoActivityInfoMs;

  @NonNull
  public final TextView tvHubInfoAdvertisementMs;

  @NonNull
  public final TextView tvHubTitleMs;

  private IncludeFragmentHubInfoSecondKillBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSecondKillRoot, @NonNull SecKillLayout miaoshaLayout,
      @NonNull TextView tvHubInfoActivityInfoMs, @NonNull TextView tvHubInfoAdvertisementMs,
      @NonNull TextView tvHubTitleMs) {
    this.rootView = rootView;
    this.llSecondKillRoot = llSecondKillRoot;
    this.miaoshaLayout = miaoshaLayout;
    this.tvHubInfoActivityInfoMs = tvHubInfoActivityInfoMs;
    this.tvHubInfoAdvertisementMs = tvHubInfoAdvertisementMs;
    this.tvHubTitleMs = tvHubTitleMs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHubInfoSecondKillBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHubInfoSecondKillBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; a given parent only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.include_fragment_hub_info_second_kill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHubInfoSecondKillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup and outside the null checks, so a root that is not a LinearLayout
      // fails with ClassCastException, not the missing-ID exception.
      LinearLayout llSecondKillRoot = (LinearLayout) rootView;

      id = R.id.miaosha_layout;
      SecKillLayout miaoshaLayout = rootView.findViewById(id);
      if (miaoshaLayout == null) {
        break missingId;
      }

      id = R.id.tv_hub_info_activityInfo_ms;
      TextView tvHubInfoActivityInfoMs = rootView.findViewById(id);
      if (tvHubInfoActivityInfoMs == null) {
        break missingId;
      }

      id = R.id.tv_hub_info_advertisement_ms;
      TextView tvHubInfoAdvertisementMs = rootView.findViewById(id);
      if (tvHubInfoAdvertisementMs == null) {
        break missingId;
      }

      id = R.id.tv_hub_title_ms;
      TextView tvHubTitleMs = rootView.findViewById(id);
      if (tvHubTitleMs == null) {
        break missingId;
      }

      return new IncludeFragmentHubInfoSecondKillBinding((LinearLayout) rootView, llSecondKillRoot,
          miaoshaLayout, tvHubInfoActivityInfoMs, tvHubInfoAdvertisementMs, tvHubTitleMs);
    }
    // Reached only by break; id holds the ID whose lookup returned null, for example
    // R.id.tv_hub_title_ms when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
