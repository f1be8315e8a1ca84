/*
 * Gives typed, non-null access to a header bar layout: a linear-layout root holding an icon-font
 * view and two text views. The root is cast into commonHead, then the three children are looked up
 * in field order, and bind throws naming the first one missing. The inflate overloads create the
 * tree, optionally attach it, then bind it.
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
import cn.DorteMex.view.textview.IconFontTextView;

public final class IncludeLayoutCommonHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonHead;

  @NonNull
  public final IconFontTextView itvTopLeft;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView textTopRight;

  /**
   * Private, so every instance carries four views that bind has already found or cast.
   */
  private IncludeLayoutCommonHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonHead, @NonNull IconFontTextView itvTopLeft,
      @NonNull TextView textTopCenter, @NonNull TextView textTopRight) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.itvTopLeft = itvTopLeft;
    this.textTopCenter = textTopCenter;
    this.textTopRight = textTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutCommonHeadBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The cast inside this block runs before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException even when all children exist.
    missingId: {
      // This IconFontTextView type comes from cn.DorteMex.view.textview, not the core widget package
      // used elsewhere.
      final LinearLayout commonHead = (LinearLayout) rootView;

      // The ids here use the names itvTopLeft, textTopCenter and textTopRight; the layout's views
      // must carry exactly these, or bind throws at the first one not found.
      id = R.id.itvTopLeft;
      IconFontTextView itvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (itvTopLeft == null) {
        break missingId;
      }

      id = R.id.textTopCenter;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      id = R.id.textTopRight;
      TextView textTopRight = ViewBindings.findChildViewById(rootView, id);
      if (textTopRight == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as commonHead.
      return new IncludeLayoutCommonHeadBinding((LinearLayout) rootView, commonHead, itvTopLeft,
          textTopCenter, textTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only textTopRight is missing, the two earlier lookups pass and the message
    // gives the resource name of textTopRight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutCommonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutCommonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_common_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
