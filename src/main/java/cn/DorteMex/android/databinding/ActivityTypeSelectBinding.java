/*
 * Binds the views of the activity_type_select layout to typed fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up all eleven child views by id and passes them, with the root, to the private
 * constructor. If any lookup fails, bind throws instead of returning, so a binding object only
 * exists with every field set, and no field is reassigned after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;

public final class ActivityTypeSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is reached through getRoot, which keeps its
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bayangSelectBackGround;

  @NonNull
  public final RippleView bayangSelectListEnsure;

  @NonNull
  public final LinearLayout bayangSelectParent;

  @NonNull
  public final TextView maintanceChild1;

  @NonNull
  public final TextView maintanceChild2;

  @NonNull
  public final TextView maintanceChild3;

  @NonNull
  public final LinearLayout maintanceTypeLa1;

  @NonNull
  public final LinearLayout maintanceTypeLa2;

  @NonNull
  public final LinearLayout maintanceTypeLa3;

  @NonNull
  public final ImageView maintenanceTypeTabLine;

  @NonNull
  public final ListView typeSelectLv;

  /**
   * Private, so bind is the only place instances come from, and it passes only views it has
   * already checked are non-null.
   */
  private ActivityTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bayangSelectBackGround, @NonNull RippleView bayangSelectListEnsure,
      @NonNull LinearLayout bayangSelectParent, @NonNull TextView maintanceChild1,
      @NonNull TextView maintanceChild2, @NonNull TextView maintanceChild3,
      @NonNull LinearLayout maintanceTypeLa1, @NonNull LinearLayout maintanceTypeLa2,
      @NonNull LinearLayout maintanceTypeLa3, @NonNull ImageView maintenanceTypeTabLine,
      @NonNull ListView typeSelectLv) {
    this.rootView = rootView;
    this.bayangSelectBackGround = bayangSelectBackGround;
    this.bayangSelectListEnsure = bayangSelectListEnsure;
    this.bayangSelectParent = bayangSelectParent;
    this.maintanceChild1 = maintanceChild1;
    this.maintanceChild2 = maintanceChild2;
    this.maintanceChild3 = maintanceChild3;
    this.maintanceTypeLa1 = maintanceTypeLa1;
    this.maintanceTypeLa2 = maintanceTypeLa2;
    this.maintanceTypeLa3 = maintanceTypeLa3;
    this.maintenanceTypeTabLine = maintenanceTypeTabLine;
    this.typeSelectLv = typeSelectLv;
  }

  /**
   * Returns the same root view that bind received, typed as the layout's top-level FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater creates no layout params for the
   * root from a parent.
   */
  @NonNull
  public static ActivityTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself; attaching happens below,
    // and only on request. The parent still lets the inflater create layout params for the root.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception comes after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the written order, which here is alphabetical by id. Example: if
    // maintance_child2 is absent but the four ids before it resolve, the fifth lookup returns
    // null, id still holds R.id.maintance_child2, and later ids such as type_select_lv are never
    // checked.
    missingId: {
      id = R.id.bayang_select_back_ground;
      LinearLayout bayangSelectBackGround = ViewBindings.findChildViewById(rootView, id);
      if (bayangSelectBackGround == null) {
        break missingId;
      }

      id = R.id.bayang_select_list_ensure;
      RippleView bayangSelectListEnsure = ViewBindings.findChildViewById(rootView, id);
      if (bayangSelectListEnsure == null) {
        break missingId;
      }

      id = R.id.bayang_select_parent;
      LinearLayout bayangSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (bayangSelectParent == null) {
        break missingId;
      }

      id = R.id.maintance_child1;
      TextView maintanceChild1 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceChild1 == null) {
        break missingId;
      }

      id = R.id.maintance_child2;
      TextView maintanceChild2 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceChild2 == null) {
        break missingId;
      }

      id = R.id.maintance_child3;
      TextView maintanceChild3 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceChild3 == null) {
        break missingId;
      }

      id = R.id.maintance_type_la1;
      LinearLayout maintanceTypeLa1 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceTypeLa1 == null) {
        break missingId;
      }

      id = R.id.maintance_type_la2;
      LinearLayout maintanceTypeLa2 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceTypeLa2 == null) {
        break missingId;
      }

      id = R.id.maintance_type_la3;
      LinearLayout maintanceTypeLa3 = ViewBindings.findChildViewById(rootView, id);
      if (maintanceTypeLa3 == null) {
        break missingId;
      }

      id = R.id.maintenance_type_tab_line;
      ImageView maintenanceTypeTabLine = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTypeTabLine == null) {
        break missingId;
      }

      id = R.id.type_select_lv;
      ListView typeSelectLv = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectLv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast assumes the layout's
      // top-level element is a FrameLayout; any other root type would throw ClassCastException
      // here.
      return new ActivityTypeSelectBinding((FrameLayout) rootView, bayangSelectBackGround,
          bayangSelectListEnsure, bayangSelectParent, maintanceChild1, maintanceChild2,
          maintanceChild3, maintanceTypeLa1, maintanceTypeLa2, maintanceTypeLa3,
          maintenanceTypeTabLine, typeSelectLv);
    }
    // getResourceName turns the numeric id left in id into its full resource name
    // (package:type/entry), so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
