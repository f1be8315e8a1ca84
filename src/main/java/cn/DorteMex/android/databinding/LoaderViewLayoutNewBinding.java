/*
 * Wraps the loader_view_layout_new layout. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by id and packs the results into one holder with final
 * fields. The holder's root is the LinearLayout itself. A missing child stops bind with an
 * exception that names the resource, so a caller gets either every view or none.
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
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoaderViewLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View autoHeadEmpty;

  @NonNull
  public final LinearLayout llAutoEmpty;

  @NonNull
  public final TextView loaderViewFx2;

  @NonNull
  public final IconFontTextView loaderViewFx3;

  @NonNull
  public final TextView loaderViewFx4;

  @NonNull
  public final IconFontTextView loaderViewFx5;

  private LoaderViewLayoutNewBinding(@NonNull LinearLayout rootView, @NonNull View autoHeadEmpty,
      @NonNull LinearLayout llAutoEmpty, @NonNull TextView loaderViewFx2,
      @NonNull IconFontTextView loaderViewFx3, @NonNull TextView loaderViewFx4,
      @NonNull IconFontTextView loaderViewFx5) {
    this.rootView = rootView;
    this.autoHeadEmpty = autoHeadEmpty;
    this.llAutoEmpty = llAutoEmpty;
    this.loaderViewFx2 = loaderViewFx2;
    this.loaderViewFx3 = loaderViewFx3;
    this.loaderViewFx4 = loaderViewFx4;
    this.loaderViewFx5 = loaderViewFx5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so a null parent is allowed unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loader_view_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break comes only after id has been set, so after a break id holds the view that was not
    // found. For example, if loader_view_fx3 is absent, the block is left with id equal to that
    // resource and the message carries its name.
    missingId: {
      id = R.id.auto_head_empty;
      View autoHeadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (autoHeadEmpty == null) {
        break missingId;
      }

      // llAutoEmpty is the root itself, not a child, because the lookup helper searches only
      // beneath the root. The root is cast instead, and a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the named missing-view error.
      LinearLayout llAutoEmpty = (LinearLayout) rootView;

      id = R.id.loader_view_fx2;
      TextView loaderViewFx2 = ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx2 == null) {
        break missingId;
      }

      id = R.id.loader_view_fx3;
      IconFontTextView loaderViewFx3 = ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx3 == null) {
        break missingId;
      }

      id = R.id.loader_view_fx4;
      TextView loaderViewFx4 = ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx4 == null) {
        break missingId;
      }

      id = R.id.loader_view_fx5;
      IconFontTextView loaderViewFx5 = ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx5 == null) {
        break missingId;
      }

      return new LoaderViewLayoutNewBinding((LinearLayout) rootView, autoHeadEmpty, llAutoEmpty,
          loaderViewFx2, loaderViewFx3, loaderViewFx4, loaderViewFx5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
