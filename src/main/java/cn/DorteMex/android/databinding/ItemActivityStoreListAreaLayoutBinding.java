/*
 * Gives typed access to the store-list area item layout, a LinearLayout holding area and location
 * text, a count label, a location icon and a divider. inflate produces the view tree and forwards
 * its root to bind. bind searches for each required child by ID in turn and builds the binding
 * only when all are present. The root is stored twice, privately for getRoot and publicly as
 * llItemActivityStoreListRoot. Any missing child stops bind with an exception naming its resource.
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

public final class ItemActivityStoreListAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView itvItemActivityStoreListLocation;

  @NonNull
  public final LinearLayout llItemActivityStoreListRoot;

  @NonNull
  public final RelativeLayout rlItemActivityStoreListLocation;

  @NonNull
  public final TextView tvItemActivityStoreListArea;

  @NonNull
  public final TextView tvItemActivityStoreListLocation;

  @NonNull
  public final TextView tvItemActivityStoreListNum;

  /**
   * Typed as a plain View, so any view class can fill the divider slot in the layout.
   */
  @NonNull
  public final View vItemActivityStoreListDivider;

  private ItemActivityStoreListAreaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView itvItemActivityStoreListLocation,
      @NonNull LinearLayout llItemActivityStoreListRoot,
      @NonNull RelativeLayout rlItemActivityStoreListLocation,
      @NonNull TextView tvItemActivityStoreListArea,
      @NonNull TextView tvItemActivityStoreListLocation, @NonNull TextView tvItemActivityStoreListNum,
      @NonNull View vItemActivityStoreListDivider) {
    this.rootView = rootView;
    this.itvItemActivityStoreListLocation = itvItemActivityStoreListLocation;
    this.llItemActivityStoreListRoot = llItemActivityStoreListRoot;
    this.rlItemActivityStoreListLocation = rlItemActivityStoreListLocation;
    this.tvItemActivityStoreListArea = tvItemActivityStoreListArea;
    this.tvItemActivityStoreListLocation = tvItemActivityStoreListLocation;
    this.tvItemActivityStoreListNum = tvItemActivityStoreListNum;
    this.vItemActivityStoreListDivider = vItemActivityStoreListDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreListAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the root are ignored because there is no
    // container to generate params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStoreListAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attach stays false, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_activity_store_list_area_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreListAreaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block with id left at that lookup's ID,
    // skipping the return.
    missingId: {
      id = R.id.itv_item_activity_store_list_location;
      IconFontTextView itvItemActivityStoreListLocation = ViewBindings.findChildViewById(rootView, id);
      if (itvItemActivityStoreListLocation == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it needs no null check; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout llItemActivityStoreListRoot = (LinearLayout) rootView;

      id = R.id.rl_item_activity_store_list_location;
      RelativeLayout rlItemActivityStoreListLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlItemActivityStoreListLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_area;
      TextView tvItemActivityStoreListArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListArea == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_location;
      TextView tvItemActivityStoreListLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_num;
      TextView tvItemActivityStoreListNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListNum == null) {
        break missingId;
      }

      id = R.id.v_item_activity_store_list_divider;
      View vItemActivityStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (vItemActivityStoreListDivider == null) {
        break missingId;
      }

      // The second cast of the same root object means rootView and llItemActivityStoreListRoot
      // refer to one view.
      return new ItemActivityStoreListAreaLayoutBinding((LinearLayout) rootView,
          itvItemActivityStoreListLocation, llItemActivityStoreListRoot,
          rlItemActivityStoreListLocation, tvItemActivityStoreListArea,
          tvItemActivityStoreListLocation, tvItemActivityStoreListNum, vItemActivityStoreListDivider);
    }
    // Example: with every view present except the divider, id holds the divider ID and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
