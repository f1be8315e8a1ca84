/*
 * Binds the item_float_property layout, a LinearLayout root holding a key TextView and a value
 * TextView. inflate creates the tree and passes it to bind. bind finds both text views by ID,
 * stores the root twice (as rootView and itemFloatProLayout) and builds a holder with final
 * fields. Binding throws a NullPointerException naming the first ID not found.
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

import cn.DorteMex.android.R;

public final class ItemFloatPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFloatProKey;

  /**
   * Always the root view itself, so changes made through this field also show through getRoot.
   */
  @NonNull
  public final LinearLayout itemFloatProLayout;

  @NonNull
  public final TextView itemFloatProValue;

  private ItemFloatPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFloatProKey, @NonNull LinearLayout itemFloatProLayout,
      @NonNull TextView itemFloatProValue) {
    this.rootView = rootView;
    this.itemFloatProKey = itemFloatProKey;
    this.itemFloatProLayout = itemFloatProLayout;
    this.itemFloatProValue = itemFloatProValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching waits for attachToParent, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_float_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatPropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_float_pro_key;
      TextView itemFloatProKey = (TextView) rootView.findViewById(id);
      if (itemFloatProKey == null) {
        break missingId;
      }

      // Taken between the two lookups without touching id. If the value view is missing, the
      // message still names item_float_pro_value, not an earlier ID.
      LinearLayout itemFloatProLayout = (LinearLayout) rootView;

      id = R.id.item_float_pro_value;
      TextView itemFloatProValue = (TextView) rootView.findViewById(id);
      if (itemFloatProValue == null) {
        break missingId;
      }

      return new ItemFloatPropertyBinding((LinearLayout) rootView, itemFloatProKey,
          itemFloatProLayout, itemFloatProValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
