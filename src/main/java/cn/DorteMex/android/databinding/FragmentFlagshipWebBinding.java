/*
 * Binds a layout whose root is itself the nested-scroll web view, so bind does no child lookup and
 * both getRoot and flagshipWebView return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.AutomotiveProducts.View.NestedScrollWebView;
import cn.DorteMex.android.R;

public final class FragmentFlagshipWebBinding implements ViewBinding {
  @NonNull
  private final NestedScrollWebView rootView;

  /**
   * Same instance as rootView, so the binding holds one view under two names.
   */
  @NonNull
  public final NestedScrollWebView flagshipWebView;

  private FragmentFlagshipWebBinding(@NonNull NestedScrollWebView rootView,
      @NonNull NestedScrollWebView flagshipWebView) {
    this.rootView = rootView;
    this.flagshipWebView = flagshipWebView;
  }

  @Override
  @NonNull
  public NestedScrollWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlagshipWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlagshipWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flagship_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlagshipWebBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass both casts and
    // give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    NestedScrollWebView flagshipWebView = (NestedScrollWebView) rootView;

    return new FragmentFlagshipWebBinding((NestedScrollWebView) rootView, flagshipWebView);
  }
}
