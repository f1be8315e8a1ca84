/*
 * Holds typed references to the views of the include_activity_store_detail_tab_v1 layout. The two
 * inflate overloads build that layout and pass its root to bind, which first takes the root itself
 * as a LinearLayout and then looks up twelve child views by id. These come as four RelativeLayout,
 * four TextView and four plain View references, grouped by four shared name suffixes. The first
 * lookup that returns null aborts with a NullPointerException naming that id. Only a fully
 * resolved set reaches the private constructor, so every public field is non-null and fixed for
 * the life of the object.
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

/**
 * Implements ViewBinding so generic binding code can reach the root through getRoot.
 */
public final class IncludeActivityStoreDetailTabV1Binding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind takes it by casting rootView, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout llLayoutActivityStoreDetailTab;

  /**
   * The four RelativeLayout fields share suffixes with the TextView and View fields below:
   * comments, group buy, service case and technician.
   */
  @NonNull
  public final RelativeLayout rlActivityStoreDetailTabComments;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailTabGroupBuy;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailTabServiceCase;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailTabTechnician;

  @NonNull
  public final TextView tvActivityStoreDetailTabComments;

  @NonNull
  public final TextView tvActivityStoreDetailTabGroupBuy;

  @NonNull
  public final TextView tvActivityStoreDetailTabServiceCase;

  @NonNull
  public final TextView tvActivityStoreDetailTabTechnician;

  /**
   * Typed as plain View, so any view class under these ids satisfies the assignment in bind; only
   * a missing view fails.
   */
  @NonNull
  public final View viewActivityStoreDetailTabComments;

  @NonNull
  public final View viewActivityStoreDetailTabGroupBuy;

  @NonNull
  public final View viewActivityStoreDetailTabServiceCase;

  @NonNull
  public final View viewActivityStoreDetailTabTechnician;

  /**
   * Private, so instances come only from bind; it receives the root twice, once as rootView and
   * once as llLayoutActivityStoreDetailTab, and stores both.
   */
  private IncludeActivityStoreDetailTabV1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayoutActivityStoreDetailTab,
      @NonNull RelativeLayout rlActivityStoreDetailTabComments,
      @NonNull RelativeLayout rlActivityStoreDetailTabGroupBuy,
      @NonNull RelativeLayout rlActivityStoreDetailTabServiceCase,
      @NonNull RelativeLayout rlActivityStoreDetailTabTechnician,
      @NonNull TextView tvActivityStoreDetailTabComments,
      @NonNull TextView tvActivityStoreDetailTabGroupBuy,
      @NonNull TextView tvActivityStoreDetailTabServiceCase,
      @NonNull TextView tvActivityStoreDetailTabTechnician,
      @NonNull View viewActivityStoreDetailTabComments,
      @NonNull View viewActivityStoreDetailTabGroupBuy,
      @NonNull View viewActivityStoreDetailTabServiceCase,
      @NonNull View viewActivityStoreDetailTabTechnician) {
    this.rootView = rootView;
    this.llLayoutActivityStoreDetailTab = llLayoutActivityStoreDetailTab;
    this.rlActivityStoreDetailTabComments = rlActivityStoreDetailTabComments;
    this.rlActivityStoreDetailTabGroupBuy = rlActivityStoreDetailTabGroupBuy;
    this.rlActivityStoreDetailTabServiceCase = rlActivityStoreDetailTabServiceCase;
    this.rlActivityStoreDetailTabTechnician = rlActivityStoreDetailTabTechnician;
    this.tvActivityStoreDetailTabComments = tvActivityStoreDetailTabComments;
    this.tvActivityStoreDetailTabGroupBuy = tvActivityStoreDetailTabGroupBuy;
    this.tvActivityStoreDetailTabServiceCase = tvActivityStoreDetailTabServiceCase;
    this.tvActivityStoreDetailTabTechnician = tvActivityStoreDetailTabTechnician;
    this.viewActivityStoreDetailTabComments = viewActivityStoreDetailTabComments;
    this.viewActivityStoreDetailTabGroupBuy = viewActivityStoreDetailTabGroupBuy;
    this.viewActivityStoreDetailTabServiceCase = viewActivityStoreDetailTabServiceCase;
    this.viewActivityStoreDetailTabTechnician = viewActivityStoreDetailTabTechnician;
  }

  /**
   * Returns the same LinearLayout that llLayoutActivityStoreDetailTab holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static IncludeActivityStoreDetailTabV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailTabV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for
    // parent while leaving the add to the check below. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_activity_store_detail_tab_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a full binding or throws, so this never yields null.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all twelve ids; a wrong root type fails at the first
   * cast, a missing id fails at its check.
   */
  @NonNull
  public static IncludeActivityStoreDetailTabV1Binding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be reported.
    int id;
    // Every failed check breaks out of this block past the return, leaving id set to the view that
    // was not found.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when views are also missing.
      LinearLayout llLayoutActivityStoreDetailTab = (LinearLayout) rootView;

      // Lookups run in the declared order; the first null wins, and later ids are never checked.
      id = R.id.rl_activity_store_detail_tab_comments;
      RelativeLayout rlActivityStoreDetailTabComments = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailTabComments == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_tab_group_buy;
      RelativeLayout rlActivityStoreDetailTabGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailTabGroupBuy == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_tab_service_case;
      RelativeLayout rlActivityStoreDetailTabServiceCase = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailTabServiceCase == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_tab_technician;
      RelativeLayout rlActivityStoreDetailTabTechnician = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailTabTechnician == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_tab_comments;
      TextView tvActivityStoreDetailTabComments = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailTabComments == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_tab_group_buy;
      TextView tvActivityStoreDetailTabGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailTabGroupBuy == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_tab_service_case;
      TextView tvActivityStoreDetailTabServiceCase = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailTabServiceCase == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_tab_technician;
      TextView tvActivityStoreDetailTabTechnician = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailTabTechnician == null) {
        break missingId;
      }

      // The last four lookups accept any View subclass, since the variables are typed View.
      id = R.id.view_activity_store_detail_tab_comments;
      View viewActivityStoreDetailTabComments = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityStoreDetailTabComments == null) {
        break missingId;
      }

      id = R.id.view_activity_store_detail_tab_group_buy;
      View viewActivityStoreDetailTabGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityStoreDetailTabGroupBuy == null) {
        break missingId;
      }

      id = R.id.view_activity_store_detail_tab_service_case;
      View viewActivityStoreDetailTabServiceCase = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityStoreDetailTabServiceCase == null) {
        break missingId;
      }

      id = R.id.view_activity_store_detail_tab_technician;
      View viewActivityStoreDetailTabTechnician = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityStoreDetailTabTechnician == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is passed both as the root and as
      // llLayoutActivityStoreDetailTab.
      return new IncludeActivityStoreDetailTabV1Binding((LinearLayout) rootView,
          llLayoutActivityStoreDetailTab, rlActivityStoreDetailTabComments,
          rlActivityStoreDetailTabGroupBuy, rlActivityStoreDetailTabServiceCase,
          rlActivityStoreDetailTabTechnician, tvActivityStoreDetailTabComments,
          tvActivityStoreDetailTabGroupBuy, tvActivityStoreDetailTabServiceCase,
          tvActivityStoreDetailTabTechnician, viewActivityStoreDetailTabComments,
          viewActivityStoreDetailTabGroupBuy, viewActivityStoreDetailTabServiceCase,
          viewActivityStoreDetailTabTechnician);
    }
    // Only the first absent view is named. If both tv_activity_store_detail_tab_comments and
    // view_activity_store_detail_tab_technician are missing, the tv check comes first, so only its
    // full package:type/entry name appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind and both inflate overloads from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
