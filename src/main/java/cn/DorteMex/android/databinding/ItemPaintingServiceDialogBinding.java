/*
 * Binds a dialog list item whose RelativeLayout root holds an icon text view, a bold title and a
 * detail text. Both inflate overloads lead to bind, which resolves the three children by id and
 * builds the binding only when all are present. getRoot then returns that same RelativeLayout. A
 * missing child aborts binding with a NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaintingServiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paintServiceIcon;

  @NonNull
  public final TuhuBoldTextView paintServiceTitle;

  @NonNull
  public final TextView serviceDetail;

  private ItemPaintingServiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paintServiceIcon, @NonNull TuhuBoldTextView paintServiceTitle,
      @NonNull TextView serviceDetail) {
    this.rootView = rootView;
    this.paintServiceIcon = paintServiceIcon;
    this.paintServiceTitle = paintServiceTitle;
    this.serviceDetail = serviceDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintingServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintingServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from that parent. The view
    // is added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_painting_service_dialog, parent, false);
    // When attachToParent is true, the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintingServiceDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.paint_service_icon;
      TextView paintServiceIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paintServiceIcon == null) {
        break missingId;
      }

      id = R.id.paint_service_title;
      // The title must be a TuhuBoldTextView. A different view type under paint_service_title
      // throws ClassCastException here.
      TuhuBoldTextView paintServiceTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (paintServiceTitle == null) {
        break missingId;
      }

      id = R.id.service_detail;
      TextView serviceDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceDetail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemPaintingServiceDialogBinding((RelativeLayout) rootView, paintServiceIcon,
          paintServiceTitle, serviceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
