/*
 * Wraps the item_topic_detail_line layout, whose root ConstraintLayout is the only view exposed.
 * inflate inflates the layout detached, optionally adds it to the parent, and calls bind. bind
 * looks up no children, so lineTopicDetail and getRoot() return the same object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

public final class ItemTopicDetailLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lineTopicDetail;

  private ItemTopicDetailLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lineTopicDetail) {
    this.rootView = rootView;
    this.lineTopicDetail = lineTopicDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attachToParent true requires
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_topic_detail_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicDetailLineBinding bind(@NonNull View rootView) {
    // No findViewById call runs here, so this check is where a null root is reported, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout lineTopicDetail = (ConstraintLayout) rootView;

    return new ItemTopicDetailLineBinding((ConstraintLayout) rootView, lineTopicDetail);
  }
}
