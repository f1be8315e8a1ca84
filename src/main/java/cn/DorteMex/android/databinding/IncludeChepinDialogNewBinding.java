/*
 * Binds the include_chepin_dialog_new layout, whose LinearLayout root is exposed as both rootView
 * and layoutChepinNew, together with four child views. Both inflate methods end in bind. bind
 * takes the root as layoutChepinNew without any search, then looks up the rule layout, arrow,
 * limit text and rule-tips text in that order. bind builds the binding only when all four lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing id.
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
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * getRoot and layoutChepinNew return the same object, so changes made through either field show up
 * in the other.
 */
public final class IncludeChepinDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChepinNew;

  @NonNull
  public final RelativeLayout layoutChepinNewRule;

  @NonNull
  public final IconFontTextView tvChepinNewArrow;

  @NonNull
  public final TextView tvChepinNewLimit;

  @NonNull
  public final TextView tvChepinNewRuleTips;

  private IncludeChepinDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChepinNew, @NonNull RelativeLayout layoutChepinNewRule,
      @NonNull IconFontTextView tvChepinNewArrow, @NonNull TextView tvChepinNewLimit,
      @NonNull TextView tvChepinNewRuleTips) {
    this.rootView = rootView;
    this.layoutChepinNew = layoutChepinNew;
    this.layoutChepinNewRule = layoutChepinNewRule;
    this.tvChepinNewArrow = tvChepinNewArrow;
    this.tvChepinNewLimit = tvChepinNewLimit;
    this.tvChepinNewRuleTips = tvChepinNewRuleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; adding happens below when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.include_chepin_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so an error in bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The layout's root is itself the layoutChepinNew view, so it is cast rather than looked up,
      // and no id is checked for it. A root that is not a LinearLayout throws ClassCastException
      // here, before any lookup.
      LinearLayout layoutChepinNew = (LinearLayout) rootView;

      id = R.id.layout_chepin_new_rule;
      RelativeLayout layoutChepinNewRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutChepinNewRule == null) {
        break missingId;
      }

      id = R.id.tv_chepin_new_arrow;
      IconFontTextView tvChepinNewArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvChepinNewArrow == null) {
        break missingId;
      }

      id = R.id.tv_chepin_new_limit;
      TextView tvChepinNewLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvChepinNewLimit == null) {
        break missingId;
      }

      id = R.id.tv_chepin_new_rule_tips;
      TextView tvChepinNewRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChepinNewRuleTips == null) {
        break missingId;
      }

      // Passes the same LinearLayout twice: once as rootView and once as layoutChepinNew.
      return new IncludeChepinDialogNewBinding((LinearLayout) rootView, layoutChepinNew,
          layoutChepinNewRule, tvChepinNewArrow, tvChepinNewLimit, tvChepinNewRuleTips);
    }
    // id holds the last value assigned before the break. For example, if only tv_chepin_new_limit
    // is absent, that id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
