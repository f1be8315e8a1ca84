/*
 * Binds the include_activity_hub_list_choose_rims layout to typed fields under a LinearLayout
 * root. These are a dismiss view, a ScrollListView, a RelativeLayout, a ScrollView and a TextView,
 * and the root is also exposed as llIncludeHubListChooseRims. Each inflate overload inflates the
 * layout and passes it to bind. bind finds the five children in a fixed order and either builds
 * the binding or throws with the resource name of the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class IncludeActivityHubListChooseRimsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View btnActivityHubListRimsDismiss;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout llIncludeHubListChooseRims;

  @NonNull
  public final ScrollListView lvIncludeHubListChooseRims;

  @NonNull
  public final RelativeLayout rlIncludeHubListChooseRimsTip;

  @NonNull
  public final ScrollView scrollIncludeHubListChooseRims;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this private constructor, after all five lookups have returned views, so every
   * field is non-null.
   */
  private IncludeActivityHubListChooseRimsBinding(@NonNull LinearLayout rootView,
      @NonNull View btnActivityHubListRimsDismiss, @NonNull LinearLayout llIncludeHubListChooseRims,
      @NonNull ScrollListView lvIncludeHubListChooseRims,
      @NonNull RelativeLayout rlIncludeHubListChooseRimsTip,
      @NonNull ScrollView scrollIncludeHubListChooseRims, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnActivityHubListRimsDismiss = btnActivityHubListRimsDismiss;
    this.llIncludeHubListChooseRims = llIncludeHubListChooseRims;
    this.lvIncludeHubListChooseRims = lvIncludeHubListChooseRims;
    this.rlIncludeHubListChooseRimsTip = rlIncludeHubListChooseRimsTip;
    this.scrollIncludeHubListChooseRims = scrollIncludeHubListChooseRims;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityHubListChooseRimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityHubListChooseRimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and false for attach, so attaching happens only through
    // the addView call below.
    View root = inflater.inflate(R.layout.include_activity_hub_list_choose_rims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityHubListChooseRimsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource id.
    int id;
    // If both the dismiss view and tv_tip are absent, the message names
    // btn_activity_hub_list_rims_dismiss, which is checked first.
    missingId: {
      id = R.id.btn_activity_hub_list_rims_dismiss;
      View btnActivityHubListRimsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityHubListRimsDismiss == null) {
        break missingId;
      }

      // Needs no lookup, but a root that is not a LinearLayout throws ClassCastException here,
      // after the dismiss view was found.
      LinearLayout llIncludeHubListChooseRims = (LinearLayout) rootView;

      id = R.id.lv_include_hub_list_choose_rims;
      // findChildViewById returns a generic type, so a view under this id that is not a
      // ScrollListView fails at this assignment with ClassCastException, not with the missing-view
      // exception.
      ScrollListView lvIncludeHubListChooseRims = ViewBindings.findChildViewById(rootView, id);
      if (lvIncludeHubListChooseRims == null) {
        break missingId;
      }

      id = R.id.rl_include_hub_list_choose_rims_tip;
      RelativeLayout rlIncludeHubListChooseRimsTip = ViewBindings.findChildViewById(rootView, id);
      if (rlIncludeHubListChooseRimsTip == null) {
        break missingId;
      }

      id = R.id.scroll_include_hub_list_choose_rims;
      ScrollView scrollIncludeHubListChooseRims = ViewBindings.findChildViewById(rootView, id);
      if (scrollIncludeHubListChooseRims == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast once more here and is the same object stored as
      // llIncludeHubListChooseRims.
      return new IncludeActivityHubListChooseRimsBinding((LinearLayout) rootView,
          btnActivityHubListRimsDismiss, llIncludeHubListChooseRims, lvIncludeHubListChooseRims,
          rlIncludeHubListChooseRimsTip, scrollIncludeHubListChooseRims, tvTip);
    }
    // This point is reached only through a break, so id holds the id of the failed lookup. For
    // example, a layout without tv_tip reports tv_tip's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
