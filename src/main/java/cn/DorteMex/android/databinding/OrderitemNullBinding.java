/*
 * Turns the orderitem_null layout into an object with typed fields: a RelativeLayout root holding
 * a home button, a text view, an image view and an inner RelativeLayout. Both inflate overloads
 * end in bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderitemNullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emptyButtonHome;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final RelativeLayout emptyParent;

  /**
   * Private, so every instance comes through bind and has all four children present.
   */
  private OrderitemNullBinding(@NonNull RelativeLayout rootView, @NonNull Button emptyButtonHome,
      @NonNull TextView emptyContent, @NonNull ImageView emptyImageView,
      @NonNull RelativeLayout emptyParent) {
    this.rootView = rootView;
    this.emptyButtonHome = emptyButtonHome;
    this.emptyContent = emptyContent;
    this.emptyImageView = emptyImageView;
    this.emptyParent = emptyParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderitemNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderitemNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so a given parent still
    // supplies the root's layout params. When attachToParent is true the parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.orderitem_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderitemNullBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path. id still
    // holds the ID that failed; if empty_content is absent, id is R.id.empty_content when the
    // block exits.
    missingId: {
      id = R.id.empty_button_home;
      Button emptyButtonHome = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyButtonHome == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_imageView;
      ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.empty_parent;
      RelativeLayout emptyParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyParent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new OrderitemNullBinding((RelativeLayout) rootView, emptyButtonHome, emptyContent,
          emptyImageView, emptyParent);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
