/*
 * Gives typed access to the tag TextView and spacer View of the item_topic_hot_subject layout.
 * inflate inflates the layout detached, optionally adds it to the parent, and calls bind. bind
 * looks up tv_tag and then v_space, throws a NullPointerException naming the first one that is
 * absent, and otherwise wraps both with the LinearLayout root.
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

public final class ItemTopicHotSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vSpace;

  private ItemTopicHotSubjectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHotSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHotSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_topic_hot_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHotSubjectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup. Example: if tv_tag is absent, v_space is never
    // searched and the message names tv_tag.
    missingId: {
      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed; a root of another type
      // throws ClassCastException.
      return new ItemTopicHotSubjectBinding((LinearLayout) rootView, tvTag, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
