/*
 * Binds a list item that consists of a single ViewPager, exposed both as the root and as
 * viewpager; inflate loads the layout and hands the root to bind, which only checks for null and
 * casts.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemAdviewBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager viewpager;

  private ListitemTopDetailItemAdviewBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTopDetailItemAdviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTopDetailItemAdviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_top_detail_item_adview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDetailItemAdviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the ViewPager is the root itself, so viewpager and getRoot
    // return the same object; a root of any other type throws ClassCastException here.
    ViewPager viewpager = (ViewPager) rootView;

    return new ListitemTopDetailItemAdviewBinding((ViewPager) rootView, viewpager);
  }
}
