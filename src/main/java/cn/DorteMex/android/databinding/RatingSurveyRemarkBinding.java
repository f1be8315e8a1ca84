/*
 * Binds a layout whose only view is its root, a custom text view, so the remark field and getRoot
 * refer to the same object. Both inflate overloads end in bind. bind performs no child lookup and
 * only checks for null and casts.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class RatingSurveyRemarkBinding implements ViewBinding {
  @NonNull
  private final THDesignTextView rootView;

  @NonNull
  public final THDesignTextView tvRemark;

  private RatingSurveyRemarkBinding(@NonNull THDesignTextView rootView,
      @NonNull THDesignTextView tvRemark) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public THDesignTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingSurveyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingSurveyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_survey_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingSurveyRemarkBinding bind(@NonNull View rootView) {
    // Explicit check because this bind has no child lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the remark view itself, so it is cast directly instead of being searched for; a
    // root of any other class throws ClassCastException.
    THDesignTextView tvRemark = (THDesignTextView) rootView;

    return new RatingSurveyRemarkBinding((THDesignTextView) rootView, tvRemark);
  }
}
