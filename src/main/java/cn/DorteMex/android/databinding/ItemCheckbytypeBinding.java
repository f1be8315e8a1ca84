/*
 * Holds typed references to the two text views of the item_checkbytype layout and its LinearLayout
 * root. Both inflate overloads inflate that layout and delegate to bind. bind looks up
 * item_by_text1 and then item_by_text2, returns a binding only when both exist, and otherwise
 * throws naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCheckbytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemByText1;

  @NonNull
  public final TextView itemByText2;

  private ItemCheckbytypeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemByText1,
      @NonNull TextView itemByText2) {
    this.rootView = rootView;
    this.itemByText1 = itemByText1;
    this.itemByText2 = itemByText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckbytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckbytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens only through the addView below,
    // which throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkbytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckbytypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id tracks the current search. If item_by_text1 is absent, the break leaves id at
    // R.id.item_by_text1, and item_by_text2 is never looked up.
    missingId: {
      id = R.id.item_by_text1;
      TextView itemByText1 = ViewBindings.findChildViewById(rootView, R.id.item_by_text1);
      if (itemByText1 == null) {
        break missingId;
      }

      id = R.id.item_by_text2;
      TextView itemByText2 = ViewBindings.findChildViewById(rootView, R.id.item_by_text2);
      if (itemByText2 == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top view is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ItemCheckbytypeBinding((LinearLayout) rootView, itemByText1, itemByText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
