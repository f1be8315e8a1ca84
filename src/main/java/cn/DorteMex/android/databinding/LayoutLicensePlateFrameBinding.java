/*
 * Holds typed references to the views of one license-plate frame layout: an input field plus seven
 * code text views. Both inflate overloads create the view tree and hand its root to bind. bind
 * looks up every required child by id and either returns a binding whose fields are all non-null
 * or throws naming the first id it failed to find. The root must be a LinearLayout, because bind
 * casts it after the lookups.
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

import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateEditText;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutLicensePlateFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicensePlateEditText inputView;

  @NonNull
  public final TuhuBoldTextView itemCodeIv1;

  @NonNull
  public final TuhuBoldTextView itemCodeIv2;

  @NonNull
  public final TuhuBoldTextView itemCodeIv3;

  @NonNull
  public final TuhuBoldTextView itemCodeIv4;

  @NonNull
  public final TuhuBoldTextView itemCodeIv5;

  @NonNull
  public final TuhuBoldTextView itemCodeIv6;

  /**
   * Unlike the six code views before it, this one is typed as a plain TextView, so
   * TuhuBoldTextView methods are not available on it.
   */
  @NonNull
  public final TextView itemCodeIv7;

  private LayoutLicensePlateFrameBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateEditText inputView, @NonNull TuhuBoldTextView itemCodeIv1,
      @NonNull TuhuBoldTextView itemCodeIv2, @NonNull TuhuBoldTextView itemCodeIv3,
      @NonNull TuhuBoldTextView itemCodeIv4, @NonNull TuhuBoldTextView itemCodeIv5,
      @NonNull TuhuBoldTextView itemCodeIv6, @NonNull TextView itemCodeIv7) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.itemCodeIv1 = itemCodeIv1;
    this.itemCodeIv2 = itemCodeIv2;
    this.itemCodeIv3 = itemCodeIv3;
    this.itemCodeIv4 = itemCodeIv4;
    this.itemCodeIv5 = itemCodeIv5;
    this.itemCodeIv6 = itemCodeIv6;
    this.itemCodeIv7 = itemCodeIv7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLicensePlateFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the XML root are not applied and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLicensePlateFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching is done by
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_license_plate_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLicensePlateFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the absent view.
    // For example, if item_code_iv3 is missing, inputView and the first two code views are found
    // and then dropped, and the message names item_code_iv3.
    missingId: {
      id = R.id.inputView;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup; in that case inputView is the one reported.
      LicensePlateEditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      id = R.id.item_code_iv1;
      TuhuBoldTextView itemCodeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv1 == null) {
        break missingId;
      }
      id = R.id.item_code_iv2;
      TuhuBoldTextView itemCodeIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv2 == null) {
        break missingId;
      }
      id = R.id.item_code_iv3;
      TuhuBoldTextView itemCodeIv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv3 == null) {
        break missingId;
      }
      id = R.id.item_code_iv4;
      TuhuBoldTextView itemCodeIv4 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv4 == null) {
        break missingId;
      }
      id = R.id.item_code_iv5;
      TuhuBoldTextView itemCodeIv5 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv5 == null) {
        break missingId;
      }
      id = R.id.item_code_iv6;
      TuhuBoldTextView itemCodeIv6 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv6 == null) {
        break missingId;
      }
      id = R.id.item_code_iv7;
      TextView itemCodeIv7 = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeIv7 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // after every child was found.
      return new LayoutLicensePlateFrameBinding((LinearLayout) rootView, inputView, itemCodeIv1,
          itemCodeIv2, itemCodeIv3, itemCodeIv4, itemCodeIv5, itemCodeIv6, itemCodeIv7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
