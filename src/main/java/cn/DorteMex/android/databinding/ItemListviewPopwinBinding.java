/*
 * Wraps the item_listview_popwin layout and exposes a line view and a text view under a
 * LinearLayout root as typed final fields. The inflate overloads inflate the layout and end in
 * bind, which builds the binding only when both children are found.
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

public final class ItemListviewPopwinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * line is typed as a plain View, so any view class carrying that id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView listviewPopwindTv;

  private ItemListviewPopwinBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView listviewPopwindTv) {
    this.rootView = rootView;
    this.line = line;
    this.listviewPopwindTv = listviewPopwindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_listview_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewPopwinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup exits the block with id still set to the missing view, and the code after
    // the block reports it.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview_popwind_tv;
      TextView listviewPopwindTv = ViewBindings.findChildViewById(rootView, id);
      if (listviewPopwindTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListviewPopwinBinding((LinearLayout) rootView, line, listviewPopwindTv);
    }
    // If listview_popwind_tv is missing, for example, id holds that id and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
