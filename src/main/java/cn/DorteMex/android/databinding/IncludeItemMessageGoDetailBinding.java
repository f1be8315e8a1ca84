/*
 * Gives typed, non-null access to a small layout made of a relative-layout root and one text view.
 * Both inflate overloads build the view tree and hand it to bind, which finds the text view and
 * throws if it is absent, so any returned object has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Only bind creates instances, because the constructor is private; each one wraps one inflated
 * tree.
 */
public final class IncludeItemMessageGoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llGoDetail;

  @NonNull
  public final TextView tvGoDetail;

  private IncludeItemMessageGoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llGoDetail, @NonNull TextView tvGoDetail) {
    this.rootView = rootView;
    this.llGoDetail = llGoDetail;
    this.tvGoDetail = tvGoDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemMessageGoDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast, not looked up, so llGoDetail and getRoot() return the same object; a
      // root that is not a RelativeLayout throws ClassCastException here.
      final RelativeLayout llGoDetail = (RelativeLayout) rootView;

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      return new IncludeItemMessageGoDetailBinding((RelativeLayout) rootView, llGoDetail,
          tvGoDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeItemMessageGoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies layout params for the root and nothing attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemMessageGoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and the parent, if given, only supplies
    // layout params; attaching is done by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_item_message_go_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
