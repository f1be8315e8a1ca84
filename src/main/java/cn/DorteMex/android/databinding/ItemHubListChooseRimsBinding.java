/*
 * Binds the item_hub_list_choose_rims layout, a LinearLayout root holding a divider View and a
 * TextView. Both inflate overloads lead into bind, which looks up each child by id in a fixed
 * order. It either returns a holder of final references or throws, naming the first id that was
 * not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemHubListChooseRimsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemHubListChooseRimsLine;

  @NonNull
  public final TextView tvItemHubListChooseRims;

  /**
   * rootView stays private and is exposed only as the LinearLayout returned by getRoot().
   */
  private ItemHubListChooseRimsBinding(@NonNull LinearLayout rootView,
      @NonNull View itemHubListChooseRimsLine, @NonNull TextView tvItemHubListChooseRims) {
    this.rootView = rootView;
    this.itemHubListChooseRimsLine = itemHubListChooseRimsLine;
    this.tvItemHubListChooseRims = tvItemHubListChooseRims;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHubListChooseRimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHubListChooseRimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens explicitly below, so a
    // true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_hub_list_choose_rims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHubListChooseRimsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.item_hub_list_choose_rims_line;
      View itemHubListChooseRimsLine = ViewBindings.findChildViewById(rootView, id);
      if (itemHubListChooseRimsLine == null) {
        break missingId;
      }

      id = R.id.tv_item_hub_list_choose_rims;
      TextView tvItemHubListChooseRims = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHubListChooseRims == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException even when both children exist.
      return new ItemHubListChooseRimsBinding((LinearLayout) rootView, itemHubListChooseRimsLine,
          tvItemHubListChooseRims);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
