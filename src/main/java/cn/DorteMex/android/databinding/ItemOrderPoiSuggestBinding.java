/*
 * Gives typed access to the three TextView children of the item_order_poi_suggest layout under a
 * LinearLayout root. The inflate overloads inflate the layout, optionally attach it, and pass the
 * root to bind. bind checks each child in order and throws a NullPointerException naming the first
 * id it does not find.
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

public final class ItemOrderPoiSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView tvPoiAddress;

  @NonNull
  public final TextView tvPoiDistance;

  private ItemOrderPoiSuggestBinding(@NonNull LinearLayout rootView, @NonNull TextView poiName,
      @NonNull TextView tvPoiAddress, @NonNull TextView tvPoiDistance) {
    this.rootView = rootView;
    this.poiName = poiName;
    this.tvPoiAddress = tvPoiAddress;
    this.tvPoiDistance = tvPoiDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPoiSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPoiSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_poi_suggest, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPoiSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here, leaving id set to the absent child.
    missingId: {
      // These literal ids must match the layout's child ids, and the same values are used by
      // ItemOrderLandMarkSuggestBinding.
      id = 2131300739;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = 2131303186;
      TextView tvPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiAddress == null) {
        break missingId;
      }

      id = 2131303187;
      TextView tvPoiDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDistance == null) {
        break missingId;
      }

      // This is reached only with all three children found, and then the root is cast to
      // LinearLayout.
      return new ItemOrderPoiSuggestBinding((LinearLayout) rootView, poiName, tvPoiAddress,
          tvPoiDistance);
    }
    // The exception names the missing child through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
