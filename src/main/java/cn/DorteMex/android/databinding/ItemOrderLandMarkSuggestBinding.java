/*
 * Exposes the three THDesignTextView children of the item_order_land_mark_suggest layout, which
 * has a LinearLayout root. The inflate overloads inflate the layout, optionally add it to a
 * parent, and call bind. bind finds each child by a literal integer id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemOrderLandMarkSuggestBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the view that callers add to a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView poiName;

  @NonNull
  public final THDesignTextView tvPoiAddress;

  @NonNull
  public final THDesignTextView tvPoiDistance;

  private ItemOrderLandMarkSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView poiName, @NonNull THDesignTextView tvPoiAddress,
      @NonNull THDesignTextView tvPoiDistance) {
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
  public static ItemOrderLandMarkSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLandMarkSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_land_mark_suggest, parent, false);
    // Attachment requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLandMarkSuggestBinding bind(@NonNull View rootView) {
    int id;
    // A missing child causes a break to the throw, and id at that moment names the missing view.
    missingId: {
      // The three literal ids here are identical to those in ItemOrderPoiSuggestBinding. Only the
      // expected view type differs, so the two layouts must give these children THDesignTextView
      // and TextView respectively.
      id = 2131300739;
      THDesignTextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = 2131303186;
      THDesignTextView tvPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiAddress == null) {
        break missingId;
      }

      id = 2131303187;
      THDesignTextView tvPoiDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDistance == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three children are found, and a different
      // root type throws ClassCastException here.
      return new ItemOrderLandMarkSuggestBinding((LinearLayout) rootView, poiName, tvPoiAddress,
          tvPoiDistance);
    }
    // The message uses the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
