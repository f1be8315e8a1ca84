/*
 * Gives typed access to the two children of the item_topic_footer_check_layout layout. The
 * three-argument inflate inflates the layout detached, optionally adds it to the parent, and calls
 * bind. bind looks up line_footer_tips and then tv_footer_tips, throws a NullPointerException
 * naming the first one that is absent, and otherwise wraps them together with the LinearLayout
 * root.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemTopicFooterCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so whatever view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View lineFooterTips;

  @NonNull
  public final TextView tvFooterTips;

  private ItemTopicFooterCheckLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View lineFooterTips, @NonNull TextView tvFooterTips) {
    this.rootView = rootView;
    this.lineFooterTips = lineFooterTips;
    this.tvFooterTips = tvFooterTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicFooterCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicFooterCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_topic_footer_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicFooterCheckLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup. Example: if only tv_footer_tips is absent, id is
    // R.id.tv_footer_tips and the message names it.
    missingId: {
      id = R.id.line_footer_tips;
      View lineFooterTips = rootView.findViewById(id);
      if (lineFooterTips == null) {
        break missingId;
      }

      id = R.id.tv_footer_tips;
      TextView tvFooterTips = rootView.findViewById(id);
      if (tvFooterTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type throws ClassCastException here.
      return new ItemTopicFooterCheckLayoutBinding((LinearLayout) rootView, lineFooterTips,
          tvFooterTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
