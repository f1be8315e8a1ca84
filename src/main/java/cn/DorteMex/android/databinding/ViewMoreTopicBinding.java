/*
 * Holds typed references for the view_more_topic layout, whose root is a ShadowLayout with a
 * single tv_view_more text inside. bind takes the root itself as slViewMore and looks up only the
 * text, so the holder is built from one cast and one lookup.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

public final class ViewMoreTopicBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout slViewMore;

  @NonNull
  public final TextView tvViewMore;

  private ViewMoreTopicBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout slViewMore,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.slViewMore = slViewMore;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreTopicBinding bind(@NonNull View rootView) {
    // No lookup is done here: slViewMore is the root view itself, so this field and getRoot return
    // the same object. A root that is not a ShadowLayout throws ClassCastException at this cast.
    ShadowLayout slViewMore = (ShadowLayout) rootView;

    TextView tvViewMore = rootView.findViewById(R.id.tv_view_more);
    // Only tv_view_more can be missing, so its id is named directly and the exception carries that
    // resource name.
    if (tvViewMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_view_more);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewMoreTopicBinding((ShadowLayout) rootView, slViewMore, tvViewMore);
  }
}
