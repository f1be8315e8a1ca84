/*
 * Inflates or wraps the FAQ introduction layout and exposes its five required child views as final
 * fields next to its LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child beneath the root and throws if any is absent. Otherwise bind builds the binding through
 * the private constructor, so every field is non-null once an instance exists.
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
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutIntroduceFaqBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivIntroduceTitle;

  @NonNull public final LinearLayout llIntroduceTitle;

  @NonNull public final LinearLayout llIntroduceVideo;

  @NonNull public final THDesignTextView tvContent;

  @NonNull public final TextView tvContentFaq;

  /**
   * Private so that instances only come from bind, after each view has been checked.
   */
  private LayoutIntroduceFaqBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIntroduceTitle, @NonNull LinearLayout llIntroduceTitle,
      @NonNull LinearLayout llIntroduceVideo, @NonNull THDesignTextView tvContent,
      @NonNull TextView tvContentFaq) {
    this.rootView = rootView;
    this.ivIntroduceTitle = ivIntroduceTitle;
    this.llIntroduceTitle = llIntroduceTitle;
    this.llIntroduceVideo = llIntroduceVideo;
    this.tvContent = tvContent;
    this.tvContentFaq = tvContentFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroduceFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroduceFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // inflated root as the return value; attaching is then done by hand below so bind receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_introduce_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroduceFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_introduce_title;
      ImageView ivIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.ll_introduce_title;
      LinearLayout llIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.ll_introduce_video;
      LinearLayout llIntroduceVideo = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduceVideo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      THDesignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_faq;
      TextView tvContentFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFaq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutIntroduceFaqBinding((LinearLayout) rootView, ivIntroduceTitle,
          llIntroduceTitle, llIntroduceVideo, tvContent, tvContentFaq);
    }
    // Only reached through a break, with id holding the first lookup that failed; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
