/*
 * Binds a page header: a left button, a centre group with an icon and a title, and a text on the
 * right. inflate creates the layout and calls bind. bind resolves five children by id and takes
 * the root itself as the head field, and any absent child stops bind with an exception naming it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeIntegralCenterPageheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopLeft;

  /**
   * Same view as rootView, since the root carries this id; it is taken by cast in bind, not by
   * search.
   */
  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView imgTopCenterIcon;

  @NonNull
  public final LinearLayout layoutTopCenter;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView textTopRight;

  private IncludeIntegralCenterPageheadBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTopLeft, @NonNull LinearLayout head, @NonNull ImageView imgTopCenterIcon,
      @NonNull LinearLayout layoutTopCenter, @NonNull TextView textTopCenter,
      @NonNull TextView textTopRight) {
    this.rootView = rootView;
    this.btnTopLeft = btnTopLeft;
    this.head = head;
    this.imgTopCenterIcon = imgTopCenterIcon;
    this.layoutTopCenter = layoutTopCenter;
    this.textTopCenter = textTopCenter;
    this.textTopRight = textTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIntegralCenterPageheadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the header is created detached, and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIntegralCenterPageheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the header root; attaching is done on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_integral_center_pagehead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIntegralCenterPageheadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the left button; each assigns id first, so a failed search reports this
      // exact view.
      id = R.id.btnTopLeft;
      Button btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, before any later child
      // is searched.
      LinearLayout head = (LinearLayout) rootView;

      id = R.id.imgTopCenterIcon;
      ImageView imgTopCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTopCenterIcon == null) {
        break missingId;
      }

      id = R.id.layoutTopCenter;
      LinearLayout layoutTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopCenter == null) {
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

      // textTopCenter and textTopRight are adjacent TextView arguments, so swapping them would
      // still compile yet bind each field to the other view.
      return new IncludeIntegralCenterPageheadBinding((LinearLayout) rootView, btnTopLeft, head,
          imgTopCenterIcon, layoutTopCenter, textTopCenter, textTopRight);
    }
    // Only reached after a break, so id is the first missing child, for example id/textTopRight
    // when the four lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
