/*
 * Binds the auto_introduce_faq_question layout, a LinearLayout root with a LinearLayout and a
 * TireFaqLayout inside, to two final fields. Both inflate overloads end in bind, which throws an
 * exception naming the first view it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.tireinfo.widget.TireFaqLayout;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoIntroduceFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommonQuestion;

  @NonNull
  public final TireFaqLayout llFaq;

  private AutoIntroduceFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommonQuestion, @NonNull TireFaqLayout llFaq) {
    this.rootView = rootView;
    this.llCommonQuestion = llCommonQuestion;
    this.llFaq = llFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoIntroduceFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoIntroduceFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so bind gets this layout's own root; parent only shapes
    // the layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_introduce_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoIntroduceFaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before ll_faq, so if both views are absent the exception message names
      // ll_common_question.
      id = R.id.ll_common_question;
      LinearLayout llCommonQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_common_question);
      if (llCommonQuestion == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      TireFaqLayout llFaq = (TireFaqLayout) ViewBindings.findChildViewById(rootView, R.id.ll_faq);
      if (llFaq == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing bind a view of another class throws
      // ClassCastException.
      return new AutoIntroduceFaqQuestionBinding((LinearLayout) rootView, llCommonQuestion, llFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
