/*
 * Holds the three child views of layout_car_helper_group_header: an image, a subtitle and a bold
 * title, under a LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * every child before constructing the holder. bind therefore either returns a fully populated
 * instance or throws, and never returns null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCarHelperGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroupHeader;

  @NonNull
  public final TextView tvGroupHeadSubTitle;

  @NonNull
  public final TuhuBoldTextView tvGroupHeadTitle;

  /**
   * Private constructor; bind is the only caller, after all three lookups have succeeded.
   */
  private LayoutCarHelperGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGroupHeader, @NonNull TextView tvGroupHeadSubTitle,
      @NonNull TuhuBoldTextView tvGroupHeadTitle) {
    this.rootView = rootView;
    this.imgGroupHeader = imgGroupHeader;
    this.tvGroupHeadSubTitle = tvGroupHeadSubTitle;
    this.tvGroupHeadTitle = tvGroupHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarHelperGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarHelperGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attaching under this method's control, so the
    // value returned is always the inflated root itself. A true attachToParent with a null parent
    // cannot work.
    View root = inflater.inflate(R.layout.layout_car_helper_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarHelperGroupHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = R.id.img_group_header;
      // A null here means no descendant has the id, and control jumps straight to the throw below.
      ImageView imgGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupHeader == null) {
        break missingId;
      }

      id = R.id.tv_group_head_sub_title;
      TextView tvGroupHeadSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupHeadSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_head_title;
      TuhuBoldTextView tvGroupHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupHeadTitle == null) {
        break missingId;
      }

      // All three lookups passed; the cast requires the root to be a LinearLayout.
      return new LayoutCarHelperGroupHeaderBinding((LinearLayout) rootView, imgGroupHeader,
          tvGroupHeadSubTitle, tvGroupHeadTitle);
    }
    // Turns the numeric id left by the failed step into its resource name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
