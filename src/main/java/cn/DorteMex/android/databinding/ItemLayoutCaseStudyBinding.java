/*
 * Wraps the item_layout_case_study layout and exposes an icon, an image, a bold text view and a
 * bottom view as typed fields. It also keeps the RelativeLayout root a second time, as
 * rlCaseStudy. The inflate overloads inflate the layout and pass its root to bind. bind builds the
 * binding only after all four looked-up children are found, and otherwise throws a
 * NullPointerException naming the first missing one.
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
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemLayoutCaseStudyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftRight;

  @NonNull
  public final ImageView ivCaseStudy;

  /**
   * This is the root itself, the same object that getRoot returns, and not a separate nested
   * layout.
   */
  @NonNull
  public final RelativeLayout rlCaseStudy;

  @NonNull
  public final TuhuBoldTextView tvCaseStudy;

  /**
   * vBottom is typed as a plain View, so any view class with the v_bottom id satisfies the lookup.
   */
  @NonNull
  public final View vBottom;

  private ItemLayoutCaseStudyBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftRight, @NonNull ImageView ivCaseStudy,
      @NonNull RelativeLayout rlCaseStudy, @NonNull TuhuBoldTextView tvCaseStudy,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.iftRight = iftRight;
    this.ivCaseStudy = ivCaseStudy;
    this.rlCaseStudy = rlCaseStudy;
    this.tvCaseStudy = tvCaseStudy;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCaseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCaseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params. The code attaches
    // the view itself when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_case_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCaseStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still naming the view that was not found, so the first
    // missing view in source order is the one reported.
    missingId: {
      id = R.id.ift_right;
      IconFontTextView iftRight = ViewBindings.findChildViewById(rootView, id);
      if (iftRight == null) {
        break missingId;
      }

      id = R.id.iv_case_study;
      ImageView ivCaseStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseStudy == null) {
        break missingId;
      }

      // The child lookup only searches below the root, so the root is taken by casting. This step
      // sets no id, so it is never reported as missing, although a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rlCaseStudy = (RelativeLayout) rootView;

      id = R.id.tv_case_study;
      // If the view with tv_case_study exists but is not a TuhuBoldTextView, the typed assignment
      // throws ClassCastException.
      TuhuBoldTextView tvCaseStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseStudy == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      return new ItemLayoutCaseStudyBinding((RelativeLayout) rootView, iftRight, ivCaseStudy,
          rlCaseStudy, tvCaseStudy, vBottom);
    }
    // For example, if only v_bottom is absent, id still holds R.id.v_bottom, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
