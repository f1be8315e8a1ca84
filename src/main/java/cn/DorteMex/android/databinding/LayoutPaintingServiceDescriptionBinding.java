/*
 * Holds typed references to a painting-service description layout: an icon-font cancel view and a
 * RecyclerView. inflate creates the tree and bind resolves both children. If either child is
 * absent, bind throws a NullPointerException that names the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutPaintingServiceDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView dialogCancel;

  @NonNull
  public final RecyclerView rvPaintingService;

  private LayoutPaintingServiceDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView dialogCancel, @NonNull RecyclerView rvPaintingService) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.rvPaintingService = rvPaintingService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintingServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintingServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_painting_service_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaintingServiceDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialog_cancel is checked first, so if both children are missing the error names
      // dialog_cancel. bind gives the RecyclerView no adapter or layout manager.
      id = R.id.dialog_cancel;
      IconFontTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }
      id = R.id.rv_painting_service;
      RecyclerView rvPaintingService = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintingService == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new LayoutPaintingServiceDescriptionBinding((LinearLayout) rootView, dialogCancel,
          rvPaintingService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
