/*
 * Binds the include_vertical_space layout. Its LinearLayout root is exposed both by getRoot and as
 * the space field, plus one child, view_line, which bind must find or else it throws
 * NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeVerticalSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final View viewLine;

  private IncludeVerticalSpaceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout space,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.space = space;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVerticalSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVerticalSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_vertical_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVerticalSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // space is the root itself, so it needs no lookup and cannot be missing; it fails only with
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout space = (LinearLayout) rootView;

      // view_line is the only lookup, so it is the only id the error message below can name.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeVerticalSpaceBinding((LinearLayout) rootView, space, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
