/*
 * Holds the az_status view tree and exposes its root LinearLayout, three TextViews and a plain
 * View as typed fields. inflate creates the tree and always ends in bind, which resolves each
 * child by id in a fixed order. The first child that cannot be found stops binding with an
 * exception, so a returned instance has every field non-null.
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

public final class AzStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView left;

  /**
   * Typed as View rather than a subclass, so a child of any type with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  private AzStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView left,
      @NonNull View line, @NonNull TextView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.left = left;
    this.line = line;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AzStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AzStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.az_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AzStatusBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error path below. At that point id holds the id that
    // was not found.
    missingId: {
      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The id constant comes from the xcrash.lib.R class, not this module's R. The lookup still
      // matches only on the integer value.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A non-LinearLayout root with all
      // children present ends in ClassCastException.
      return new AzStatusBinding((LinearLayout) rootView, left, line, right, title);
    }
    // The message reports only the first missing id in lookup order: left, line, right, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
