/*
 * Binds loader_view_layout: a LinearLayout root with four children that alternate between TextView
 * and an icon-font text view. inflate builds the tree and delegates to bind. bind checks the four
 * ids in order and either returns the binding or throws, naming the first id it could not find.
 * All references are final and set once by the private constructor.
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

/**
 * View Binding for R.layout.loader_view_layout
 */
public final class LoaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loaderViewFx2;

  /**
   * Typed with the cn.DorteMex.view.textview IconFontTextView from this file's imports, unlike the
   * scan and ID-card bindings, which use the com.core class.
   */
  @NonNull
  public final IconFontTextView loaderViewFx3;

  @NonNull
  public final TextView loaderViewFx4;

  /**
   * The same class as loaderViewFx3, from the same import.
   */
  @NonNull
  public final IconFontTextView loaderViewFx5;

  /**
   * The parameter types alternate TextView and IconFontTextView, so passing fx2 and fx3 in swapped
   * positions would not compile, while swapping fx2 and fx4 would.
   */
  private LoaderViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView loaderViewFx2,
      @NonNull IconFontTextView loaderViewFx3, @NonNull TextView loaderViewFx4,
      @NonNull IconFontTextView loaderViewFx5) {
    this.rootView = rootView;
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
  public static LoaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. An attach needs attachToParent true and a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.loader_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup. If it fails, id is R.id.loader_view_fx2 and no other id is searched.
      id = R.id.loader_view_fx2;
      TextView loaderViewFx2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx2 == null) {
        break missingId;
      }

      id = R.id.loader_view_fx3;
      // This is the cn.DorteMex.view.textview IconFontTextView, not the com.core iconfont class of the
      // same simple name. A view of the other type throws ClassCastException here and at fx5.
      IconFontTextView loaderViewFx3 = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx3 == null) {
        break missingId;
      }

      id = R.id.loader_view_fx4;
      TextView loaderViewFx4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx4 == null) {
        break missingId;
      }

      // Last check. If this returns null, the exception names loader_view_fx5 even though the
      // three earlier views were found.
      id = R.id.loader_view_fx5;
      IconFontTextView loaderViewFx5 = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (loaderViewFx5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different top element throws
      // ClassCastException instead of the missing-view exception.
      return new LoaderViewLayoutBinding((LinearLayout) rootView, loaderViewFx2, loaderViewFx3,
          loaderViewFx4, loaderViewFx5);
    }
    // Reached only through a break, so id always holds an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
