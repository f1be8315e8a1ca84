/*
 * Binds the item_view_footview layout: inflate builds it from the resource, and bind finds its
 * single TextView by id and stores it with the LinearLayout root.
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

public final class ItemViewFootviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFooter;

  private ItemViewFootviewBinding(@NonNull LinearLayout rootView, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; the view is added to it afterwards when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemViewFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFootviewBinding bind(@NonNull View rootView) {
    // Breaks out when the child view is missing and reports its resource name.
    int id;
    // With only one lookup, a break can only mean text_footer is missing, so the message always
    // names that id.
    missingId: {
      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even though the
      // footer text view was found.
      return new ItemViewFootviewBinding((LinearLayout) rootView, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
