/*
 * Inflates or wraps the integral-product description layout and exposes its root LinearLayout and
 * two text views. inflate builds the tree and hands it to bind. bind can also be called directly
 * on an existing tree. bind looks up the content view first and the title view second, and throws
 * naming the first one missing, so every field of a returned binding is non-null and fixed for its
 * lifetime.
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

public final class ItemIntegralProductDescribeBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts to LinearLayout, so another root type throws
   * ClassCastException after both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescribeContent;

  @NonNull
  public final TextView textDescribeTitle;

  private ItemIntegralProductDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescribeContent, @NonNull TextView textDescribeTitle) {
    this.rootView = rootView;
    this.textDescribeContent = textDescribeContent;
    this.textDescribeTitle = textDescribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralProductDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralProductDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so root stays the layout's own root; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.item_integral_product_describe, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralProductDescribeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported by name.
    int id;
    // Lookup order decides which name is reported: if both views are absent, only
    // textDescribeContent's id appears in the message, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.textDescribeContent;
      TextView textDescribeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescribeContent == null) {
        break missingId;
      }

      id = R.id.textDescribeTitle;
      TextView textDescribeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescribeTitle == null) {
        break missingId;
      }

      return new ItemIntegralProductDescribeBinding((LinearLayout) rootView, textDescribeContent,
          textDescribeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a mismatch between this binding and the layout surfaces
    // at bind time, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
