/*
 * Provides typed fields for the tire_help_you_choose_item_view_new layout: a RelativeLayout and
 * three TextViews under a LinearLayout root. The two inflate methods and bind form one chain:
 * inflate produces the view tree and bind resolves every field by id before building the immutable
 * binding. Any missing id aborts binding with a NullPointerException carrying its resource name,
 * so a half-filled binding is never returned.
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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TireHelpYouChooseItemViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlValue;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvValue;

  private TireHelpYouChooseItemViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlValue, @NonNull TextView tvIndicator, @NonNull TextView tvMatch,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.rlValue = rlValue;
    this.tvIndicator = tvIndicator;
    this.tvMatch = tvMatch;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireHelpYouChooseItemViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireHelpYouChooseItemViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The add happens afterwards so
    // that bind always receives the inflated layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.tire_help_you_choose_item_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireHelpYouChooseItemViewNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in the order rl_value, tv_indicator, tv_match, tv_value. With only tv_match
      // missing, the first two lookups pass and the error names tv_match.
      id = R.id.rl_value;
      RelativeLayout rlValue = ViewBindings.findChildViewById(rootView, id);
      if (rlValue == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so every field handed to the constructor is
      // non-null.
      return new TireHelpYouChooseItemViewNewBinding((LinearLayout) rootView, rlValue, tvIndicator,
          tvMatch, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
