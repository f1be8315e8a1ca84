/*
 * Gives typed access to the layout_bbs_publish layout, whose ShadowLayout root holds two image
 * views and two LinearLayout containers. Inflate builds the tree, bind resolves the four children
 * by id, and the private constructor stores them. A missing child aborts binding with an exception
 * naming its id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

public final class LayoutBbsPublishBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so callers of getRoot need no cast.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivPublishImg;

  @NonNull
  public final ImageView ivPublishQuestion;

  @NonNull
  public final LinearLayout layoutPublishImg;

  @NonNull
  public final LinearLayout layoutPublishQuestion;

  private LayoutBbsPublishBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivPublishImg,
      @NonNull ImageView ivPublishQuestion, @NonNull LinearLayout layoutPublishImg,
      @NonNull LinearLayout layoutPublishQuestion) {
    this.rootView = rootView;
    this.ivPublishImg = ivPublishImg;
    this.ivPublishQuestion = ivPublishQuestion;
    this.layoutPublishImg = layoutPublishImg;
    this.layoutPublishQuestion = layoutPublishQuestion;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is returned. A given
    // parent only supplies layout params, and the addView below does the attaching, throwing when
    // the parent is null.
    View root = inflater.inflate(R.layout.layout_bbs_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If layout_publish_img is absent, the two image lookups succeed, the third returns null, and
    // the block exits with id set to that id.
    missingId: {
      id = R.id.iv_publish_img;
      ImageView ivPublishImg = rootView.findViewById(id);
      if (ivPublishImg == null) {
        break missingId;
      }

      id = R.id.iv_publish_question;
      ImageView ivPublishQuestion = rootView.findViewById(id);
      if (ivPublishQuestion == null) {
        break missingId;
      }

      id = R.id.layout_publish_img;
      LinearLayout layoutPublishImg = rootView.findViewById(id);
      if (layoutPublishImg == null) {
        break missingId;
      }

      id = R.id.layout_publish_question;
      LinearLayout layoutPublishQuestion = rootView.findViewById(id);
      if (layoutPublishQuestion == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root element is a ShadowLayout or a subclass of
      // it.
      return new LayoutBbsPublishBinding((ShadowLayout) rootView, ivPublishImg, ivPublishQuestion,
          layoutPublishImg, layoutPublishQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
