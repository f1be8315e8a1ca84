/*
 * Binds the views of the layout_detail_faq layout: a question-and-answer container, a title and a
 * button, with the LinearLayout root itself exposed as llFaqRoot. Both inflate methods end in
 * bind. bind resolves the three looked-up children in declared order and throws on the first one
 * that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDetailFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFaqQuestionAndAnswer;

  @NonNull
  public final LinearLayout llFaqRoot;

  @NonNull
  public final THDesignTextView tvFaqTitle;

  @NonNull
  public final THDesignButtonView tvLookMore;

  private LayoutDetailFaqBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFaqQuestionAndAnswer, @NonNull LinearLayout llFaqRoot,
      @NonNull THDesignTextView tvFaqTitle, @NonNull THDesignButtonView tvLookMore) {
    this.rootView = rootView;
    this.llFaqQuestionAndAnswer = llFaqQuestionAndAnswer;
    this.llFaqRoot = llFaqRoot;
    this.tvFaqTitle = tvFaqTitle;
    this.tvLookMore = tvLookMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned rather than parent. If
    // attachToParent is true and parent is null, the call throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_detail_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailFaqBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.ll_faq_question_and_answer;
      LinearLayout llFaqQuestionAndAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llFaqQuestionAndAnswer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root. As a result, llFaqRoot and getRoot() return the same view.
      LinearLayout llFaqRoot = (LinearLayout) rootView;

      id = R.id.tv_faq_title;
      THDesignTextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      // The target type is inferred from the variable, so a view of another class under
      // tv_look_more fails with ClassCastException at this assignment instead of reaching the
      // missing-id path.
      THDesignButtonView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      return new LayoutDetailFaqBinding((LinearLayout) rootView, llFaqQuestionAndAnswer, llFaqRoot,
          tvFaqTitle, tvLookMore);
    }
    // Reached only when a lookup above returned null. A root lacking ll_faq_question_and_answer is
    // reported before any other gap, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
