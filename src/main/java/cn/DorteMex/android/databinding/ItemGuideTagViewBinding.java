/*
 * Gives typed access to the item_guide_tag_view layout: a LinearLayout root and the one text view
 * inside it. Inflation goes through bind, which checks only the text view, because the other field
 * is simply the root cast to LinearLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemGuideTagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGuideTag;

  @NonNull
  public final TuhuBoldTextView tvGuideName;

  private ItemGuideTagViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGuideTag, @NonNull TuhuBoldTextView tvGuideName) {
    this.rootView = rootView;
    this.llGuideTag = llGuideTag;
    this.tvGuideName = tvGuideName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; parent only supplies
    // layout params until it is added by hand below.
    View root = inflater.inflate(R.layout.item_guide_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideTagViewBinding bind(@NonNull View rootView) {
    // The root view itself is the guide tag layout.
    LinearLayout llGuideTag = (LinearLayout) rootView;

    // The cast above runs before this lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view message.
    TuhuBoldTextView tvGuideName = rootView.findViewById(R.id.tv_guide_name);
    if (tvGuideName == null) {
      // With a single lookup the id is named directly, so a missing text view gives a message
      // ending in the resource name of tv_guide_name.
      String missingId = rootView.getResources().getResourceName(R.id.tv_guide_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed twice, so llGuideTag and getRoot return the same object.
    return new ItemGuideTagViewBinding((LinearLayout) rootView, llGuideTag, tvGuideName);
  }
}
