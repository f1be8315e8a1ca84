/*
 * Holds the views of the fragment_topic_video layout: its RelativeLayout root and four children
 * looked up by id. Both inflate methods inflate the layout and pass it to bind, which can also be
 * called on a view that is already inflated. bind finds each child in a fixed order and either
 * returns a binding holding all four or throws, naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LoadingEmptyView;
import cn.DorteMex.view.vertical.VerticalViewPager;

public final class FragmentTopicVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout without a check, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView ivBackForeground;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  @NonNull
  public final LoadingEmptyView viewEmptyLayout;

  private FragmentTopicVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBg,
      @NonNull ImageView ivBackForeground, @NonNull VerticalViewPager verticalViewPager,
      @NonNull LoadingEmptyView viewEmptyLayout) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.ivBackForeground = ivBackForeground;
    this.verticalViewPager = verticalViewPager;
    this.viewEmptyLayout = viewEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; attaching is done with addView below, which
    // throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_topic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicVideoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the first missing child; if
    // iv_back_foreground is absent, image_bg was already found, the last two lookups never run,
    // and the message names iv_back_foreground.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_back_foreground;
      ImageView ivBackForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackForeground == null) {
        break missingId;
      }

      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      id = R.id.view_empty_layout;
      LoadingEmptyView viewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyLayout == null) {
        break missingId;
      }

      return new FragmentTopicVideoBinding((RelativeLayout) rootView, imageBg, ivBackForeground,
          verticalViewPager, viewEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
