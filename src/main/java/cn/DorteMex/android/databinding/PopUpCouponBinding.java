/*
 * Gives typed access to the views of the pop_up_coupon layout. Both inflate methods build the view
 * tree and hand it to bind, which is also the entry point for a tree inflated elsewhere. bind
 * looks up eleven required children by ID and passes them, with the RelativeLayout root, to the
 * private constructor, which stores them in public final fields. bind either returns a complete
 * binding or throws, so once a binding exists none of its fields is null. getRoot returns the same
 * root that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopUpCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView imgChoose1;

  @NonNull
  public final IconFontTextView imgChoose2;

  @NonNull
  public final IconFontTextView imgChoose3;

  @NonNull
  public final RelativeLayout layoutChoose1;

  @NonNull
  public final RelativeLayout layoutChoose2;

  @NonNull
  public final RelativeLayout layoutChoose3;

  @NonNull
  public final LinearLayout layoutPopWindow;

  @NonNull
  public final LinearLayout popBg;

  @NonNull
  public final TextView tvCanUse;

  @NonNull
  public final TextView tvHasDated;

  @NonNull
  public final TextView tvHasUsed;

  /**
   * Private, so instances come only from bind, after every child has been found and checked.
   */
  private PopUpCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView imgChoose1, @NonNull IconFontTextView imgChoose2,
      @NonNull IconFontTextView imgChoose3, @NonNull RelativeLayout layoutChoose1,
      @NonNull RelativeLayout layoutChoose2, @NonNull RelativeLayout layoutChoose3,
      @NonNull LinearLayout layoutPopWindow, @NonNull LinearLayout popBg, @NonNull TextView tvCanUse,
      @NonNull TextView tvHasDated, @NonNull TextView tvHasUsed) {
    this.rootView = rootView;
    this.imgChoose1 = imgChoose1;
    this.imgChoose2 = imgChoose2;
    this.imgChoose3 = imgChoose3;
    this.layoutChoose1 = layoutChoose1;
    this.layoutChoose2 = layoutChoose2;
    this.layoutChoose3 = layoutChoose3;
    this.layoutPopWindow = layoutPopWindow;
    this.popBg = popBg;
    this.tvCanUse = tvCanUse;
    this.tvHasDated = tvHasDated;
    this.tvHasUsed = tvHasUsed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attributes that depend on a parent (such as the root's layout
    // parameters) are not resolved, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. With true, the inflater would
    // return the parent instead of the new view, and bind would then search the wrong tree. Here
    // the parent only supplies layout parameters, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.pop_up_coupon, parent, false);
    if (attachToParent) {
      // A call with attachToParent true needs a non-null parent. With a null parent, this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block. Every failed lookup breaks out with id still holding the ID it just searched
    // for, and the code after the block turns that ID into the error. Success returns from inside
    // the block, so only a failure reaches the throw.
    missingId: {
      id = R.id.imgChoose1;
      // findChildViewById searches the children of rootView, not rootView itself. Each cast throws
      // ClassCastException if the view carrying the ID has a different type.
      IconFontTextView imgChoose1 = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgChoose1 == null) {
        break missingId;
      }

      id = R.id.imgChoose2;
      IconFontTextView imgChoose2 = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgChoose2 == null) {
        break missingId;
      }

      id = R.id.imgChoose3;
      IconFontTextView imgChoose3 = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgChoose3 == null) {
        break missingId;
      }

      id = R.id.layoutChoose1;
      RelativeLayout layoutChoose1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose1 == null) {
        break missingId;
      }

      id = R.id.layoutChoose2;
      RelativeLayout layoutChoose2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose2 == null) {
        break missingId;
      }

      id = R.id.layoutChoose3;
      RelativeLayout layoutChoose3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose3 == null) {
        break missingId;
      }

      id = R.id.layoutPopWindow;
      LinearLayout layoutPopWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPopWindow == null) {
        break missingId;
      }

      id = R.id.popBg;
      LinearLayout popBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.tvCanUse;
      TextView tvCanUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCanUse == null) {
        break missingId;
      }

      id = R.id.tvHasDated;
      TextView tvHasDated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasDated == null) {
        break missingId;
      }

      id = R.id.tvHasUsed;
      TextView tvHasUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasUsed == null) {
        break missingId;
      }

      // The lookup order only decides which missing ID is reported first. For example, if both
      // tvCanUse and tvHasUsed are absent, the message names tvCanUse.
      return new PopUpCouponBinding((RelativeLayout) rootView, imgChoose1, imgChoose2, imgChoose3,
          layoutChoose1, layoutChoose2, layoutChoose3, layoutPopWindow, popBg, tvCanUse, tvHasDated,
          tvHasUsed);
    }
    // getResourceName returns the full name in package:id/entry form. A missing tvHasUsed
    // therefore yields a message ending in :id/tvHasUsed, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
