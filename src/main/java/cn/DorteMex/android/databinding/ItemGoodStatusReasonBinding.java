/*
 * Binds the item_good_status_reason layout: a RelativeLayout root with an ImageView, a TextView
 * and a plain View. inflate builds the tree and calls bind, which looks up the three children by
 * id in field order and passes them with the root to the private constructor. The first missing
 * child stops binding with a NullPointerException naming its id, so a returned binding always has
 * all four references non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemGoodStatusReasonBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconChoose;

  @NonNull
  public final TextView itemText;

  /**
   * Typed as plain View, so any view class carrying view_line in the layout satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View viewLine;

  private ItemGoodStatusReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconChoose, @NonNull TextView itemText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.iconChoose = iconChoose;
    this.itemText = itemText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodStatusReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodStatusReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the parent only supplies layout params here; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_status_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodStatusReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error: if both icon_choose and item_text were absent, the
      // message would name icon_choose, the first one checked.
      id = R.id.icon_choose;
      ImageView iconChoose = ViewBindings.findChildViewById(rootView, id);
      if (iconChoose == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a non-RelativeLayout root
      // fails here with ClassCastException.
      return new ItemGoodStatusReasonBinding((RelativeLayout) rootView, iconChoose, itemText,
          viewLine);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
